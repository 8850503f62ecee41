/*
 * Carries one suspended deduction: its type and amount, the CNPJ cnpjEntidPC, the value
 * vlrPatrocFunp and a list of BenefPenDTO entries. The copy constructor rebuilds that list entry
 * by entry, and limparListasComObjetosNulos strips null entries from it.
 */
package br.com.seltebex.esocial.business.integracao.s1210.dto;

import br.com.seltebex.esocial.model.types.TipoDeducaoIRType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DedSuspDTO {

    private TipoDeducaoIRType indTpDeducao;
    private BigDecimal        vlrDedSusp;
    private String            cnpjEntidPC;
    private BigDecimal        vlrPatrocFunp;
    private List<BenefPenDTO> benefPen;

    /**
     * A null source gives an empty instance, and a null source list stays null. Otherwise benefPen
     * becomes a new list of new BenefPenDTO copies, so edits to the copy's list do not reach the
     * source. A null element becomes an empty BenefPenDTO rather than null, so cleaning after a
     * copy finds nothing to remove.
     */
    public DedSuspDTO(final DedSuspDTO dto) {
        if (dto == null) return;

        this.indTpDeducao = dto.indTpDeducao;
        this.vlrDedSusp = dto.vlrDedSusp;
        this.cnpjEntidPC = dto.cnpjEntidPC;
        this.vlrPatrocFunp = dto.vlrPatrocFunp;

        if (dto.benefPen != null) {
            this.benefPen = new ArrayList<>();
            dto.benefPen.stream().forEach(e -> this.benefPen.add(new BenefPenDTO(e)));
        }
    }

    /**
     * Removes every null element from benefPen.
     */
    public void limparListasComObjetosNulos() {
        if (this.benefPen != null) this.benefPen.removeIf(e -> e == null);
    }

    public TipoDeducaoIRType getIndTpDeducao() {
        return indTpDeducao;
    }

    public BigDecimal getVlrDedSusp() {
        return vlrDedSusp;
    }

    public String getCnpjEntidPC() {
        return cnpjEntidPC;
    }

    public BigDecimal getVlrPatrocFunp() {
        return vlrPatrocFunp;
    }

    public List<BenefPenDTO> getBenefPen() {
        return benefPen;
    }

    public void setIndTpDeducao(final TipoDeducaoIRType indTpDeducao) {
        this.indTpDeducao = indTpDeducao;
    }

    public void setVlrDedSusp(final BigDecimal vlrDedSusp) {
        this.vlrDedSusp = vlrDedSusp;
    }

    public void setCnpjEntidPC(final String cnpjEntidPC) {
        this.cnpjEntidPC = cnpjEntidPC;
    }

    public void setVlrPatrocFunp(final BigDecimal vlrPatrocFunp) {
        this.vlrPatrocFunp = vlrPatrocFunp;
    }

    public void setBenefPen(final List<BenefPenDTO> benefPen) {
        this.benefPen = benefPen;
    }

    public DedSuspDTO() {
    }
}
