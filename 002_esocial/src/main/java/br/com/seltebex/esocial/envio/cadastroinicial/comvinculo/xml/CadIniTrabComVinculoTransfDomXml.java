/*
 * Holds the transfDom block of a contract: the replaced worker's CPF, the previous registration
 * number and the transfer date, all copied from a ContratoTrabalhadorComVinculoModel for XStream
 * output.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.xml;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("transfDom")
public class CadIniTrabComVinculoTransfDomXml {

	private String cpfSubstituido;
	private String matricAnt;
	private String dtTransf;
	
	public CadIniTrabComVinculoTransfDomXml(ContratoTrabalhadorComVinculoModel model) {
		if(model != null) {
			this.cpfSubstituido = model.getCpfSubstituidoTransfDom();
			this.matricAnt = model.getMatricAntTransfDom();
			// The date passes through ComunsEsocial.formatarDataEsocial, so the XML carries the
			// returned string rather than the model's date. A null model leaves all three fields
			// null.
			this.dtTransf = ComunsEsocial.formatarDataEsocial(model.getDtTransfTransfDom());
		}

	}

	public String getCpfSubstituido() {
		return cpfSubstituido;
	}

	public String getMatricAnt() {
		return matricAnt;
	}

	public String getDtTransf() {
		return dtTransf;
	}

	public void setCpfSubstituido(final String cpfSubstituido) {
		this.cpfSubstituido = cpfSubstituido;
	}

	public void setMatricAnt(final String matricAnt) {
		this.matricAnt = matricAnt;
	}

	public void setDtTransf(final String dtTransf) {
		this.dtTransf = dtTransf;
	}

	
	
}
