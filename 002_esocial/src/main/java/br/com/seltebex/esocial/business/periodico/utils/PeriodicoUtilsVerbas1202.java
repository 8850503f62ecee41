/*
 * Totals the rubrics of an S-1202 by feeding the current-period and earlier-period item lists of
 * each demonstrativo into one AgrupadorVerbas. Here each demonstrativo exposes both lists
 * directly, with no nesting of establishments or periods to walk.
 */
package br.com.seltebex.esocial.business.periodico.utils;

import br.com.seltebex.esocial.business.integracao.s1202.dto.DmDevDTO;
import br.com.seltebex.esocial.business.integracao.s1202.dto.IntegracaoRemuneracaoRppsDTO;
import br.com.seltebex.esocial.business.integracao.s1202.dto.ItensRemunDTO;
import br.com.seltebex.esocial.business.periodico.vo.PeriodicoVerbaVO;

import java.util.List;

import static br.com.seltebex.esocial.business.periodico.utils.AgrupadorVerbas.lista;

public class PeriodicoUtilsVerbas1202 {

	private PeriodicoUtilsVerbas1202() {
	}

	/**
	 * Rubric totals of an S-1202 over every demonstrativo, current and earlier periods. A null
	 * event gives an empty list.
	 */
	public static List<PeriodicoVerbaVO> getInfoVerbasS1202(IntegracaoRemuneracaoRppsDTO evtRmnRpps) {
		AgrupadorVerbas agrupador = new AgrupadorVerbas();
		if (evtRmnRpps == null) {
			return agrupador.listar();
		}
		for (DmDevDTO dmDev : lista(evtRmnRpps.getDmDev())) {
			// Within each demonstrativo the current-period items go in first, so a rubric first
			// seen there takes its place in the result ahead of one seen only in earlier periods.
			adicionar(agrupador, dmDev.getRubricasInfoPerApur());
			adicionar(agrupador, dmDev.getRubricasInfoPerAnt());
		}
		return agrupador.listar();
	}

	private static void adicionar(AgrupadorVerbas agrupador, List<ItensRemunDTO> itensRemun) {
		for (ItensRemunDTO item : lista(itensRemun)) {
			agrupador.adicionar(item.getCodRubr(), item.getIdeTabRubr(), item.getQtdRubr(), item.getVrRubr());
		}
	}
}
