/*
 * Validates the dependents declared in the supplementary income-tax group; these must be people
 * not already among the beneficiary's registered dependents. Each record is checked for its CPF,
 * birth date and name length, and for the linked depIRRF, tpDep and descrDep fields, where one
 * field's value decides whether another is required or forbidden. The list form caps the group at
 * 999 items and passes the same beneficiary CPF, dependents list and table 07 codes to every item.
 */
package br.com.seltebex.esocial.envio.s1210.validador;

import br.com.seltebex.esocial.business.integracao.s1210.dto.InfoDepDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.pessoa.DependenteModel;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.List;

import static br.com.seltebex.esocial.envio.ValidadorUtils.*;

public class S1210InfoDepValidador {

    /**
     * Earliest accepted birth date. Because before is strict, this date itself passes.
     */
    private static final Date DATA_LIMITE_DATA_NASCIMENTO = TrataData.getDate("01/01/1890");
    /**
     * The tpDep code that requires a free-text descrDep.
     */
    private static final String AGREGADO_OUTROS = "99";

    public static EsMensagens validar(InfoDepDTO dto, String cpfBenef, List<DependenteModel> dependentes, List<String> tabela07) {

        EsMensagens esMensagens = new EsMensagens();

        if (dto == null)
            return esMensagens;

        // Only the first failing CPF rule is reported, in this order: missing, equal to the
        // beneficiary's CPF, already a registered dependent, then ehCpfValido. Here a registered
        // dependent's CPF is refused, the reverse of the health-plan group.
        if (!preenchido(dto.getCpfDep())) {
            esMensagens.adicionarNovoErroNaoVazio("CPF do dependente do [cpfDep] grupo infoDep");
        } else if (dto.getCpfDep().equals(cpfBenef)) {
            esMensagens.adicionarNovoErro("CPF do dependente [cpfDep] do grupo infoDep deve ser diferente do CPF do beneficiário");
        } else if (cpfDepPertenceTrabalhador(dto.getCpfDep(), dependentes)) {
            esMensagens.adicionarNovoErro("CPF do dependente [cpfDep] do grupo infoDep pertence ao(s) dependente(s) do beneficiário");
        } else if (!ValidadorDeDocumento.ehCpfValido(dto.getCpfDep())) {
            esMensagens.adicionarNovoErro("CPF do dependente [cpfDep] do grupo infoDep inválido");
        }

        if (dto.getDtNascto() == null) {
            esMensagens.adicionarNovoErroNaoVazio("Data de nascimento do dependente [dtNascto] do grupo infoDep");
        } else if (dto.getDtNascto().before(DATA_LIMITE_DATA_NASCIMENTO)) {
            esMensagens.adicionarNovoErro("Data de nascimento do dependente [dtNascto] do grupo infoDep deve ser posterior à "
                            + ComunsEsocial.formatarData(DATA_LIMITE_DATA_NASCIMENTO));
        } else {
            // The birth date is checked against the current moment, so any future date fails and
            // the upper bound moves with the clock.
            Date dataAtual = new Date();
            if (dto.getDtNascto().after(dataAtual)) {
                esMensagens.adicionarNovoErro("Data de nascimento do dependente [dtNascto] do grupo infoDep deve ser anterior à "
                                + ComunsEsocial.formatarData(dataAtual));
            }
        }

        // The name is optional; when given, it must pass the length checks for 2 to 70 characters.
        if (preenchido(dto.getNome()) && (menorTamanhoMin(dto.getNome(), 2) || maiorTamanhoMax(dto.getNome(), 70))) {
            esMensagens.adicionarNovoErro("Nome do dependente do [nome] grupo infoDep quantidade de caracteres inválida");
        }

        // When depIRRF is given, it may only be SIM; any other filled value is an error.
        if (preenchido(dto.getDepIRRF()) && !SimNaoType.SIM.equals(dto.getDepIRRF())) {
            esMensagens.adicionarNovoErro("Dependente do trabalhador para fins de dedução de seu rendimento tributável pelo Imposto de Renda [depIRRF] do grupo infoDep inválido");
        }

        // When depIRRF is SIM, tpDep is required and must appear in tabela07. Otherwise tpDep must
        // be absent, including when depIRRF is empty.
        if (SimNaoType.SIM.equals(dto.getDepIRRF())) {
            if (!preenchido(dto.getTpDep())) {
                esMensagens.adicionarNovoErro("Tipo de dependente [tpDep] do grupo infoDep deve ser preenchido");
            } else if (!possuiValor(dto.getTpDep(), tabela07)) {
                esMensagens.adicionarNovoErro("Tipo de dependente [tpDep] do grupo infoDep não pertence a tabela 07");
            }
        } else {
            if (preenchido(dto.getTpDep())) {
                esMensagens.adicionarNovoErro("Tipo de dependente [tpDep]do grupo infoDep não deve ser preenchido");
            }
        }

        // This rule depends on tpDep alone. For example, tpDep '99' with depIRRF empty reports the
        // forbidden tpDep and, if descrDep fails the 1-to-100 check, the descrDep error as well.
        // Any other tpDep forbids descrDep.
        if (AGREGADO_OUTROS.equals(dto.getTpDep())) {
            if (!preenchido(dto.getDescrDep(), 1 ,100)) {
                esMensagens.adicionarNovoErro("Descrição da dependência [descrDep] do grupo infoDep inválida");
            }
        } else {
            if (preenchido(dto.getDescrDep())) {
                esMensagens.adicionarNovoErro("Descrição da dependência [descrDep] do grupo infoDep não deve ser preenchido");
            }
        }

        return esMensagens;
    }

    private static boolean cpfDepPertenceTrabalhador(String cpfDep, List<DependenteModel> dependentes) {

        // When the dependents list is null or empty, no CPF can clash with it.
        if (dependentes == null || dependentes.isEmpty()) {
            return false;
        } else {
            for (DependenteModel dependente : dependentes) {
                if (dependente.getCpfDep().equals(cpfDep)) {
                    return true;
                }
            }
            return false;
        }
    }

    public static EsMensagens validar(List<InfoDepDTO> dto, String cpfBenef, List<DependenteModel> dependentes, List<String> tabela07) {
        EsMensagens esMensagens = new EsMensagens();

        if (dto == null || dto.isEmpty()) {
            return esMensagens;
        }

        // A list of more than 999 items returns one size error without validating any of them.
        if (dto.size() > 999) {
            esMensagens.adicionarNovoErro("Grupo infoDep não deve contem mais 999 registros");
            return esMensagens;
        }

        for (InfoDepDTO registro : dto) {
            esMensagens.adicionar(validar(registro, cpfBenef, dependentes, tabela07));
        }

        return esMensagens;
    }
}
