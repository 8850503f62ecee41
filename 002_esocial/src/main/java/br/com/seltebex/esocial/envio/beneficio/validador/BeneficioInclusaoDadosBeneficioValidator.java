/*
 * Checks the dadosBeneficio group of a new benefit and returns all findings in one EsMensagens. It
 * repeats the alteration rules for type, Tabela 25 lookup, group 08, plan and description. Beyond
 * these, it requires indDecJud when cadIni is NAO and also validates infoHomolog. The
 * identification group, cadIni and the start date are passed on to the inclusion pension
 * validator, and the same cutoff date reaches both the pension and the homologation validators.
 */
package br.com.seltebex.esocial.envio.beneficio.validador;

import br.com.seltebex.esocial.business.beneficio.vo.edicao.BeneficioDadosBeneficioVO;
import br.com.seltebex.esocial.business.beneficio.vo.edicao.BeneficioIdeBeneficioVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.tabelas.tabela25.Tabela25Model;
import br.com.seltebex.esocial.model.tabelas.tabela25.TipoGrupoTabela25Type;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.List;

public class BeneficioInclusaoDadosBeneficioValidator {

	public static EsMensagens validar(BeneficioDadosBeneficioVO dadosBeneficio, //
			SimNaoType cadIni, //
			List<Tabela25Model> listaTabela25, //
			BeneficioIdeBeneficioVO ideBeneficio, //
			Date dtIniBeneficio) {

		EsMensagens esMensagens = new EsMensagens();
		if (dadosBeneficio == null) {
			esMensagens.adicionarNovoErro("Dados relativos ao benefício não preenchidos");
			return esMensagens;
		}

		// tpBeneficio: campo obrigatorio, validade tabela 25
		if (!ValidadorUtils.preenchido(dadosBeneficio.getTpBeneficio())) {
			esMensagens.adicionarNovoErroNaoVazio("Tipo de benefício");
		} else {
			// A type missing from the table yields an error but does not stop the remaining
			// checks, and the group 08 test below is then skipped because the row is null.
			Tabela25Model regTabela25 = //
					recuperarRegistroTabale25(dadosBeneficio.getTpBeneficio(), listaTabela25);

			if (regTabela25 == null) {
				esMensagens.adicionarNovoErro("Tipo de benefício deve ser um código válido e existente na Tabela 25");
			}

			// Group 08 codes are refused only when cadIni is NAO; with SIM or null they pass this
			// step.
			if (SimNaoType.NAO.equals(cadIni)) {
				if (regTabela25 != null
						&& regTabela25.getGrupo()
								.equals(TipoGrupoTabela25Type.BENEFICIO_CONCEDIDO_ANTES_OBRIGATORIEDADE_ENVIO_EVENTO_NAO_PERIODICO_ENTES_PUBLICOS)) {
					esMensagens.adicionarNovoErro(
							"Tipo de benefício, não é permitido utilizar código do grupo [08] da Tabela 25");
				}
			}
		}

		// tpPlanRP: campo obrigatorio
		if (!ValidadorUtils.preenchido(dadosBeneficio.getTpPlanRP())) {
			esMensagens.adicionarNovoErroNaoVazio("Tipo de plano de segregação da massa");
		}

		// dsc: obrigatorio para os tipos 0909, 1001 e 1009, limitado a 255
		if (ValidadorUtils.preenchido(dadosBeneficio.getTpBeneficio())
				&& (dadosBeneficio.getTpBeneficio().equals("0909")
						|| dadosBeneficio.getTpBeneficio().equals("1001")
						|| dadosBeneficio.getTpBeneficio().equals("1009")
						)) {

			if (!ValidadorUtils.preenchido(dadosBeneficio.getDsc())
					|| ValidadorUtils.maiorTamanhoMax(dadosBeneficio.getDsc(), 255)) {
				esMensagens.adicionarNovoErro("Descrição do instrumento ou situação que originou o pagamento do benefício não preenchida ou incorreta");
			}
		}

		// indDecJud: obrigatorio quando cadIni = NAO
		if (ValidadorUtils.preenchido(cadIni) && //
				cadIni.equals(SimNaoType.NAO) && //
				!ValidadorUtils.preenchido(dadosBeneficio.getIndDecJud())) {
			esMensagens.adicionarNovoErroNaoVazio("Benefício concedido por determinação judicial");
		}

		// Cutoff date shared with the pension and homologation validators, which compare it
		// against the benefit start date.
		Date dtAlertaEnvio = TrataData.getDate("24/11/2025");

		esMensagens.adicionar(BeneficioInclusaoInfoPenMorteValidator.validar(//
				dadosBeneficio.getInfoPenMorte(), dadosBeneficio.getTpBeneficio(), cadIni, listaTabela25, //
				ideBeneficio, dtIniBeneficio, dtAlertaEnvio));

		esMensagens.adicionar(BeneficioInfoHomologValidador.validar(//
				dadosBeneficio.getInfoHomolog(), dtIniBeneficio, dtAlertaEnvio));

		return esMensagens;
	}

	/**
	 * Same linear first-match search as in the alteration validator; it needs a non-null list and
	 * is called only after tpBeneficio has been checked as filled.
	 */
	private static Tabela25Model recuperarRegistroTabale25(String tpBeneficio, List<Tabela25Model> listaTabela25) {
		for (Tabela25Model reg : listaTabela25) {
			if (tpBeneficio.equals(reg.getCodigo())) {
				return reg;
			}
		}
		return null;
	}
}
