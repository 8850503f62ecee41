/*
 * Builds the dmDev element from a DmDevDTO: it copies the identifier and notAFT text, turns indRRA
 * into its export code, and nests three children of types InfoRraXml, S2299InfoPerApurXml and
 * S2299InfoPerAntXml. Each child is always constructed from the DTO's matching sub-object and then
 * discarded when ComunsEsocial.verificarCamposDaClasseSaoNulos returns true for it, so XStream
 * writes only the children that keep a value.
 */
package br.com.seltebex.esocial.envio.s2299.xml;

import br.com.seltebex.esocial.business.integracao.s2299.dto.DmDevDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.remuneracao.inforra.xml.InfoRraXml;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("dmDev")
public class S2299DmDevXml {

	private String ideDmDev;

	private String indRRA;

	private String notAFT;

	private InfoRraXml infoRRA;

	private S2299InfoPerApurXml infoPerApur;

	private S2299InfoPerAntXml infoPerAnt;

	public S2299DmDevXml(DmDevDTO dmDevDto) {
		// A null DTO leaves every field null.
		if (dmDevDto == null) {
			return;
		}

		setIdeDmDev(dmDevDto.getIdeDmDev());
		if (ValidadorUtils.preenchido(dmDevDto.getIndRRA())) {
			setIndRRA(dmDevDto.getIndRRA().getCodigoExportacao());
		}
		setNotAFT(dmDevDto.getNotAFT());

		// The child is built first and tested afterwards, so the check runs on the converted
		// object; a child whose source maps to nothing is set back to null and left out of the
		// XML.
		setInfoRRA(new InfoRraXml(dmDevDto.getInfoRRA()));
		if (ComunsEsocial.verificarCamposDaClasseSaoNulos(this.infoRRA)) {
			this.infoRRA = null;
		}

		setInfoPerApur(new S2299InfoPerApurXml(dmDevDto.getInfoPerApur()));
		if (ComunsEsocial.verificarCamposDaClasseSaoNulos(this.infoPerApur)) {
			this.infoPerApur = null;
		}

		setInfoPerAnt(new S2299InfoPerAntXml(dmDevDto.getInfoPerAnt()));
		if (ComunsEsocial.verificarCamposDaClasseSaoNulos(this.infoPerAnt)) {
			this.infoPerAnt = null;
		}
	}

	public String getIdeDmDev() {
		return ideDmDev;
	}

	public String getIndRRA() {
		return indRRA;
	}

	public String getNotAFT() {
		return notAFT;
	}

	public InfoRraXml getInfoRRA() {
		return infoRRA;
	}

	public S2299InfoPerApurXml getInfoPerApur() {
		return infoPerApur;
	}

	public S2299InfoPerAntXml getInfoPerAnt() {
		return infoPerAnt;
	}

	public void setIdeDmDev(String ideDmDev) {
		this.ideDmDev = ideDmDev;
	}

	public void setIndRRA(String indRRA) {
		this.indRRA = indRRA;
	}

	public void setNotAFT(String notAFT) {
		this.notAFT = notAFT;
	}

	public void setInfoRRA(InfoRraXml infoRRA) {
		this.infoRRA = infoRRA;
	}

	public void setInfoPerApur(S2299InfoPerApurXml infoPerApur) {
		this.infoPerApur = infoPerApur;
	}

	public void setInfoPerAnt(S2299InfoPerAntXml infoPerAnt) {
		this.infoPerAnt = infoPerAnt;
	}
}
