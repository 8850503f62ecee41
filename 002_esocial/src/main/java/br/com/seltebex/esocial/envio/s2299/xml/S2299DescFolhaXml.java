/*
 * Maps a DescFolhaDTO onto the descFolha element, turning the type enum into its export code and
 * copying the other three texts as they are.
 */
package br.com.seltebex.esocial.envio.s2299.xml;

import br.com.seltebex.esocial.business.integracao.s2299.dto.DescFolhaDTO;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("descFolha")
public class S2299DescFolhaXml {

	private String tpDesc;

	private String instFinanc;

	private String nrDoc;

	private String observacao;

	public S2299DescFolhaXml(DescFolhaDTO descFolhaDto) {
		// With a null DTO all four fields stay null, giving a descFolha with no children.
		if (descFolhaDto == null) {
			return;
		}

		// The type is read only when it is set, because getCodigoExportacao needs a value to be
		// called on; otherwise tpDesc stays null and is not written.
		if (descFolhaDto.getTpDesc() != null) {
			setTpDesc(descFolhaDto.getTpDesc().getCodigoExportacao());
		}

		setInstFinanc(descFolhaDto.getInstFinanc());
		setNrDoc(descFolhaDto.getNrDoc());
		setObservacao(descFolhaDto.getObservacao());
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

	public void setTpDesc(String tpDesc) {
		this.tpDesc = tpDesc;
	}

	public void setInstFinanc(String instFinanc) {
		this.instFinanc = instFinanc;
	}

	public void setNrDoc(String nrDoc) {
		this.nrDoc = nrDoc;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}
}
