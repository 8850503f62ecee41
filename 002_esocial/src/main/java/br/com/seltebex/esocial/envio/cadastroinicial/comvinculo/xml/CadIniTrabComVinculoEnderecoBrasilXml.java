package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.endereco.EnderecoNacionalModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Domestic address. tpLograd, dscLograd, nrLograd, bairro and cep are copied without checks; only
 * complemento, codMunic and uf are guarded.
 */
@XStreamAlias("brasil")
public class CadIniTrabComVinculoEnderecoBrasilXml {

	private String tpLograd;

	private String dscLograd;

	private String nrLograd;

	private String complemento;

	private String bairro;

	private String cep;

	private String codMunic;

	private String uf;

	public CadIniTrabComVinculoEnderecoBrasilXml(EnderecoNacionalModel model) {
		if (model != null) {
			tpLograd = model.getTpLograd();

			dscLograd = model.getDscLograd();

			nrLograd = model.getNrLograd();

			// An unfilled complement stays null, so no empty complemento element is written.
			if (ValidadorUtils.preenchido(model.getComplemento())) {
				complemento = model.getComplemento();
			}

			bairro = model.getBairro();

			cep = model.getCep();

			// The municipality is sent as its IBGE code in decimal text, for example 1234567
			// becomes "1234567". A null municipality leaves the field out.
			if (model.getCodMunic() != null) {
				codMunic = Integer.toString(model.getCodMunic().getCodigoIbge());
			}

			// The state goes out as its export code, and only when preenchido accepts it.
			if (ValidadorUtils.preenchido(model.getUf())) {
				uf = model.getUf().getCodigoExportacao();
			}
		}
	}

	/**
	 * @return the tpLograd
	 */
	public String getTpLograd() {
		return tpLograd;
	}

	/**
	 * @return the dscLograd
	 */
	public String getDscLograd() {
		return dscLograd;
	}

	/**
	 * @return the nrLograd
	 */
	public String getNrLograd() {
		return nrLograd;
	}

	/**
	 * @return the complemento
	 */
	public String getComplemento() {
		return complemento;
	}

	/**
	 * @return the bairro
	 */
	public String getBairro() {
		return bairro;
	}

	/**
	 * @return the cep
	 */
	public String getCep() {
		return cep;
	}

	/**
	 * @return the codMunic
	 */
	public String getCodMunic() {
		return codMunic;
	}

	/**
	 * @return the uf
	 */
	public String getUf() {
		return uf;
	}
	
	/**
	 * @param tpLograd the tpLograd to set
	 */
	public void setTpLograd(final String tpLograd) {
		this.tpLograd = tpLograd;
	}

	/**
	 * @param dscLograd the dscLograd to set
	 */
	public void setDscLograd(final String dscLograd) {
		this.dscLograd = dscLograd;
	}

	/**
	 * @param nrLograd the nrLograd to set
	 */
	public void setNrLograd(final String nrLograd) {
		this.nrLograd = nrLograd;
	}

	/**
	 * @param complemento the complemento to set
	 */
	public void setComplemento(final String complemento) {
		this.complemento = complemento;
	}

	/**
	 * @param bairro the bairro to set
	 */
	public void setBairro(final String bairro) {
		this.bairro = bairro;
	}

	/**
	 * @param cep the cep to set
	 */
	public void setCep(final String cep) {
		this.cep = cep;
	}

	/**
	 * @param codMunic the codMunic to set
	 */
	public void setCodMunic(final String codMunic) {
		this.codMunic = codMunic;
	}

	/**
	 * @param uf the uf to set
	 */
	public void setUf(final String uf) {
		this.uf = uf;
	}

}
