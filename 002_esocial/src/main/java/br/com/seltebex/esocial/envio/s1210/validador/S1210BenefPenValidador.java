/*
 * Validates the benefPen groups of an S-1210 suspended deduction against the beneficiary's
 * dependents, collecting messages in EsMensagens. The list method decides whether the group may or
 * must appear for the deduction type and caps it at 99 entries, then runs the per-entry check on
 * each item and merges the messages.
 */
package br.com.seltebex.esocial.envio.s1210.validador;

import br.com.seltebex.esocial.business.integracao.s1210.dto.BenefPenDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.pessoa.DependenteModel;
import br.com.seltebex.esocial.model.types.TipoDeducaoIRType;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.math.BigDecimal;
import java.util.List;

public class S1210BenefPenValidador {

    /**
     * With no dependents it returns a single error and skips the field checks.
     */
    public static EsMensagens validar(BenefPenDTO benefPenDTO, List<DependenteModel> dependenteList) {
        EsMensagens esMensagens = new EsMensagens();

        if (dependenteList == null || dependenteList.isEmpty()) {
            esMensagens.adicionarNovoErro("Beneficiário sem dependente vinculado");
            return esMensagens;
        }

        // CPF checks stop at the first failure (missing, then invalid, then not among the
        // dependents), so each entry gets at most one CPF message.
        if (!ValidadorUtils.preenchido(benefPenDTO.getCpfDep())) {
            esMensagens.adicionarNovoErroNaoVazio("CPF [cpfDep] do grupo benefPen");
        } else if (!ValidadorDeDocumento.ehCpfValido(benefPenDTO.getCpfDep())){
            esMensagens.adicionarNovoErro("CPF [cpfDep] do grupo benefPen inválido");
        } else if (!cpfDepPertenceTrabalhador(benefPenDTO.getCpfDep(), dependenteList)) {
            esMensagens.adicionarNovoErro("CPF [cpfDep] do grupo benefPen não pertence ao(s) dependente(s) do beneficiário");
        }

        if (benefPenDTO.getVlrDepenSusp() == null) {
            esMensagens.adicionarNovoErroNaoVazio("Valor da dedução relativa a dependentes ou a pensão alimentícia com exigibilidade suspensa [vlrDepenSusp] do grupo benefPen");
        } else if (benefPenDTO.getVlrDepenSusp().compareTo(BigDecimal.ZERO) <= 0) {
            esMensagens.adicionarNovoErro("Valor da dedução relativa a dependentes ou a pensão alimentícia com exigibilidade suspensa [vlrDepenSusp] do grupo benefPen não pode ser menor ou igual a 0");
        }

        return esMensagens;
    }

    /**
     * Linear scan with exact String.equals, so the CPF must be written the same way as the
     * dependent's; a formatted and an unformatted CPF do not match.
     */
    private static boolean cpfDepPertenceTrabalhador(String cpf, List<DependenteModel> dependenteList) {
        for (DependenteModel dep : dependenteList) {
            if (cpf.equals(dep.getCpfDep())) {
                return true;
            }
        }

        return false;
    }

    public static EsMensagens validar(List<BenefPenDTO> benefPen, TipoDeducaoIRType indTpDeducao, List<DependenteModel> dependenteList) {
        EsMensagens esMensagens = new EsMensagens();

        // The group is required for pensão alimentícia and dependente deductions and forbidden for
        // any other type, null included; an empty list counts as present and passes with no
        // messages.
        if (TipoDeducaoIRType.PENSAO_ALIMENTICIA.equals(indTpDeducao) || TipoDeducaoIRType.DEPENDENTE.equals(indTpDeducao)) {
            if (benefPen == null) {
                esMensagens.adicionarNovoErro("Grupo benefPen é de preenchimento obrigatório");
                return esMensagens;
            }
        } else {
            if (benefPen != null) {
                esMensagens.adicionarNovoErro("Grupo benefPen não deve ser preenchimento");
                return esMensagens;
            }
        }

        if (benefPen == null) {
            return esMensagens;
        }

        // 100 entries give one error and no per-entry checks.
        if (benefPen.size() > 99) {
            esMensagens.adicionarNovoErro("Grupo benefPen não deve contem mais 99 registros");
            return esMensagens;
        }

        for (BenefPenDTO benef : benefPen) {
            esMensagens.adicionar(validar(benef, dependenteList));
        }

        return esMensagens;
    }

}
