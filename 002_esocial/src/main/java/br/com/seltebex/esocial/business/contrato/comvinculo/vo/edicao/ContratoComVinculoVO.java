/*
 * Builds a contract view from either the persisted contract model or the integration DTO, handing
 * identification to ContratoComVinculoIdeVinculoVO and contractual data to
 * ContratoComVinculoAltContratualVO. Equality and hashing consider altContratual alone, so two VOs
 * that differ only in ideVinculo or registroAtual still compare equal.
 */
package br.com.seltebex.esocial.business.contrato.comvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.IntegracaoTrabalhadorContratoComVinculoDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;

import java.util.Objects;

public class ContratoComVinculoVO {
	
	private ContratoComVinculoIdeVinculoVO ideVinculo;
	private ContratoComVinculoAltContratualVO altContratual;
	private Boolean registroAtual;
	
	public ContratoComVinculoVO(ContratoTrabalhadorComVinculoModel model) {
		if (model != null) {
			this.ideVinculo = new ContratoComVinculoIdeVinculoVO(model);
			this.altContratual = new ContratoComVinculoAltContratualVO(model);
			// registroAtual becomes true only when dataFim equals
			// ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO. The null check keeps that equals
			// call from failing, and a null dataFim yields false.
			if (model.getDataFim()!=null && model.getDataFim().equals(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO)) {
				registroAtual=true;
				
			} else {
				registroAtual=false;
			}
		}
	}

	/**
	 * Nothing here sets registroAtual, so a DTO-built VO keeps it null, as does a null model or
	 * the no-arg constructor.
	 */
	public ContratoComVinculoVO(IntegracaoTrabalhadorContratoComVinculoDTO dto) {
		if (dto != null) {
			// Identification is assembled from the DTO's trabalhador and vinculo parts, while the
			// contractual part receives the whole DTO.
			this.ideVinculo = new ContratoComVinculoIdeVinculoVO(dto.getTrabalhador(), dto.getVinculo());
			this.altContratual = new ContratoComVinculoAltContratualVO(dto);
		}
	}


	@Override
	public int hashCode() {
		return Objects.hash(altContratual);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ContratoComVinculoVO other = (ContratoComVinculoVO) obj;
		return Objects.equals(altContratual, other.altContratual);
	}

	public ContratoComVinculoIdeVinculoVO getIdeVinculo() {
		return ideVinculo;
	}

	public ContratoComVinculoAltContratualVO getAltContratual() {
		return altContratual;
	}

	public Boolean getRegistroAtual() {
		return registroAtual;
	}

	public void setIdeVinculo(final ContratoComVinculoIdeVinculoVO ideVinculo) {
		this.ideVinculo = ideVinculo;
	}

	public void setAltContratual(final ContratoComVinculoAltContratualVO altContratual) {
		this.altContratual = altContratual;
	}

	public void setRegistroAtual(final Boolean isRegistroAtual) {
		this.registroAtual = isRegistroAtual;
	}

	public ContratoComVinculoVO() {
	}
}
