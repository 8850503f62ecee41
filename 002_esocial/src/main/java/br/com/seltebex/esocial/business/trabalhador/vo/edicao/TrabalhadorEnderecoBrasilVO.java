/*
 * Holds a Brazilian address of a worker, copied from the stored EnderecoNacionalModel or from the
 * BrasilDTO of either integration. All three constructors copy the same eight fields. A null
 * source leaves the strings and uf null and codMunic at 0. equals and hashCode use every field, so
 * two addresses match only when all of them agree.
 */
package br.com.seltebex.esocial.business.trabalhador.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.BrasilDTO;
import br.com.seltebex.esocial.model.endereco.EnderecoNacionalModel;
import br.com.seltebex.esocial.model.types.UfType;

import java.util.Objects;

public class TrabalhadorEnderecoBrasilVO {

	private String tpLograd;
	
	private String dscLograd;
	
	private String nrLograd;
	
	private String complemento;
	
	private String bairro;
	
	private String cep;
	
	/**
	 * This is a primitive int, so an absent municipality is stored as 0 rather than null.
	 */
	private int codMunic;
	
	private UfType uf;
	
	public TrabalhadorEnderecoBrasilVO(final EnderecoNacionalModel model) {
		if (model != null) {
			this.tpLograd = model.getTpLograd();
			this.dscLograd = model.getDscLograd();
			this.nrLograd = model.getNrLograd();
			this.complemento = model.getComplemento();
			this.bairro = model.getBairro();
			this.cep = model.getCep();
			// The model holds a municipality object and only its IBGE code is kept; a missing
			// municipality leaves codMunic at 0.
			if (model.getCodMunic() != null) this.codMunic = model.getCodMunic().getCodigoIbge();
			this.uf = model.getUf();
		}
	}
	
	public TrabalhadorEnderecoBrasilVO(final BrasilDTO brasilDTO) {
		if (brasilDTO != null) {
			this.tpLograd = brasilDTO.getTpLograd();
			this.dscLograd = brasilDTO.getDscLograd();
			this.nrLograd = brasilDTO.getNrLograd();
			this.complemento = brasilDTO.getComplemento();
			this.bairro = brasilDTO.getBairro();
			this.cep = brasilDTO.getCep();
			// The DTO supplies the code directly, so a model address and a DTO address agree on
			// this field when the model's municipality has the same IBGE code as this value.
			this.codMunic = brasilDTO.getCodMunic();
			this.uf = brasilDTO.getUf();
		}
	}
	
	/**
	 * Fully qualified because the with-contract BrasilDTO already holds the simple name through
	 * the import; the mapping is identical.
	 */
	public TrabalhadorEnderecoBrasilVO(final br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto.BrasilDTO brasilDTO) {
		if (brasilDTO != null) {
			this.tpLograd = brasilDTO.getTpLograd();
			this.dscLograd = brasilDTO.getDscLograd();
			this.nrLograd = brasilDTO.getNrLograd();
			this.complemento = brasilDTO.getComplemento();
			this.bairro = brasilDTO.getBairro();
			this.cep = brasilDTO.getCep();
			this.codMunic = brasilDTO.getCodMunic();
			this.uf = brasilDTO.getUf();
		}
	}

	@Override
	public int hashCode() {
		return Objects.hash(bairro, cep, codMunic, complemento, dscLograd, nrLograd, tpLograd, uf);
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) return true;
		if (obj == null) return false;
		if (getClass() != obj.getClass()) return false;
		final TrabalhadorEnderecoBrasilVO other = (TrabalhadorEnderecoBrasilVO) obj;
		// codMunic is compared by value and uf by identity. A model address with no municipality
		// and a DTO address whose code is 0 are equal on that field.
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

	/**
	 * Stores the code as given with no range check; 0 is indistinguishable from the default of an
	 * unset municipality.
	 */
	public void setCodMunic(final int codMunic) {
		this.codMunic = codMunic;
	}

	public void setUf(final UfType uf) {
		this.uf = uf;
	}

	public TrabalhadorEnderecoBrasilVO() {
	}
}
