/*
 * Checks the optional desligamento block of an initial-registration worker record and collects
 * errors in one EsMensagens. It uses the afastamento and cessão flags, the admission and provento
 * types, the admission/exercise date, cadIni and a transfer date. The order matches the cessão
 * validator: a conflict check that returns at once, date rules chosen by cadIni, then a
 * missing-date report. A null desligamento yields no messages.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.validador;

import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoDesligamentoVO;
import br.com.seltebex.esocial.envio.layoutconfig.ConstanteDoLayout;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.model.types.TipoAdmissaoType;
import br.com.seltebex.esocial.model.types.TipoProventoType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Date;

public class CadIniTrabComVinculoDesligamentoValidador {

    public static EsMensagens validar(CadIniTrabComVinculoDesligamentoVO desligamento, boolean afastamentoPreenchido, boolean cessaoPreenchido,
                                      TipoAdmissaoType tpAdmissao, TipoProventoType tpProv, Date dtAdmissaoExercicio, SimNaoType cadIni, Date dtTransferencia) {
        EsMensagens esMensagens = new EsMensagens();

        if(desligamento != null) {
            // Any conflict returns this single error, including a MUDANCA_CPF admission or
            // provento type. The cessão validator rejects cessão when desligamento is filled, so
            // the two blocks exclude each other from both sides.
            if(afastamentoPreenchido
                    || cessaoPreenchido
                    || (tpAdmissao != null && tpAdmissao.equals(TipoAdmissaoType.MUDANCA_CPF))
                    || (tpProv != null && tpProv.equals(TipoProventoType.MUDANCA_CPF))){
                esMensagens.adicionarNovoErro("Dados do desligamento não deve ser preenchidos");
                return esMensagens;
            }

            if(dtAdmissaoExercicio != null && desligamento.getDtDeslig() != null) {
                // before is strict, so a desligamento on the admission day passes.
                if (desligamento.getDtDeslig().before(dtAdmissaoExercicio)) {
                    esMensagens.adicionarNovoErro("data de desligamento do vínculo (último dia trabalhado) deve ser posterior a data de admissão/exercício do trabalhador");
                }
            }

            if(cadIni != null) {
                if(cadIni.equals(SimNaoType.NAO)) {
                    // Java precedence ties the date condition only to the provento alternatives,
                    // so an ADMISSAO type is rejected even without a date. MUDANCA_CPF is not
                    // listed because the conflict check above has already returned for it.
                    if((tpAdmissao != null && tpAdmissao.equals(TipoAdmissaoType.ADMISSAO))
                            || (tpProv != null && (tpProv.equals(TipoProventoType.REDISTRIBUICAO)
                            || tpProv.equals(TipoProventoType.DESIGNACAO)) && desligamento.getDtDeslig() != null)) {
                        esMensagens.adicionarNovoErro("Data de desligamento do vínculo (último dia trabalhado) não deve ser preenchida");
                        return esMensagens;
                    }

                    // A transfer date makes the desligamento date required and sets its upper
                    // bound; a date equal to the transfer date passes. Unlike cessão, there is no
                    // lower cutoff.
                    if(dtTransferencia != null && desligamento.getDtDeslig() == null) {
                        esMensagens.adicionarNovoErro("Data de desligamento do vínculo (último dia trabalhado) deve ser preenchida");
                    } else if(desligamento.getDtDeslig() != null && dtTransferencia != null
                            && desligamento.getDtDeslig().after(dtTransferencia)) {
                        esMensagens.adicionarNovoErro("Data de desligamento do vínculo (último dia trabalhado) deve ser anterior a data de transferência do empregado");
                    }
                } else if(cadIni.equals(SimNaoType.SIM)) {
                    // Under cadIni SIM a date after ConstanteDoLayout.SEGUNDA_FASE is rejected; an
                    // equal date passes.
                    if(desligamento.getDtDeslig() != null && desligamento.getDtDeslig().after(ConstanteDoLayout.SEGUNDA_FASE)) {
                        esMensagens.adicionarNovoErro("Data de desligamento do vínculo (último dia trabalhado) deve ser anterior à data de início da obrigatoriedade dos eventos não periódicos para o empregador");
                    }
                }
            }

            // Runs for any cadIni value, null included.
            if(desligamento.getDtDeslig() == null) {
                esMensagens.adicionarNovoErroNaoNulo("Data de desligamento do vínculo (último dia trabalhado) deve ser preenchida");
            }
        }

        return esMensagens;
    }
}
