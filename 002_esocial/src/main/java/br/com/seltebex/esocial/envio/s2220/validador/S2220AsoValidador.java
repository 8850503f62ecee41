/*
 * Checks the aso group of an S-2220 event and gathers every problem into one EsMensagens instead
 * of stopping at the first. Its own date and result checks run first. The exam list and the
 * physician are then validated by S2220ExameValidador and S2220MedicoValidador, and their messages
 * are merged in.
 */
package br.com.seltebex.esocial.envio.s2220.validador;

import br.com.seltebex.esocial.business.integracao.s2220.dto.AsoDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.layoutconfig.ConstanteDoLayout;
import br.com.seltebex.esocial.model.tabelas.tabela27.Tabela27Model;
import br.com.seltebex.esocial.model.types.sst.EsocialTipoExameMedicoOcupacionalType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.List;

public class S2220AsoValidador {

    public static EsMensagens validar(
        AsoDTO vo,
        EsocialTipoExameMedicoOcupacionalType tpExameOcup,
        Date dtAdmissao,
        List<Tabela27Model> tabela27,
        boolean isEnderecoNacional) {

        EsMensagens esMensagens = new EsMensagens();
        // A missing group yields just this one error, and none of the nested validators run.
        if (vo == null) {
            esMensagens.adicionarNovoErro("Grupo [aso] deve ser preenchido.");
        } else {
            if (vo.getDtAso() == null) {
                esMensagens.adicionarNovoErro("Campo [dtAso] não preenchido.");
            } else {
                // dtAso must fall on or after the start of the fourth phase; a date equal to it
                // passes, since before is strict.
                if (vo.getDtAso().before(new Date(ConstanteDoLayout.QUARTA_FASE.getTime()))) {
                    esMensagens.adicionarNovoErro("Campo [dtAso] deve ser preenchido com data igual ou posterior ao inicio da Quarta Fase " +
                        TrataData.getDate(ConstanteDoLayout.QUARTA_FASE, "dd/MM/yyyy"));
                }
                // The admission-date rule is skipped for admissional exams and when tpExameOcup or
                // dtAdmissao is missing. Example: admission 10/03 with dtAso 01/03 fails for any
                // other filled type but passes for ADMISSIONAL.
                if (ValidadorUtils.preenchido(tpExameOcup) && !EsocialTipoExameMedicoOcupacionalType.ADMISSIONAL.equals(tpExameOcup)) {
                    if (dtAdmissao != null && vo.getDtAso().before(dtAdmissao)) {
                        esMensagens.adicionarNovoErro("Campo [dtAso] deve ser maior ou igual ao campo [dtAdmissao] quando [tpExameOcup] for difennte de " + tpExameOcup.name());
                    }
                }
            }

            if (!ValidadorUtils.preenchido(vo.getResAso())) {
                esMensagens.adicionarNovoErro("Campo [resAso] inválido ou não preenchido.");
            }

            // These run even when dtAso is null; the exam validator then skips its dtExm versus
            // dtAso comparison.
            esMensagens.adicionar(S2220ExameValidador.validar(vo.getExame(), vo.getDtAso(), tabela27));
            esMensagens.adicionar(S2220MedicoValidador.validar(vo.getMedico(), isEnderecoNacional));
        }

        return esMensagens;
    }
}
