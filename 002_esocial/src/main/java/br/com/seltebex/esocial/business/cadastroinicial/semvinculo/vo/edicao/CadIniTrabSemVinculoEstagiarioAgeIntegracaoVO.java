/*
 * Holds the CNPJ of an internship's integration agent, copied from a stored EstagiarioModel or
 * from an incoming AgeIntegracaoDTO so that the two can be compared; equality and hash depend on
 * that single value.
 */
package br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto.AgeIntegracaoDTO;
import br.com.seltebex.esocial.model.contrato.semvinculo.EstagiarioModel;

import java.util.Objects;

public class CadIniTrabSemVinculoEstagiarioAgeIntegracaoVO {
	/**
	 * Numero do CNPJ do agente de integração.
	 */
	private String cnpjAgntInteg;
	public CadIniTrabSemVinculoEstagiarioAgeIntegracaoVO() {
	}
	
	public CadIniTrabSemVinculoEstagiarioAgeIntegracaoVO(EstagiarioModel estagiarioModel) {
		// A null model leaves cnpjAgntInteg null instead of failing.
		if(estagiarioModel != null)
		{
			this.cnpjAgntInteg = estagiarioModel.getCnpjAgntInteg();
		}
		
	}
	
	/**
	 * Unlike the model constructor, this one reads from the DTO without a null check, so callers
	 * must pass a non-null DTO.
	 */
	public CadIniTrabSemVinculoEstagiarioAgeIntegracaoVO(AgeIntegracaoDTO ageIntegracaoDTO) {
		this.cnpjAgntInteg = ageIntegracaoDTO.getCnpjAgntInteg();
	}
	@Override
	public int hashCode() {
		return Objects.hash(cnpjAgntInteg);
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CadIniTrabSemVinculoEstagiarioAgeIntegracaoVO other = (CadIniTrabSemVinculoEstagiarioAgeIntegracaoVO) obj;
		return Objects.equals(cnpjAgntInteg, other.cnpjAgntInteg);
	}
	public String getCnpjAgntInteg() {
		return cnpjAgntInteg;
	}
	public void setCnpjAgntInteg(final String cnpjAgntInteg) {
		this.cnpjAgntInteg = cnpjAgntInteg;
	}
}
