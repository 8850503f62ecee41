/*
 * Validation runs in two parts: identification (beneficiary CPF and benefit number) and
 * termination details (date, reason checked against Tabela 26, and the CNPJ and new CPF that are
 * tied to reasons 09 and 10). The messages of both parts are added to the result. A null VO, or a
 * null group, stops only its own part and adds a single message. The constructor reads Tabela 26
 * through the connection, so the connection must be usable when the validator is built, and later
 * validar calls reuse those codes.
 */
package br.com.seltebex.esocial.envio.terminobeneficio.validador;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.terminobeneficio.vo.edicao.TerminoBeneficioIdeBeneficioVO;
import br.com.seltebex.esocial.business.terminobeneficio.vo.edicao.TerminoBeneficioInfoBenTerminoVO;
import br.com.seltebex.esocial.business.terminobeneficio.vo.edicao.TerminoBeneficioVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.tabelas.tabela26.Tabela26Model;
import br.com.seltebex.esocial.persistence.tabelas.Tabela26Persistence;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

/**
 * Validates the inclusion (or rectification) of a benefit termination, S-2420. Every failed rule
 * is collected into one EsMensagens.
 */
public class TerminoBeneficioInclusaoValidador {

	/**
	 * Tabela 26: motivo de término do benefício.
	 */
	private static final String MTV_TERMINO_TRANSFERENCIA_ORGAO = "09";

	/**
	 * Reason code for a CPF change: only this reason requires novoCPF, and only this reason
	 * accepts it.
	 */
	private static final String MTV_TERMINO_MUDANCA_CPF = "10";

	/**
	 * Codes of Tabela 26, loaded once per instance.
	 */
	private List<String> tabela26;

	/**
	 * The code list is read once here, so a validator built before Tabela 26 changes keeps
	 * checking against the old codes.
	 */
	public TerminoBeneficioInclusaoValidador(Conexao conexao) {
		tabela26 = ValidadorUtils.converte(Tabela26Model.class, new Tabela26Persistence(conexao).buscarRegistros());
	}

	/**
	 * Both groups are always validated, even when the first one fails, so one call reports every
	 * problem.
	 */
	public EsMensagens validar(TerminoBeneficioVO vo) {
		EsMensagens esMensagens = new EsMensagens();

		if (vo == null) {
			esMensagens.adicionarNovoErro("Não preenchidas as informações para validação.");
			return esMensagens;
		}

		esMensagens.adicionar(validarIdeBeneficio(vo.getIdeBeneficio()));
		// ideBeneficio is passed along so that novoCPF can be compared with the beneficiary's CPF.
		esMensagens.adicionar(validarInfoBenTermino(vo.getInfoBenTermino(), vo.getIdeBeneficio()));

		return esMensagens;
	}

	/**
	 * Static because it needs no table data.
	 */
	private static EsMensagens validarIdeBeneficio(TerminoBeneficioIdeBeneficioVO ideBeneficio) {
		EsMensagens esMensagens = new EsMensagens();

		if (ideBeneficio == null) {
			esMensagens.adicionarNovoErro("Informações de identificacao do beneficio não preenchidas");
			return esMensagens;
		}

		// cpfBenef: campo obrigatorio, validade CPF
		if (!ValidadorDeDocumento.ehCpfValido(ideBeneficio.getCpfBenef())) {
			esMensagens.adicionarNovoErro("CPF  não preenchido ou incorreto");
		}

		// nrBeneficio: campo obrigatorio, limitado a 20 caracteres
		if (!ValidadorUtils.preenchido(ideBeneficio.getNrBeneficio())
				|| ValidadorUtils.maiorTamanhoMax(ideBeneficio.getNrBeneficio(), 20)) {
			// For example, a 21-character number fails here, and so does a blank one.
			esMensagens.adicionarNovoErro("Número do benefício não preenchido ou incorreto");
		}

		return esMensagens;
	}

	/**
	 * The reason code drives the checks below: CNPJ and new CPF each have a
	 * required-for-one-reason, forbidden-for-others rule.
	 */
	private EsMensagens validarInfoBenTermino(TerminoBeneficioInfoBenTerminoVO infoBenTermino, TerminoBeneficioIdeBeneficioVO ideBeneficio) {
		EsMensagens esMensagens = new EsMensagens();

		if (infoBenTermino == null) {
			esMensagens.adicionarNovoErro("Informações do término do benefício não preenchidas");
			return esMensagens;
		}

		// dtTermBeneficio: campo obrigatorio
		if (infoBenTermino.getDtTermBeneficio() == null) {
			esMensagens.adicionarNovoErroNaoVazio("Data de término do benefício");
		}

		// mtvTermino: campo obrigatorio, validade tabela 26
		if (!ValidadorUtils.preenchido(infoBenTermino.getMtvTermino())) {
			esMensagens.adicionarNovoErroNaoVazio("Motivo do término do benefício");
		} else if (!ValidadorUtils.possuiValor(infoBenTermino.getMtvTermino(), tabela26)) {
			esMensagens.adicionarNovoErro("Motivo do término do benefício deve ser um código válido e existente na Tabela 26");
		}

		// cnpjOrgaoSuc: obrigatorio e exclusivo quando o motivo for transferencia de orgao
		if (MTV_TERMINO_TRANSFERENCIA_ORGAO.equals(infoBenTermino.getMtvTermino())) {
			// Reason "09" with a blank or invalid CNPJ fails here. Any other reason, or a null
			// reason, goes to the branch below, where a filled CNPJ is rejected.
			if (!ValidadorDeDocumento.ehCnpjValido(infoBenTermino.getCnpjOrgaoSuc())) {
				esMensagens.adicionarNovoErro("CNPJ do órgão público sucessor não preenchido ou incorreto");
			}
		} else if (ValidadorUtils.preenchido(infoBenTermino.getCnpjOrgaoSuc())) {
			esMensagens.adicionarNovoErro("CNPJ do órgão público sucessor só deve ser preenchido quando o motivo do término for [09]");
		}

		// novoCPF: obrigatorio e exclusivo quando o motivo for mudanca de CPF, diferente do CPF do beneficiario
		if (MTV_TERMINO_MUDANCA_CPF.equals(infoBenTermino.getMtvTermino())) {
			if (!ValidadorDeDocumento.ehCpfValido(infoBenTermino.getNovoCPF())) {
				esMensagens.adicionarNovoErro("Novo CPF do beneficiário não preenchido ou incorreto");
			} else if (ideBeneficio != null && infoBenTermino.getNovoCPF().equals(ideBeneficio.getCpfBenef())) {
				esMensagens.adicionarNovoErro("Novo CPF do beneficiário deve ser diferente do CPF informado na identificação do benefício");
			}
		} else if (ValidadorUtils.preenchido(infoBenTermino.getNovoCPF())) {
			// For example, reason "01" with any novoCPF filled gives this message.
			esMensagens.adicionarNovoErro("Novo CPF do beneficiário só deve ser preenchido quando o motivo do término for [10]");
		}

		return esMensagens;
	}
}
