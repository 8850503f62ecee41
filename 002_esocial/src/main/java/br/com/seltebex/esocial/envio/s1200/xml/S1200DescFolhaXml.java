/*
 * Copies a DescFolhaDTO into a flat holder of four strings that XStream writes as a descFolha
 * element. A null DTO leaves every field null, and XStream omits null fields from its output.
 */
package br.com.seltebex.esocial.envio.s1200.xml;

import br.com.seltebex.esocial.business.integracao.s1200.dto.DescFolhaDTO;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("descFolha")
public class S1200DescFolhaXml {

    private String tpDesc;

    private String instFinanc;

    private String nrDoc;

    private String observacao;

    /**
     * tpDesc is set only when the DTO's tpDesc is non-null, because getCodigoExportacao() is
     * called on it. The other three strings are copied as they are, nulls included.
     */
    public S1200DescFolhaXml(final DescFolhaDTO descFolhaDto) {
        if (descFolhaDto == null) {
            return;
        }
        if (descFolhaDto.getTpDesc() != null) {
            tpDesc = descFolhaDto.getTpDesc().getCodigoExportacao();
        }
        instFinanc = descFolhaDto.getInstFinanc();
        nrDoc = descFolhaDto.getNrDoc();
        observacao = descFolhaDto.getObservacao();
    }

    public String getTpDesc() {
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
