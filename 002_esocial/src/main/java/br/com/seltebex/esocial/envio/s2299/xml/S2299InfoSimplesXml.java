package br.com.seltebex.esocial.envio.s2299.xml;

import br.com.seltebex.esocial.business.integracao.s2299.dto.InfoSimplesDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * The Class S2299InfoSimplesXml.
 */
@XStreamAlias("infoSimples")
public class S2299InfoSimplesXml {

	private String indSimples;

	public S2299InfoSimplesXml(InfoSimplesDTO infoSimplesDTO) {
		// The value is copied only when the DTO exists and preenchido accepts the string.
		// Otherwise indSimples stays null and the element is omitted.
		if (infoSimplesDTO != null && ValidadorUtils.preenchido(infoSimplesDTO.getIndSimples())) {
			indSimples = infoSimplesDTO.getIndSimples();
		}
	}

	/**
	 * Gets the ind simples.
	 *
	 * @return the ind simples
	 */
	public String getIndSimples() {
		return indSimples;
	}

	/**
	 * Sets the ind simples.
	 *
	 * @param indSimples
	 *            the new ind simples
	 */
	public void setIndSimples(final String indSimples) {
		this.indSimples = indSimples;
	}
}
