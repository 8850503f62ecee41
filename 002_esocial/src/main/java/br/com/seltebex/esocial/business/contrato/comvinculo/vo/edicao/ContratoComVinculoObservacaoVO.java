/*
 * Carries a single observacao text taken from either the persisted observation model or the
 * integration ObservacaoDTO. It exists so the two sources can be compared through equals and
 * hashCode, which both look only at that text.
 */
package br.com.seltebex.esocial.business.contrato.comvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.ObservacaoDTO;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoObservacaoModel;

import java.util.Objects;

public class ContratoComVinculoObservacaoVO {

	String observacao;

	/**
	 * A null model, like a null DTO below, leaves observacao null; Objects.equals then matches it
	 * against any other VO whose text is null.
	 */
	public ContratoComVinculoObservacaoVO(ContratoTrabalhadorComVinculoObservacaoModel model) {
		if (model != null) {
			this.observacao = model.getObservacao();
		}
	}

	public ContratoComVinculoObservacaoVO(ObservacaoDTO dto) {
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
		ContratoComVinculoObservacaoVO other = (ContratoComVinculoObservacaoVO) obj;
		return Objects.equals(observacao, other.observacao);
	}

	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(final String observacao) {
		this.observacao = observacao;
	}

	public ContratoComVinculoObservacaoVO() {
	}

}
