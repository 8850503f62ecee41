/*
 * Holds the single dtFimQuar date, read from a DesligamentoModel or a QuarentenaDTO and passed
 * through TrataData.ajustaHoraParaZeroHoras when present. Equality and hash depend on that date
 * alone.
 */
package br.com.seltebex.esocial.business.desligamento.vo.edicao;

import br.com.seltebex.esocial.business.integracao.desligamento.dto.QuarentenaDTO;
import br.com.seltebex.esocial.model.desligamento.DesligamentoModel;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.Objects;

public class DesligamentoQuarentenaVO{

	private Date dtFimQuar;

	public DesligamentoQuarentenaVO(DesligamentoModel model) {
		// Both the source and its date are checked before the call, so ajustaHoraParaZeroHoras
		// never receives null and a missing date leaves dtFimQuar null.
		if (model != null && model.getDtFimQuar() != null) {
			this.dtFimQuar = TrataData.ajustaHoraParaZeroHoras(model.getDtFimQuar());
		}
	}

	public DesligamentoQuarentenaVO(QuarentenaDTO dto) {
		if (dto != null && dto.getDtFimQuar() != null) {
			this.dtFimQuar = TrataData.ajustaHoraParaZeroHoras(dto.getDtFimQuar());
		}
	}

	@Override
	public int hashCode() {
		return Objects.hash(dtFimQuar);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		DesligamentoQuarentenaVO other = (DesligamentoQuarentenaVO) obj;
		// Date.equals compares exact millisecond values, so two dates on the same day but at
		// different times are not equal.
		return Objects.equals(dtFimQuar, other.dtFimQuar);
	}

//region <GETTERS/SETTERS>
	public Date getDtFimQuar() {
		return dtFimQuar;
	}

	/**
	 * Stores the date without the ajustaHoraParaZeroHoras step that the constructors apply.
	 */
	public void setDtFimQuar(final Date dtFimQuar) {
		this.dtFimQuar = dtFimQuar;
	}

	//endregion </GETTERS/SETTERS>

	public DesligamentoQuarentenaVO() {
	}

}
