/*
 * Holds cpfBenef and a detReembDep list of DetReembTitDTO, the same element type InfoReembMedDTO
 * uses for detReembTit. It is reached from InfoReembMedDTO in both copy and cleanup.
 */
package br.com.seltebex.esocial.business.integracao.s1210.dto;

import java.util.ArrayList;
import java.util.List;

public class InfoReembDepDTO {

    private String                      cpfBenef;
    private List<DetReembTitDTO>        detReembDep;


    /**
     * A null source leaves both fields null. A null list stays null, and an empty one is copied as
     * a new empty list.
     */
    public InfoReembDepDTO(InfoReembDepDTO dto) {

        if (dto == null) {
            return;
        }

        this.cpfBenef = dto.cpfBenef;

        if (dto.detReembDep != null) {
            this.detReembDep = new ArrayList<>();
            dto.detReembDep.stream().forEach(e -> this.detReembDep.add(new DetReembTitDTO(e)));
        }
    }

    /**
     * Only filters out nulls; the DetReembTitDTO elements are not descended into.
     */
    public void limparListasComObjetosNulos() {
        if (this.detReembDep != null) {
            this.detReembDep.removeIf(e -> e == null);
        }
    }

    public String getCpfBenef() {
        return this.cpfBenef;
    }

    public List<DetReembTitDTO> getDetReembDep() {
        return this.detReembDep;
    }

    public void setCpfBenef(final String cpfBenef) {
        this.cpfBenef = cpfBenef;
    }

    public void setDetReembDep(final List<DetReembTitDTO> detReembDep) {
        this.detReembDep = detReembDep;
    }

    public InfoReembDepDTO() {}
}
