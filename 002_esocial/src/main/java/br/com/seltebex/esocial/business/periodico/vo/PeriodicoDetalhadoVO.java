package br.com.seltebex.esocial.business.periodico.vo;

import lombok.Getter;
import lombok.Setter;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail of one periodic event: its type (export code, e.g. "S-1200"), the rubric totals of a
 * remuneration event and the net amounts of a payment event. Both lists start empty.
 */
@Getter
@Setter
public class PeriodicoDetalhadoVO {

	private String tipoEvento;

	private List<PeriodicoVerbaVO> infoVerbas = new ArrayList<>();

	private List<PeriodicoVerbaTotalVO> infoVerbasTotal = new ArrayList<>();

	/**
	 * Appends the given rubric totals; a null list adds nothing.
	 */
	public void addInfoVerbas(List<PeriodicoVerbaVO> verbas) {
		if (verbas != null) {
			infoVerbas.addAll(verbas);
		}
	}

	/**
	 * Appends the given net amounts; a null list adds nothing.
	 */
	public void addInfoVerbasTotal(List<PeriodicoVerbaTotalVO> verbasTotal) {
		if (verbasTotal != null) {
			infoVerbasTotal.addAll(verbasTotal);
		}
	}
}
