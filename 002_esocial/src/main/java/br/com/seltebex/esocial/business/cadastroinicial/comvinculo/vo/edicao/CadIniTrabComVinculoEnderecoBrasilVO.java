/*
 * Holds a Brazilian address in eight plain fields. They are filled from either the stored
 * EnderecoNacionalModel or the incoming BrasilDTO, and both constructors copy the same fields in
 * the same shape. equals and hashCode cover all eight fields, so two instances built from
 * different sources compare equal when every value matches. The no-argument constructor and the
 * setters also let the object be filled one field at a time.
 */
package br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.BrasilDTO;
import br.com.seltebex.esocial.model.endereco.EnderecoNacionalModel;
import br.com.seltebex.esocial.model.types.UfType;

import java.util.Objects;

public class CadIniTrabComVinculoEnderecoBrasilVO {
	
	private String tpLograd;
	private String dscLograd;
	private String nrLograd;
	private String complemento;
	private String bairro;
	private String cep;
	/**
	 * Stays 0 when the source has no municipality, because an int cannot hold null; a model
	 * without a municipality and a DTO carrying 0 therefore compare equal on this field.
	 */
	private int codMunic;
	private UfType uf;

	/**
	 * A null model leaves the strings and uf null and codMunic at 0.
	 */
	public CadIniTrabComVinculoEnderecoBrasilVO(EnderecoNacionalModel model) {
		if(model != null) {
			this.tpLograd = model.getTpLograd();
			this.dscLograd = model.getDscLograd();
			this.nrLograd = model.getNrLograd();
			this.complemento = model.getComplemento();
			this.bairro = model.getBairro();
			this.cep = model.getCep();
			// The model holds the municipality as an object whose IBGE code is read here; the null
			// check keeps a missing municipality from raising an exception and leaves codMunic at
			// 0.
			if(model.getCodMunic() != null) {
				this.codMunic = model.getCodMunic().getCodigoIbge();
			}
			this.uf = model.getUf();
		}
	}
	
	/**
	 * Copies the DTO's municipality code directly as an int, with no object to unwrap. A null DTO
	 * leaves the same defaults as the model constructor.
	 */
	public CadIniTrabComVinculoEnderecoBrasilVO(BrasilDTO dto) {
		if(dto != null) {
			this.tpLograd = dto.getTpLograd();
			this.dscLograd = dto.getDscLograd();
			this.nrLograd = dto.getNrLograd();
			this.complemento = dto.getComplemento();
			this.bairro = dto.getBairro();
			this.cep = dto.getCep();
			this.codMunic = dto.getCodMunic();
			this.uf = dto.getUf();
		}
	}

	@Override
	public int hashCode() {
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
		CadIniTrabComVinculoEnderecoBrasilVO other = (CadIniTrabComVinculoEnderecoBrasilVO) obj;
		// codMunic is compared as a primitive and uf with ==, while the strings use
		// Objects.equals, so two nulls count as equal.
		return Objects.equals(bairro, other.bairro) && Objects.equals(cep, other.cep) && codMunic == other.codMunic
				&& Objects.equals(complemento, other.complemento) && Objects.equals(dscLograd, other.dscLograd)
				&& Objects.equals(nrLograd, other.nrLograd) && Objects.equals(tpLograd, other.tpLograd) && uf == other.uf;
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

	public int getCodMunic() {
		return codMunic;
	}

	public UfType getUf() {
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

	public void setCodMunic(final int codMunic) {
		this.codMunic = codMunic;
	}

	public void setUf(final UfType uf) {
		this.uf = uf;
	}
	
	public CadIniTrabComVinculoEnderecoBrasilVO() {
	}

}
