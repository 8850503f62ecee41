package br.com.seltebex.esocial.envio.beneficio.validador;

import br.com.seltebex.esocial.business.beneficio.vo.edicao.BeneficioInfoHomologVO;
import br.com.seltebex.esocial.model.types.SituacaoHomologacaoTcType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;

/**
 * Validates the infoHomolog group (homologation of the benefit by the audit court).
 */
public class BeneficioInfoHomologValidador {

	/**
	 * dtAlertaEnvio is used only for the missing-group alert, with the same rule as instPenMorte.
	 */
	public static EsMensagens validar(BeneficioInfoHomologVO infoHomolog, Date dtIniBeneficio, Date dtAlertaEnvio) {

		EsMensagens esMensagens = new EsMensagens();

		if (infoHomolog == null) {
			// Recorded with adicionarNovoSucesso, as an alert, not as an error.
			if (dtIniBeneficio != null && dtAlertaEnvio != null && dtAlertaEnvio.compareTo(dtIniBeneficio) != -1) {
				esMensagens.adicionarNovoSucesso("Alerta, grupo [infoHomolog] devia ser preenchido");
			}
			return esMensagens;
		}

		// sitHomolog: campo obrigatorio
		if (infoHomolog.getSitHomolog() == null) {
			esMensagens.adicionarNovoErroNaoVazio("Situação da homologação do benefício pelo Tribunal de Contas [sitHomolog]");
		}

		// dtHomolog: obrigatorio e exclusivo quando o beneficio foi homologado, igual ou posterior ao inicio do beneficio
		if (SituacaoHomologacaoTcType.HOMOLOGADO.equals(infoHomolog.getSitHomolog())) {
			if (infoHomolog.getDtHomolog() == null) {
				esMensagens.adicionarNovoErroNaoVazio("Data da homologação do benefício [dtHomolog]");
			} else if (dtIniBeneficio != null
					&& TrataData.ajustaHoraParaZeroHoras(infoHomolog.getDtHomolog()).before(TrataData.ajustaHoraParaZeroHoras(dtIniBeneficio))) {
				esMensagens.adicionarNovoErro("Data da homologação do benefício [dtHomolog] deve ser igual ou posterior à data de início do benefício");
			}
		} else if (infoHomolog.getDtHomolog() != null) {
			esMensagens.adicionarNovoErro("Data da homologação do benefício [dtHomolog] só deve ser preenchida quando o benefício for homologado");
		}

		return esMensagens;
	}
}
