package br.com.seltebex.esocial.business.integracao.s1202.dto;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * One establishment of an earlier period with its remuneration per matrícula.
 */
@Getter
@Setter
@NoArgsConstructor
public class IdeEstabPerAntDTO {

	private String tpInsc;
	private String nrInsc;
	private List<RemunPerDTO> remunPerAnt;

	/**
	 * Each remuneration is copied; an empty source list leaves remunPerAnt null.
	 */
	public IdeEstabPerAntDTO(IdeEstabPerAntDTO dto) {
		if (dto == null) {
			return;
		}

		this.tpInsc = dto.tpInsc;
		this.nrInsc = dto.nrInsc;

		if (dto.remunPerAnt == null || dto.remunPerAnt.isEmpty()) {
			return;
		}

		this.remunPerAnt = new ArrayList<>();
		for (RemunPerDTO remunPerDTO : dto.remunPerAnt) {
			this.remunPerAnt.add(new RemunPerDTO(remunPerDTO));
		}
	}

	/**
	 * A remuneration whose matrícula is already present (two nulls count as equal) has its items
	 * appended to the existing one; otherwise the received object joins the list. A null field
	 * takes the given list itself.
	 */
	public void addRemunPerAnt(List<RemunPerDTO> remunPerAgrupar) {
		if (remunPerAgrupar == null || remunPerAgrupar.isEmpty()) {
			return;
		}

		if (remunPerAnt == null) {
			remunPerAnt = remunPerAgrupar;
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

		for (RemunPerDTO remuneracao : remunPerAnt) {
			if (Objects.equals(remuneracao.getMatricula(), remunPerAgrupar.getMatricula())) {
				remuneracao.addItensRemun(remunPerAgrupar.getItensRemun());
				return;
			}
		}

		remunPerAnt.add(remunPerAgrupar);
	}

	/**
	 * Matrículas of the remunerations in list order; null matrículas are left out.
	 */
	public List<String> getMatriculas() {
		List<String> matriculas = new ArrayList<>();

		if (remunPerAnt == null || remunPerAnt.isEmpty()) {
			return matriculas;
		}

		for (RemunPerDTO remunPer : remunPerAnt) {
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

		if (remunPerAnt == null || remunPerAnt.isEmpty()) {
			return rubricas;
		}

		for (RemunPerDTO remunPer : remunPerAnt) {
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

		if (remunPerAnt == null || remunPerAnt.isEmpty()) {
			return somatorio;
		}

		for (RemunPerDTO dto : remunPerAnt) {
			somatorio = somatorio.add(dto.retornarValorTotal());
		}

		return somatorio;
	}

}
