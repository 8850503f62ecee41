/*
 * Holds dtLaudo and four child lists, and is the top of the nested structure whose copy and
 * cleanup methods appear here. The copy constructor rebuilds each list through the element type's
 * copy constructor, so copying runs down through InfoIRCRDTO, PlanSaudeDTO and InfoReembMedDTO
 * into their own lists. limparListasComObjetosNulos follows the same path, removing null entries
 * at each level before descending. One call here therefore cleans every present list of
 * InfoIRCRDTO, InfoProcRetDTO, InfoValoresDTO, PlanSaudeDTO, InfoReembMedDTO and InfoReembDepDTO
 * beneath it.
 */
package br.com.seltebex.esocial.business.integracao.s1210.dto;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InfoIRComplemDTO {

    private Date                    dtLaudo;

    private List<InfoDepDTO>        infoDep;

    private List<InfoIRCRDTO>       infoIRCR;

    private List<PlanSaudeDTO>      planSaude;

    private List<InfoReembMedDTO>   infoReembMed;


    /**
     * A null source yields an object with all fields null. dtLaudo is assigned, not cloned, so the
     * copy and the source share one mutable Date, and changing its time through either changes
     * both. For the element types whose constructors appear here, a null list entry becomes an
     * empty object. For example, infoIRCR [x, null] copies to two InfoIRCRDTO objects, the second
     * with only null fields.
     */
    public InfoIRComplemDTO(InfoIRComplemDTO dto) {

        if (dto == null) {
            return;
        }

        this.dtLaudo = dto.dtLaudo;

        if (dto.infoDep != null) {
            this.infoDep = new ArrayList<>();
            dto.infoDep.stream().forEach(e -> this.infoDep.add(new InfoDepDTO(e)));
        }

        if (dto.infoIRCR != null) {
            this.infoIRCR = new ArrayList<>();
            dto.infoIRCR.stream().forEach(e -> this.infoIRCR.add(new InfoIRCRDTO(e)));
        }

        if (dto.planSaude != null) {
            this.planSaude = new ArrayList<>();
            dto.planSaude.stream().forEach(e -> this.planSaude.add(new PlanSaudeDTO(e)));
        }

        if (dto.infoReembMed != null) {
            this.infoReembMed = new ArrayList<>();
            dto.infoReembMed.stream().forEach(e -> this.infoReembMed.add(new InfoReembMedDTO(e)));
        }
    }

    /**
     * Each branch removes nulls first and only then runs each survivor's own cleanup. The lists
     * are changed in place, including any list handed in through a setter. infoDep is only
     * filtered, with no descent into its elements.
     */
    public void limparListasComObjetosNulos() {
        if (this.infoDep != null) {
            this.infoDep.removeIf(e -> e == null);
        }

        if (this.infoIRCR != null) {
            this.infoIRCR.removeIf(e -> e == null);
            for (InfoIRCRDTO dto: this.infoIRCR) {
                dto.limparListasComObjetosNulos();
            }
        }

        if (this.planSaude != null) {
            this.planSaude.removeIf(e -> e == null);
            for (PlanSaudeDTO dto : this.planSaude) {
                dto.limparListasComObjetosNulos();
            }
        }

        if (this.infoReembMed != null) {
            this.infoReembMed.removeIf(e -> e == null);
            for (InfoReembMedDTO dto : this.infoReembMed) {
                dto.limparListasComObjetosNulos();
            }
        }
    }

    public Date getDtLaudo() {
        return this.dtLaudo;
    }

    public List<InfoDepDTO> getInfoDep() {
        return this.infoDep;
    }

    public List<InfoIRCRDTO> getInfoIRCR() {
        return this.infoIRCR;
    }

    public List<PlanSaudeDTO> getPlanSaude() {
        return this.planSaude;
    }

    public List<InfoReembMedDTO> getInfoReembMed() {
        return this.infoReembMed;
    }

    public void setDtLaudo(final Date dtLaudo) {
        this.dtLaudo = dtLaudo;
    }

    public void setInfoDep(final List<InfoDepDTO> infoDep) {
        this.infoDep = infoDep;
    }

    public void setInfoIRCR(final List<InfoIRCRDTO> infoIRCR) {
        this.infoIRCR = infoIRCR;
    }

    public void setPlanSaude(final List<PlanSaudeDTO> planSaude) {
        this.planSaude = planSaude;
    }

    public void setInfoReembMed(final List<InfoReembMedDTO> infoReembMed) {
        this.infoReembMed = infoReembMed;
    }

    public InfoIRComplemDTO() {
    }
}
