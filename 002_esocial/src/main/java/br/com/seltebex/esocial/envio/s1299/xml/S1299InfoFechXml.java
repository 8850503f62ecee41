/*
 * Converts the closing-indicator DTO into the infoFech element, storing each indicator as the
 * export code of its DTO value. Each of the eight indicators is copied only when
 * ValidadorUtils.preenchido accepts it; the rest stay null. The setters let callers overwrite
 * these codes after construction.
 */
package br.com.seltebex.esocial.envio.s1299.xml;

import br.com.seltebex.esocial.business.integracao.s1299.dto.InfoFechDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("infoFech")
public class S1299InfoFechXml {

	/**
	 * Each field holds a getCodigoExportacao result, not the DTO value itself; a null field is
	 * left out of the XML because XStream skips null fields.
	 */
	private String evtRemun;
	private String evtPgtos;
	private String evtComProd;
	private String evtContratAvNP;
	private String evtInfoComplPer;
	private String indExcApur1250;
	private String transDCTFWeb;
	private String naoValid;

	public S1299InfoFechXml(InfoFechDTO dto) {
		// A null DTO yields an object with every indicator null, so infoFech is written with no
		// child elements instead of failing.
		if (dto != null) {
			
			// The order matters: getCodigoExportacao is called only on values that pass
			// preenchido. For example, a DTO with only evtRemun and transDCTFWeb set yields an
			// infoFech that holds just those two codes.
			if (ValidadorUtils.preenchido(dto.getEvtRemun())) {
				this.evtRemun = dto.getEvtRemun().getCodigoExportacao();
			}
			if (ValidadorUtils.preenchido(dto.getEvtPgtos())) {
				this.evtPgtos = dto.getEvtPgtos().getCodigoExportacao();
			}
			if (ValidadorUtils.preenchido(dto.getEvtComProd())) {
				this.evtComProd = dto.getEvtComProd().getCodigoExportacao();
			}
			if (ValidadorUtils.preenchido(dto.getEvtContratAvNP())) {
				this.evtContratAvNP = dto.getEvtContratAvNP().getCodigoExportacao();
			}
			if (ValidadorUtils.preenchido(dto.getEvtInfoComplPer())) {
				this.evtInfoComplPer = dto.getEvtInfoComplPer().getCodigoExportacao();
			}
			if (ValidadorUtils.preenchido(dto.getIndExcApur1250())) {
				this.indExcApur1250 = dto.getIndExcApur1250().getCodigoExportacao();
			}
			if (ValidadorUtils.preenchido(dto.getTransDCTFWeb())) {
				this.transDCTFWeb = dto.getTransDCTFWeb().getCodigoExportacao();
			}
			if (ValidadorUtils.preenchido(dto.getNaoValid())) {
				this.naoValid = dto.getNaoValid().getCodigoExportacao();
			}
		}
	}

	public String getEvtRemun() {
		return this.evtRemun;
	}

	public String getEvtPgtos() {
		return this.evtPgtos;
	}

	public String getEvtComProd() {
		return this.evtComProd;
	}

	public String getEvtContratAvNP() {
		return this.evtContratAvNP;
	}

	public String getEvtInfoComplPer() {
		return this.evtInfoComplPer;
	}

	public String getIndExcApur1250() {
		return this.indExcApur1250;
	}

	public String getTransDCTFWeb() {
		return this.transDCTFWeb;
	}

	public String getNaoValid() {
		return this.naoValid;
	}

	public void setEvtRemun(final String evtRemun) {
		this.evtRemun = evtRemun;
	}

	public void setEvtPgtos(final String evtPgtos) {
		this.evtPgtos = evtPgtos;
	}

	public void setEvtComProd(final String evtComProd) {
		this.evtComProd = evtComProd;
	}

	public void setEvtContratAvNP(final String evtContratAvNP) {
		this.evtContratAvNP = evtContratAvNP;
	}

	public void setEvtInfoComplPer(final String evtInfoComplPer) {
		this.evtInfoComplPer = evtInfoComplPer;
	}

	public void setIndExcApur1250(final String indExcApur1250) {
		this.indExcApur1250 = indExcApur1250;
	}

	public void setTransDCTFWeb(final String transDCTFWeb) {
		this.transDCTFWeb = transDCTFWeb;
	}

	public void setNaoValid(final String naoValid) {
		this.naoValid = naoValid;
	}
}
