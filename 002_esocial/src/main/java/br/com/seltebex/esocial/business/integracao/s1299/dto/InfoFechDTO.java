/*
 * Plain holder of eight SimNaoType flags for the closing info, with no logic of its own. Values
 * come from the client form, except evtPgtos, which receber recomputes on every path that reaches
 * the insert. Because Gson omits null fields by default, flags left null do not appear in the
 * stored JSON.
 */
package br.com.seltebex.esocial.business.integracao.s1299.dto;

import br.com.seltebex.esocial.model.types.SimNaoType;

public class InfoFechDTO {

	private SimNaoType evtRemun;

	/**
	 * Always set by retornaCampoEvtPgtos before storage: null when perApur is null or the layout
	 * version check passes, NAO for a perApur of up to four characters, and SIM otherwise.
	 */
	private SimNaoType evtPgtos;

	private SimNaoType evtComProd;

	private SimNaoType evtContratAvNP;

	private SimNaoType evtInfoComplPer;

	private SimNaoType indExcApur1250;

	private SimNaoType transDCTFWeb;

	private SimNaoType naoValid;

	public SimNaoType getEvtRemun() {
		return evtRemun;
	}

	public SimNaoType getEvtPgtos() {
		return evtPgtos;
	}

	public SimNaoType getEvtComProd() {
		return evtComProd;
	}

	public SimNaoType getEvtContratAvNP() {
		return evtContratAvNP;
	}

	public SimNaoType getEvtInfoComplPer() {
		return evtInfoComplPer;
	}

	public SimNaoType getIndExcApur1250() {
		return indExcApur1250;
	}

	public SimNaoType getTransDCTFWeb() {
		return transDCTFWeb;
	}

	public SimNaoType getNaoValid() {
		return naoValid;
	}

	public void setEvtRemun(final SimNaoType evtRemun) {
		this.evtRemun = evtRemun;
	}

	public void setEvtPgtos(final SimNaoType evtPgtos) {
		this.evtPgtos = evtPgtos;
	}

	public void setEvtComProd(final SimNaoType evtComProd) {
		this.evtComProd = evtComProd;
	}

	public void setEvtContratAvNP(final SimNaoType evtContratAvNP) {
		this.evtContratAvNP = evtContratAvNP;
	}

	public void setEvtInfoComplPer(final SimNaoType evtInfoComplPer) {
		this.evtInfoComplPer = evtInfoComplPer;
	}

	public void setIndExcApur1250(final SimNaoType indExcApur1250) {
		this.indExcApur1250 = indExcApur1250;
	}

	public void setTransDCTFWeb(final SimNaoType transDCTFWeb) {
		this.transDCTFWeb = transDCTFWeb;
	}

	public void setNaoValid(final SimNaoType naoValid) {
		this.naoValid = naoValid;
	}

}
