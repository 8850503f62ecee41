/*
 * Validates the dedDepen groups of an S-1210 payment against the income code and the beneficiary's
 * dependents. The list method ignores a null or empty list, rejects more than 999 entries with a
 * single message, and otherwise collects the per-entry results. The per-entry method checks
 * tpRend, the dependent's CPF and the deduction amount.
 */
package br.com.seltebex.esocial.envio.s1210.validador;

import br.com.seltebex.esocial.business.integracao.s1210.dto.DedDepenDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.pessoa.DependenteModel;
import br.com.seltebex.esocial.model.types.CodigoReceitaIRType;
import br.com.seltebex.esocial.model.types.TipoRendimentoIRType;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.math.BigDecimal;
import java.util.List;

public class S1210DedDepenValidador {

    /**
     * A null entry yields no messages, so null items in the list pass silently.
     */
    public static EsMensagens validar(DedDepenDTO dedDepenDTO, CodigoReceitaIRType tpCR, List<DependenteModel> dependenteList) {
        EsMensagens esMensagens = new EsMensagens();

        if (dedDepenDTO == null) {
            return esMensagens;
        }

        // Under COD_188901 any present entry is an error, so a list of three entries yields three
        // identical messages.
        if (CodigoReceitaIRType.COD_188901.equals(tpCR)) {
            esMensagens.adicionarNovoErro("Grupo dedDepen não deve ser preenchido");
            return esMensagens;
        }

        // With no dependents the field checks are skipped and only this error is returned.
        if (dependenteList == null || dependenteList.isEmpty()) {
            esMensagens.adicionarNovoErro("Beneficiário sem dependente vinculado");
            return esMensagens;
        }

        // Only MENSAL, ANUAL and FERIAS are accepted; the tpRend, CPF and amount checks run
        // independently, so one entry can report all three.
        if (!ValidadorUtils.preenchido(dedDepenDTO.getTpRend())) {
            esMensagens.adicionarNovoErroNaoVazio("Tipo de rendimento [tpRend] do grupo dedDepen");
        } else if (!TipoRendimentoIRType.MENSAL.equals(dedDepenDTO.getTpRend())
                && !TipoRendimentoIRType.ANUAL.equals(dedDepenDTO.getTpRend())
                && !TipoRendimentoIRType.FERIAS.equals(dedDepenDTO.getTpRend())) {
            esMensagens.adicionarNovoErro("Tipo de rendimento [tpRend] do grupo dedDepen inválido");
        }

        // The CPF checks stop at the first failure: missing, then invalid, then not a dependent.
        if (!ValidadorUtils.preenchido(dedDepenDTO.getCpfDep())) {
            esMensagens.adicionarNovoErroNaoVazio("CPF [cpfDep] do grupo dedDepen");
        } else if (!ValidadorDeDocumento.ehCpfValido(dedDepenDTO.getCpfDep())){
            esMensagens.adicionarNovoErro("CPF [cpfDep] do grupo dedDepen inválido");
        } else if (!cpfDepPertenceTrabalhador(dedDepenDTO.getCpfDep(), dependenteList)) {
            esMensagens.adicionarNovoErro("CPF [cpfDep] do grupo dedDepen não pertence ao(s) dependente(s) do beneficiário");
        }

        if (dedDepenDTO.getVlrDedDep() == null) {
            esMensagens.adicionarNovoErroNaoVazio("Valor da dedução da base de cálculo [vlrDedDep] do grupo dedDepen");
        } else if (dedDepenDTO.getVlrDedDep().compareTo(BigDecimal.ZERO) <= 0) {
            esMensagens.adicionarNovoErro("Valor da dedução da base de cálculo [vlrDedDep] do grupo dedDepen não pode ser menor ou igual a 0");
        }

        return esMensagens;
    }

    /**
     * Exact String.equals match against each dependent's CPF, so formatting must be identical.
     */
    private static boolean cpfDepPertenceTrabalhador(String cpfDep, List<DependenteModel> dependenteList) {
        for (DependenteModel dep : dependenteList) {
            if (cpfDep.equals(dep.getCpfDep())) {
                return true;
            }
        }

        return false;
    }

    public static EsMensagens validar(List<DedDepenDTO> dedDepen, CodigoReceitaIRType tpCR, List<DependenteModel> dependenteList) {
        EsMensagens esMensagens = new EsMensagens();

        if (dedDepen != null && !dedDepen.isEmpty()) {
            // 1000 entries produce one error and no entry is examined.
            if (dedDepen.size() > 999) {
                esMensagens.adicionarNovoErro("Grupo dedDepen não deve contem mais 999 registros");
                return esMensagens;
            }

            for (DedDepenDTO dedDepenDTO : dedDepen) {
                esMensagens.adicionar(validar(dedDepenDTO, tpCR, dependenteList));
            }
        }

        return esMensagens;
    }

}
