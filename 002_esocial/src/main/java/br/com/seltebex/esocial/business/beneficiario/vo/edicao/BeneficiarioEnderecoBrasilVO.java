/*
 * Holds a Brazilian address copied from an EnderecoNacionalModel, with the municipality reduced to
 * the Integer returned by getCodigoIbge(), so BeneficiarioEnderecoVO can compare addresses by
 * value. equals and hashCode cover the same eight fields.
 */
package br.com.seltebex.esocial.business.beneficiario.vo.edicao;

import br.com.seltebex.esocial.model.endereco.EnderecoNacionalModel;
import br.com.seltebex.esocial.model.types.UfType;

import java.util.Objects;

public class BeneficiarioEnderecoBrasilVO {

	private String					tpLograd;
	private String					dscLograd;
	private String					nrLograd;
	private String					complemento;
	private String					bairro;
	private String					cep;
	private Integer					codMunic;
	private UfType					uf;

	/**
	 * Leaves all fields null, to be filled through the setters.
	 */
	public BeneficiarioEnderecoBrasilVO() {
	}

	/**
	 * A null model yields an object with all eight fields null, which equals any other such empty
	 * object. With a non-null model, getCodMunic() must also return non-null, because
	 * getCodigoIbge() is called on it without a check.
	 */
	public BeneficiarioEnderecoBrasilVO(EnderecoNacionalModel model) {
		if (model != null) {
			this.tpLograd = model.getTpLograd();
			this.dscLograd = model.getDscLograd();
			this.nrLograd = model.getNrLograd();
			this.complemento = model.getComplemento();
			this.bairro = model.getBairro();
			this.cep = model.getCep();
			this.codMunic = model.getCodMunic().getCodigoIbge();
			this.uf = model.getUf();
		}
	}

	@Override
	public int hashCode() {
		// Hashes the same eight fields that equals compares, keeping the two consistent.
		return Objects.hash(bairro, cep, codMunic, complemento, dscLograd, nrLograd, tpLograd, uf);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		BeneficiarioEnderecoBrasilVO other = (BeneficiarioEnderecoBrasilVO) obj;
		// uf is compared with == and every other field with Objects.equals, so null matches null.
		// codMunic is an Integer, so Objects.equals compares its numeric value rather than the
		// boxed reference.
		return Objects.equals(bairro, other.bairro) && Objects.equals(cep, other.cep) && Objects.equals(codMunic, other.codMunic) && Objects.equals(complemento, other.complemento) && Objects.equals(dscLograd, other.dscLograd) && Objects.equals(nrLograd, other.nrLograd) && Objects.equals(tpLograd, other.tpLograd) && uf == other.uf;
	}

	public String getTpLograd() {
		return this.tpLograd;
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

	public String getCep() {
		return this.cep;
	}

	public Integer getCodMunic() {
		return this.codMunic;
	}

	public UfType getUf() {
		return this.uf;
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

	public void setCodMunic(final Integer codMunic) {
		this.codMunic = codMunic;
	}

	public void setUf(final UfType uf) {
		this.uf = uf;
	}

}
