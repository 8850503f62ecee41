/*
 * Validates a beneficiary's dependents one by one and merges every problem into one EsMensagens.
 * Each dependent is checked against the type codes of table 07, which the caller passes as a list
 * of strings. The public single-dependent entry point applies the version 1.2 rules.
 */
package br.com.seltebex.esocial.envio.beneficiario.validador;

import br.com.seltebex.esocial.business.beneficiario.vo.edicao.BeneficiarioDependenteVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.List;

public class BeneficiarioDependenteValidador {

	/**
	 * Dependent type code after which a free-text description becomes required.
	 */
	private static final String TABELA_07_TP_DEP_AGREGADO_OUTROS = "99";

	/**
	 * A null or empty list returns an empty message set; otherwise each dependent's messages are
	 * appended in list order.
	 */
	public static EsMensagens validar(List<BeneficiarioDependenteVO> dependentes,List<String> tabela07) {
		EsMensagens esMensagens = new EsMensagens();
		if(dependentes == null || dependentes.isEmpty())
			return esMensagens;
		for(BeneficiarioDependenteVO dependente: dependentes)
			esMensagens.adicionar(validar(dependente,tabela07));
		return esMensagens;
	}

	/**
	 * Delegates to the 1.2 rules, so callers get those checks through this method.
	 */
	public static EsMensagens validar(BeneficiarioDependenteVO dependente,List<String> tabela07) {
		return validarLayoutVersao1_2(dependente, tabela07);
	}
	
	@SuppressWarnings("unused")
	private static EsMensagens validarLayoutVersao1_1(BeneficiarioDependenteVO dependente, List<String> tabela07) {
		EsMensagens esMensagens = new EsMensagens();
		if(dependente == null)
			return esMensagens;
		if(dependente.getTpDep() == null || dependente.getTpDep().length() != 2)
			esMensagens.adicionarNovoErroNaoNulo("Tipo de dependente não preenchido ou incorreto");
		else if(tabela07 == null || tabela07.isEmpty())
			esMensagens.adicionarNovoErro("Erro ao carrgar a Tabela07 do banco");
		else if(!ValidadorUtils.possuiValor(dependente.getTpDep(), tabela07))
			esMensagens.adicionarNovoErro("Código do tipo de depentente inválido");
		if(!ValidadorDeDocumento.preenchido(dependente.getNmDep(), 70))
			esMensagens.adicionarNovoErroNaoNulo("Nome do dependente não preenchido ou incorreto");
		// validação da data
		if(dependente.getDtNascto() == null)
			esMensagens.adicionarNovoErro("Data de nascimento do dependente deve ser preenchida");
		else if(dependente.getDtNascto().before(TrataData.getDate("01/01/1890")))
			esMensagens.adicionarNovoErro("Data de nascimento do dependente deve ser maior que 01/01/1890");
		else if(dependente.getDtNascto().after(new Date(System.currentTimeMillis())))
			esMensagens.adicionarNovoErro("Data de nascimento do dependente deve ser menor que a data atual");
		// validação CPF
		if(dependente.getCpfDep() != null && !ValidadorDeDocumento.ehCpfValido(dependente.getCpfDep()))
			esMensagens.adicionarNovoErro("CPF do dependente informado inválido");
		if(dependente.getDepIRRF() == null || dependente.getDepIRRF() == SimNaoType.NAO_ENUMERADO)
			esMensagens.adicionarNovoErroNaoNulo("Informar se é dependente de IRRF");
		else if(dependente.getDepIRRF() == SimNaoType.SIM && dependente.getCpfDep() == null)
			esMensagens.adicionarNovoErro("CPF do dependente é de preenchimento obrigatório");
		if(!ValidadorUtils.preenchido(dependente.getIncFisMen())) {
			esMensagens.adicionarNovoErroNaoVazio("Dependente com doença incapacitante");
		}
		return esMensagens;
	}
	
	/**
	 * A null dependent yields no messages. Each check below adds its own error, so one dependent
	 * can report several problems at once.
	 */
	private static EsMensagens validarLayoutVersao1_2(BeneficiarioDependenteVO dependente, List<String> tabela07) {
		EsMensagens esMensagens = new EsMensagens();
		if(dependente == null)
			return esMensagens;
		// The type is optional here, but when filled it must be one of the table 07 codes.
		if(ValidadorUtils.preenchido(dependente.getTpDep()) && !ValidadorUtils.possuiValor(dependente.getTpDep(), tabela07))
			esMensagens.adicionarNovoErro("Tipo de dependente incorreto");
		// The name is checked with a limit of 70. The birth date must then be present, not before
		// 01/01/1890 and not after the current moment. The date checks are chained, so only the
		// first failing one is reported.
		if(!ValidadorDeDocumento.preenchido(dependente.getNmDep(), 70))
			esMensagens.adicionarNovoErroNaoNulo("Nome do dependente não preenchido ou incorreto");
		// validação da data
		if(dependente.getDtNascto() == null)
			esMensagens.adicionarNovoErro("Data de nascimento do dependente deve ser preenchida");
		else if(dependente.getDtNascto().before(TrataData.getDate("01/01/1890")))
			esMensagens.adicionarNovoErro("Data de nascimento do dependente deve ser maior que 01/01/1890");
		else if(dependente.getDtNascto().after(new Date(System.currentTimeMillis())))
			esMensagens.adicionarNovoErro("Data de nascimento do dependente deve ser menor que a data atual");
		// validação CPF
		if(dependente.getCpfDep() != null && !ValidadorDeDocumento.ehCpfValido(dependente.getCpfDep()))
			esMensagens.adicionarNovoErro("CPF do dependente informado inválido");
		// IRRF dependency is required. When it is SIM, CPF and type both become mandatory, so SIM
		// with neither filled adds two errors.
		if(!ValidadorUtils.preenchido(dependente.getDepIRRF()))
			esMensagens.adicionarNovoErroNaoVazio("Dependente de IRRF");
		else if(SimNaoType.SIM.equals(dependente.getDepIRRF())) {
			if(!ValidadorUtils.preenchido(dependente.getCpfDep()))
				esMensagens.adicionarNovoErro("CPF do dependente é de preenchimento obrigatório");
			if(!ValidadorUtils.preenchido(dependente.getTpDep()))
				esMensagens.adicionarNovoErro("Tipo dependente é de preenchimento obrigatório");
		}
		if(!ValidadorUtils.preenchido(dependente.getIncFisMen()))
			esMensagens.adicionarNovoErroNaoVazio("Dependente com doença incapacitante");
		// Type "99" requires a description, and any other type, including none, forbids one. For
		// example, type "01" with a description filled gives the "must not be filled" error.
		if(TABELA_07_TP_DEP_AGREGADO_OUTROS.equals(dependente.getTpDep())) {
			if(!ValidadorUtils.preenchido(dependente.getDescrDep()))
				esMensagens.adicionarNovoErroNaoVazio("Descrição do dependente");
		}else if(ValidadorUtils.preenchido(dependente.getDescrDep())) {
			esMensagens.adicionarNovoErro("Descrição do dependente não deve ser preenchido");
		}
		return esMensagens;
	}

}
