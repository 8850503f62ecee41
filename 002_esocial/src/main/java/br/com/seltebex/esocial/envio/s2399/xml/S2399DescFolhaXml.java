/*
 * Holds the descFolha element of an S-2399 for XStream output, filled from a DescFolhaDTO.
 */
package br.com.seltebex.esocial.envio.s2399.xml;

import br.com.seltebex.esocial.business.integracao.s2399.dto.DescFolhaDTO;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("descFolha")
public class S2399DescFolhaXml {

    private String tpDesc;
    private String instFinanc;
    private String nrDoc;
    private String observacao;

    /**
     * A null DTO leaves every field null. tpDesc stores the enum's export code and stays null when
     * the DTO has no type; the other three fields are copied unchanged.
     */
    public S2399DescFolhaXml(final DescFolhaDTO descFolhaDto) {
        if (descFolhaDto == null) {
            return;
        }

        if (descFolhaDto.getTpDesc() != null) {
            this.tpDesc = descFolhaDto.getTpDesc().getCodigoExportacao();
        }

        this.instFinanc = descFolhaDto.getInstFinanc();
        this.nrDoc = descFolhaDto.getNrDoc();
        this.observacao = descFolhaDto.getObservacao();
    }

    public String getTpDesc() {
        return this.tpDesc;
    }

    public String getInstFinanc() {
        return this.instFinanc;
    }

    public String getNrDoc() {
        return this.nrDoc;
    }

    public String getObservacao() {
        return this.observacao;
    }

    public void setTpDesc(final String tpDesc) {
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
}
