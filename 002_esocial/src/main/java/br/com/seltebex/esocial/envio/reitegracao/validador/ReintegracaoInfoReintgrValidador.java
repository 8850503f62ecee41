/*
 * Validates the infoReintegr group of a reinstatement against the dismissal before it and,
 * optionally, the dismissal after it, and collects every problem found in one EsMensagens. A null
 * VO stops the checks with a single error. Otherwise all checks run in turn. The reinstatement
 * type decides whether the judicial process number and the amnesty law number are required or
 * forbidden. The two numbers get length checks, and the return and financial-effect dates are
 * compared by calendar day with the dismissal dates.
 */
package br.com.seltebex.esocial.envio.reitegracao.validador;

import br.com.seltebex.esocial.business.reintegracao.vo.edicao.ReintegracaoInfoReintegrVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.types.TipoReintegracaoType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;

public class ReintegracaoInfoReintgrValidador {

    /**
     * Apart from the null-VO early return, no check stops the others, so one call can report
     * several errors at once, for example a missing type together with a missing return date.
     */
    public static EsMensagens validar(ReintegracaoInfoReintegrVO vo, Date dtDesligAnterior, Date dtDesligPosterior) {
        EsMensagens esMensagens = new EsMensagens();
        if(vo == null) {
            esMensagens.adicionarNovoErro("Grupo infoReintegr deve ser preenchido");
            return esMensagens;
        }
        // The presence rules that depend on the type run only when a type is set. The length
        // checks below run whatever the type is.
        if(!ValidadorUtils.preenchido(vo.getTpReint())) {
            esMensagens.adicionarNovoErroNaoNulo("Tipo de reintegração/outro provimento");
        } else {
            esMensagens = validarNrProcJud(vo.getTpReint(), vo.getNrProcJud(), esMensagens);
            esMensagens = validarLeiAnistia(vo.getTpReint(), vo.getNrLeiAnistia(), esMensagens);
        }
        // The length check applies only to a filled number and passes 20 as both bounds, which
        // matches the message that asks for exactly 20 digits.
        if(ValidadorUtils.preenchido(vo.getNrProcJud()) && !ValidadorUtils.tamanhoValido(vo.getNrProcJud(), 20, 20)) {
            esMensagens.adicionarNovoErro("Número do processo judicial deve ter 20 algarismo");
        }
        if(ValidadorUtils.preenchido(vo.getNrLeiAnistia()) && !ValidadorUtils.tamanhoValido(vo.getNrLeiAnistia(), 5, 13)) {
            esMensagens.adicionarNovoErro("Número da lei de anistia deve ter entre 5 e 13 algarismo");
        }
        // Clearing the time makes the comparisons work by calendar day. A return at 08:00 on the
        // dismissal day would otherwise pass after() against a dismissal stored at 00:00.
        dtDesligAnterior = TrataData.ajustaHoraParaZeroHoras(dtDesligAnterior);
        Date dtEfetRetorno = null;
        if(vo.getDtEfetRetorno() == null) {
            esMensagens.adicionarNovoErroNaoVazio("Data do efetivo retorno ao trabalho");
        } else {
            dtEfetRetorno = TrataData.ajustaHoraParaZeroHoras(vo.getDtEfetRetorno());
            // after() is strict, so a return on the same day as the dismissal is rejected. The
            // later dismissal is checked only when the earlier one passes, so this block adds at
            // most one date error.
            if(!dtEfetRetorno.after(dtDesligAnterior)) {
                esMensagens.adicionarNovoErro("Data do efetivo retorno deve ser posterior a data do desligamento, " + ComunsEsocial.formatarData(dtDesligAnterior));
            } else if(dtDesligPosterior != null) {
                dtDesligPosterior = TrataData.ajustaHoraParaZeroHoras(dtDesligPosterior);
                if(!dtEfetRetorno.after(dtDesligPosterior)) {
                    esMensagens.adicionarNovoErro("Data do efetivo retorno deve ser posterior a data do desligamento, " + ComunsEsocial.formatarData(dtDesligPosterior));
                }
            }
        }
        if(vo.getDtEfeito() == null) {
            esMensagens.adicionarNovoErroNaoVazio("Data de início dos efeitos financeiros");
        } else {
            Date dtEfeito = TrataData.ajustaHoraParaZeroHoras(vo.getDtEfeito());
            // Financial effects may start on or before the return date but not after it. This
            // check is skipped when the return date is missing.
            if(dtEfetRetorno != null && dtEfeito.after(dtEfetRetorno)) {
                esMensagens.adicionarNovoErro("Data de início dos efeitos financeiros não pode ser posterior a data do efetivo retorno");
            }
            // Unlike the return-date checks, the two dismissal comparisons for the effect date do
            // not depend on each other, so both can add an error.
            if(!dtEfeito.after(dtDesligAnterior)) {
                esMensagens.adicionarNovoErro("Data de início dos efeitos financeiros deve ser posterior a data do desligamento, " + ComunsEsocial.formatarData(dtDesligAnterior));
            }
            if(dtDesligPosterior != null) {
                if(!dtEfeito.after(dtDesligPosterior)) {
                    esMensagens.adicionarNovoErro("Data de início dos efeitos financeiros deve ser posterior a data do desligamento, " + ComunsEsocial.formatarData(dtDesligPosterior));
                }
            }
        }
        return esMensagens;
    }

    /**
     * The number is required only for REINTEGRACAO_DECISAO_JUDICIAL and must be empty for any
     * other type. The method adds to the EsMensagens it receives and returns that same object.
     */
    private static EsMensagens validarNrProcJud(TipoReintegracaoType tpReint, String nrProcJud, EsMensagens esMensagens) {
        if(tpReint == TipoReintegracaoType.REINTEGRACAO_DECISAO_JUDICIAL) {
            if(!ValidadorUtils.preenchido(nrProcJud)) {
                esMensagens.adicionarNovoErro("Número do processo judicial deve ser preenchido");
            }
        } else {
            if(ValidadorUtils.preenchido(nrProcJud)) {
                esMensagens.adicionarNovoErro("Número do processo judicial não deve ser preenchido");
            }
        }
        return esMensagens;
    }

    /**
     * Same pattern as validarNrProcJud: the law number is required only for
     * REINTEGRACAO_ANISTIA_LEGAL and must be empty for any other type.
     */
    private static EsMensagens validarLeiAnistia(TipoReintegracaoType tpReint, String leiAnistia, EsMensagens esMensagens) {
        if(tpReint == TipoReintegracaoType.REINTEGRACAO_ANISTIA_LEGAL) {
            if(!ValidadorUtils.preenchido(leiAnistia)) {
                esMensagens.adicionarNovoErro("Número da lei anistia deve ser preenchido");
            }
        } else {
            if(ValidadorUtils.preenchido(leiAnistia)) {
                esMensagens.adicionarNovoErro("Número da lei anistia não deve ser preenchido");
            }
        }
        return esMensagens;
    }

}
