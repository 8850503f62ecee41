/*
 * Wraps the codTreiCap code from either the TreinamentoCapacitacao model or the TreiCapDTO. Equals
 * and hashCode are built on that one code, so VOs from the two sources compare directly.
 */
package br.com.seltebex.esocial.business.contrato.comvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.TreiCapDTO;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel;

import java.util.Objects;

public class ContratoComVinculoTreiCapVO {
	
	private String codTreiCap;
	
	/**
	 * Null input to either constructor leaves codTreiCap null; two such VOs are equal and share
	 * the hash of a single null element.
	 */
	public ContratoComVinculoTreiCapVO (ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel model) {
		if (model!=null) {
			this.codTreiCap=model.getCodTreiCap();
		}
	}
	
	public ContratoComVinculoTreiCapVO (TreiCapDTO dto) {
		if (dto!=null) {
			this.codTreiCap=dto.getCodTreiCap();
		}
	}

	@Override
	public int hashCode() {
		return Objects.hash(codTreiCap);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ContratoComVinculoTreiCapVO other = (ContratoComVinculoTreiCapVO) obj;
		return Objects.equals(codTreiCap, other.codTreiCap);
	}

	public String getCodTreiCap() {
		return codTreiCap;
	}

	public void setCodTreiCap(final String codTreiCap) {
		this.codTreiCap = codTreiCap;
	}

	public ContratoComVinculoTreiCapVO() {
	}

}
