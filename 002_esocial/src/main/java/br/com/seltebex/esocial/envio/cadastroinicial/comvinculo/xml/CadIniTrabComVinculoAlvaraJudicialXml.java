/*
 * Builds the XStream element alvaraJudicial, holding only nrProcJud read from a
 * ContratoTrabalhadorComVinculoModel.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.xml;

import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("alvaraJudicial")
public class CadIniTrabComVinculoAlvaraJudicialXml {

	private String nrProcJud;

	/**
	 * With a null model, nrProcJud stays null; otherwise the model's value is copied unchanged.
	 */
	public CadIniTrabComVinculoAlvaraJudicialXml(ContratoTrabalhadorComVinculoModel model) {
		if (model != null) {

			nrProcJud = model.getNrProcJud();
		}
	}

	/**
	 * @return the nrProcJud
	 */
	public String getNrProcJud() {
		return nrProcJud;
	}
	
	/**
	 * @param nrProcJud the nrProcJud to set
	 */
	public void setNrProcJud(final String nrProcJud) {
		this.nrProcJud = nrProcJud;
	}

}
