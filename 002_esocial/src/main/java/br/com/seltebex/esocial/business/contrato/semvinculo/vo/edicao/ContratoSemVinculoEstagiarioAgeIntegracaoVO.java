/*
 * Holds the single cnpjAgntInteg value of an intern's contract, copied either from a stored
 * EstagiarioModel or from an integration AgeIntegracaoDTO. Instances compare by value on that one
 * field.
 */
package br.com.seltebex.esocial.business.contrato.semvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto.AgeIntegracaoDTO;
import br.com.seltebex.esocial.model.contrato.semvinculo.EstagiarioModel;

import java.util.Objects;

public class ContratoSemVinculoEstagiarioAgeIntegracaoVO {

	private String cnpjAgntInteg;

	public ContratoSemVinculoEstagiarioAgeIntegracaoVO() {
	}

	public ContratoSemVinculoEstagiarioAgeIntegracaoVO(EstagiarioModel infoEstagiario) {
		// Copies the value as given; null or blank input is not checked here.
		this.cnpjAgntInteg = infoEstagiario.getCnpjAgntInteg();
	}

	public ContratoSemVinculoEstagiarioAgeIntegracaoVO(AgeIntegracaoDTO ageIntegracaoDTO) {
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
		ContratoSemVinculoEstagiarioAgeIntegracaoVO other = (ContratoSemVinculoEstagiarioAgeIntegracaoVO) obj;
		// Two instances are equal only when both values are null or both are equal strings.
		return Objects.equals(cnpjAgntInteg, other.cnpjAgntInteg);
	}

	public String getCnpjAgntInteg() {
		return cnpjAgntInteg;
	}

	public void setCnpjAgntInteg(final String cnpjAgntInteg) {
		this.cnpjAgntInteg = cnpjAgntInteg;
	}
}
