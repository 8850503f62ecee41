/*
 * Represents the remuneration event of one worker: worker and event identification plus a list of
 * DmDevDTO demonstratives. Apart from a deep copy, it merges a second list of demonstratives into
 * the existing ones in place and reports, for each demonstrative, its total, its id and its
 * establishment registration. The merge can adopt incoming objects by reference, so later changes
 * to those objects show up here.
 */
package br.com.seltebex.esocial.business.integracao.s1200.dto;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EvtRemunDTO {

    private IdeTrabalhadorDTO ideTrabalhador;
    private List<DmDevDTO> dmDev;
    private IdeEventoDTO ideEvento;
    private String id;

    /**
     * Builds a fresh list of DmDevDTO copies, and a null or empty source list leaves dmDev null
     * rather than empty. ideEvento is copied only when
     * ComunsEsocial.verificarCamposDaClasseSaoNulos returns false for it.
     */
    public EvtRemunDTO(EvtRemunDTO dto) {
	if (dto == null) return;
	this.ideTrabalhador = new IdeTrabalhadorDTO(dto.ideTrabalhador);
	if (dto.dmDev != null && !dto.dmDev.isEmpty()) {
	    dmDev = new ArrayList<>();
	    for (DmDevDTO dmDevDTO : dto.dmDev) {
		this.dmDev.add(new DmDevDTO(dmDevDTO));
	    }
	}
	if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(dto.ideEvento)) {
	    this.ideEvento = new IdeEventoDTO(dto.ideEvento);
	}
	this.id = dto.id;
    }

    /**
     * Merges listaDmDev into the existing entries that match by ideDmDev and codCateg. Incoming
     * entries with no match are dropped, and nothing is merged when this.dmDev is null or empty.
     * Every incoming entry is compared with every existing one.
     */
    public void addDmDev(List<DmDevDTO> listaDmDev) {

	if (listaDmDev == null || listaDmDev.isEmpty()) {
	    return;
	}

	if (this.dmDev == null || this.dmDev.isEmpty()) {
	    return;
	}

	for (DmDevDTO dmDevDTO : listaDmDev) {

	    for (DmDevDTO dmDev : this.dmDev) {
		if (dmDev.ehIgualIdeDmDevECodCateg(dmDevDTO)) {
		    // If the existing entry has infoPerApur, incoming establishments are appended to its
		    // list, or the incoming list object is installed when its list is null. If it has no
		    // infoPerApur, it adopts the incoming one.
		    if (dmDev.getInfoPerApur() != null) {
			if (dmDev.getInfoPerApur().getIdeEstabLot() != null) {

			    if (dmDevDTO.getInfoPerApur() != null && dmDevDTO.getInfoPerApur().getIdeEstabLot() != null
				    && !dmDevDTO.getInfoPerApur().getIdeEstabLot().isEmpty()) {
				dmDev.getInfoPerApur().addIdeEstabLotApur(dmDevDTO.getInfoPerApur().getIdeEstabLot());
			    }

			} else {
			    if (dmDevDTO.getInfoPerApur() != null && dmDevDTO.getInfoPerApur().getIdeEstabLot() != null
				    && !dmDevDTO.getInfoPerApur().getIdeEstabLot().isEmpty()) {
				dmDev.getInfoPerApur().setIdeEstabLot(dmDevDTO.getInfoPerApur().getIdeEstabLot());
			    }
			}
		    } else if (dmDevDTO.getInfoPerApur() != null) {
			dmDev.setInfoPerApur(dmDevDTO.getInfoPerApur());
		    }

		    // Earlier periods merge only when both sides have a non-empty ideADC list. An existing
		    // infoPerAnt whose ideADC is null or empty is left as it is.
		    if (dmDev.getInfoPerAnt() != null) {
			if (dmDev.getInfoPerAnt().getIdeADC() != null && !dmDev.getInfoPerAnt().getIdeADC().isEmpty()) {

			    if (dmDevDTO.getInfoPerAnt() != null && dmDevDTO.getInfoPerAnt().getIdeADC() != null
				    && !dmDevDTO.getInfoPerAnt().getIdeADC().isEmpty()) {

				for (IdeADCDTO ideADC : dmDev.getInfoPerAnt().getIdeADC()) {
				    for (IdeADCDTO ideADCDto : dmDevDTO.getInfoPerAnt().getIdeADC()) {
					// Matching agreements pair each existing period with each incoming period and
					// append the list returned for that pair.
					if (ideADC.ehIgualDtAcConvETpAcConvEDscERemunSuc(ideADCDto)) {
					    for (IdePeriodoDTO idePeriodo : ideADC.getIdePeriodo()) {
						for (IdePeriodoDTO idePeriodoDto : ideADCDto.getIdePeriodo()) {

						    final List<IdeEstabLotAntDTO> listaIdeEstabLot = ComunsEsocial
							    .retornarListaSemValoresLista1(idePeriodo.getIdeEstabLot(),
								    idePeriodoDto.getIdeEstabLot());
						    if (listaIdeEstabLot != null) {
							idePeriodo.addIdeEstabLotAnt(listaIdeEstabLot);
						    }
						}
					    }
					}
				    }
				}
			    }

			}
		    } else if (dmDevDTO.getInfoPerAnt() != null) {
			// An existing entry without infoPerAnt takes the incoming block by reference.
			dmDev.setInfoPerAnt(dmDevDTO.getInfoPerAnt());
		    }
		}
	    }
	}
    }

    /**
     * Maps each ideDmDev to its total. If two entries share an ideDmDev with totals 10 and then 5,
     * put overwrites the first and only 5 remains. A null dmDev gives an empty map.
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

    /**
     * Returns the registration of the first entry whose ideDmDev equals idDmDev. It returns null
     * when dmDev is null or no entry matches.
     */
    public String retornarNrInscEstabelecimentoDoIdeDmDev(String idDmDev) {

	if (dmDev == null) {
	    return null;
	}

	for (DmDevDTO dmDevDTO : dmDev) {
	    if (dmDevDTO.getIdeDmDev().equals(idDmDev)) {
		return dmDevDTO.retornarNrInscEstabelecimento();
	    }
	}

	return null;
    }

    /**
     * Collects the distinct ideDmDev values, and a null or empty dmDev gives an empty set.
     */
    public Set<String> retornarIdeDemDev() {

	final Set<String> retorno = new HashSet<>();
	if (dmDev != null && !dmDev.isEmpty()) {
	    dmDev.stream().forEach(e -> {
		retorno.add(e.getIdeDmDev());
	    });
	    return retorno;
	}

	return retorno;
    }

    public IdeTrabalhadorDTO getIdeTrabalhador() {
        return ideTrabalhador;
    }

    public List<DmDevDTO> getDmDev() {
        return dmDev;
    }

    public IdeEventoDTO getIdeEvento() {
        return ideEvento;
    }

    public String getId() {
        return id;
    }

    public void setIdeTrabalhador(final IdeTrabalhadorDTO ideTrabalhador) {
        this.ideTrabalhador = ideTrabalhador;
    }

    public void setDmDev(final List<DmDevDTO> dmDev) {
        this.dmDev = dmDev;
    }

    public void setIdeEvento(final IdeEventoDTO ideEvento) {
        this.ideEvento = ideEvento;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public EvtRemunDTO() {
    }

}
