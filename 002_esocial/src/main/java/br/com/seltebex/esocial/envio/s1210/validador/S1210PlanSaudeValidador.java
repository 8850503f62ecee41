/*
 * Checks one planSaude group of an S-1210 payment event, or a list of them, and gathers every
 * problem into one EsMensagens instead of stopping at the first. The list overload checks the
 * record count and then runs the single-record overload on each item. The single-record overload
 * hands the record's infoDepSau group and the beneficiary's dependents to
 * S1210InfoDepSauValidador. A null record or list yields an empty result.
 */
package br.com.seltebex.esocial.envio.s1210.validador;

import br.com.seltebex.esocial.business.integracao.s1210.dto.PlanSaudeDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.pessoa.DependenteModel;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.math.BigDecimal;
import java.util.List;

public class S1210PlanSaudeValidador {

    public static EsMensagens validar(PlanSaudeDTO dto,
                                      List<DependenteModel> dependentes) {

        EsMensagens esMensagens = new EsMensagens();

        if (dto == null) {
            return esMensagens;
        }

        // An empty cnpjOper is reported as missing and skips the CNPJ check, so a record gets at
        // most one of these two errors.
        if (!ValidadorUtils.preenchido(dto.getCnpjOper())) {
            esMensagens.adicionarNovoErroNaoVazio("CNPJ da operadora de plano privado coletivo empresarial de assistência à saúde " +
                    "[cnpjOper] do grupo planSaude");
        } else if (!ValidadorDeDocumento.ehCnpjValido(dto.getCnpjOper())) {
            esMensagens.adicionarNovoErro("CNPJ da operadora de plano privado coletivo empresarial de assistência à saúde " +
                    "[cnpjOper] do grupo planSaude inválido");
        }

        // regANS is optional and is checked only when filled; it must then be exactly six digits,
        // so "12345" or "12345A" fails.
        if (ValidadorUtils.preenchido(dto.getRegANS()) && !dto.getRegANS().matches("\\d{6}")) {
            esMensagens.adicionarNovoErro("Registro na Agência Nacional de Saúde - ANS [regANS] do grupo planSaude inválido");
        }

        if (dto.getVlrSaudeTit() == null) {
            esMensagens.adicionarNovoErroNaoVazio("Valor relativo à dedução do rendimento tributável correspondente a pagamento a " +
                    "plano de saúde do titular [vlrSaudeTit] do grupo planSaude");

        } else {
            int comparqacaoVlrSaudeTit = dto.getVlrSaudeTit().compareTo(BigDecimal.ZERO);
            if (comparqacaoVlrSaudeTit < 0) {
                esMensagens.adicionarNovoErro("Valor relativo à dedução do rendimento tributável correspondente a pagamento a " +
                        "plano de saúde do titular [vlrSaudeTit] do grupo planSaude não pode ser menor que 0");

            } else if (comparqacaoVlrSaudeTit == 0) {
                // A zero holder amount passes only when the dependents' total plan discount is
                // above zero: vlrSaudeTit 0 with a total of 0 fails, and with a total of 150.00 it
                // passes.
                if (dto.getValorTotalDescontoPlanoSaudeDependentes().compareTo(BigDecimal.ZERO) <= 0) {
                    esMensagens.adicionarNovoErro("Valor relativo à dedução do rendimento tributável correspondente a pagamento a " +
                            "plano de saúde do titular [vlrSaudeTit] do grupo planSaude não pode ser menor ou igual a 0");
                }
            }
        }

        esMensagens.adicionar(S1210InfoDepSauValidador.validar(dto.getInfoDepSau(), dependentes));

        return esMensagens;
    }

    public static EsMensagens validar(List<PlanSaudeDTO> dto,
                                      List<DependenteModel> dependentes) {

        EsMensagens esMensagens = new EsMensagens();

        // More than 99 records returns one error and validates no record; a list of exactly 99 is
        // still checked record by record.
        if (dto == null || dto.isEmpty()) {
            return esMensagens;
        } else if (dto.size() > 99) {
            esMensagens.adicionarNovoErro("Grupo planSaude não deve contem mais 99 registros");
            return esMensagens;
        }

        for (PlanSaudeDTO registro : dto) {
            esMensagens.adicionar(validar(registro, dependentes));
        }

        return esMensagens;

    }
}
