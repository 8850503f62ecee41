/*
 * Copies three RAT process values (type, number and suspension code) from the establishment into
 * the <procAdmJudRat> group at construction, without validating or converting them. A null
 * establishment throws a NullPointerException. Each setter replaces one element's value before
 * serialization.
 */
package br.com.seltebex.esocial.envio.estabelecimento.grupo;

import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("procAdmJudRat")
public class RatProcessoXml {

	private String tpProc;
	private String nrProc;
	private String codSusp;

	public RatProcessoXml(EstabelecimentoModel estabelecimento) {
		this.tpProc = estabelecimento.getRatTipoProcesso();
		this.nrProc = estabelecimento.getRatNumeroProcesso();
		this.codSusp = estabelecimento.getRatSuspensao();
	}

	public String getTpProc() {
		return tpProc;
	}

	public String getNrProc() {
		return nrProc;
	}

	public String getCodSusp() {
		return codSusp;
	}

	public void setTpProc(final String tpProc) {
		this.tpProc = tpProc;
	}

	public void setNrProc(final String nrProc) {
		this.nrProc = nrProc;
	}

	public void setCodSusp(final String codSusp) {
		this.codSusp = codSusp;
	}

}
