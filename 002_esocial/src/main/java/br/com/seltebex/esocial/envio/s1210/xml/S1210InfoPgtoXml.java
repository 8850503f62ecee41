/*
 * Converts one payment DTO into an "infoPgto" element. The date goes through ComunsEsocial's date
 * formatter, the payment type becomes its export code, the reference period and demonstrative id
 * are copied, and the net value is formatted. Unlike its sibling classes it has no static list
 * builder; S1210IdeBenefXml loops over the payments itself.
 */
package br.com.seltebex.esocial.envio.s1210.xml;

import br.com.seltebex.esocial.business.integracao.s1210.dto.InfoPgtoDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("infoPgto")
public class S1210InfoPgtoXml {

	private String dtPgto;
	private String tpPgto;
	private String perRef;
	private String ideDmDev;
	private String vrLiq;

	public S1210InfoPgtoXml(InfoPgtoDTO infoPgtoDto) {
		// A null DTO leaves every field null.
		if (infoPgtoDto != null) {
			this.dtPgto = ComunsEsocial.formatarDataEsocial(infoPgtoDto.getDtPgto());

			// tpPgto stays null unless preenchido finds a value.
			if (ValidadorUtils.preenchido(infoPgtoDto.getTpPgto())) {
				this.tpPgto = infoPgtoDto.getTpPgto().getCodigoExportacao();
			}

			this.perRef = infoPgtoDto.getPerRef();
			this.ideDmDev = infoPgtoDto.getIdeDmDev();

			// The net value is formatted only when non-null, so a missing value is omitted rather
			// than passed to the formatter.
			if (infoPgtoDto.getVrLiq() != null) {
				this.vrLiq = ComunsEsocial.formatarValorEsocial(infoPgtoDto.getVrLiq());
			}
		}
	}

	public String getDtPgto() {
		return dtPgto;
	}

	public String getTpPgto() {
		return tpPgto;
	}

	public String getPerRef() {
		return perRef;
	}

	public String getIdeDmDev() {
		return ideDmDev;
	}

	public String getVrLiq() {
		return vrLiq;
	}

	public void setDtPgto(final String dtPgto) {
		this.dtPgto = dtPgto;
	}

	public void setTpPgto(final String tpPgto) {
		this.tpPgto = tpPgto;
	}

	public void setPerRef(final String perRef) {
		this.perRef = perRef;
	}

	public void setIdeDmDev(final String ideDmDev) {
		this.ideDmDev = ideDmDev;
	}

	public void setVrLiq(final String vrLiq) {
		this.vrLiq = vrLiq;
	}

}
