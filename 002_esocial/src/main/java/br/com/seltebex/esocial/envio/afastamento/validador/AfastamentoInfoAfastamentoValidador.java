/*
 * Entry point for the leave-information group. It rejects a missing group; otherwise it runs the
 * start, retification and end validators on the group's parts and merges all their messages into
 * one result.
 */
package br.com.seltebex.esocial.envio.afastamento.validador;

import br.com.seltebex.esocial.business.afastamento.vo.edicao.AfastamentoInfoAfastamentoVO;
import br.com.seltebex.esocial.model.types.RegimeTrabalhistaType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class AfastamentoInfoAfastamentoValidador {

    public static EsMensagens validar(AfastamentoInfoAfastamentoVO infoAfastamentoVO,
                                      List<String> tabela18,
                                      String codCateg,
                                      RegimeTrabalhistaType tpRegTrab,
                                      boolean ehContratoSemvinculo,
                                      Date dtAdmissao,
                                      boolean ehRetificacao,
                                      Map<String, String> mapTabela18) {

        EsMensagens esMensagens = new EsMensagens();

        if (infoAfastamentoVO == null) {
            esMensagens.adicionarNovoErro("Grupo infoAfastamento deve ser preenchido");
            return esMensagens;
        }

        // The table-18 list and map, category, regime, contract flag and admission date only feed
        // the start validator. The retification flag only feeds the retification validator, which
        // also receives the start group to decide whether infoRetif may be present.
        esMensagens.adicionar(AfastamentoIniAfastamentoValidador.validar(infoAfastamentoVO.getIniAfastamento(), tabela18,codCateg,tpRegTrab,ehContratoSemvinculo,dtAdmissao,mapTabela18));
        esMensagens.adicionar(AfastamentoInfoRetifValidador.validar(infoAfastamentoVO.getInfoRetif(),ehRetificacao,infoAfastamentoVO.getIniAfastamento()));
        // All three validators run even when an earlier one reported errors, so every problem is
        // returned in one pass.
        esMensagens.adicionar(AfastamentoFimAfastamentoValidador.validar(infoAfastamentoVO.getFimAfastamento(), infoAfastamentoVO.getIniAfastamento()));

        return esMensagens;
    }

}
