/*
 * Totals the rubrics of an S-1207 benefit event. The items sit under establishments (ideEstab):
 * directly under infoPerApur for the current period, and under each idePeriodo of infoPerAnt for
 * earlier ones. Every establishment list goes through the same helper into one AgrupadorVerbas.
 */
package br.com.seltebex.esocial.business.periodico.utils;

import br.com.seltebex.esocial.business.integracao.s1207.dto.DmDevDTO;
import br.com.seltebex.esocial.business.integracao.s1207.dto.EvtBenPrRPDTO;
import br.com.seltebex.esocial.business.integracao.s1207.dto.IdeEstabDTO;
import br.com.seltebex.esocial.business.integracao.s1207.dto.IdePeriodoDTO;
import br.com.seltebex.esocial.business.integracao.s1207.dto.ItensRemunDTO;
import br.com.seltebex.esocial.business.periodico.vo.PeriodicoVerbaVO;

import java.util.List;

import static br.com.seltebex.esocial.business.periodico.utils.AgrupadorVerbas.lista;

public class PeriodicoUtilsVerbas1207 {

	private PeriodicoUtilsVerbas1207() {
	}

	/**
	 * Rubric totals of an S-1207 over every demonstrativo, current and earlier periods. A null
	 * event gives an empty list.
	 */
	public static List<PeriodicoVerbaVO> getInfoVerbasS1207(EvtBenPrRPDTO evtBenPrRP) {
		AgrupadorVerbas agrupador = new AgrupadorVerbas();
		if (evtBenPrRP == null) {
			return agrupador.listar();
		}
		for (DmDevDTO dmDev : lista(evtBenPrRP.getDmDev())) {
			// Either period group may be absent; each is skipped on its own, and the other is
			// still read.
			if (dmDev.getInfoPerApur() != null) {
				adicionar(agrupador, dmDev.getInfoPerApur().getIdeEstab());
			}
			if (dmDev.getInfoPerAnt() != null) {
				for (IdePeriodoDTO idePeriodo : lista(dmDev.getInfoPerAnt().getIdePeriodo())) {
					adicionar(agrupador, idePeriodo.getIdeEstab());
				}
			}
		}
		return agrupador.listar();
	}

	/**
	 * Walks each establishment's itensRemun; a null establishment list or a null item list adds
	 * nothing, so a partly filled event still yields the totals it does have.
	 */
	private static void adicionar(AgrupadorVerbas agrupador, List<IdeEstabDTO> ideEstabs) {
		for (IdeEstabDTO ideEstab : lista(ideEstabs)) {
			for (ItensRemunDTO item : lista(ideEstab.getItensRemun())) {
				agrupador.adicionar(item.getCodRubr(), item.getIdeTabRubr(), item.getQtdRubr(), item.getVrRubr());
			}
		}
	}
}
