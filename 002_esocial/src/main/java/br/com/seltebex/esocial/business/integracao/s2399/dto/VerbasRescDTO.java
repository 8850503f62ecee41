/*
 * Groups a list of DmDevDTO entries, a list of ProcJudTrabDTO entries and an InfoMVDTO. Its query
 * methods read only the dmDev list and treat a null list as empty.
 */
package br.com.seltebex.esocial.business.integracao.s2399.dto;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VerbasRescDTO {
	private List<DmDevDTO> dmDev;
	private List<ProcJudTrabDTO> procJudTrab;
	private InfoMVDTO infoMV;

	/**
	 * A later entry with the same ideDmDev overwrites an earlier one. For example, two DmDevDTO
	 * both keyed "1" with totals 10 and 20 give {"1"=20}, not 30.
	 */
	public Map<String, BigDecimal> retornarValorTotalPorDmDev() {
		Map<String, BigDecimal> map = new HashMap<>();

		if (dmDev == null) {
			return map;
		}

		for (DmDevDTO dto : dmDev) {
			map.put(dto.getIdeDmDev(), dto.retornarValorTotal());
		}

		return map;
	}

	public Set<String> retornarIdeDemDev() {
		Set<String> retorno = new HashSet<String>();
		if ((dmDev == null) || dmDev.isEmpty()) {
			return retorno;
		}
		// The HashSet drops repeated ideDmDev values and keeps no order.
		dmDev.stream().forEach(e -> retorno.add(e.getIdeDmDev()));
		return retorno;
	}

	public String getNrInscEstabelecimento() {
		if ((dmDev == null) || dmDev.isEmpty()) {
			return null;
		}
		// Only the first DmDevDTO in the list is read. The others are not consulted.
		return dmDev.get(0).getNrInscEstabelecimento();
	}

	public List<DmDevDTO> getDmDev() {
		return dmDev;
	}

	public List<ProcJudTrabDTO> getProcJudTrab() {
		return procJudTrab;
	}

	public InfoMVDTO getInfoMV() {
		return infoMV;
	}

	public void setDmDev(final List<DmDevDTO> dmDev) {
		this.dmDev = dmDev;
	}

	public void setProcJudTrab(final List<ProcJudTrabDTO> procJudTrab) {
		this.procJudTrab = procJudTrab;
	}

	public void setInfoMV(final InfoMVDTO infoMV) {
		this.infoMV = infoMV;
	}
}
