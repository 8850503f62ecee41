/*
 * Removes every pay item with code 22007 and a zero value from an S2399 termination form. It
 * follows the same rule as the S2299 version, with a flatter path: dmDev, then establishment lot,
 * then detVerbas. The form is changed in place and returned, and null or empty branches are
 * skipped.
 */
package br.com.seltebex.esocial.business.integracao.periodico.remocaorubrica;

import br.com.seltebex.esocial.business.integracao.s2399.IntegracaoS2399Formulario;
import br.com.seltebex.esocial.business.integracao.s2399.dto.DetVerbasDTO;
import br.com.seltebex.esocial.business.integracao.s2399.dto.DmDevDTO;
import br.com.seltebex.esocial.business.integracao.s2399.dto.IdeEstabLotDTO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class RemocaoRubrica22007_ZeradaS2399 {

	public static IntegracaoS2399Formulario removerRubrica22007_Zerada(IntegracaoS2399Formulario formulario) {

		if (formulario == null
				|| formulario.getEvtTSVTermino() == null
				|| formulario.getEvtTSVTermino().getInfoTSVTermino() == null
				|| formulario.getEvtTSVTermino().getInfoTSVTermino().getVerbasResc() == null
				|| formulario.getEvtTSVTermino().getInfoTSVTermino().getVerbasResc().getDmDev() == null
				|| formulario.getEvtTSVTermino().getInfoTSVTermino().getVerbasResc().getDmDev().isEmpty()) {
			return formulario;
		}

		for (DmDevDTO dmDev : formulario.getEvtTSVTermino().getInfoTSVTermino().getVerbasResc().getDmDev()) {
			if (dmDev == null 
					|| dmDev.getIdeEstabLot() == null
					|| dmDev.getIdeEstabLot().isEmpty()) {
				continue;
			}
			for (IdeEstabLotDTO ideEstabLot : dmDev.getIdeEstabLot()) {
				if (ideEstabLot == null 
						|| ideEstabLot.getDetVerbas() == null
						|| ideEstabLot.getDetVerbas().isEmpty()) {
					continue;
				}
				// The replacement list leaves out null entries and matching items. It is set on
				// the lot even when nothing was removed.
				List<DetVerbasDTO> novaListaDetVerbas = new ArrayList<>();
				for (DetVerbasDTO detVerba : ideEstabLot.getDetVerbas()) {
					if (detVerba == null) {
						continue;
					}
					// Stripping non-digits lets formatted codes such as "2200-7" match. The zero
					// test uses compareTo, so 0.00 also counts as zero.
					String codRubr = detVerba.getCodRubr().replaceAll("[^0-9]", "");
					if (codRubr.equals("22007") && detVerba.getVrRubr().compareTo(BigDecimal.ZERO) == 0) {
						continue;
					}
					novaListaDetVerbas.add(detVerba);
				}
				ideEstabLot.setDetVerbas(novaListaDetVerbas);
			}
		}
		return formulario;
	}

}
