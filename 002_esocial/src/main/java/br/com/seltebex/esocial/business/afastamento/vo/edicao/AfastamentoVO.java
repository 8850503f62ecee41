/*
 * Top-level VO for editing a leave. It pairs an AfastamentoIdeVinculoVO with an
 * AfastamentoInfoAfastamentoVO, both built from the same source. The model constructor hands the
 * whole AfastamentoModel to both children and marks the record as current. The DTO constructor
 * gives each child its own part of IntegracaoAfastamentoDTO and leaves registroAtual null.
 */
package br.com.seltebex.esocial.business.afastamento.vo.edicao;

import br.com.seltebex.esocial.business.integracao.afastamento.dto.IntegracaoAfastamentoDTO;
import br.com.seltebex.esocial.model.afastamento.AfastamentoModel;

import java.util.Objects;

public class AfastamentoVO{

	private AfastamentoIdeVinculoVO ideVinculo;
	
	private AfastamentoInfoAfastamentoVO infoAfastamento;

	/**
	 * Set to true only by the model constructor. The DTO and no-argument constructors leave it
	 * null until setRegistroAtual is called.
	 */
	private Boolean registroAtual;
	
	
	public AfastamentoVO(AfastamentoModel model) {
		if(model != null) {
			this.ideVinculo = new AfastamentoIdeVinculoVO(model);
			this.infoAfastamento = new AfastamentoInfoAfastamentoVO(model);
			this.registroAtual = true;
		}
	}
	
	public AfastamentoVO(final IntegracaoAfastamentoDTO integracaoAfastamento) {
		if (integracaoAfastamento != null) {
			// Each child gets its matching sub-DTO, so how a null part is handled depends on that
			// child's constructor.
			this.ideVinculo = new AfastamentoIdeVinculoVO(integracaoAfastamento.getIdeVinculo());
			this.infoAfastamento = new AfastamentoInfoAfastamentoVO(integracaoAfastamento.getInfoAfastamento());
		}
	} 

	public AfastamentoIdeVinculoVO getIdeVinculo() {
		return ideVinculo;
	}
	public AfastamentoInfoAfastamentoVO getInfoAfastamento() {
		return infoAfastamento;
	}
	public Boolean getRegistroAtual() {
		return registroAtual;
	}
	public void setIdeVinculo(final AfastamentoIdeVinculoVO ideVinculo) {
		this.ideVinculo = ideVinculo;
	}
	public void setInfoAfastamento(final AfastamentoInfoAfastamentoVO infoAfastamento) {
		this.infoAfastamento = infoAfastamento;
	}
	public void setRegistroAtual(final Boolean registroAtual) {
		this.registroAtual = registroAtual;
	}
	
	
	public AfastamentoVO() {
		super();
	}
	
	/**
	 * registroAtual is left out of hashing and equality. A record marked current and an otherwise
	 * identical one built from a DTO therefore compare equal and share a hash code.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(ideVinculo, infoAfastamento);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		AfastamentoVO other = (AfastamentoVO) obj;
		return Objects.equals(ideVinculo, other.ideVinculo) && Objects.equals(infoAfastamento, other.infoAfastamento);
	}
	
	
	
}
