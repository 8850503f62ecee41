/*
 * Copies a national address model into string fields for the eSocial XML, all in the constructor.
 * Most fields are copied directly. The municipality becomes its IBGE code as text and the state
 * becomes its export code.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.semvinculo.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.endereco.EnderecoNacionalModel;

public class CadIniTrabSemVinculBrasilXml {
	private String tpLograd;
	private String dscLograd;
	private String nrLograd;
	private String complemento;
	private String bairro;
	private String cep;
	private String codMunic;
	private String uf;

	public CadIniTrabSemVinculBrasilXml(EnderecoNacionalModel nacional) {
		tpLograd = nacional.getTpLograd();
		dscLograd = nacional.getDscLograd();
		nrLograd = nacional.getNrLograd();

		// complemento and uf stay null unless ValidadorUtils.preenchido accepts the source value,
		// so unfilled values are left out rather than copied.
		if (ValidadorUtils.preenchido(nacional.getComplemento())) {
			complemento = nacional.getComplemento();
		}

		bairro = nacional.getBairro();
		cep = nacional.getCep();

		// codMunic has no such guard, so the model must carry a municipality or this line throws.
		// String.valueOf turns the IBGE code into text, for example 1234567 becomes "1234567".
		codMunic = String.valueOf(nacional.getCodMunic().getCodigoIbge());

		if (ValidadorUtils.preenchido(nacional.getUf())) {
			uf = nacional.getUf().getCodigoExportacao();
		}
	}

	public String getTpLograd() {
		return tpLograd;
	}

	public String getDscLograd() {
		return dscLograd;
	}

	public String getNrLograd() {
		return nrLograd;
	}

	public String getComplemento() {
		return complemento;
	}

	public String getBairro() {
		return bairro;
	}

	public String getCep() {
		return cep;
	}

	public String getCodMunic() {
		return codMunic;
	}

	public String getUf() {
		return uf;
	}

	public void setTpLograd(final String tpLograd) {
		this.tpLograd = tpLograd;
	}

	public void setDscLograd(final String dscLograd) {
		this.dscLograd = dscLograd;
	}

	public void setNrLograd(final String nrLograd) {
		this.nrLograd = nrLograd;
	}

	public void setComplemento(final String complemento) {
		this.complemento = complemento;
	}

	public void setBairro(final String bairro) {
		this.bairro = bairro;
	}

	public void setCep(final String cep) {
		this.cep = cep;
	}

	public void setCodMunic(final String codMunic) {
		this.codMunic = codMunic;
	}

	public void setUf(final String uf) {
		this.uf = uf;
	}
}
