/*
 * Root of the S-1210 payload, holding a beneficiary part and an event part; requests for periods,
 * ideDmDev values and null cleaning are handed on to IdeBenefDTO.
 */
package br.com.seltebex.esocial.business.integracao.s1210.dto;

import java.util.ArrayList;
import java.util.List;

public class EvtPgtosDTO {

    private IdeBenefDTO ideBenef;
    private IdeEventoDTO  ideEvento;

    /**
     * Both parts are rebuilt through their copy constructors, so a null part in the source becomes
     * an empty, non-null part in the copy.
     */
    public EvtPgtosDTO(final EvtPgtosDTO dto) {
        if (dto == null) return;

        this.ideBenef = new IdeBenefDTO(dto.ideBenef);
        this.ideEvento = new IdeEventoDTO(dto.ideEvento);
    }

    /**
     * Unlike retornaIdeDmDev, this has no null guard, so ideBenef must be set.
     */
    public List<Integer> getPeriodosReferencia() {
        return ideBenef.getPeriodosReferencias();
    }

    public List<String> retornaIdeDmDev() {
        if (this.ideBenef == null) return new ArrayList<>();
        return ideBenef.retornaIdeDmDev();
    }

    public void limparListasComObjetosNulos() {
        if (this.ideBenef != null) this.ideBenef.limparListasComObjetosNulos();
    }

    public IdeBenefDTO getIdeBenef() {
        return ideBenef;
    }

    public IdeEventoDTO getIdeEvento() {
        return ideEvento;
    }

    public void setIdeBenef(final IdeBenefDTO ideBenef) {
        this.ideBenef = ideBenef;
    }

    public void setIdeEvento(final IdeEventoDTO ideEvento) {
        this.ideEvento = ideEvento;
    }

    public EvtPgtosDTO() {
    }
}
