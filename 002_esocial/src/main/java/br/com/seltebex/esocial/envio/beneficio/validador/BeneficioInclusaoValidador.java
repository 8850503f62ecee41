/*
 * Validates the inclusion of a benefit and gathers every failed rule into one EsMensagens. validar
 * checks, in this order: ideBeneficio, that infoBen is present, the start date and the cadIni
 * derived from it, matricula and cnpjOrigem, indSitBenef against cadIni, dadosBeneficio, then
 * sucessaoBenef, mudancaCPF and infoBenTermino. It stops early only when the VO or infoBen is
 * null. Tabela 25 and Tabela 26 are loaded once when the validator is built and reused by every
 * call.
 */
package br.com.seltebex.esocial.envio.beneficio.validador;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.beneficio.vo.edicao.BeneficioInfoBenTerminoVO;
import br.com.seltebex.esocial.business.beneficio.vo.edicao.BeneficioInfoBenVO;
import br.com.seltebex.esocial.business.beneficio.vo.edicao.BeneficioMudancaCpfVO;
import br.com.seltebex.esocial.business.beneficio.vo.edicao.BeneficioSucessaoBenefVO;
import br.com.seltebex.esocial.business.beneficio.vo.edicao.BeneficioVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.tabelas.tabela25.Tabela25Model;
import br.com.seltebex.esocial.model.tabelas.tabela26.Tabela26Model;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.model.types.SituacaoBeneficioType;
import br.com.seltebex.esocial.persistence.integracao.beneficio.IntegracaoBeneficioPersistence;
import br.com.seltebex.esocial.persistence.tabelas.Tabela26Persistence;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.List;
import java.util.UUID;

/**
 * Inclusão do benefício, grupos beneficiario e infoBenInicio. Every failed rule is collected into
 * one EsMensagens.
 */
public class BeneficioInclusaoValidador {

	/**
	 * Loaded once in the constructor and shared by every validar call on this instance.
	 */
	private List<Tabela25Model> listaTabela25;

	/**
	 * Tabela 26 codes in the converted form that possuiValor compares mtvTermino against in
	 * validarInfoBenTermino.
	 */
	private List<String> tabela26;

	/**
	 * The reference tables are the same for every client, so idCliente is not needed to load them.
	 */
	public BeneficioInclusaoValidador(UUID idCliente, Conexao conexao) {
		// Both queries run during construction, so the connection must be open then; the validar
		// methods shown pass the loaded lists rather than the connection.
		listaTabela25 = new IntegracaoBeneficioPersistence(conexao).buscarRegistrosTabela25();
		tabela26 = ValidadorUtils.converte(Tabela26Model.class, new Tabela26Persistence(conexao).buscarRegistros());
	}

	/**
	 * Passes a null codEntidade on to the entity check.
	 */
	public EsMensagens validar(BeneficioVO voRecebido, boolean temVinculoS2200NaEntidade) {
		return validar(voRecebido, temVinculoS2200NaEntidade, null);
	}

	/**
	 * temVinculoS2200NaEntidade tells whether the informed matricula is an active S-2200 contract
	 * of the beneficiary in this client; the caller works it out.
	 */
	public EsMensagens validar(BeneficioVO voRecebido, boolean temVinculoS2200NaEntidade, String codEntidade) {
		EsMensagens esMensagens = new EsMensagens();
		// A null VO returns only this message; no other rule runs.
		if (voRecebido == null) {
			esMensagens.adicionarNovoErro("Não preenchidas as informações para validação.");
			return esMensagens;
		}

		// BeneficioIdeBeneficioVO
		esMensagens.adicionar(BeneficioIdeBeneficioValidator.validar(voRecebido.getIdeBeneficio(), codEntidade));

		BeneficioInfoBenVO infoBen = voRecebido.getInfoBenInclusaoAlteracao();
		// The later groups are all read from infoBen, so the method stops here, keeping any
		// ideBeneficio messages already collected.
		if (infoBen == null) {
			esMensagens.adicionarNovoErro("Informações do benefício não preenchidas");
			return esMensagens;
		}

		// Resolved from the start date; stays null without it, so the rules that need cadIni do
		// not apply.
		SimNaoType cadIni = null;
		if (infoBen.getDtIniBeneficio() == null) {
			esMensagens.adicionarNovoErroNaoVazio("Data de início do benefício");
		} else {
			cadIni = ComunsEsocial.resolveCadIni(infoBen.getDtIniBeneficio());
		}

		// Runs even without a start date, since the matricula and cnpjOrigem rules do not depend
		// on cadIni.
		esMensagens.adicionar(validarBeneficiario(infoBen, temVinculoS2200NaEntidade));

		// indSitBenef: obrigatorio e exclusivo quando cadIni = NAO
		if (SimNaoType.NAO.equals(cadIni) && !ValidadorUtils.preenchido(infoBen.getIndSitBenef())) {
			// With cadIni null neither branch fires, so a missing start date reports only the date
			// error. Example: cadIni NAO and an empty indSitBenef gives the non-empty error;
			// cadIni SIM with a filled indSitBenef gives the must-not-be-filled error.
			esMensagens.adicionarNovoErroNaoVazio("Situação do benefício");
		} else if (SimNaoType.SIM.equals(cadIni) && ValidadorUtils.preenchido(infoBen.getIndSitBenef())) {
			esMensagens.adicionarNovoErro("Situação do benefício não deve ser preenchida para benefício do cadastro inicial");
		}

		// cadIni may be null here; Tabela 25 comes from the constructor.
		esMensagens.adicionar(BeneficioInclusaoDadosBeneficioValidator.validar(infoBen.getDadosBeneficio(), cadIni, listaTabela25,
				voRecebido.getIdeBeneficio(), infoBen.getDtIniBeneficio()));

		// Each group builds its own EsMensagens, which is merged here, so errors from several
		// groups are reported together.
		esMensagens.adicionar(validarSucessaoBenef(infoBen.getSucessaoBenef(), infoBen.getIndSitBenef(), infoBen));
		esMensagens.adicionar(validarMudancaCpf(infoBen.getMudancaCPF(), infoBen.getIndSitBenef(), voRecebido));
		esMensagens.adicionar(validarInfoBenTermino(infoBen.getInfoBenTermino(), infoBen));

		return esMensagens;
	}

	/**
	 * matricula identifies the beneficiary's own contract. cnpjOrigem is required only when the
	 * matricula belongs to another body (no S-2200 of the beneficiary here), and forbidden otherwise.
	 */
	private static EsMensagens validarBeneficiario(BeneficioInfoBenVO infoBen, boolean temVinculoS2200NaEntidade) {
		EsMensagens esMensagens = new EsMensagens();

		// Without a matricula the only rule is that cnpjOrigem must not be sent alone; the length
		// and CNPJ checks below are skipped.
		if (!ValidadorUtils.preenchido(infoBen.getMatricula())) {
			if (ValidadorUtils.preenchido(infoBen.getCnpjOrigem())) {
				esMensagens.adicionarNovoErro("CNPJ do órgão de origem só deve ser preenchido quando a matrícula for informada");
			}
			return esMensagens;
		}

		// An overlong matricula is reported, but the cnpjOrigem rule still runs.
		if (ValidadorUtils.maiorTamanhoMax(infoBen.getMatricula(), 30)) {
			esMensagens.adicionarNovoErroValorInvalido("Matrícula");
		}

		if (temVinculoS2200NaEntidade) {
			if (ValidadorUtils.preenchido(infoBen.getCnpjOrigem())) {
				esMensagens.adicionarNovoErro("CNPJ do órgão de origem não deve ser preenchido quando a matrícula for de vínculo do próprio órgão declarante");
			}
		} else if (!ValidadorDeDocumento.ehCnpjValido(infoBen.getCnpjOrigem())) {
			// Reached when the matricula is not a contract of this body; one message covers both
			// an absent and an incorrect cnpjOrigem.
			esMensagens.adicionarNovoErro("CNPJ do órgão de origem não preenchido ou incorreto. Obrigatório quando a matrícula não for de vínculo do próprio órgão declarante");
		}

		return esMensagens;
	}

	/**
	 * sucessaoBenef: obrigatorio e exclusivo quando indSitBenef = [2] (transferido de outro orgao).
	 */
	private static EsMensagens validarSucessaoBenef(BeneficioSucessaoBenefVO sucessaoBenef, SituacaoBeneficioType indSitBenef, BeneficioInfoBenVO infoBen) {
		EsMensagens esMensagens = new EsMensagens();

		// Any other situação, null included, only forbids the group.
		if (!SituacaoBeneficioType.TRANSFERIDO_OUTRO_ORGAO.equals(indSitBenef)) {
			if (sucessaoBenef != null) {
				esMensagens.adicionarNovoErro("Grupo sucessaoBenef só deve ser preenchido quando a situação do benefício for [2]");
			}
			return esMensagens;
		}

		// A missing group returns here, so none of its fields are read.
		if (sucessaoBenef == null) {
			esMensagens.adicionarNovoErro("Grupo sucessaoBenef deve ser preenchido quando a situação do benefício for [2]");
			return esMensagens;
		}

		if (!ValidadorDeDocumento.ehCnpjValido(sucessaoBenef.getCnpjOrgaoAnt())) {
			esMensagens.adicionarNovoErro("CNPJ do órgão público anterior não preenchido ou incorreto");
		}

		// Required and at most 20 characters; both failures share one message.
		if (!ValidadorUtils.preenchido(sucessaoBenef.getNrBeneficioAnt()) || ValidadorUtils.maiorTamanhoMax(sucessaoBenef.getNrBeneficioAnt(), 20)) {
			esMensagens.adicionarNovoErro("Número do benefício no órgão anterior não preenchido ou incorreto");
		}

		// Both dates go through ajustaHoraParaZeroHoras before a strict before test, so a transfer
		// on the start day passes and one on the day before fails.
		if (sucessaoBenef.getDtTransf() == null) {
			esMensagens.adicionarNovoErroNaoVazio("Data da transferência do benefício");
		} else if (infoBen.getDtIniBeneficio() != null
				&& TrataData.ajustaHoraParaZeroHoras(sucessaoBenef.getDtTransf()).before(TrataData.ajustaHoraParaZeroHoras(infoBen.getDtIniBeneficio()))) {
			esMensagens.adicionarNovoErro("Data da transferência do benefício deve ser igual ou posterior à data de início do benefício");
		}

		// observacao is optional; only a length over 255 is reported.
		if (ValidadorUtils.preenchido(sucessaoBenef.getObservacao()) && ValidadorUtils.maiorTamanhoMax(sucessaoBenef.getObservacao(), 255)) {
			esMensagens.adicionarNovoErroValorInvalido("Observação da sucessão do benefício");
		}

		return esMensagens;
	}

	/**
	 * mudancaCPF: obrigatorio e exclusivo quando indSitBenef = [3] (mudanca de CPF do beneficiario).
	 */
	private static EsMensagens validarMudancaCpf(BeneficioMudancaCpfVO mudancaCPF, SituacaoBeneficioType indSitBenef, BeneficioVO voRecebido) {
		EsMensagens esMensagens = new EsMensagens();

		if (!SituacaoBeneficioType.MUDANCA_CPF_BENEFICIARIO.equals(indSitBenef)) {
			if (mudancaCPF != null) {
				esMensagens.adicionarNovoErro("Grupo mudancaCPF só deve ser preenchido quando a situação do benefício for [3]");
			}
			return esMensagens;
		}

		if (mudancaCPF == null) {
			esMensagens.adicionarNovoErro("Grupo mudancaCPF deve ser preenchido quando a situação do benefício for [3]");
			return esMensagens;
		}

		// The equality test runs only after cpfAnt passes ehCpfValido, so a bad CPF yields one
		// message; without ideBeneficio the test is skipped.
		if (!ValidadorDeDocumento.ehCpfValido(mudancaCPF.getCpfAnt())) {
			esMensagens.adicionarNovoErro("CPF anterior do beneficiário não preenchido ou incorreto");
		} else if (voRecebido.getIdeBeneficio() != null && mudancaCPF.getCpfAnt().equals(voRecebido.getIdeBeneficio().getCpfBenef())) {
			esMensagens.adicionarNovoErro("CPF anterior do beneficiário deve ser diferente do CPF atual");
		}

		if (!ValidadorUtils.preenchido(mudancaCPF.getNrBeneficioAnt()) || ValidadorUtils.maiorTamanhoMax(mudancaCPF.getNrBeneficioAnt(), 20)) {
			esMensagens.adicionarNovoErro("Número do benefício anterior não preenchido ou incorreto");
		}

		// Unlike dtTransf, dtAltCPF is only required and is not compared with the start date.
		if (mudancaCPF.getDtAltCPF() == null) {
			esMensagens.adicionarNovoErroNaoVazio("Data de alteração do CPF");
		}

		if (ValidadorUtils.preenchido(mudancaCPF.getObservacao()) && ValidadorUtils.maiorTamanhoMax(mudancaCPF.getObservacao(), 255)) {
			esMensagens.adicionarNovoErroValorInvalido("Observação da mudança de CPF");
		}

		return esMensagens;
	}

	/**
	 * infoBenTermino is optional. When sent, the date and a Tabela 26 reason are required, and the
	 * date cannot precede the start of the benefit.
	 */
	private EsMensagens validarInfoBenTermino(BeneficioInfoBenTerminoVO infoBenTermino, BeneficioInfoBenVO infoBen) {
		EsMensagens esMensagens = new EsMensagens();

		// An absent group is valid; this method is not static only because it reads tabela26.
		if (infoBenTermino == null) {
			return esMensagens;
		}

		// A termination on the same day as the start passes, because the comparison is a strict
		// before.
		if (infoBenTermino.getDtTermBeneficio() == null) {
			esMensagens.adicionarNovoErroNaoVazio("Data de término do benefício");
		} else if (infoBen.getDtIniBeneficio() != null
				&& TrataData.ajustaHoraParaZeroHoras(infoBenTermino.getDtTermBeneficio()).before(TrataData.ajustaHoraParaZeroHoras(infoBen.getDtIniBeneficio()))) {
			esMensagens.adicionarNovoErro("Data de término do benefício deve ser igual ou posterior à data de início do benefício");
		}

		// An empty motive gives the non-empty error; a filled one must appear among the Tabela 26
		// codes.
		if (!ValidadorUtils.preenchido(infoBenTermino.getMtvTermino())) {
			esMensagens.adicionarNovoErroNaoVazio("Motivo do término do benefício");
		} else if (!ValidadorUtils.possuiValor(infoBenTermino.getMtvTermino(), tabela26)) {
			esMensagens.adicionarNovoErro("Motivo do término do benefício deve ser um código válido e existente na Tabela 26");
		}

		return esMensagens;
	}
}
