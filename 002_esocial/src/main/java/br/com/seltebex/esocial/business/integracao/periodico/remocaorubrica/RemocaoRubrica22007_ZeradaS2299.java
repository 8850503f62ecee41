/*
 * Removes from an S2299 termination form every pay item whose code, once stripped of non-digits,
 * is 22007 and whose value is numerically zero. The public entry walks each dmDev under verbasResc
 * and hands its two groups to helpers. The infoPerApur helper filters the lists under each
 * establishment lot. The infoPerAnt helper goes down ideADC, then idePeriodo, then establishment
 * lots. Both end in one shared list filter. The form is changed in place and the same reference is
 * returned, and null or empty branches are passed through untouched.
 */
package br.com.seltebex.esocial.business.integracao.periodico.remocaorubrica;

import br.com.seltebex.esocial.business.integracao.s2299.IntegracaoS2299Formulario;
import br.com.seltebex.esocial.business.integracao.s2299.dto.DetVerbasDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.DmDevDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.IdeADCDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.IdeEstabLotDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.IdePeriodoDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.InfoPerAntDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.InfoPerApurDTO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class RemocaoRubrica22007_ZeradaS2299 {

	/**
	 * Any missing link from the form down to an empty dmDev list returns the input unchanged,
	 * including a null form.
	 */
	public static IntegracaoS2299Formulario removerRubrica22007_Zerada(IntegracaoS2299Formulario formulario) {

		if (formulario == null
				|| formulario.getEvtDeslig() == null
				|| formulario.getEvtDeslig().getInfoDeslig() == null
				|| formulario.getEvtDeslig().getInfoDeslig().getVerbasResc() == null
				|| formulario.getEvtDeslig().getInfoDeslig().getVerbasResc().getDmDev() == null
				|| formulario.getEvtDeslig().getInfoDeslig().getVerbasResc().getDmDev().isEmpty()) {
			return formulario;
		}

		for (DmDevDTO dmDev : formulario.getEvtDeslig().getInfoDeslig().getVerbasResc().getDmDev()) {
			if (dmDev == null) {
				continue;
			}
			// The helpers return the group they received, so these setters store back the same
			// objects after their lists were filtered.
			dmDev.setInfoPerApur(removerRubrica22007_ZeradaDoGrupoInfoPerApur(dmDev.getInfoPerApur()));
			dmDev.setInfoPerAnt(removerRubrica22007_ZeradaDoGrupoInfoPerAnt(dmDev.getInfoPerAnt()));
		}

		return formulario;
	}

	private static InfoPerApurDTO removerRubrica22007_ZeradaDoGrupoInfoPerApur(InfoPerApurDTO infoPerApur) {
		if (infoPerApur == null
				|| infoPerApur.getIdeEstabLot() == null
				|| infoPerApur.getIdeEstabLot().isEmpty()) {
			return infoPerApur;
		}
		for (IdeEstabLotDTO ideEstabLot : infoPerApur.getIdeEstabLot()) {
			if (ideEstabLot == null 
					|| ideEstabLot.getDetVerbas() == null
					|| ideEstabLot.getDetVerbas().isEmpty()) {
				continue;
			}
			ideEstabLot.setDetVerbas(removerRubrica22007_ZeradaDaListaItensRemun(ideEstabLot.getDetVerbas()));
		}
		return infoPerApur;
	}
	
	private static InfoPerAntDTO removerRubrica22007_ZeradaDoGrupoInfoPerAnt(InfoPerAntDTO infoPerAnt) {
		if (infoPerAnt == null
				|| infoPerAnt.getIdeADC() == null
				|| infoPerAnt.getIdeADC().isEmpty()) {
			return infoPerAnt;
		}
		for (IdeADCDTO ideADC : infoPerAnt.getIdeADC()) {
			if (ideADC == null 
					|| ideADC.getIdePeriodo() == null
					|| ideADC.getIdePeriodo().isEmpty()) {
				continue;
			}
			for (IdePeriodoDTO idePeriodo : ideADC.getIdePeriodo()) {
				if (idePeriodo == null 
						|| idePeriodo.getIdeEstabLot() == null
						|| idePeriodo.getIdeEstabLot().isEmpty()) {
					continue;
				}
				for (IdeEstabLotDTO ideEstabLot : idePeriodo.getIdeEstabLot()) {
					if (ideEstabLot == null) {
						continue;
					}
					// Unlike the infoPerApur path, a null or empty detVerbas is not skipped here,
					// but the list filter returns such a list unchanged.
					ideEstabLot.setDetVerbas(removerRubrica22007_ZeradaDaListaItensRemun(ideEstabLot.getDetVerbas()));
				}
			}
		}
		return infoPerAnt;
	}

	/**
	 * Builds a new list instead of removing in place, so null entries are dropped as well as
	 * zeroed 22007 items.
	 */
	private static List<DetVerbasDTO> removerRubrica22007_ZeradaDaListaItensRemun(List<DetVerbasDTO> detVerbas) {
		if (detVerbas == null
				|| detVerbas.isEmpty()) {
			return detVerbas;
		}
		List<DetVerbasDTO> novaListaDetVerbas = new ArrayList<>();
		for (DetVerbasDTO detVerba : detVerbas) {
			if (detVerba == null) {
				continue;
			}
			// Every non-digit is removed, so "2200-7" and "22.007" both become "22007", while
			// "122007" does not match.
			String codRubr = detVerba.getCodRubr().replaceAll("[^0-9]", "");
			// compareTo ignores scale, so 0, 0.00 and 0.000 all count as zero and are dropped,
			// while 0.01 is kept.
			if (codRubr.equals("22007") && detVerba.getVrRubr().compareTo(BigDecimal.ZERO) == 0) {
				continue;
			}
			novaListaDetVerbas.add(detVerba);
		}
		return novaListaDetVerbas;
	}

}
