/*
 * Wraps a single observacao string taken from a contract observation model or an ObservacaoDTO. A
 * null source leaves it null, and equality and the hash code depend on that string alone.
 */
package br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.ObservacaoDTO;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoObservacaoModel;

import java.util.Objects;

public class CadIniTrabComVinculoObservacaoVO {

	/**
	 * Package-private rather than private, so classes in this package can read and write it
	 * without the accessors.
	 */
	String observacao;

	public CadIniTrabComVinculoObservacaoVO(ContratoTrabalhadorComVinculoObservacaoModel modelo) {
		if (modelo != null) {
			this.observacao = modelo.getObservacao();
		}
	}

	public CadIniTrabComVinculoObservacaoVO(ObservacaoDTO dto) {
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
		CadIniTrabComVinculoObservacaoVO other = (CadIniTrabComVinculoObservacaoVO) obj;
		return Objects.equals(observacao, other.observacao);
	}

	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(final String observacao) {
		this.observacao = observacao;
	}

	public CadIniTrabComVinculoObservacaoVO() {

	}
}
