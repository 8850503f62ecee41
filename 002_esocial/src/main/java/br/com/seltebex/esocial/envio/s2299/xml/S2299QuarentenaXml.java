package br.com.seltebex.esocial.envio.s2299.xml;

import br.com.seltebex.esocial.business.integracao.s2299.dto.QuarentenaDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * The Class S2299QuarentenaXml.
 */
@XStreamAlias("quarentena")
public class S2299QuarentenaXml {
	private String dtFimQuar;

	/**
	 * Instantiates a new s2299 quarentena xml.
	 *
	 * @param quarentenaDTO
	 *            the quarentena DTO
	 */
	public S2299QuarentenaXml(QuarentenaDTO quarentenaDTO) {
		// A null DTO leaves dtFimQuar null.
		if (quarentenaDTO != null) {
			// The date is passed to formatarDataEsocial without a null check. RemunAposDesligXml
			// checks its date before formatting.
			dtFimQuar = ComunsEsocial.formatarDataEsocial(quarentenaDTO.getDtFimQuar());
		}
	}

	/**
	 * Gets the dt fim quar.
	 *
	 * @return the dt fim quar
	 */
	public String getDtFimQuar() {
		return dtFimQuar;
	}

	/**
	 * Sets the dt fim quar.
	 *
	 * @param dtFimQuar
	 *            the new dt fim quar
	 */
	public void setDtFimQuar(final String dtFimQuar) {
		this.dtFimQuar = dtFimQuar;
	}
}
