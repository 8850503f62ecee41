/*
 * Holds a foreign address copied field by field from an EnderecoExteriorModel, so
 * BeneficiarioEnderecoVO can compare addresses by value. All seven fields are Strings, and all of
 * them take part in equals and hashCode.
 */
package br.com.seltebex.esocial.business.beneficiario.vo.edicao;

import br.com.seltebex.esocial.model.endereco.EnderecoExteriorModel;

import java.util.Objects;

public class BeneficiarioEnderecoExteriorVO {

	private String					paisResid;
	private String					dscLograd;
	private String					nrLograd;
	private String					complemento;
	private String					bairro;
	private String					nmCid;
	private String					codPostal;

	/**
	 * Leaves all fields null, to be filled through the setters.
	 */
	public BeneficiarioEnderecoExteriorVO() {
	}

	/**
	 * A null model leaves every field null instead of throwing, so the result then equals any
	 * other empty BeneficiarioEnderecoExteriorVO.
	 */
	public BeneficiarioEnderecoExteriorVO(EnderecoExteriorModel exterior) {
		if (exterior != null) {
			this.paisResid = exterior.getPaisResid();
			this.dscLograd = exterior.getDscLograd();
			this.nrLograd = exterior.getNrLograd();
			this.complemento = exterior.getComplemento();
			this.bairro = exterior.getBairro();
			this.nmCid = exterior.getNmCid();
			this.codPostal = exterior.getCodPostal();
		}
	}

	@Override
	public int hashCode() {
		// Hashes the same seven fields that equals compares, so equal objects hash alike.
		return Objects.hash(bairro, codPostal, complemento, dscLograd, nmCid, nrLograd, paisResid);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		BeneficiarioEnderecoExteriorVO other = (BeneficiarioEnderecoExteriorVO) obj;
		// Every field goes through Objects.equals, so two nulls count as equal and Strings must
		// match exactly, including case and spacing.
		return Objects.equals(bairro, other.bairro) && Objects.equals(codPostal, other.codPostal) && Objects.equals(complemento, other.complemento) && Objects.equals(dscLograd, other.dscLograd) && Objects.equals(nmCid, other.nmCid) && Objects.equals(nrLograd, other.nrLograd) && Objects.equals(paisResid, other.paisResid);
	}

	public String getPaisResid() {
		return this.paisResid;
	}

	public String getDscLograd() {
		return this.dscLograd;
	}

	public String getNrLograd() {
		return this.nrLograd;
	}

	public String getComplemento() {
		return this.complemento;
	}

	public String getBairro() {
		return this.bairro;
	}

	public String getNmCid() {
		return this.nmCid;
	}

	public String getCodPostal() {
		return this.codPostal;
	}

	public void setPaisResid(final String paisResid) {
		this.paisResid = paisResid;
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

	public void setNmCid(final String nmCid) {
		this.nmCid = nmCid;
	}

	public void setCodPostal(final String codPostal) {
		this.codPostal = codPostal;
	}

}
