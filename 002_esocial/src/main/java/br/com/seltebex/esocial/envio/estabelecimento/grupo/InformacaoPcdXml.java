/*
 * Holds the judicial process number for the <infoPCD> group, copied once from the establishment
 * when the object is built. A null establishment throws a NullPointerException.
 */
package br.com.seltebex.esocial.envio.estabelecimento.grupo;

import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("infoPCD")
public class InformacaoPcdXml {

	private String nrProcJud;
	
	public InformacaoPcdXml(EstabelecimentoModel estabelecimento) {
		this.nrProcJud = estabelecimento.getNumeroProcessoPcd();
	}

	public String getNrProcJud() {
		return nrProcJud;
	}

	public void setNrProcJud(final String nrProcJud) {
		this.nrProcJud = nrProcJud;
	}

}
