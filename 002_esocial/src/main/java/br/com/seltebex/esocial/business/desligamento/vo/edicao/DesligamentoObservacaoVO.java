/*
 * Wraps one observacao string from a DesligamentoObservacaoModel or an ObservacaoDTO, so
 * DesligamentoInfoDesligVO can hold notes from either source in one list type; a null source
 * leaves observacao null.
 */
package br.com.seltebex.esocial.business.desligamento.vo.edicao;

import br.com.seltebex.esocial.business.integracao.desligamento.dto.ObservacaoDTO;
import br.com.seltebex.esocial.model.desligamento.DesligamentoObservacaoModel;

import java.util.Objects;

public class DesligamentoObservacaoVO {

	private String observacao;

	public DesligamentoObservacaoVO(DesligamentoObservacaoModel model) {
		if (model != null) {
			this.observacao = model.getObservacao();
		}
	}

	public DesligamentoObservacaoVO(ObservacaoDTO dto) {
		if (dto != null) {
			this.observacao = dto.getObservacao();
		}
	}

	@Override
	public int hashCode() {
		return Objects.hash(observacao);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		DesligamentoObservacaoVO other = (DesligamentoObservacaoVO) obj;
		// Two notes are equal only when their texts match exactly, including case and whitespace,
		// or when both are null.
		return Objects.equals(observacao, other.observacao);
	}
//region <GETTERS/SETTERS>
	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(final String observacao) {
		this.observacao = observacao;
	}

	//endregion </GETTERS/SETTERS>

	public DesligamentoObservacaoVO() {
	}
}
