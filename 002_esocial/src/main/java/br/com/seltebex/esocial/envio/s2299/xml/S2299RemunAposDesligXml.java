package br.com.seltebex.esocial.envio.s2299.xml;

import br.com.seltebex.esocial.business.integracao.s2299.dto.RemunAposDesligDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * The Class S2299RemunAposDesligXml.
 */
@XStreamAlias("remunAposDeslig")
public class S2299RemunAposDesligXml {
	private String indRemun;

	private String dtFimRemun;

	/**
	 * Instantiates a new s2299 remun apos deslig xml.
	 *
	 * @param dto
	 *            the dto
	 */
	public S2299RemunAposDesligXml(RemunAposDesligDTO dto) {
		if (dto != null) {
			// indRemun is written as its export code only when preenchido accepts it. Otherwise it
			// stays null and is omitted.
			if (ValidadorUtils.preenchido(dto.getIndRemun())) {
				indRemun = dto.getIndRemun().getCodigoExportacao();
			}

			// The date is formatted only when it is present. A null date stays null and no
			// dtFimRemun element is written.
			if (dto.getDtFimRemun() != null) {
				dtFimRemun = ComunsEsocial.formatarDataEsocial(dto.getDtFimRemun());
			}
		}
	}

	/**
	 * Gets the ind remun.
	 *
	 * @return the ind remun
	 */
	public String getIndRemun() {
		return indRemun;
	}

	/**
	 * Gets the dt fim remun.
	 *
	 * @return the dt fim remun
	 */
	public String getDtFimRemun() {
		return dtFimRemun;
	}

	/**
	 * Sets the ind remun.
	 *
	 * @param indRemun
	 *            the new ind remun
	 */
	public void setIndRemun(final String indRemun) {
		this.indRemun = indRemun;
	}

	/**
	 * Sets the dt fim remun.
	 *
	 * @param dtFimRemun
	 *            the new dt fim remun
	 */
	public void setDtFimRemun(final String dtFimRemun) {
		this.dtFimRemun = dtFimRemun;
	}
}
