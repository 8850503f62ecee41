package br.com.seltebex.esocial.envio.s2299.xml;

import br.com.seltebex.esocial.business.integracao.s2299.dto.ProcJudTrabDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * The Class S2299ProcJudTrabXml.
 */
@XStreamAlias("procJudTrab")
public class S2299ProcJudTrabXml {

	/**
	 * Declaration order sets the order of the child elements: tpTrib, nrProcJud, codSusp.
	 */
	private String tpTrib;

	private String nrProcJud;

	private String codSusp;

	/**
	 * Instantiates a new s2299 proc jud trab xml.
	 *
	 * @param dto
	 *            the dto
	 */
	public S2299ProcJudTrabXml(ProcJudTrabDTO dto) {
		if (dto != null) {
			// tpTrib is written as its export code only when preenchido accepts it. Otherwise it
			// stays null and is omitted.
			if (ValidadorUtils.preenchido(dto.getTpTrib())) {
				tpTrib = dto.getTpTrib().getCodigoExportacao();
			}

			// nrProcJud and codSusp are copied verbatim. A null value means the element is
			// omitted.
			nrProcJud = dto.getNrProcJud();

			codSusp = dto.getCodSusp();
		}
	}

	/**
	 * Gets the tp trib.
	 *
	 * @return the tp trib
	 */
	public String getTpTrib() {
		return tpTrib;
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
	 * Gets the cod susp.
	 *
	 * @return the cod susp
	 */
	public String getCodSusp() {
		return codSusp;
	}

	/**
	 * Sets the tp trib.
	 *
	 * @param tpTrib
	 *            the new tp trib
	 */
	public void setTpTrib(final String tpTrib) {
		this.tpTrib = tpTrib;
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

	/**
	 * Sets the cod susp.
	 *
	 * @param codSusp
	 *            the new cod susp
	 */
	public void setCodSusp(final String codSusp) {
		this.codSusp = codSusp;
	}

}
