/*
 * Holds a foreign address in seven string fields. They are filled from either the stored
 * EnderecoExteriorModel or the incoming ExteriorDTO with the same one-to-one copy, or one field at
 * a time through the no-argument constructor and the setters. No value is converted, so an
 * instance reflects its source exactly. equals and hashCode use all seven fields, so instances
 * from the two sources can be compared directly.
 */
package br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.ExteriorDTO;
import br.com.seltebex.esocial.model.endereco.EnderecoExteriorModel;

import java.util.Objects;

public class CadIniTrabComVinculoEnderecoExteriorVO {
	
	private String paisResid;
	private String dscLograd;
	private String nrLograd;
	private String complemento;
	private String bairro;
	private String nmCid;
	private String codPostal;

	/**
	 * A null model leaves every field null, which gives an instance equal to one made by the
	 * no-argument constructor.
	 */
	public CadIniTrabComVinculoEnderecoExteriorVO(EnderecoExteriorModel model) {
		if(model != null) {
			this.paisResid = model.getPaisResid();
			this.dscLograd = model.getDscLograd();
			this.nrLograd = model.getNrLograd();
			this.complemento = model.getComplemento();
			this.bairro = model.getBairro();
			this.nmCid = model.getNmCid();
			this.codPostal = model.getCodPostal();
		}
	}
	
	/**
	 * Copies the same seven fields as the model constructor. A field added to one constructor must
	 * also be added to the other and to equals and hashCode, or instances from the two sources
	 * stop matching.
	 */
	public CadIniTrabComVinculoEnderecoExteriorVO(ExteriorDTO dto) {
		if(dto != null) {
			this.paisResid = dto.getPaisResid();
			this.dscLograd = dto.getDscLograd();
			this.nrLograd = dto.getNrLograd();
			this.complemento = dto.getComplemento();
			this.bairro = dto.getBairro();
			this.nmCid = dto.getNmCid();
			this.codPostal = dto.getCodPostal();
		}
		
	}

	@Override
	public int hashCode() {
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
		CadIniTrabComVinculoEnderecoExteriorVO other = (CadIniTrabComVinculoEnderecoExteriorVO) obj;
		// Objects.equals treats two null fields as equal, so two addresses that both lack, say,
		// complemento still match when everything else agrees.
		return Objects.equals(bairro, other.bairro) && Objects.equals(codPostal, other.codPostal)
				&& Objects.equals(complemento, other.complemento) && Objects.equals(dscLograd, other.dscLograd)
				&& Objects.equals(nmCid, other.nmCid) && Objects.equals(nrLograd, other.nrLograd)
				&& Objects.equals(paisResid, other.paisResid);
	}

	public String getPaisResid() {
		return paisResid;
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

	public String getNmCid() {
		return nmCid;
	}

	public String getCodPostal() {
		return codPostal;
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

	public CadIniTrabComVinculoEnderecoExteriorVO() {
	}

}
