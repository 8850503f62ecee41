/*
 * Totals the severance rubrics of an S-2299 by reading only the verbasResc part of infoDeslig.
 * Items are detVerbas under ideEstabLot. The current period reaches ideEstabLot through
 * infoPerApur; earlier periods reach it through ideADC and then idePeriodo. All of them feed one
 * AgrupadorVerbas, so the same code and table sums to a single entry.
 */
package br.com.seltebex.esocial.business.periodico.utils;

import br.com.seltebex.esocial.business.integracao.s2299.dto.DetVerbasDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.DmDevDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.EvtDesligDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.IdeADCDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.IdeEstabLotDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.IdePeriodoDTO;
import br.com.seltebex.esocial.business.periodico.vo.PeriodicoVerbaVO;

import java.util.List;

import static br.com.seltebex.esocial.business.periodico.utils.AgrupadorVerbas.lista;

public class PeriodicoUtilsVerbas2299 {

	private PeriodicoUtilsVerbas2299() {
	}

	/**
	 * Rubric totals of the severance pay (verbasResc) of an S-2299 over every demonstrativo,
	 * current and earlier periods. An event without verbasResc gives an empty list.
	 */
	public static List<PeriodicoVerbaVO> getInfoVerbasS2299(EvtDesligDTO evtDeslig) {
		AgrupadorVerbas agrupador = new AgrupadorVerbas();
		// Every level of the chain is tested because the loop below dereferences evtDeslig,
		// infoDeslig and verbasResc in one expression.
		if (evtDeslig == null || evtDeslig.getInfoDeslig() == null
				|| evtDeslig.getInfoDeslig().getVerbasResc() == null) {
			return agrupador.listar();
		}
		for (DmDevDTO dmDev : lista(evtDeslig.getInfoDeslig().getVerbasResc().getDmDev())) {
			if (dmDev.getInfoPerApur() != null) {
				adicionar(agrupador, dmDev.getInfoPerApur().getIdeEstabLot());
			}
			if (dmDev.getInfoPerAnt() != null) {
				for (IdeADCDTO ideADC : lista(dmDev.getInfoPerAnt().getIdeADC())) {
					for (IdePeriodoDTO idePeriodo : lista(ideADC.getIdePeriodo())) {
						adicionar(agrupador, idePeriodo.getIdeEstabLot());
					}
				}
			}
		}
		return agrupador.listar();
	}

	/**
	 * Shared by the current and earlier periods; a null establishment or detVerbas list
	 * contributes nothing.
	 */
	private static void adicionar(AgrupadorVerbas agrupador, List<IdeEstabLotDTO> ideEstabLots) {
		for (IdeEstabLotDTO ideEstabLot : lista(ideEstabLots)) {
			for (DetVerbasDTO verba : lista(ideEstabLot.getDetVerbas())) {
				agrupador.adicionar(verba.getCodRubr(), verba.getIdeTabRubr(), verba.getQtdRubr(), verba.getVrRubr());
			}
		}
	}
}
