/*
 * Top-level entry for validating the exMedOcup group: it checks tpExameOcup itself, then collects
 * the messages of the aso and respMonit validators.
 */
package br.com.seltebex.esocial.envio.s2220.validador;

import br.com.seltebex.esocial.business.integracao.s2220.dto.ExMedOcupDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.tabelas.tabela27.Tabela27Model;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Date;
import java.util.List;

public class S2220ExMedOcupValidador {

    public static EsMensagens validar(ExMedOcupDTO vo, Date dtAdmissao, List<Tabela27Model> tabela27, boolean isEnderecoNacional) {
        EsMensagens esMensagens = new EsMensagens();
        if (vo == null) {
            esMensagens.adicionarNovoErro("Grupo [exMedOcup] deve ser preenchido.");
        } else {
            if (!ValidadorUtils.preenchido(vo.getTpExameOcup())) {
                esMensagens.adicionarNovoErro("Campo [tpExameOcup] inválido ou não preenchido.");
            }

            // tpExameOcup is passed on even when invalid; the aso validator applies its
            // admission-date rule only to a filled, non-admissional type, and a null respMonit
            // adds no errors.
            esMensagens.adicionar(S2220AsoValidador.validar(vo.getAso(), vo.getTpExameOcup(), dtAdmissao, tabela27, isEnderecoNacional));
            esMensagens.adicionar(S2220RespMonitValidador.validar(vo.getRespMonit()));

        }
        return esMensagens;
    }
}
