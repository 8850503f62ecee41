/*
 * Flat XStream mapping for the descFolha element. The constructor copies a DescFolhaDTO into
 * string fields that XStream writes as child elements. A null DTO leaves every field null, so
 * XStream writes none of them.
 */
package br.com.seltebex.esocial.envio.s1202.xml;

import br.com.seltebex.esocial.business.integracao.s1202.dto.DescFolhaDTO;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("descFolha")
public class S1202DescFolhaXml {

	private String tpDesc;
	private String instFinanc;
	private String nrDoc;
	private String observacao;

	public S1202DescFolhaXml(final DescFolhaDTO descFolhaDto) {
		if (descFolhaDto == null) {
			return;
		}
		// The discount type is stored as its export code; when the DTO has no type, tpDesc stays
		// null and its element is left out.
		if (descFolhaDto.getTpDesc() != null) {
			this.tpDesc = descFolhaDto.getTpDesc().getCodigoExportacao();
		}
		// The remaining fields are copied as they are, with no trimming or formatting.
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
