/*
 * Holds one dia and hrsTrab entry, copied from a DesligamentoTrabalhoIntermitenteModel or an
 * InfoIntermDTO; a null source leaves both fields null. DesligamentoInfoDesligVO wraps each source
 * element in one of these, and equality over both fields lets its list comparison match entries
 * built from either source.
 */
package br.com.seltebex.esocial.business.desligamento.vo.edicao;

import br.com.seltebex.esocial.business.integracao.desligamento.dto.InfoIntermDTO;
import br.com.seltebex.esocial.model.desligamento.DesligamentoTrabalhoIntermitenteModel;

import java.util.Objects;

public class DesligamentoInfoIntermVO {

	private Integer dia;

	private String hrsTrab;

	public DesligamentoInfoIntermVO(DesligamentoTrabalhoIntermitenteModel model) {
		if (model != null) {
			this.dia = model.getDia();
			this.hrsTrab = model.getHrsTrab();
		}
	}

	public DesligamentoInfoIntermVO(InfoIntermDTO dto) {
		if (dto != null) {
			this.dia = dto.getDia();
			this.hrsTrab = dto.getHrsTrab();
		}
	}

	@Override
	public int hashCode() {
		// Hashes dia and hrsTrab, the same pair that equals compares; Objects.hash accepts null
		// for either.
		return Objects.hash(dia, hrsTrab);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		DesligamentoInfoIntermVO other = (DesligamentoInfoIntermVO) obj;
		return Objects.equals(dia, other.dia) && Objects.equals(hrsTrab, other.hrsTrab);
	}

	//region <GETTERS/SETTERS>
	public Integer getDia() {
		return dia;
	}

	public String getHrsTrab() {
		return hrsTrab;
	}

	public void setDia(final Integer dia) {
		this.dia = dia;
	}

	public void setHrsTrab(final String hrsTrab) {
		this.hrsTrab = hrsTrab;
	}

	//endregion </GETTERS/SETTERS>

	public DesligamentoInfoIntermVO() {
	}
}
