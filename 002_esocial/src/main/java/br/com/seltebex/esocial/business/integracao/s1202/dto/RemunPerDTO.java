/*
 * Holds the remuneration items of one registration and sums their values. addItensRemun appends
 * items from other sources. retornarValorTotal adds every vrRubr, so 10.00 and 2.50 give 12.50.
 */
package br.com.seltebex.esocial.business.integracao.s1202.dto;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class RemunPerDTO {

	private String matricula;
	private String matriculaSrh;
	private List<ItensRemunDTO> itensRemun;

	public RemunPerDTO(RemunPerDTO dto) {
		if (dto == null) {
			return;
		}

		this.matricula = dto.matricula;
		this.matriculaSrh = dto.matriculaSrh;

		if (dto.itensRemun == null || dto.itensRemun.isEmpty()) {
			return;
		}

		this.itensRemun = new ArrayList<>();
		for (ItensRemunDTO itensRemunDTO : dto.itensRemun) {
			this.itensRemun.add(new ItensRemunDTO(itensRemunDTO));
		}
	}

	public void addItensRemun(List<ItensRemunDTO> itensRemunsAgrupar) {
		if (itensRemunsAgrupar == null || itensRemunsAgrupar.isEmpty()) {
			return;
		}

		// Adopts the caller's list when none exists. Otherwise it appends with no matching by
		// codRubr, so repeated rubrics stay as separate entries.
		if (itensRemun == null) {
			itensRemun = itensRemunsAgrupar;
			return;
		}
		itensRemun.addAll(itensRemunsAgrupar);
	}

	/**
	 * Returns the field itself, which is null when nothing was set.
	 */
	public List<ItensRemunDTO> getRubricas() {
		return itensRemun;
	}

	public BigDecimal retornarValorTotal() {
		BigDecimal somatorio = BigDecimal.ZERO;

		if (this.itensRemun == null || this.itensRemun.isEmpty()) {
			return somatorio;
		}

		for (ItensRemunDTO dto : this.itensRemun) {
			somatorio = somatorio.add(dto.getVrRubr());
		}

		return somatorio;
	}

}
