/*
 * Holds one detVerbas line: codRubr, ideTabRubr, three BigDecimal amounts, indApurIR and an
 * optional nested DescFolhaDTO. IdeEstabLotDTO totals vrRubr across a list of these. The copy
 * constructor derives a new line from an existing one but takes ideTabRubr and permitidoDescFolha
 * from its caller.
 */
package br.com.seltebex.esocial.business.integracao.s2299.dto;

import br.com.seltebex.esocial.model.types.IndicativoTipoApuracaoIrType;

import java.math.BigDecimal;

public class DetVerbasDTO {

    private String codRubr;
    private String ideTabRubr;
    private BigDecimal qtdRubr;
    private BigDecimal fatorRubr;
    private BigDecimal vrRubr;
    private IndicativoTipoApuracaoIrType indApurIR;
    private DescFolhaDTO descFolha;

    /**
     * Plain boolean, so it is false after the no-arg constructor, or when the copy constructor
     * receives a null dto.
     */
    private boolean permitidoDescFolha;

    /**
     * Builds a copy of dto with two fields overridden by arguments. Example: copying a line whose
     * ideTabRubr is "A", while passing "B" and true, gives a line with ideTabRubr "B" and
     * permitidoDescFolha true, and every other value taken from dto.
     */
    public DetVerbasDTO(DetVerbasDTO dto, String ideTabRubr, boolean permitidoDescFolha) {

        // A null dto returns early, so the arguments are discarded too: ideTabRubr stays null and
        // permitidoDescFolha stays false.
        if (dto == null) {
            return;
        }

        this.codRubr = dto.codRubr;

        // Taken from the argument, not from dto, so the source's own ideTabRubr is ignored.
        this.ideTabRubr = ideTabRubr;

        // BigDecimal is immutable, so sharing these references with dto cannot let either object
        // change the other's amounts.
        this.qtdRubr = dto.qtdRubr;

        this.fatorRubr = dto.fatorRubr;

        this.vrRubr = dto.vrRubr;

        this.indApurIR = dto.indApurIR;

        // The nested DescFolhaDTO gets its own instance, so later setters on the copy's descFolha
        // leave dto's untouched. When dto has none, the field stays null.
        if (dto.getDescFolha() != null) {
            this.descFolha = new DescFolhaDTO(dto.descFolha);
        }

        this.permitidoDescFolha = permitidoDescFolha;
    }

    public String getCodRubr() {
        return codRubr;
    }

    public String getIdeTabRubr() {
        return ideTabRubr;
    }

    public BigDecimal getQtdRubr() {
        return qtdRubr;
    }

    public BigDecimal getFatorRubr() {
        return fatorRubr;
    }

    public BigDecimal getVrRubr() {
        return vrRubr;
    }

    public IndicativoTipoApuracaoIrType getIndApurIR() {
        return indApurIR;
    }

    public DescFolhaDTO getDescFolha() {
        return descFolha;
    }

    public boolean isPermitidoDescFolha() {
        return permitidoDescFolha;
    }

    public void setCodRubr(final String codRubr) {
        this.codRubr = codRubr;
    }

    public void setIdeTabRubr(final String ideTabRubr) {
        this.ideTabRubr = ideTabRubr;
    }

    public void setQtdRubr(final BigDecimal qtdRubr) {
        this.qtdRubr = qtdRubr;
    }

    public void setFatorRubr(final BigDecimal fatorRubr) {
        this.fatorRubr = fatorRubr;
    }

    public void setVrRubr(final BigDecimal vrRubr) {
        this.vrRubr = vrRubr;
    }

    public void setIndApurIR(final IndicativoTipoApuracaoIrType indApurIR) {
        this.indApurIR = indApurIR;
    }

    public void setDescFolha(final DescFolhaDTO descFolha) {
        this.descFolha = descFolha;
    }

    public void setPermitidoDescFolha(final boolean permitidoDescFolha) {
        this.permitidoDescFolha = permitidoDescFolha;
    }

    /**
     * No-arg constructor for filling through setters; permitidoDescFolha starts false.
     */
    public DetVerbasDTO() {
    }
}
