/*
 * Totals the termination rubrics of an S-2399 from the verbasResc of infoTSVTermino. There is a
 * single path, dmDev to ideEstabLot to detVerbas, with no split between current and earlier
 * periods. Every item feeds one AgrupadorVerbas.
 */
package br.com.seltebex.esocial.business.periodico.utils;

import br.com.seltebex.esocial.business.integracao.s2399.dto.DetVerbasDTO;
import br.com.seltebex.esocial.business.integracao.s2399.dto.DmDevDTO;
import br.com.seltebex.esocial.business.integracao.s2399.dto.EvtTSVTerminoDTO;
import br.com.seltebex.esocial.business.integracao.s2399.dto.IdeEstabLotDTO;
import br.com.seltebex.esocial.business.periodico.vo.PeriodicoVerbaVO;

import java.util.List;

import static br.com.seltebex.esocial.business.periodico.utils.AgrupadorVerbas.lista;

public class PeriodicoUtilsVerbas2399 {

	private PeriodicoUtilsVerbas2399() {
	}

	/**
	 * Rubric totals of the termination pay (verbasResc) of an S-2399 over every demonstrativo.
	 * An event without verbasResc gives an empty list.
	 */
	public static List<PeriodicoVerbaVO> getInfoVerbasS2399(EvtTSVTerminoDTO evtTSVTermino) {
		AgrupadorVerbas agrupador = new AgrupadorVerbas();
		// Guards each level because the loop below reads the whole chain in one expression.
		if (evtTSVTermino == null || evtTSVTermino.getInfoTSVTermino() == null
				|| evtTSVTermino.getInfoTSVTermino().getVerbasResc() == null) {
			return agrupador.listar();
		}
		for (DmDevDTO dmDev : lista(evtTSVTermino.getInfoTSVTermino().getVerbasResc().getDmDev())) {
			// lista makes a missing establishment or detVerbas list count as empty instead of
			// failing.
			for (IdeEstabLotDTO ideEstabLot : lista(dmDev.getIdeEstabLot())) {
				for (DetVerbasDTO verba : lista(ideEstabLot.getDetVerbas())) {
					agrupador.adicionar(verba.getCodRubr(), verba.getIdeTabRubr(), verba.getQtdRubr(), verba.getVrRubr());
				}
			}
		}
		return agrupador.listar();
	}
}
