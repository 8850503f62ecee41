/*
 * Checks the dadosBeneficio group of a benefit alteration and returns every problem found as one
 * EsMensagens, rather than stopping at the first. Only a missing group ends the check early. The
 * benefit type is looked up in the Tabela 25 rows supplied by the caller. Its code then decides
 * two things: whether a description is required, and, through the pension validator, whether
 * infoPenMorte must be present. The nested infoPenMorte and suspensao checks run after the field
 * checks, and their messages are merged into the same result.
 */
package br.com.seltebex.esocial.envio.beneficio.validador;

import br.com.seltebex.esocial.business.beneficio.vo.edicao.BeneficioDadosBeneficioVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.tabelas.tabela25.Tabela25Model;
import br.com.seltebex.esocial.model.tabelas.tabela25.TipoGrupoTabela25Type;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.List;

public class BeneficioAlteracaoDadosBeneficioValidator {

	public static EsMensagens validar(BeneficioDadosBeneficioVO dadosBeneficio, SimNaoType cadIni, List<Tabela25Model> listaTabela25, Date dtIniBeneficio) {
		EsMensagens esMensagens = new EsMensagens();

		if (dadosBeneficio == null) {
			esMensagens.adicionarNovoErro("Dados relativos ao benefício. não informados");
			return esMensagens;
		}

		// tpBeneficio: campo obrigatorio, validade tabela 25
		if (!ValidadorUtils.preenchido(dadosBeneficio.getTpBeneficio())) {
			// A blank type skips the Tabela 25 lookup and the group 08 check, but the later
			// description check is also guarded, so no further error depends on it.
			esMensagens.adicionarNovoErroNaoVazio("Tipo de benefício");
		} else {

			Tabela25Model regTabela25 = //
					recuperarRegistroTabale25(dadosBeneficio.getTpBeneficio(), listaTabela25);
			if (regTabela25 == null) {
				esMensagens.adicionarNovoErro("Tipo de benefício deve ser um código válido e existente na Tabela 25");
			}

			// When cadIni is null, because there is no start date, the group 08 restriction is not
			// applied at all.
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
				)
				) {
			if (!ValidadorUtils.preenchido(dadosBeneficio.getDsc())
					|| ValidadorUtils.maiorTamanhoMax(dadosBeneficio.getDsc(), 255)) {
				esMensagens.adicionarNovoErro("Descrição do instrumento ou situação que originou o pagamento do benefício não preenchida ou incorreta");
			}
		}

		// indSuspensao: campo obrigatorio
		if (!ValidadorUtils.preenchido(dadosBeneficio.getIndSuspensao())) {
			esMensagens.adicionarNovoErroNaoVazio("Indicativo de suspensão do benefício");
		}

		// Fixed cutoff date, passed down to the instPenMorte check. There it decides whether a
		// missing instPenMorte produces an alert.
		Date dtAlertaEnvio = TrataData.getDate("24/11/2025");
		esMensagens.adicionar(BeneficioAlteracaoInfoPenMorteValidator.validar(//
				dadosBeneficio.getInfoPenMorte(), dadosBeneficio.getTpBeneficio(), //
				listaTabela25, dtIniBeneficio, dtAlertaEnvio));

		esMensagens.adicionar(BeneficioAlteracaoSuspensao.validar(dadosBeneficio.getSuspensao()));

		return esMensagens;
	}

	/**
	 * Linear scan that returns the first row whose code equals tpBeneficio, or null when none
	 * matches. It expects a non-null list and a non-null type, so callers only reach it after the
	 * type has been checked as filled.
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
