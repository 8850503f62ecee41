/*
 * Totals the rubrics of an S-1200 remuneration event by walking every demonstrativo through two
 * separate paths. The current-period path runs ideEstabLot, then remunPerApur, then itensRemun.
 * The earlier-period path runs ideADC, then idePeriodo, then ideEstabLot, then remunPerAnt, then
 * itensRemun. Every item from both paths goes into a single AgrupadorVerbas, so the same code and
 * table sums into one entry wherever it appears. The class holds no state and cannot be
 * instantiated.
 */
package br.com.seltebex.esocial.business.periodico.utils;

import br.com.seltebex.esocial.business.integracao.s1200.dto.DmDevDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.EvtRemunDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.IdeADCDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.IdeEstabLotAntDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.IdeEstabLotApurDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.IdePeriodoDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.ItensRemunDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.RemunPerAntDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.RemunPerApurDTO;
import br.com.seltebex.esocial.business.periodico.vo.PeriodicoVerbaVO;

import java.util.List;

import static br.com.seltebex.esocial.business.periodico.utils.AgrupadorVerbas.lista;

public class PeriodicoUtilsVerbas1200 {

	private PeriodicoUtilsVerbas1200() {
	}

	/**
	 * Rubric totals of an S-1200 over every demonstrativo, both the current period (infoPerApur)
	 * and earlier periods (infoPerAnt). A null event gives an empty list.
	 */
	public static List<PeriodicoVerbaVO> getInfoVerbasS1200(EvtRemunDTO evtRemun) {
		// One grouper serves the whole event, so a rubric found in both periods sums into one
		// entry. For example, code X with table T, vrRubr 100 in infoPerApur and 20 in infoPerAnt
		// gives one VO with vrRubr 120.
		AgrupadorVerbas agrupador = new AgrupadorVerbas();
		if (evtRemun == null) {
			return agrupador.listar();
		}
		// lista turns a null dmDev list into an empty one, so an event without demonstrativos also
		// gives an empty list.
		for (DmDevDTO dmDev : lista(evtRemun.getDmDev())) {
			// The two period groups are checked independently, and a demonstrativo can contribute
			// through both.
			if (dmDev.getInfoPerApur() != null) {
				for (IdeEstabLotApurDTO ideEstabLot : lista(dmDev.getInfoPerApur().getIdeEstabLot())) {
					for (RemunPerApurDTO remunPerApur : lista(ideEstabLot.getRemunPerApur())) {
						adicionar(agrupador, remunPerApur.getItensRemun());
					}
				}
			}
			if (dmDev.getInfoPerAnt() != null) {
				for (IdeADCDTO ideADC : lista(dmDev.getInfoPerAnt().getIdeADC())) {
					for (IdePeriodoDTO idePeriodo : lista(ideADC.getIdePeriodo())) {
						for (IdeEstabLotAntDTO ideEstabLot : lista(idePeriodo.getIdeEstabLot())) {
							for (RemunPerAntDTO remunPerAnt : lista(ideEstabLot.getRemunPerAnt())) {
								adicionar(agrupador, remunPerAnt.getItensRemun());
							}
						}
					}
				}
			}
		}
		return agrupador.listar();
	}

	/**
	 * Shared by both paths; items are added in list order, which fixes the position of a rubric in
	 * the result the first time it is seen.
	 */
	private static void adicionar(AgrupadorVerbas agrupador, List<ItensRemunDTO> itensRemun) {
		for (ItensRemunDTO item : lista(itensRemun)) {
			agrupador.adicionar(item.getCodRubr(), item.getIdeTabRubr(), item.getQtdRubr(), item.getVrRubr());
		}
	}
}
