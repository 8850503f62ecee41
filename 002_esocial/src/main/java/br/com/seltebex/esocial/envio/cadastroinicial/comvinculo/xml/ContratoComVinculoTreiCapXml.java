/*
 * Wraps a single training or qualification code from its model for the treiCap element. A null
 * model leaves the code null, so the element has no codTreiCap child.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.xml;

import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("treiCap")
public class ContratoComVinculoTreiCapXml {

	private String codTreiCap;
	
	public ContratoComVinculoTreiCapXml(ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel model) {
		if(model != null) {
			this.codTreiCap = model.getCodTreiCap();
		}

	}

	public String getCodTreiCap() {
		return codTreiCap;
	}

	public void setCodTreiCap(final String codTreiCap) {
		this.codTreiCap = codTreiCap;
	}
	
	
}
