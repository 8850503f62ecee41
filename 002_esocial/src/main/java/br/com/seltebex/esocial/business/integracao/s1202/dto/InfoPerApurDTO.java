/*
 * Groups a worker's remuneration for the current period by establishment and merges further
 * establishments into that grouping. Establishments are matched on tpInsc and nrInsc. A match
 * folds its remunPerApur into the existing entry instead of adding a second one. The copy
 * constructor copies each establishment into a new object. getMatriculas, getRubricas and
 * retornarValorTotal flatten or sum across every establishment in list order.
 */
package br.com.seltebex.esocial.business.integracao.s1202.dto;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class InfoPerApurDTO {

	private List<IdeEstabPerApurDTO> ideEstab;

	/**
	 * A null source, or one with no establishments, leaves ideEstab null, so a later addIdeEstabs
	 * call adopts its argument as the list.
	 */
	public InfoPerApurDTO(InfoPerApurDTO dto) {
		if (dto == null) {
			return;
		}

		if (dto.ideEstab == null || dto.ideEstab.isEmpty()) {
			return;
		}

		ideEstab = new ArrayList<>();
		for (IdeEstabPerApurDTO ideEstabDTO : dto.ideEstab) {
			ideEstab.add(new IdeEstabPerApurDTO(ideEstabDTO));
		}
	}

	public void addIdeEstabs(List<IdeEstabPerApurDTO> ideEstabsAgrupar) {
		if (ideEstabsAgrupar == null || ideEstabsAgrupar.isEmpty()) {
			return;
		}

		// With no list yet, the argument itself becomes the list. Its entries are therefore not
		// merged with one another, and later adds change the caller's list.
		if (ideEstab == null) {
			ideEstab = ideEstabsAgrupar;
			return;
		}

		for (IdeEstabPerApurDTO ideEstab : ideEstabsAgrupar) {
			addIdeEstab(ideEstab);
		}
	}

	private void addIdeEstab(IdeEstabPerApurDTO ideEstabAgrupar) {
		if (ideEstabAgrupar == null) {
			return;
		}

		// Objects.equals lets two null tpInsc or nrInsc values count as a match.
		for (IdeEstabPerApurDTO ideEstabelecimento : ideEstab) {
			if (Objects.equals(ideEstabelecimento.getTpInsc(), ideEstabAgrupar.getTpInsc())
					&& Objects.equals(ideEstabelecimento.getNrInsc(), ideEstabAgrupar.getNrInsc())) {
				ideEstabelecimento.addRemunPerApur(ideEstabAgrupar.getRemunPerApur());
				return;
			}
		}

		// Nenhum estabelecimento equivalente encontrado: adiciona o recebido na lista.
		ideEstab.add(ideEstabAgrupar);
	}

	public List<String> getMatriculas() {
		List<String> matriculas = new ArrayList<>();

		if (ideEstab == null || ideEstab.isEmpty()) {
			return matriculas;
		}

		for (IdeEstabPerApurDTO ideEstabelecimento : ideEstab) {
			matriculas.addAll(ideEstabelecimento.getMatriculas());
		}

		return matriculas;
	}

	public List<ItensRemunDTO> getRubricas() {
		List<ItensRemunDTO> rubricas = new ArrayList<>();

		if (ideEstab == null || ideEstab.isEmpty()) {
			return rubricas;
		}

		for (IdeEstabPerApurDTO ideEstabelecimento : ideEstab) {
			rubricas.addAll(ideEstabelecimento.getRubricas());
		}

		return rubricas;
	}

	/**
	 * For example, establishments totalling 100 and 50.5 give 150.5, and no establishments give
	 * zero.
	 */
	public BigDecimal retornarValorTotal() {
		BigDecimal somatorio = BigDecimal.ZERO;

		if (ideEstab == null || ideEstab.isEmpty()) {
			return somatorio;
		}

		// Utiliza o Valor total calculado no DTO, para apenas acumular o resultado.
		for (IdeEstabPerApurDTO dto : ideEstab) {
			somatorio = somatorio.add(dto.retornarValorTotal());
		}

		return somatorio;
	}

}
