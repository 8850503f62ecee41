/*
 * Validates the previdCompl group of an S-1210 event, either one record or a list, and collects
 * the errors in an EsMensagens. Each record must have tpPrev, a valid cnpjEntidPC and at least one
 * deduction value above zero. Whether the patron values vlrPatrocFunp and vlrPatrocFunp13 are
 * required or forbidden depends on whether tpPrev equals PrevidenciaComplementarIRType.FUNPRESP.
 * The list overload caps the count at 99 and then runs the single-record check on each item.
 */
package br.com.seltebex.esocial.envio.s1210.validador;

import br.com.seltebex.esocial.business.integracao.s1210.dto.PrevidComplDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.types.PrevidenciaComplementarIRType;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.math.BigDecimal;
import java.util.List;

public class S1210PrevidComplValidador {

    /**
     * A null record returns an empty EsMensagens. Otherwise every rule below runs and adds its own
     * message, so one record can produce several errors.
     */
    public static EsMensagens validar(PrevidComplDTO dto) {
        EsMensagens esMensagens = new EsMensagens();

        if (dto == null) {
            return esMensagens;
        }

        if (!ValidadorUtils.preenchido(dto.getTpPrev())) {
            esMensagens.adicionarNovoErroNaoVazio("Tipo de previdência complementa [tpPrev] do grupo previdCompl");
        }

        // A missing CNPJ is reported as missing and skips the validity check, so at most one of
        // these two messages appears.
        if (!ValidadorUtils.preenchido(dto.getCnpjEntidPC())) {
            esMensagens.adicionarNovoErroNaoVazio("CNPJ da entidade de previdência complementar [cnpjEntidPC] do grupo previdCompl");
        } else if (!ValidadorDeDocumento.ehCnpjValido(dto.getCnpjEntidPC())) {
            esMensagens.adicionarNovoErro("CNPJ da entidade de previdência complementar [cnpjEntidPC] do grupo previdCompl inválido");
        }

        // Either vlrDedPC or vlrDedPC13 must be given. The above-zero checks for both sit in the
        // else branch, so they run when either value is present.
        if (dto.getVlrDedPC() == null && dto.getVlrDedPC13() == null) {
            esMensagens.adicionarNovoErro("Valor da dedução relativa a previdência complementar deve ser preenchido " +
                    "[vlrDedPC] ou [vlrDedPC13] do grupo previdCompl");
        } else {
            // Zero fails just like a negative value: vlrDedPC 0 with vlrDedPC13 50.00 meets the
            // pair rule above but still reports vlrDedPC.
            if (dto.getVlrDedPC() != null && dto.getVlrDedPC().compareTo(BigDecimal.ZERO) <= 0) {
                esMensagens.adicionarNovoErro("Valor da dedução relativa a previdência complementar [vlrDedPC] do grupo previdCompl " +
                        "não pode ser menor ou igual a 0");
            }

            if (dto.getVlrDedPC13() != null && dto.getVlrDedPC13().compareTo(BigDecimal.ZERO) <= 0) {
                esMensagens.adicionarNovoErro("Valor da dedução relativa a previdência complementar 13º [vlrDedPC13] do grupo previdCompl " +
                        "não pode ser menor ou igual a 0");
            }
        }

        // The patron rules are skipped entirely when tpPrev is empty, because the choice between
        // them depends on it; the missing tpPrev was already reported above.
        if (ValidadorUtils.preenchido(dto.getTpPrev())) {
            // For any type other than FUNPRESP, either patron value is an error even when
            // positive; vlrPatrocFunp 100.00 with another type is rejected.
            if (!PrevidenciaComplementarIRType.FUNPRESP.equals(dto.getTpPrev())) {
                if (dto.getVlrPatrocFunp() != null || dto.getVlrPatrocFunp13() != null) {
                    esMensagens.adicionarNovoErro("Campo [vlrPatrocFunp] ou [vlrPatrocFunp13] do grupo previdCompl não deve ser"
                            + " preechido de [tpPrev] for diferente de " + PrevidenciaComplementarIRType.FUNPRESP.getDescricao());
                }
            } else {
                // For FUNPRESP at least one patron value is required. As with vlrDedPC, the
                // above-zero checks run when either value is present.
                if (dto.getVlrPatrocFunp() == null && dto.getVlrPatrocFunp13() == null) {
                    esMensagens.adicionarNovoErro("Valor da contribuição mensal do ente público patrocinador da " +
                            "Fundação de Previdência Complementar do Servidor Público deve ser preenchido " +
                            "[vlrPatrocFunp] ou [vlrPatrocFunp13] do grupo previdCompl");
                } else {
                    if (dto.getVlrPatrocFunp() != null && dto.getVlrPatrocFunp().compareTo(BigDecimal.ZERO) <= 0) {
                        esMensagens.adicionarNovoErro("Valor da contribuição do ente público patrocinador da " +
                                "Fundação de Previdência Complementar do Servidor Público [vlrPatrocFunp] do grupo " +
                                "previdCompl não pode ser menor ou igual a 0");
                    }

                    if (dto.getVlrPatrocFunp13() != null && dto.getVlrPatrocFunp13().compareTo(BigDecimal.ZERO) <= 0) {
                        esMensagens.adicionarNovoErro("Valor da contribuição do ente público patrocinador da " +
                                "Fundação de Previdência Complementar 13º do Servidor Público [vlrPatrocFunp13] do grupo " +
                                "previdCompl não pode ser menor ou igual a 0");
                    }
                }
            }
        }

        return esMensagens;
    }

    public static EsMensagens validar(List<PrevidComplDTO> dto) {
        EsMensagens esMensagens = new EsMensagens();

        // A null or empty list gives no messages. More than 99 entries gives one error and no
        // per-record checks, so the caller sees only the count problem.
        if (dto == null || dto.isEmpty()) {
            return esMensagens;
        } else if (dto.size() > 99) {
            esMensagens.adicionarNovoErro("Grupo previdCompl não deve contem mais 99 registros");
            return esMensagens;
        }

        for (PrevidComplDTO registro : dto) {
            esMensagens.adicionar(validar(registro));
        }

        return esMensagens;
    }

}
