package br.com.seltebex.esocial.business.integracao.s1202.dto;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * One earlier reference period (perRef) with its establishments.
 */
@Getter
@Setter
@NoArgsConstructor
public class IdePeriodoDTO {

	private String perRef;
	private List<IdeEstabPerAntDTO> ideEstab;

	/**
	 * Each establishment is copied; an empty source list leaves ideEstab null.
	 */
	public IdePeriodoDTO(IdePeriodoDTO dto) {
		if (dto == null) {
			return;
		}

		this.perRef = dto.perRef;

		if (dto.ideEstab == null || dto.ideEstab.isEmpty()) {
			return;
		}

		this.ideEstab = new ArrayList<>();
		for (IdeEstabPerAntDTO ideEstabDTO : dto.ideEstab) {
			this.ideEstab.add(new IdeEstabPerAntDTO(ideEstabDTO));
		}
	}

	/**
	 * Same merge as InfoPerApurDTO.addIdeEstabs: a match on tpInsc and nrInsc moves the
	 * remuneration into the existing entry; otherwise the received object joins the list. A null
	 * field takes the given list itself.
	 */
	public void addIdeEstabs(List<IdeEstabPerAntDTO> ideEstabsAgrupar) {
		if (ideEstabsAgrupar == null || ideEstabsAgrupar.isEmpty()) {
			return;
		}

		if (ideEstab == null) {
			ideEstab = ideEstabsAgrupar;
			return;
		}

		for (IdeEstabPerAntDTO ideEstabAgrupar : ideEstabsAgrupar) {
			addIdeEstab(ideEstabAgrupar);
		}
	}

	private void addIdeEstab(IdeEstabPerAntDTO ideEstabAgrupar) {
		if (ideEstabAgrupar == null) {
			return;
		}

		for (IdeEstabPerAntDTO ideEstabelecimento : ideEstab) {
			if (Objects.equals(ideEstabelecimento.getTpInsc(), ideEstabAgrupar.getTpInsc())
					&& Objects.equals(ideEstabelecimento.getNrInsc(), ideEstabAgrupar.getNrInsc())) {
				ideEstabelecimento.addRemunPerAnt(ideEstabAgrupar.getRemunPerAnt());
				return;
			}
		}

		ideEstab.add(ideEstabAgrupar);
	}

	public List<String> getMatriculas() {
		List<String> matriculas = new ArrayList<>();

		if (ideEstab == null || ideEstab.isEmpty()) {
			return matriculas;
		}

		for (IdeEstabPerAntDTO ideEstabelecimento : ideEstab) {
			matriculas.addAll(ideEstabelecimento.getMatriculas());
		}

		return matriculas;
	}

	public List<ItensRemunDTO> getRubricas() {
		List<ItensRemunDTO> rubricas = new ArrayList<>();

		if (ideEstab == null || ideEstab.isEmpty()) {
			return rubricas;
		}

		for (IdeEstabPerAntDTO ideEstabelecimento : ideEstab) {
			rubricas.addAll(ideEstabelecimento.getRubricas());
		}

		return rubricas;
	}

	/**
	 * Sums each establishment's total; an absent or empty list gives zero.
	 */
	public BigDecimal retornarValorTotal() {
		BigDecimal somatorio = BigDecimal.ZERO;

		if (ideEstab == null || ideEstab.isEmpty()) {
			return somatorio;
		}

		for (IdeEstabPerAntDTO dto : ideEstab) {
			somatorio = somatorio.add(dto.retornarValorTotal());
		}

		return somatorio;
	}

}
