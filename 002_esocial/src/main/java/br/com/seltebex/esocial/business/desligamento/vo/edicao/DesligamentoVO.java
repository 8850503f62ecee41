/*
 * Groups the employment-link identification VO and the termination-info VO for one termination.
 * Both children are built from either a DesligamentoModel or an IntegracaoDesligamentoDTO.
 * Identity is defined by infoDeslig alone, so two instances that differ only in ideVinculo or
 * registroAtual compare equal.
 */
package br.com.seltebex.esocial.business.desligamento.vo.edicao;

import br.com.seltebex.esocial.business.integracao.desligamento.dto.IntegracaoDesligamentoDTO;
import br.com.seltebex.esocial.model.desligamento.DesligamentoModel;

import java.util.Objects;

public class DesligamentoVO {

	private DesligamentoIdeVinculoVO ideVinculo;
	private DesligamentoInfoDesligVO infoDeslig;
	/**
	 * Neither constructor sets this field; it stays null until setRegistroAtual is called.
	 */
	private Boolean registroAtual;

	@Override
	public int hashCode() {
		// Hashes only infoDeslig so that it stays consistent with equals.
		return Objects.hash(infoDeslig);
	}

	public DesligamentoVO(DesligamentoModel model) {
		if (model != null) {
			this.ideVinculo = new DesligamentoIdeVinculoVO(model);
			this.infoDeslig = new DesligamentoInfoDesligVO(model);
		}
	}
	
	public DesligamentoVO(IntegracaoDesligamentoDTO dto) {
		if (dto != null) {
			// A null dto leaves both children null. A non-null dto passes its sub-objects on
			// without a check, so a null part reaches the child constructor.
			this.ideVinculo = new DesligamentoIdeVinculoVO(dto.getIdeVinculo());
			this.infoDeslig = new DesligamentoInfoDesligVO(dto.getInfoDeslig());
		}
	}
		
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		DesligamentoVO other = (DesligamentoVO) obj;
		return Objects.equals(infoDeslig, other.infoDeslig);
	}

	public DesligamentoIdeVinculoVO getIdeVinculo() {
		return ideVinculo;
	}

	public DesligamentoInfoDesligVO getInfoDeslig() {
		return infoDeslig;
	}

	public Boolean getRegistroAtual() {
		return registroAtual;
	}

	public void setIdeVinculo(final DesligamentoIdeVinculoVO ideVinculo) {
		this.ideVinculo = ideVinculo;
	}

	public void setInfoDeslig(final DesligamentoInfoDesligVO infoDeslig) {
		this.infoDeslig = infoDeslig;
	}

	public void setRegistroAtual(final Boolean registroAtual) {
		this.registroAtual = registroAtual;
	}

	public DesligamentoVO() {
	}
	
}
