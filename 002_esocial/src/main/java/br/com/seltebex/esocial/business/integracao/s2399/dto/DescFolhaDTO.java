/*
 * Holds a discount type plus institution, document number and observation strings. Its copy
 * constructor lets DetVerbasDTO give each copy its own DescFolhaDTO instead of sharing the
 * source's instance.
 */
package br.com.seltebex.esocial.business.integracao.s2399.dto;

import br.com.seltebex.esocial.model.types.TipoDescontoEConsignadoType;

public class DescFolhaDTO {
    private TipoDescontoEConsignadoType tpDesc;
    private String instFinanc;
    private String nrDoc;
    private String observacao;

    /**
     * Copies all four fields one by one. A null source returns early and leaves every field null
     * instead of failing.
     */
    public DescFolhaDTO(
        DescFolhaDTO dto
    ) {
        if (dto == null) {
            return;
        }
        this.tpDesc = dto.tpDesc;
        this.instFinanc = dto.instFinanc;
        this.nrDoc = dto.nrDoc;
        this.observacao = dto.observacao;
    }

    public TipoDescontoEConsignadoType getTpDesc() {
        return tpDesc;
    }

    public String getInstFinanc() {
        return instFinanc;
    }

    public String getNrDoc() {
        return nrDoc;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setTpDesc(final TipoDescontoEConsignadoType tpDesc) {
        this.tpDesc = tpDesc;
    }

    public void setInstFinanc(final String instFinanc) {
        this.instFinanc = instFinanc;
    }

    public void setNrDoc(final String nrDoc) {
        this.nrDoc = nrDoc;
    }

    public void setObservacao(final String observacao) {
        this.observacao = observacao;
    }

    public DescFolhaDTO() {
        super();
    }

}
