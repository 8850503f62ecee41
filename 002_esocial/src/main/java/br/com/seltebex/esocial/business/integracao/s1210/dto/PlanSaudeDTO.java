/*
 * Holds cnpjOper, regANS, vlrSaudeTit and an infoDepSau list. It offers a copy constructor, a
 * null-entry cleanup, and a sum of the vlrSaudeDep values across infoDepSau. InfoIRComplemDTO
 * copies and cleans these objects through its planSaude list.
 */
package br.com.seltebex.esocial.business.integracao.s1210.dto;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PlanSaudeDTO {

    private String                                     cnpjOper;
    private String                                     regANS;

    private BigDecimal                                 vlrSaudeTit;

    private List<InfoDepSauDTO>                        infoDepSau;


    public PlanSaudeDTO(PlanSaudeDTO dto) {

        if (dto == null) {
            return;
        }

        this.cnpjOper = dto.cnpjOper;
        this.regANS = dto.regANS;
        this.vlrSaudeTit = dto.vlrSaudeTit;

        if (dto.infoDepSau != null) {
            this.infoDepSau = new ArrayList<>();
            dto.infoDepSau.stream().forEach(e -> this.infoDepSau.add(new InfoDepSauDTO(e)));
        }
    }

    /**
     * Starts at zero and adds each non-null vlrSaudeDep, so a null list gives 0 and an entry
     * without a value is skipped; for example, 120.50, null and 30.00 give 150.50. vlrSaudeTit is
     * not included. Each list entry is dereferenced, so null entries must be removed first, which
     * limparListasComObjetosNulos does.
     */
    public BigDecimal getValorTotalDescontoPlanoSaudeDependentes() {
        BigDecimal somatorio = BigDecimal.ZERO;

        if (this.infoDepSau == null) {
            return somatorio;
        }

        for (InfoDepSauDTO infoDepSau: this.infoDepSau) {
            if ( infoDepSau.getVlrSaudeDep() != null ) {
                somatorio = somatorio.add( infoDepSau.getVlrSaudeDep() );
            }
        }

        return somatorio;
    }

    /**
     * Only filters out null entries, in place; the InfoDepSauDTO elements are not descended into.
     */
    public void limparListasComObjetosNulos() {
        if (this.infoDepSau != null) {
            this.infoDepSau.removeIf(e -> e == null);
        }
    }

    public String getCnpjOper() {
        return this.cnpjOper;
    }

    public String getRegANS() {
        return this.regANS;
    }

    public BigDecimal getVlrSaudeTit() {
        return this.vlrSaudeTit;
    }

    public List<InfoDepSauDTO> getInfoDepSau() {
        return this.infoDepSau;
    }

    public void setCnpjOper(final String cnpjOper) {
        this.cnpjOper = cnpjOper;
    }

    public void setRegANS(final String regANS) {
        this.regANS = regANS;
    }

    public void setVlrSaudeTit(final BigDecimal vlrSaudeTit) {
        this.vlrSaudeTit = vlrSaudeTit;
    }

    public void setInfoDepSau(final List<InfoDepSauDTO> infoDepSau) {
        this.infoDepSau = infoDepSau;
    }

    public PlanSaudeDTO() {
    }
}
