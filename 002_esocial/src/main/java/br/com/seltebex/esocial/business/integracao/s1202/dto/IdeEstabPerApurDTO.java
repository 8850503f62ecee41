package br.com.seltebex.esocial.business.integracao.s1202.dto;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * One establishment of the calculation period with its remuneration per matrícula.
 */
@Getter
@Setter
@NoArgsConstructor
public class IdeEstabPerApurDTO {

	private String tpInsc;
	private String nrInsc;
	private List<RemunPerDTO> remunPerApur;

	/**
	 * Each remuneration is copied; an empty source list leaves remunPerApur null.
	 */
	public IdeEstabPerApurDTO(IdeEstabPerApurDTO dto) {
		if (dto == null) {
			return;
		}

		this.tpInsc = dto.tpInsc;
		this.nrInsc = dto.nrInsc;

		if (dto.remunPerApur == null || dto.remunPerApur.isEmpty()) {
			return;
		}

		this.remunPerApur = new ArrayList<>();
		for (RemunPerDTO remunPerDTO : dto.remunPerApur) {
			this.remunPerApur.add(new RemunPerDTO(remunPerDTO));
		}
	}

	/**
	 * A remuneration whose matrícula is already present (two nulls count as equal) has its items
	 * appended to the existing one; otherwise the received object joins the list. A null field
	 * takes the given list itself.
	 */
	public void addRemunPerApur(List<RemunPerDTO> remunPerAgrupar) {
		if (remunPerAgrupar == null || remunPerAgrupar.isEmpty()) {
			return;
		}

		if (remunPerApur == null) {
			remunPerApur = remunPerAgrupar;
			return;
		}

		for (RemunPerDTO remunPer : remunPerAgrupar) {
			addRemunPer(remunPer);
		}
	}

	private void addRemunPer(RemunPerDTO remunPerAgrupar) {
		if (remunPerAgrupar == null) {
			return;
		}

		for (RemunPerDTO remuneracao : remunPerApur) {
			if (Objects.equals(remuneracao.getMatricula(), remunPerAgrupar.getMatricula())) {
				remuneracao.addItensRemun(remunPerAgrupar.getItensRemun());
				return;
			}
		}

		remunPerApur.add(remunPerAgrupar);
	}

	/**
	 * Matrículas of the remunerations in list order; null matrículas are left out.
	 */
	public List<String> getMatriculas() {
		List<String> matriculas = new ArrayList<>();

		if (remunPerApur == null || remunPerApur.isEmpty()) {
			return matriculas;
		}

		for (RemunPerDTO remunPer : remunPerApur) {
			if (remunPer.getMatricula() != null) {
				matriculas.add(remunPer.getMatricula());
			}
		}

		return matriculas;
	}

	/**
	 * Items of every remuneration in a new list; the items themselves are not copied.
	 */
	public List<ItensRemunDTO> getRubricas() {
		List<ItensRemunDTO> rubricas = new ArrayList<>();

		if (remunPerApur == null || remunPerApur.isEmpty()) {
			return rubricas;
		}

		for (RemunPerDTO remunPer : remunPerApur) {
			if (remunPer.getRubricas() != null) {
				rubricas.addAll(remunPer.getRubricas());
			}
		}

		return rubricas;
	}

	/**
	 * Sums each remuneration's total; an absent or empty list gives zero.
	 */
	public BigDecimal retornarValorTotal() {
		BigDecimal somatorio = BigDecimal.ZERO;

		if (remunPerApur == null || remunPerApur.isEmpty()) {
			return somatorio;
		}

		for (RemunPerDTO dto : remunPerApur) {
			somatorio = somatorio.add(dto.retornarValorTotal());
		}

		return somatorio;
	}

}
