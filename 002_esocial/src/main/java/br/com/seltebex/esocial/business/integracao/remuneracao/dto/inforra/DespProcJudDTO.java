/*
 * Holds two BigDecimal expense values for InfoRraDTO and can be built empty or as a copy of
 * another instance.
 */
package br.com.seltebex.esocial.business.integracao.remuneracao.dto.inforra;

import java.math.BigDecimal;

public class DespProcJudDTO {

    private BigDecimal vlrDespCustas;
    private BigDecimal vlrDespAdvogados;

    /**
     * Copies both values by reference, which is enough because BigDecimal is immutable. A null
     * source leaves both fields null instead of throwing.
     */
    public DespProcJudDTO(DespProcJudDTO dto) {
        if (dto == null) {
            return;
        }
        this.vlrDespCustas = dto.vlrDespCustas;
        this.vlrDespAdvogados = dto.vlrDespAdvogados;
    }

    public BigDecimal getVlrDespCustas() {
        return vlrDespCustas;
    }

    public BigDecimal getVlrDespAdvogados() {
        return vlrDespAdvogados;
    }

    public void setVlrDespCustas(final BigDecimal vlrDespCustas) {
        this.vlrDespCustas = vlrDespCustas;
    }

    public void setVlrDespAdvogados(final BigDecimal vlrDespAdvogados) {
        this.vlrDespAdvogados = vlrDespAdvogados;
    }

    public DespProcJudDTO() {
    }


}
