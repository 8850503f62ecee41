/*
 * Holds indOrgReemb, cnpjOper and regANS with two lists, detReembTit and infoReembDep, and sits
 * between InfoIRComplemDTO and InfoReembDepDTO. The copy constructor rebuilds both lists through
 * the element types' copy constructors. limparListasComObjetosNulos removes nulls from both lists
 * but descends only into infoReembDep, whose elements carry a list of their own.
 */
package br.com.seltebex.esocial.business.integracao.s1210.dto;

import br.com.seltebex.esocial.model.types.IndicativoReembolsoIRType;

import java.util.ArrayList;
import java.util.List;

public class InfoReembMedDTO {

    private IndicativoReembolsoIRType                   indOrgReemb;
    private String                                     cnpjOper;
    private String                                     regANS;

    private List<DetReembTitDTO>                       detReembTit;

    private List<InfoReembDepDTO>                      infoReembDep;


    /**
     * A null source gives an object with all fields null. Each list is copied into a new ArrayList
     * only when present, so null and empty lists stay distinguishable. In infoReembDep, a null
     * element becomes an empty InfoReembDepDTO.
     */
    public InfoReembMedDTO(InfoReembMedDTO dto) {
        if (dto == null) {
            return;
        }

        this.indOrgReemb = dto.indOrgReemb;
        this.cnpjOper = dto.cnpjOper;
        this.regANS = dto.regANS;

        if (dto.detReembTit != null) {
            this.detReembTit = new ArrayList<>();
            dto.detReembTit.stream().forEach(e -> this.detReembTit.add(new DetReembTitDTO(e)));
        }

        if (dto.infoReembDep != null) {
            this.infoReembDep = new ArrayList<>();
            dto.infoReembDep.stream().forEach(e -> this.infoReembDep.add(new InfoReembDepDTO(e)));
        }
    }

    /**
     * Changes the stored lists in place. Because the setters keep the caller's list, the caller
     * sees the removals too. detReembTit is only filtered.
     */
    public void limparListasComObjetosNulos() {
        if (this.detReembTit != null) {
            this.detReembTit.removeIf(e -> e == null);
        }

        if (this.infoReembDep != null) {
            this.infoReembDep.removeIf(e -> e == null);
            for (InfoReembDepDTO dto : this.infoReembDep) {
                dto.limparListasComObjetosNulos();
            }
        }
    }

    public IndicativoReembolsoIRType getIndOrgReemb() {
        return this.indOrgReemb;
    }

    public String getCnpjOper() {
        return this.cnpjOper;
    }

    public String getRegANS() {
        return this.regANS;
    }

    public List<DetReembTitDTO> getDetReembTit() {
        return this.detReembTit;
    }

    public List<InfoReembDepDTO> getInfoReembDep() {
        return this.infoReembDep;
    }

    public void setIndOrgReemb(final IndicativoReembolsoIRType indOrgReemb) {
        this.indOrgReemb = indOrgReemb;
    }

    public void setCnpjOper(final String cnpjOper) {
        this.cnpjOper = cnpjOper;
    }

    public void setRegANS(final String regANS) {
        this.regANS = regANS;
    }

    public void setDetReembTit(final List<DetReembTitDTO> detReembTit) {
        this.detReembTit = detReembTit;
    }

    public void setInfoReembDep(final List<InfoReembDepDTO> infoReembDep) {
        this.infoReembDep = infoReembDep;
    }

    public InfoReembMedDTO() {
    }
}
