/*
 * Holds one place description as a mutable bean: an EsocialTipoLocalAcidenteType, nine strings, a
 * BigInteger, a UfType and a nested IdeLocalAcidDTO. CatDTO holds an instance, and equality and
 * hashing span all thirteen fields, with ideLocalAcid compared through its own equals. No field is
 * required or cross-checked here, so any subset may be null.
 */
package br.com.seltebex.esocial.business.integracao.s2210.dto;

import br.com.seltebex.esocial.model.types.UfType;
import br.com.seltebex.esocial.model.types.sst.EsocialTipoLocalAcidenteType;

import java.math.BigInteger;
import java.util.Objects;

public class LocalAcidenteDTO {

	private EsocialTipoLocalAcidenteType tpLocal;
	private String dscLocal;
	/**
	 * tpLograd is a plain String while tpLocal is typed, so tpLograd has no fixed set of values
	 * and is compared as exact text.
	 */
	private String tpLograd;
	private String dscLograd;
	private String nrLograd;
	private String complemento;
	private String bairro;
	/**
	 * cep and codPostal are independent strings. Setting one leaves the other as it was, and both
	 * take part in equality.
	 */
	private String cep;
	/**
	 * BigInteger keeps only the numeric value, so leading zeros do not survive it: a value parsed
	 * from "0123" reads back as 123.
	 */
	private BigInteger codMunic;
	private UfType uf;
	private String pais;
	private String codPostal;
	private IdeLocalAcidDTO ideLocalAcid;

	/**
	 * Uses the same thirteen fields as equals. ideLocalAcid contributes 0 when it is null and 961
	 * when it exists with both of its fields null.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(bairro, cep, codMunic, codPostal, complemento, dscLocal, dscLograd, ideLocalAcid, nrLograd,
				pais, tpLocal, tpLograd, uf);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		LocalAcidenteDTO other = (LocalAcidenteDTO) obj;
		// uf and tpLocal are compared by reference. Every other field, including codMunic by
		// numeric value, goes through Objects.equals, where two nulls count as equal.
		return Objects.equals(bairro, other.bairro) && Objects.equals(cep, other.cep)
				&& Objects.equals(codMunic, other.codMunic) && Objects.equals(codPostal, other.codPostal)
				&& Objects.equals(complemento, other.complemento) && Objects.equals(dscLocal, other.dscLocal)
				&& Objects.equals(dscLograd, other.dscLograd) && Objects.equals(ideLocalAcid, other.ideLocalAcid)
				&& Objects.equals(nrLograd, other.nrLograd) && Objects.equals(pais, other.pais)
				&& tpLocal == other.tpLocal && Objects.equals(tpLograd, other.tpLograd) && uf == other.uf;
	}

	public EsocialTipoLocalAcidenteType getTpLocal() {
		return tpLocal;
	}

	public String getDscLocal() {
		return dscLocal;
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

	public BigInteger getCodMunic() {
		return codMunic;
	}

	public UfType getUf() {
		return uf;
	}

	public String getPais() {
		return pais;
	}

	public String getCodPostal() {
		return codPostal;
	}

	public IdeLocalAcidDTO getIdeLocalAcid() {
		return ideLocalAcid;
	}

	public void setTpLocal(final EsocialTipoLocalAcidenteType tpLocal) {
		this.tpLocal = tpLocal;
	}

	public void setDscLocal(final String dscLocal) {
		this.dscLocal = dscLocal;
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

	public void setCodMunic(final BigInteger codMunic) {
		this.codMunic = codMunic;
	}

	public void setUf(final UfType uf) {
		this.uf = uf;
	}

	public void setPais(final String pais) {
		this.pais = pais;
	}

	public void setCodPostal(final String codPostal) {
		this.codPostal = codPostal;
	}

	public void setIdeLocalAcid(final IdeLocalAcidDTO ideLocalAcid) {
		this.ideLocalAcid = ideLocalAcid;
	}

}
