package br.com.seltebex.esocial.business.integracao.s1202.dto;

import br.com.seltebex.esocial.business.integracao.remuneracao.dto.inforra.InfoRraDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.types.SimType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * One demonstrativo of the RPPS remuneration, identified by ideDmDev and codCateg.
 */
@Getter
@Setter
@NoArgsConstructor
public class DmDevDTO {

	private String ideDmDev;
	private String codCateg;
	private SimType indRRA;
	private InfoRraDTO infoRRA;
	private InfoPerApurDTO infoPerApur;
	private InfoPerAntDTO infoPerAnt;

	/**
	 * Deep copy: infoRRA is copied only when it has a filled field, each period group whenever it
	 * is present; missing parts stay null.
	 */
	public DmDevDTO(DmDevDTO dto) {
		if (dto == null) {
			return;
		}

		this.ideDmDev = dto.ideDmDev;
		this.codCateg = dto.codCateg;
		this.indRRA = dto.indRRA;

		if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(dto.infoRRA)) {
			this.infoRRA = new InfoRraDTO(dto.infoRRA);
		}

		if (dto.infoPerApur != null) {
			this.infoPerApur = new InfoPerApurDTO(dto.infoPerApur);
		}

		if (dto.infoPerAnt != null) {
			this.infoPerAnt = new InfoPerAntDTO(dto.infoPerAnt);
		}
	}

	/**
	 * Merges the establishments of the received group into this one; with no group of its own,
	 * the received object itself is kept.
	 */
	public void addInfoPerApur(InfoPerApurDTO infoPerApurAgrupar) {
		if (infoPerApurAgrupar == null) {
			return;
		}

		if (infoPerApur == null) {
			infoPerApur = infoPerApurAgrupar;
			return;
		}

		infoPerApur.addIdeEstabs(infoPerApurAgrupar.getIdeEstab());
	}

	/**
	 * Merges the periods of the received group into this one; with no group of its own, the
	 * received object itself is kept. remunOrgSuc is taken from the received group only when this
	 * one has none.
	 */
	public void addInfoPerAnt(InfoPerAntDTO infoPerAntAgrupar) {
		if (infoPerAntAgrupar == null) {
			return;
		}

		if (infoPerAnt == null) {
			infoPerAnt = infoPerAntAgrupar;
			return;
		}

		if (infoPerAnt.getRemunOrgSuc() == null) {
			infoPerAnt.setRemunOrgSuc(infoPerAntAgrupar.getRemunOrgSuc());
		}
		infoPerAnt.addIdePeriodos(infoPerAntAgrupar.getIdePeriodo());
	}

	/**
	 * Matrículas of the current period followed by those of earlier periods; never null.
	 */
	public List<String> getMatriculas() {
		List<String> matriculas = new ArrayList<>();

		if (infoPerApur != null) {
			matriculas.addAll(infoPerApur.getMatriculas());
		}
		if (infoPerAnt != null) {
			matriculas.addAll(infoPerAnt.getMatriculas());
		}

		return matriculas;
	}

	/**
	 * Items of the current period; an empty list, never null, when there is none.
	 */
	public List<ItensRemunDTO> getRubricasInfoPerApur() {
		if (infoPerApur == null) {
			return new ArrayList<>();
		}
		return infoPerApur.getRubricas();
	}

	/**
	 * Items of the earlier periods; an empty list, never null, when there is none.
	 */
	public List<ItensRemunDTO> getRubricasInfoPerAnt() {
		if (infoPerAnt == null) {
			return new ArrayList<>();
		}
		return infoPerAnt.getRubricas();
	}

	/**
	 * Sums the infoPerApur and infoPerAnt totals; a missing part adds nothing.
	 */
	public BigDecimal retornarValorTotal() {
		BigDecimal somatorio = BigDecimal.ZERO;

		if (infoPerApur != null) {
			somatorio = somatorio.add(infoPerApur.retornarValorTotal());
		}
		if (infoPerAnt != null) {
			somatorio = somatorio.add(infoPerAnt.retornarValorTotal());
		}

		return somatorio;
	}

}
