/*
 * Holds one worker's remuneration event and merges payment statements (dmDev) from other sources
 * into it. Statements are matched on ideDmDev plus codCateg. A match absorbs the other statement's
 * infoPerApur and infoPerAnt, and a statement with no match is appended. The copy constructor
 * copies ideEvento, ideTrabalhador and each statement into new objects. The retornar methods read
 * totals or ids from the merged list.
 */
package br.com.seltebex.esocial.business.integracao.s1202.dto;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class IntegracaoRemuneracaoRppsDTO {
	private IdeEventoDTO ideEvento;

	private IdeTrabalhadorDTO ideTrabalhador;

	private List<DmDevDTO> dmDev;

	public IntegracaoRemuneracaoRppsDTO(IntegracaoRemuneracaoRppsDTO dto) {
		if (dto == null) {
			return;
		}

		if (dto.ideEvento != null) {
			ideEvento = new IdeEventoDTO(dto.ideEvento);
		}

		if (dto.ideTrabalhador != null) {
			ideTrabalhador = new IdeTrabalhadorDTO(dto.ideTrabalhador);
		}

		// An empty source list leaves dmDev null rather than empty, as in the other copy
		// constructors.
		if (dto.dmDev == null || dto.dmDev.isEmpty()) {
			return;
		}

		dmDev = new ArrayList<>();
		for (DmDevDTO dmDevDTO : dto.dmDev) {
			dmDev.add(new DmDevDTO(dmDevDTO));
		}
	}

	public void addDmDevs(List<DmDevDTO> agrupar) {
		if (agrupar == null || agrupar.isEmpty()) {
			return;
		}

		for (DmDevDTO dmDev : agrupar) {
			addDmDev(dmDev);
		}
	}

	/**
	 * Objects.equals treats two null ids or categories as equal, so such statements merge. An
	 * appended statement is the caller's object, not a copy.
	 */
	private void addDmDev(DmDevDTO dmDevAgrupar) {
		for (DmDevDTO demontratibo : dmDev) {
			if (Objects.equals(demontratibo.getIdeDmDev(), dmDevAgrupar.getIdeDmDev())
					&& Objects.equals(demontratibo.getCodCateg(), dmDevAgrupar.getCodCateg())) {
				demontratibo.addInfoPerApur(dmDevAgrupar.getInfoPerApur());
				demontratibo.addInfoPerAnt(dmDevAgrupar.getInfoPerAnt());
				return;
			}
		}
		dmDev.add(dmDevAgrupar);
	}

	public Map<String, BigDecimal> retornarValorTotalPorDmDev() {
		Map<String, BigDecimal> map = new HashMap<String, BigDecimal>();
		if (this.dmDev == null) {
			return map;
		}

		for (DmDevDTO dto : this.dmDev) {
			// Keyed by ideDmDev alone: two entries sharing an id but not a category add up, e.g.
			// 100 and 50 give 150.
			map.merge(dto.getIdeDmDev(), dto.retornarValorTotal(), BigDecimal::add);
		}

		return map;
	}

	public Set<String> retornarIdeDemDev() {
		Set<String> retorno = new HashSet<>();

		if (dmDev == null || dmDev.isEmpty()) {
			return retorno;
		}

		dmDev.stream().forEach(e -> retorno.add(e.getIdeDmDev()));
		return retorno;
	}

}
