/*
 * Wraps one observation text from a ContratoTrabalhadorComVinculoObservacaoModel, written by
 * XStream under the element name observacoes. A null model leaves the text null.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.xml;

import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoObservacaoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("observacoes")
public class ContratoComVinculoObservacaoXml {
	
	/**
	 * Package-private rather than private, so classes in this package can read it directly.
	 */
	String observacao;

	public ContratoComVinculoObservacaoXml(ContratoTrabalhadorComVinculoObservacaoModel model) {
		if(model != null) {
			this.observacao = model.getObservacao();
		}
		
	}

	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(final String observacao) {
		this.observacao = observacao;
	}
	
	
	
	
}
