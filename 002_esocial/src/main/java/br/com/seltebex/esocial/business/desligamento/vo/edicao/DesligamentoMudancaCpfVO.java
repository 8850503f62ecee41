/*
 * Holds the single novoCPF value, read from DesligamentoModel.getNovoCpfMudancaCPF or from
 * MudancaCpfDTO.getNovoCPF, with equality and hash based on that value alone.
 */
package br.com.seltebex.esocial.business.desligamento.vo.edicao;

import br.com.seltebex.esocial.business.integracao.desligamento.dto.MudancaCpfDTO;
import br.com.seltebex.esocial.model.desligamento.DesligamentoModel;

import java.util.Objects;

public class DesligamentoMudancaCpfVO{

	private String novoCPF;

	/**
	 * A null model or a null getNovoCpfMudancaCPF both leave novoCPF null;
	 * DesligamentoInfoDesligVO then discards the instance if ComunsEsocial reports its fields as
	 * null.
	 */
	public DesligamentoMudancaCpfVO(DesligamentoModel model) {
		if (model != null) {
			this.novoCPF = model.getNovoCpfMudancaCPF();
		}
	}

	public DesligamentoMudancaCpfVO(MudancaCpfDTO dto) {
		if (dto != null) {
			this.novoCPF = dto.getNovoCPF();
		}
	}

	@Override
	public int hashCode() {
		return Objects.hash(novoCPF);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		DesligamentoMudancaCpfVO other = (DesligamentoMudancaCpfVO) obj;
		return Objects.equals(novoCPF, other.novoCPF);
	}
//region <GETTERS/SETTERS>
	public String getNovoCPF() {
		return novoCPF;
	}

	public void setNovoCPF(final String novoCPF) {
		this.novoCPF = novoCPF;
	}

	//endregion </GETTERS/SETTERS>

	public DesligamentoMudancaCpfVO() {
	}
}
