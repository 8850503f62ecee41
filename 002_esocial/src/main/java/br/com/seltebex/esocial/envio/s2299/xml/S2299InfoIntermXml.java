package br.com.seltebex.esocial.envio.s2299.xml;

import br.com.seltebex.esocial.business.integracao.s2299.dto.InfoIntermDTO;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * The Class S2299InfoIntermXml.
 */
@XStreamAlias("infoInterm")
public class S2299InfoIntermXml {

	private String dia;

	private String hrsTrab;

	/**
	 * Instantiates a new S2299 info interm xml.
	 *
	 * @param infoInterm
	 *            the info interm
	 */
	public S2299InfoIntermXml(InfoIntermDTO infoInterm) {
		// A null DTO leaves both fields null.
		if (infoInterm != null) {
			// getDia() must not be null whenever the DTO is present. Otherwise calling toString
			// throws a NullPointerException.
			dia = infoInterm.getDia().toString();
			hrsTrab = infoInterm.getHrsTrab();
		}
	}

	/**
	 * Gets the dia.
	 *
	 * @return the dia
	 */
	public String getDia() {
		return dia;
	}

	/**
	 * Gets the hrs trab.
	 *
	 * @return the hrs trab
	 */
	public String getHrsTrab() {
		return hrsTrab;
	}

	/**
	 * Sets the dia.
	 *
	 * @param dia
	 *            the new dia
	 */
	public void setDia(final String dia) {
		this.dia = dia;
	}

	/**
	 * Sets the hrs trab.
	 *
	 * @param hrsTrab
	 *            the new hrs trab
	 */
	public void setHrsTrab(final String hrsTrab) {
		this.hrsTrab = hrsTrab;
	}
}
