/*
 * Validates the optional instPenMorte group. When the group is absent, the code compares the
 * benefit start date with the cutoff date and may raise an alert. When it is present, the code
 * checks tpDepInst and ties descrDepInst to it: the description is required only for the
 * AGREGADOS_OUTROS dependent type and is forbidden for every other type.
 */
package br.com.seltebex.esocial.envio.beneficio.validador;

import br.com.seltebex.esocial.business.beneficio.vo.edicao.BeneficioInstPenMorteVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.types.TipoDependenteInstituidorPensaoPorMorteType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Date;

public class BeneficioAlteracaoInstPenMorteValidator {

	public static EsMensagens validar(BeneficioInstPenMorteVO instPenMorte, Date dtIniBeneficio, Date dtAlertaEnvio) {

		EsMensagens esMensagens = new EsMensagens();
		if (instPenMorte == null) {
			// Date.compareTo returns -1 only when the cutoff precedes the start date, so the alert
			// fires when the benefit started on or before the cutoff. It is added as a
			// success-type message, not an error, and is skipped when either date is null.
			if (dtIniBeneficio != null && dtAlertaEnvio != null && dtAlertaEnvio.compareTo(dtIniBeneficio) != -1) {
				esMensagens.adicionarNovoSucesso("Alerta, grupo [instPenMorte] devia ser preenchido");
			}
			return esMensagens;
		}

		// tpDepInst: campo opcional
		if (instPenMorte.getTpDepInst() != null && !ValidadorUtils.preenchido(instPenMorte.getTpDepInst())) {
			esMensagens.adicionarNovoErro("Tipo de dependente do instituidor da pensão por morte [tpDepInst] inválido");
		}

		// descrDepInst: obrigatorio, limitado a 100 caracteres, somente quando tpDepInst for AGREGADOS_OUTROS
		if (TipoDependenteInstituidorPensaoPorMorteType.AGREGADOS_OUTROS.equals(instPenMorte.getTpDepInst())) {
			if (!ValidadorUtils.preenchido(instPenMorte.getDescrDepInst())) {
				esMensagens.adicionarNovoErro("Informar a descrição da dependência do instituidor da pensão por morte [descrDepInst] deve ser preenchido");
			} else if (!ValidadorUtils.preenchido(instPenMorte.getDescrDepInst(), 1, 100)) {
				esMensagens.adicionarNovoErro("Informar a descrição da dependência do instituidor da pensão por morte [descrDepInst] deve conter de 1 até 100 caracteres");
			}
		} else {
			// A null tpDepInst also lands here, so any description without the AGREGADOS_OUTROS
			// type is an error.
			if (ValidadorUtils.preenchido(instPenMorte.getDescrDepInst())) {
				esMensagens.adicionarNovoErro("Informar a descrição da dependência do instituidor da pensão por morte [descrDepInst] não deve ser preenchido");
			}
		}

		return esMensagens;
	}
}
