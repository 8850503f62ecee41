/*
 * Carries the national address fields that the work-location VO keeps as its localTempDom part,
 * built from an EnderecoNacionalModel or from a LocalTempDomDTO. Text fields are copied unchanged.
 * The municipality is kept as a primitive int code, read through getCodigoIbge on the model's
 * municipality object or taken directly from the DTO. equals and hashCode cover all eight fields.
 */
package br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.LocalTempDomDTO;
import br.com.seltebex.esocial.model.endereco.EnderecoNacionalModel;
import br.com.seltebex.esocial.model.types.UfType;

import java.util.Objects;

public class CadIniTrabComVinculoLocalTempDomVO {

	private String tpLograd;

	private String dscLograd;

	private String nrLograd;

	private String complemento;

	private String bairro;

	private String cep;

	/**
	 * Primitive int, so it never holds null: it stays 0 when the model has no municipality or when
	 * the no-argument constructor is used.
	 */
	private int codMunic;

	private UfType uf;

	public CadIniTrabComVinculoLocalTempDomVO(EnderecoNacionalModel modelo) {
		if (modelo != null) {
			this.tpLograd = modelo.getTpLograd();
			this.dscLograd = modelo.getDscLograd();
			this.nrLograd = modelo.getNrLograd();
			this.complemento = modelo.getComplemento();
			this.bairro = modelo.getBairro();
			this.cep = modelo.getCep();
			// Guards the dereference of the municipality object. When it is null, codMunic keeps
			// its default 0, so a model without a municipality and a DTO whose code is 0 give the
			// same codMunic value.
			if (modelo.getCodMunic() != null) {
				this.codMunic = modelo.getCodMunic().getCodigoIbge();
			}
			this.uf = modelo.getUf();
		}
	}

	public CadIniTrabComVinculoLocalTempDomVO(LocalTempDomDTO dto) {
		if (dto != null) {
			this.tpLograd = dto.getTpLograd();
			this.dscLograd = dto.getDscLograd();
			this.nrLograd = dto.getNrLograd();
			this.complemento = dto.getComplemento();
			this.bairro = dto.getBairro();
			this.cep = dto.getCep();
			// The DTO already exposes the code itself, so no lookup through a municipality object
			// is needed here.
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
		CadIniTrabComVinculoLocalTempDomVO other = (CadIniTrabComVinculoLocalTempDomVO) obj;
		// codMunic compares numerically and uf by reference with ==; the strings use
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

	public CadIniTrabComVinculoLocalTempDomVO() {

	}
}
