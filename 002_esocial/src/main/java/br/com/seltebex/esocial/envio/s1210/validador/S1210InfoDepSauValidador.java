/*
 * Validates health-plan dependent entries. Each entry needs a CPF that is valid and matches one of
 * the beneficiary's registered dependents, plus a strictly positive deduction amount. The list
 * form caps the group at 99 items and otherwise validates each item against the same dependents
 * list.
 */
package br.com.seltebex.esocial.envio.s1210.validador;

import br.com.seltebex.esocial.business.integracao.s1210.dto.InfoDepSauDTO;
import br.com.seltebex.esocial.model.pessoa.DependenteModel;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.math.BigDecimal;
import java.util.List;

import static br.com.seltebex.esocial.envio.ValidadorUtils.*;

public class S1210InfoDepSauValidador {

    public static EsMensagens validar(InfoDepSauDTO dto, List<DependenteModel> dependentes) {

        EsMensagens esMensagens = new EsMensagens();

        if (dto == null)
            return esMensagens;


        // The CPF checks are exclusive and only the first failing one is reported, so membership
        // is checked only for a CPF that passed ehCpfValido.
        if (!preenchido(dto.getCpfDep())) {
            esMensagens.adicionarNovoErroNaoVazio("CPF do dependente do plano de saúde [cpfDep] do grupo infoDepSau");
        } else if (!ValidadorDeDocumento.ehCpfValido(dto.getCpfDep())) {
            esMensagens.adicionarNovoErro("CPF do dependente do plano de saúde [cpfDep] do grupo infoDepSau inválido");
        } else if (!cpfDepPertenceTrabalhador(dto.getCpfDep(), dependentes)) {
            esMensagens.adicionarNovoErro("CPF [cpfDep] do grupo infoDepSau não pertence ao(s) dependente(s) do beneficiário");
        }

        if (dto.getVlrSaudeDep() == null) {
            esMensagens.adicionarNovoErroNaoVazio(
                    "Valor relativo a dedução do rendimento tributável correspondente a pagamento a plano de saúde do dependente [vlrSaudeDep] do grupo infoDepSau");
        } else {
            // Zero is rejected along with negatives. compareTo ignores scale, so 0.00 counts as
            // zero too.
            if (dto.getVlrSaudeDep().compareTo(BigDecimal.ZERO) <= 0) {
                esMensagens.adicionarNovoErro(
                        "Valor relativo a dedução do rendimento tributável correspondente a pagamento a plano de saúde do dependente [vlrSaudeDep] do grupo infoDepSau não pode ser menor ou igual a 0");
            }
        }
        return esMensagens;
    }

    /**
     * Linear search using exact string equality. dependentes must be non-null, and each
     * dependent's getCpfDep must be non-null, since equals is called on it.
     */
    private static boolean cpfDepPertenceTrabalhador(String cpfDep, List<DependenteModel> dependentes) {
        for (DependenteModel dependente : dependentes) {
            if (dependente.getCpfDep().equals(cpfDep)) {
                return true;
            }
        }
        return false;
    }

    public static EsMensagens validar(List<InfoDepSauDTO> dto, List<DependenteModel> dependentes) {
        EsMensagens esMensagens = new EsMensagens();

        if (dto == null || dto.isEmpty()) {
            return esMensagens;
        }

        // A list of more than 99 items returns one size error and none of its items are validated.
        if (dto.size() > 99) {
            esMensagens.adicionarNovoErro("Grupo infoDepSau não deve contem mais 99 registros");
            return esMensagens;
        }

        for (InfoDepSauDTO registro : dto) {
            esMensagens.adicionar(validar(registro, dependentes));
        }

        return esMensagens;
    }
}
