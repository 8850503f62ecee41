/*
 * Holds the FGTS option date, taken from a CeletistaModel or an FgtsDTO after it passes through
 * TrataData.ajustaHoraParaZeroHoras. Both sources therefore store the date in the same adjusted
 * form, and equals compares those adjusted values.
 */
package br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.FgtsDTO;
import br.com.seltebex.esocial.model.contrato.comvinculo.celetista.CeletistaModel;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.Objects;

public class CadIniTrabComVinculoFgtsVO {
	
	private Date dtOpcFGTS;
	
	public CadIniTrabComVinculoFgtsVO(CeletistaModel model) {
		// A null model or a null date leaves dtOpcFGTS null and skips the adjustment call.
		if(model != null && model.getDtOpcFGTS() != null) {
			Date dtOpcFGTS = TrataData.ajustaHoraParaZeroHoras(model.getDtOpcFGTS());
			this.dtOpcFGTS = dtOpcFGTS;
		}
	}
	
	public CadIniTrabComVinculoFgtsVO(FgtsDTO dto) {
		if(dto != null && dto.getDtOpcFGTS() != null) {
			Date dtOpcFGTS = TrataData.ajustaHoraParaZeroHoras(dto.getDtOpcFGTS());
			this.dtOpcFGTS = dtOpcFGTS;
		}
	}

	@Override
	public int hashCode() {
		return Objects.hash(dtOpcFGTS);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CadIniTrabComVinculoFgtsVO other = (CadIniTrabComVinculoFgtsVO) obj;
		// Date equality compares the exact instant, so the adjustment in the constructors decides
		// whether dates from different sources match.
		return Objects.equals(dtOpcFGTS, other.dtOpcFGTS);
	}

	public Date getDtOpcFGTS() {
		return dtOpcFGTS;
	}

	/**
	 * Stores the date as given, without the adjustment the constructors apply.
	 */
	public void setDtOpcFGTS(final Date dtOpcFGTS) {
		this.dtOpcFGTS = dtOpcFGTS;
	}
	
	public CadIniTrabComVinculoFgtsVO() {
	}
	
}
