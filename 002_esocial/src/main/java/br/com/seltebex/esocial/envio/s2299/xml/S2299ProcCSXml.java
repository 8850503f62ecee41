package br.com.seltebex.esocial.envio.s2299.xml;

import br.com.seltebex.esocial.business.integracao.s2299.dto.ProcCSDTO;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * The Class S2299ProcCSXml.
 */
@XStreamAlias("procCS")
public class S2299ProcCSXml {
	private String nrProcJud;

	/**
	 * Instantiates a new S2299 proc CS xml.
	 *
	 * @param dto
	 *            the dto
	 */
	public S2299ProcCSXml(ProcCSDTO dto) {
		// A null DTO leaves nrProcJud null. The element is then omitted and procCS is written
		// empty.
		if (dto != null) {
			nrProcJud = dto.getNrProcJud();
		}
	}

	/**
	 * Gets the nr proc jud.
	 *
	 * @return the nr proc jud
	 */
	public String getNrProcJud() {
		return nrProcJud;
	}

	/**
	 * Sets the nr proc jud.
	 *
	 * @param nrProcJud
	 *            the new nr proc jud
	 */
	public void setNrProcJud(final String nrProcJud) {
		this.nrProcJud = nrProcJud;
	}

}
