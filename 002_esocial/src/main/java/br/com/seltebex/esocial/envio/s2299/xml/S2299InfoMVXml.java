package br.com.seltebex.esocial.envio.s2299.xml;

import br.com.seltebex.esocial.business.integracao.s2299.dto.InfoMVDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class S2299InfoMVXml.
 */
@XStreamAlias("infoMV")
public class S2299InfoMVXml {
	private String indMV;

	/**
	 * The list is implicit, so each item is written as a remunOutrEmpr element directly under
	 * infoMV.
	 */
	@XStreamImplicit(itemFieldName = "remunOutrEmpr")
	private List<S2299RemunOutrEmprXml> remunOutrEmpr;

	/**
	 * Instantiates a new s2299 info mv xml.
	 *
	 * @param dto
	 *            the dto
	 */
	public S2299InfoMVXml(InfoMVDTO dto) {
		if (dto != null) {
			// The indicator becomes its export code only when preenchido accepts it. Otherwise it
			// stays null and is omitted.
			if (ValidadorUtils.preenchido(dto.getIndMV())) {
				indMV = dto.getIndMV().getCodigoExportacao();
			}

			// Null or empty input leaves the list null, so no remunOutrEmpr element is produced.
			if (dto.getRemunOutrEmpr() != null && !dto.getRemunOutrEmpr().isEmpty()) {
				remunOutrEmpr = new ArrayList<S2299RemunOutrEmprXml>();

				dto.getRemunOutrEmpr().forEach(remunOutrEmprDto -> {
					remunOutrEmpr.add(new S2299RemunOutrEmprXml(remunOutrEmprDto));
				});
			}
		}
	}

	/**
	 * Gets the ind mv.
	 *
	 * @return the ind mv
	 */
	public String getIndMV() {
		return indMV;
	}

	/**
	 * Gets the remun outr empr.
	 *
	 * @return the remun outr empr
	 */
	public List<S2299RemunOutrEmprXml> getRemunOutrEmpr() {
		return remunOutrEmpr;
	}

	/**
	 * Sets the ind mv.
	 *
	 * @param indMV
	 *            the new ind mv
	 */
	public void setIndMV(final String indMV) {
		this.indMV = indMV;
	}

	/**
	 * Sets the remun outr empr.
	 *
	 * @param remunOutrEmpr
	 *            the new remun outr empr
	 */
	public void setRemunOutrEmpr(final List<S2299RemunOutrEmprXml> remunOutrEmpr) {
		this.remunOutrEmpr = remunOutrEmpr;
	}
}
