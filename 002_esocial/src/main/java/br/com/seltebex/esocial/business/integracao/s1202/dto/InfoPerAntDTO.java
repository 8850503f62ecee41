package br.com.seltebex.esocial.business.integracao.s1202.dto;

import br.com.seltebex.esocial.model.types.SimNaoType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Remuneration of earlier periods, grouped by reference period.
 */
@Getter
@Setter
@NoArgsConstructor
public class InfoPerAntDTO {

	private SimNaoType remunOrgSuc;
	private List<IdePeriodoDTO> idePeriodo;

	/**
	 * Each period is copied; an empty source list leaves idePeriodo null.
	 */
	public InfoPerAntDTO(InfoPerAntDTO dto) {
		if (dto == null) {
			return;
		}

		this.remunOrgSuc = dto.remunOrgSuc;

		if (dto.idePeriodo == null || dto.idePeriodo.isEmpty()) {
			return;
		}

		this.idePeriodo = new ArrayList<>();
		for (IdePeriodoDTO idePeriodoDTO : dto.idePeriodo) {
			this.idePeriodo.add(new IdePeriodoDTO(idePeriodoDTO));
		}
	}

	/**
	 * A period with the same perRef (two nulls count as equal) takes the establishments of the
	 * received one; otherwise the received object joins the list. A null field takes the given
	 * list itself.
	 */
	public void addIdePeriodos(List<IdePeriodoDTO> idePeriodosAgrupar) {
		if (idePeriodosAgrupar == null || idePeriodosAgrupar.isEmpty()) {
			return;
		}

		if (idePeriodo == null) {
			idePeriodo = idePeriodosAgrupar;
			return;
		}

		for (IdePeriodoDTO idePeriodoAgrupar : idePeriodosAgrupar) {
			addIdePeriodo(idePeriodoAgrupar);
		}
	}

	private void addIdePeriodo(IdePeriodoDTO idePeriodoAgrupar) {
		if (idePeriodoAgrupar == null) {
			return;
		}

		for (IdePeriodoDTO periodo : idePeriodo) {
			if (Objects.equals(periodo.getPerRef(), idePeriodoAgrupar.getPerRef())) {
				periodo.addIdeEstabs(idePeriodoAgrupar.getIdeEstab());
				return;
			}
		}

		idePeriodo.add(idePeriodoAgrupar);
	}

	public List<String> getMatriculas() {
		List<String> matriculas = new ArrayList<>();

		if (idePeriodo == null || idePeriodo.isEmpty()) {
			return matriculas;
		}

		for (IdePeriodoDTO periodo : idePeriodo) {
			matriculas.addAll(periodo.getMatriculas());
		}

		return matriculas;
	}

	public List<ItensRemunDTO> getRubricas() {
		List<ItensRemunDTO> rubricas = new ArrayList<>();

		if (idePeriodo == null || idePeriodo.isEmpty()) {
			return rubricas;
		}

		for (IdePeriodoDTO periodo : idePeriodo) {
			rubricas.addAll(periodo.getRubricas());
		}

		return rubricas;
	}

	/**
	 * Sums each period's total; an absent or empty list gives zero.
	 */
	public BigDecimal retornarValorTotal() {
		BigDecimal somatorio = BigDecimal.ZERO;

		if (idePeriodo == null || idePeriodo.isEmpty()) {
			return somatorio;
		}

		for (IdePeriodoDTO dto : idePeriodo) {
			somatorio = somatorio.add(dto.retornarValorTotal());
		}

		return somatorio;
	}

}
