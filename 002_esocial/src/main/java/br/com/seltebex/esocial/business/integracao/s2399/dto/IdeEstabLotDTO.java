/*
 * Identifies an establishment by registration type and number plus a codLotacao, and holds its
 * DetVerbasDTO lines and an InfoSimplesDTO. Its total is the value DmDevDTO adds up across
 * establishments.
 */
package br.com.seltebex.esocial.business.integracao.s2399.dto;

import java.math.BigDecimal;
import java.util.List;

/**
 * Identificação do Estabelecimento
 */
public class IdeEstabLotDTO {

    private String tpInsc;
    private String nrInsc;
    private String codLotacao;
    private List<DetVerbasDTO> detVerbas;
    private InfoSimplesDTO infoSimples;

    /**
     * Adds the vrRubr of each line in list order; for example, 100.50 and 20.25 give 120.75.
     * Returns zero for a null or empty list. Any line with a null vrRubr throws
     * NullPointerException, since BigDecimal.add rejects null.
     */
    public BigDecimal retornarValorTotal() {
        BigDecimal somatorio = BigDecimal.ZERO;

        if (detVerbas == null || detVerbas.isEmpty()) {
            return somatorio;
        }

        for (DetVerbasDTO dto : detVerbas) {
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

    public void setInfoSimples(final InfoSimplesDTO infoSimples) {
        this.infoSimples = infoSimples;
    }

    public IdeEstabLotDTO() {
        super();
    }

}
