/*
 * Groups DmDevDTO entries with process data, an InfoMVDTO and a ProcCSDTO. Three methods read only
 * the dmDev list: totals keyed by ideDmDev, the set of distinct ideDmDev values, and the
 * registration number of the first entry.
 */
package br.com.seltebex.esocial.business.integracao.s2299.dto;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Detalhamento das Verbas Rescisórias
 */
public class VerbasRescDTO {

    private List<DmDevDTO> dmDev;
    private List<ProcJudTrabDTO> procJudTrab;
    private InfoMVDTO infoMV;
    private ProcCSDTO procCS;

    /**
     * Each entry's ideDmDev becomes a key. If two entries share a key, the later put replaces the
     * earlier one: with totals 10 and then 5 under "A", the map holds A=5, not 15.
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
     * Collecting into a HashSet drops repeated ideDmDev values and loses the list order.
     */
    public Set<String> retornarIdeDemDev() {
        Set<String> retorno = new HashSet<>();

        if (dmDev == null || dmDev.isEmpty()) {
            return retorno;
        }

        dmDev.stream().forEach(e -> retorno.add(e.getIdeDmDev()));

        return retorno;
    }

    /**
     * Takes the value from the first entry only and returns null when the list is null or empty.
     */
    public String getNrInscEstabelecimento() {
        if (dmDev == null || dmDev.isEmpty()) {
            return null;
        }

        return dmDev.get(0).getNrInscEstabelecimento();
    }

    public VerbasRescDTO() {
        super();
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

    public ProcCSDTO getProcCS() {
        return procCS;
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

    public void setProcCS(final ProcCSDTO procCS) {
        this.procCS = procCS;
    }

}
