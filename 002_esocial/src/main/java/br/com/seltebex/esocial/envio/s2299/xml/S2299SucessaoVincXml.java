package br.com.seltebex.esocial.envio.s2299.xml;

import br.com.seltebex.esocial.business.integracao.s2299.dto.SucessaoVincDTO;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * The Class S2299SucessaoVincXml.
 */
@XStreamAlias("sucessaoVinc")
public class S2299SucessaoVincXml {

	private String tpInsc;

	private String nrInsc;

	/**
	 * Instantiates a new S2299 sucessao vinc xml.
	 *
	 * @param sucessaoVincDTO
	 *            the sucessao vinc DTO
	 */
	public S2299SucessaoVincXml(SucessaoVincDTO sucessaoVincDTO) {
		// A null DTO leaves both fields null. InfoDesligXml only builds this class after
		// verificarCamposDaClasseSaoNulos does not report the DTO's fields as null.
		if (sucessaoVincDTO != null) {
			// Both values are copied verbatim, null included.
			tpInsc = sucessaoVincDTO.getTpInsc();
			nrInsc = sucessaoVincDTO.getNrInsc();
		}
	}

	/**
	 * Gets the tp insc.
	 *
	 * @return the tp insc
	 */
	public String getTpInsc() {
		return tpInsc;
	}

	/**
	 * Gets the nr insc.
	 *
	 * @return the nr insc
	 */
	public String getNrInsc() {
		return nrInsc;
	}

	/**
	 * Sets the tp insc.
	 *
	 * @param tpInsc
	 *            the new tp insc
	 */
	public void setTpInsc(final String tpInsc) {
		this.tpInsc = tpInsc;
	}

	/**
	 * Sets the nr insc.
	 *
	 * @param nrInsc
	 *            the new nr insc
	 */
	public void setNrInsc(final String nrInsc) {
		this.nrInsc = nrInsc;
	}

}
