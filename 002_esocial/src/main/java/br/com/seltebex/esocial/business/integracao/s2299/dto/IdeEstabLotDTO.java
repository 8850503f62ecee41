/*
 * Holds tpInsc, nrInsc, codLotacao, a list of DetVerbasDTO and two optional blocks. It is the
 * lowest level that produces a sum: retornarValorTotal adds vrRubr straight from each
 * DetVerbasDTO, and IdePeriodoDTO adds these sums in turn.
 */
package br.com.seltebex.esocial.business.integracao.s2299.dto;

import java.math.BigDecimal;
import java.util.List;

public class IdeEstabLotDTO {

    private String tpInsc;
    private String nrInsc;
    private String codLotacao;
    private List<DetVerbasDTO> detVerbas;
    private InfoAgNocivoDTO infoAgNocivo;
    private InfoSimplesDTO infoSimples;

    /**
     * Adds the vrRubr of every line in list order. Example: lines of 1000.00, 250.50 and 49.50
     * give 1300.00. qtdRubr and fatorRubr are not used.
     */
    public BigDecimal retornarValorTotal() {

        BigDecimal somatorio = BigDecimal.ZERO;

        // A null or empty list gives zero.
        if (this.detVerbas == null || this.detVerbas.isEmpty()) {
            return somatorio;
        }

        for (DetVerbasDTO dto : this.detVerbas) {
            // BigDecimal.add throws NullPointerException for a null argument, so every line needs
            // a non-null vrRubr and the list must hold no null entries.
            somatorio = somatorio.add(dto.getVrRubr());
        }

        return somatorio;
    }

    public String getTpInsc() {
        return tpInsc;
    }

    public String getNrInsc() {
        return nrInsc;
    }

    public String getCodLotacao() {
        return codLotacao;
    }

    public List<DetVerbasDTO> getDetVerbas() {
        return detVerbas;
    }

    public InfoAgNocivoDTO getInfoAgNocivo() {
        return infoAgNocivo;
    }

    public InfoSimplesDTO getInfoSimples() {
        return infoSimples;
    }

    public void setTpInsc(final String tpInsc) {
        this.tpInsc = tpInsc;
    }

    public void setNrInsc(final String nrInsc) {
        this.nrInsc = nrInsc;
    }

    public void setCodLotacao(final String codLotacao) {
        this.codLotacao = codLotacao;
    }

    public void setDetVerbas(final List<DetVerbasDTO> detVerbas) {
        this.detVerbas = detVerbas;
    }

    public void setInfoAgNocivo(final InfoAgNocivoDTO infoAgNocivo) {
        this.infoAgNocivo = infoAgNocivo;
    }

    public void setInfoSimples(final InfoSimplesDTO infoSimples) {
        this.infoSimples = infoSimples;
    }
}
