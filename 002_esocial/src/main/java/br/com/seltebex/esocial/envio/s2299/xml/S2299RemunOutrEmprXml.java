package br.com.seltebex.esocial.envio.s2299.xml;

import br.com.seltebex.esocial.business.integracao.s2299.dto.RemunOutrEmprDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * The Class S2299RemunOutrEmprXml.
 */
@XStreamAlias("remunOutrEmpr")
public class S2299RemunOutrEmprXml {
	/**
	 * Declaration order sets the order of the child elements: tpInsc, nrInsc, codCateg,
	 * vlrRemunOE.
	 */
	private String tpInsc;

	private String nrInsc;

	private String codCateg;

	private String vlrRemunOE;

	/**
	 * Instantiates a new s2299 remun outr empr xml.
	 *
	 * @param dto
	 *            the dto
	 */
	public S2299RemunOutrEmprXml(RemunOutrEmprDTO dto) {
		if (dto != null) {
			// The three identifiers are copied verbatim, null included. Each null one is omitted
			// from the XML.
			tpInsc = dto.getTpInsc();

			nrInsc = dto.getNrInsc();

			codCateg = dto.getCodCateg();

			// The remuneration is formatted only when it is present. A null value leaves
			// vlrRemunOE null, so that element is omitted.
			if (dto.getVlrRemunOE() != null) {
				vlrRemunOE = ComunsEsocial.formatarValorEsocial(dto.getVlrRemunOE());
			}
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
	 * Gets the cod categ.
	 *
	 * @return the cod categ
	 */
	public String getCodCateg() {
		return codCateg;
	}

	/**
	 * Gets the vlr remun OE.
	 *
	 * @return the vlr remun OE
	 */
	public String getVlrRemunOE() {
		return vlrRemunOE;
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

	/**
	 * Sets the cod categ.
	 *
	 * @param codCateg
	 *            the new cod categ
	 */
	public void setCodCateg(final String codCateg) {
		this.codCateg = codCateg;
	}

	/**
	 * Sets the vlr remun OE.
	 *
	 * @param vlrRemunOE
	 *            the new vlr remun OE
	 */
	public void setVlrRemunOE(final String vlrRemunOE) {
		this.vlrRemunOE = vlrRemunOE;
	}
}
