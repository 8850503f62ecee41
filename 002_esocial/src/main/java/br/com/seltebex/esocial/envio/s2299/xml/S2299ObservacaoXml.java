package br.com.seltebex.esocial.envio.s2299.xml;

import br.com.seltebex.esocial.business.integracao.s2299.dto.ObservacaoDTO;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * The Class S2299ObservacaoXml.
 */
@XStreamAlias("observacoes")
public class S2299ObservacaoXml {
	/**
	 * Each list item is written as an observacoes element. That element holds a single observacao
	 * child taken from this field.
	 */
	private String observacao;

	/**
	 * Instantiates a new s2299 observacao xml.
	 *
	 * @param observacaoDto
	 *            the observacao dto
	 */
	public S2299ObservacaoXml(ObservacaoDTO observacaoDto) {
		// A null DTO leaves observacao null, so the item is written empty.
		if (observacaoDto != null) {
			observacao = observacaoDto.getObservacao();
		}
	}

	/**
	 * Gets the observacao.
	 *
	 * @return the observacao
	 */
	public String getObservacao() {
		return observacao;
	}

	/**
	 * Sets the observacao.
	 *
	 * @param observacao
	 *            the new observacao
	 */
	public void setObservacao(final String observacao) {
		this.observacao = observacao;
	}

}
