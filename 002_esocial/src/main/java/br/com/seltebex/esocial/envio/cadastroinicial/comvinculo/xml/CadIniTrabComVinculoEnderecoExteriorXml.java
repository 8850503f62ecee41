package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.endereco.EnderecoExteriorModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Foreign address. Every value is copied straight from the model except complemento, which is kept
 * only when preenchido accepts it, so an empty complement writes no element. A null model leaves
 * all fields null.
 */
@XStreamAlias("exterior")
public class CadIniTrabComVinculoEnderecoExteriorXml {

	private String paisResid;

	private String dscLograd;

	private String nrLograd;

	private String complemento;

	private String bairro;

	private String nmCid;

	private String codPostal;

	public CadIniTrabComVinculoEnderecoExteriorXml(EnderecoExteriorModel model) {
		if (model != null) {
			paisResid = model.getPaisResid();

			dscLograd = model.getDscLograd();

			nrLograd = model.getNrLograd();

			if (ValidadorUtils.preenchido(model.getComplemento())) {
				complemento = model.getComplemento();
			}

			bairro = model.getBairro();

			nmCid = model.getNmCid();

			codPostal = model.getCodPostal();
		}
	}

	/**
	 * @return the paisResid
	 */
	public String getPaisResid() {
		return paisResid;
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
	 * @return the nmCid
	 */
	public String getNmCid() {
		return nmCid;
	}

	/**
	 * @return the codPostal
	 */
	public String getCodPostal() {
		return codPostal;
	}

	/**
	 * @param paisResid the paisResid to set
	 */
	public void setPaisResid(final String paisResid) {
		this.paisResid = paisResid;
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
	 * @param nmCid the nmCid to set
	 */
	public void setNmCid(final String nmCid) {
		this.nmCid = nmCid;
	}

	/**
	 * @param codPostal the codPostal to set
	 */
	public void setCodPostal(final String codPostal) {
		this.codPostal = codPostal;
	}

}
