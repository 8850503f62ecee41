/*
 * Checks reimbursement detail records against fill, document and value rules. Every failure is
 * collected as a message, and checking continues after the first failure. The list entry points
 * reject a list of more than 99 items with a single message; otherwise they run the single-record
 * check on each item and merge the results into one EsMensagens. The Tit and Dep variants share
 * all of the logic. The grupo string they pass only labels the messages, so the same DTO type
 * serves both groups.
 */
package br.com.seltebex.esocial.envio.s1210.validador;

import br.com.seltebex.esocial.business.integracao.s1210.dto.DetReembTitDTO;
import br.com.seltebex.esocial.model.types.TipoInscricaoType;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.math.BigDecimal;
import java.util.List;

import static br.com.seltebex.esocial.envio.ValidadorUtils.*;

public class S1210DetReembTitValidador {

    public static EsMensagens validarGrupoDetReembTit(DetReembTitDTO dto) {
        return validar(dto, "detReembTit");
    }

    public static EsMensagens validarGrupoDetReembDep(DetReembTitDTO dto) {
        return validar(dto, "detReembDep");
    }

    private static EsMensagens validar(DetReembTitDTO dto, String grupo) {

        EsMensagens esMensagens = new EsMensagens();

        // A null record yields an empty message set, so callers can pass an optional group without
        // checking it first.
        if (dto == null)
            return esMensagens;

        // tpInsc must be filled and must be either CNPJ or CPF; only one of these two messages is
        // ever added.
        if (!preenchido(dto.getTpInsc())) {
            esMensagens.adicionarNovoErroNaoVazio(
                    "Tipo de inscrição do prestador de serviços [tpInsc] do grupo " + grupo);
        } else if (!TipoInscricaoType.CNPJ.equals(dto.getTpInsc()) && !TipoInscricaoType.CPF.equals(dto.getTpInsc())) {
            esMensagens.adicionarNovoErro(
                    "Tipo de inscrição do prestador de serviços [tpInsc] do grupo " + grupo + " inválido");
        }

        if (!preenchido(dto.getNrInsc())) {
            esMensagens.adicionarNovoErroNaoVazio(
                    "Número de inscrição do prestador de serviços de assistência médica [nrInsc] do grupo" + grupo);
        } else {
            // Any tpInsc other than CNPJ falls through to the CPF check, including a missing or
            // rejected one, so a bad tpInsc can also produce a CPF error for the same nrInsc.
            if (TipoInscricaoType.CNPJ.equals(dto.getTpInsc())) {
                if (!ValidadorDeDocumento.ehCnpjValido(dto.getNrInsc())) {
                    esMensagens.adicionarNovoErro(
                            "CNPJ do prestador de serviços de assistência médica [nrInsc] do grupo " + grupo + " inválido");
                }
            } else {
                if (!ValidadorDeDocumento.ehCpfValido(dto.getNrInsc())) {
                    esMensagens.adicionarNovoErro(
                            "CPF do prestador de serviços de assistência médica do grupo [nrInsc] " + grupo + " inválido");
                }
            }
        }

        // Exactly one of the two amounts must be present. When both are null or both are set, the
        // same single message is added and the positivity checks are skipped.
        if (dto.getVlrReemb() == null && dto.getVlrReembAnt() == null) {
            esMensagens.adicionarNovoErro("Preencher o campo [vlrReemb] ou [vlrReembAnt] do grupo " + grupo);
        } else if (dto.getVlrReemb() != null && dto.getVlrReembAnt() != null) {
            esMensagens.adicionarNovoErro("Preencher o campo [vlrReemb] ou [vlrReembAnt] do grupo " + grupo);
        } else {

            // Reached only when exactly one amount is set, and that amount must be strictly
            // positive. For example, vlrReemb 0.00 with vlrReembAnt null gives the 'menor ou igual
            // a 0' error, while 150.00 passes.
            if (dto.getVlrReembAnt() == null) {
                if (dto.getVlrReemb() == null) {
                    esMensagens.adicionarNovoErroNaoVazio(
                            "Valor do reembolso relativo ao ano do período indicado [vlrReemb] do grupo " + grupo);
                } else {
                    if (dto.getVlrReemb().compareTo(BigDecimal.ZERO) <= 0) {
                        esMensagens.adicionarNovoErro(
                                "Valor do reembolso relativo ao ano do período indicado [vlrReemb] do grupo " + grupo + " não pode ser menor ou igual a 0");
                    }
                }
            } else {
                if (dto.getVlrReemb() != null) {
                    esMensagens.adicionarNovoErro(
                            "Valor do reembolso relativo ao ano do período indicado [vlrReemb] do grupo " + grupo + " não deve ser preenchido");
                }
            }

            // This mirrors the block above for vlrReembAnt, so whichever amount is present gets
            // its own positivity check.
            if (dto.getVlrReemb() == null) {
                if (dto.getVlrReembAnt() == null) {
                    esMensagens.adicionarNovoErroNaoVazio(
                            "Valor do reembolso relativo a anos anteriores [vlrReembAnt] do grupo " + grupo);
                } else {
                    if (dto.getVlrReembAnt().compareTo(BigDecimal.ZERO) <= 0) {
                        esMensagens.adicionarNovoErro(
                                "Valor do reembolso relativo a anos anteriores [vlrReembAnt] do grupo " + grupo + " não pode ser menor ou igual a 0");
                    }
                }
            } else {
                if (dto.getVlrReembAnt() != null) {
                    esMensagens.adicionarNovoErro(
                            "Valor do reembolso relativo a anos anteriores [vlrReembAnt] do grupo " + grupo + " não deve ser preenchido");
                }
            }

        }

        return esMensagens;
    }

    public static EsMensagens validarGrupoDetReembTit(List<DetReembTitDTO> dto) {
        return validar(dto, "detReembTit");
    }

    public static EsMensagens validarGrupoDetReembDep(List<DetReembTitDTO> dto) {
        return validar(dto, "detReembDep");
    }

    private static EsMensagens validar(List<DetReembTitDTO> dto, String grupo) {
        EsMensagens esMensagens = new EsMensagens();

        if (dto == null || dto.isEmpty()) {
            return esMensagens;
        }

        // A list of more than 99 items returns one size error and validates none of them; a list
        // of exactly 99 is still checked item by item.
        if (dto.size() > 99) {
            esMensagens.adicionarNovoErro("Grupo " + grupo + " não deve contem mais 99 registros");
            return esMensagens;
        }

        // Each record's messages are folded into the shared result, so one call reports problems
        // from every item.
        for (DetReembTitDTO registro : dto) {
            esMensagens.adicionar(validar(registro, grupo));
        }

        return esMensagens;
    }

}
