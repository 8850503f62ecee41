package br.com.seltebex.esocial.business.periodico.utils;

import br.com.seltebex.esocial.business.integracao.s1210.dto.EvtPgtosDTO;
import br.com.seltebex.esocial.business.integracao.s1210.dto.InfoPgtoDTO;
import br.com.seltebex.esocial.business.periodico.vo.PeriodicoVerbaTotalVO;

import java.util.ArrayList;
import java.util.List;

import static br.com.seltebex.esocial.business.periodico.utils.AgrupadorVerbas.lista;

public class PeriodicoUtilsVerbas1210 {

	private PeriodicoUtilsVerbas1210() {
	}

	/**
	 * One net amount per payment (infoPgto) of an S-1210, in the event's order. An event without
	 * beneficiary gives an empty list.
	 */
	public static List<PeriodicoVerbaTotalVO> getValoresS1210(EvtPgtosDTO evtPgtos) {
		List<PeriodicoVerbaTotalVO> valores = new ArrayList<>();
		if (evtPgtos == null || evtPgtos.getIdeBenef() == null) {
			return valores;
		}
		for (InfoPgtoDTO infoPgto : lista(evtPgtos.getIdeBenef().getInfoPgto())) {
			valores.add(new PeriodicoVerbaTotalVO(infoPgto.getIdeDmDev(), infoPgto.getPerRef(),
					infoPgto.getDtPgto(), infoPgto.getVrLiq()));
		}
		return valores;
	}
}
