/*
 * Holds the statutory-regime data of a worker contract as a value object, built either from the
 * persisted EstatutarioModel or from the integration InfoEstatutarioDTO. Both constructors copy
 * the same six fields and pass each non-null date through TrataData.ajustaHoraParaZeroHoras. A
 * null source leaves every field null, the same as the no-argument constructor. equals and
 * hashCode cover all six fields, so a VO built from a model and one built from a DTO are equal
 * only when their dates match exactly after that adjustment and every other field matches.
 */
package br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.InfoEstatutarioDTO;
import br.com.seltebex.esocial.model.contrato.comvinculo.estatutario.EstatutarioModel;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.model.types.TipoPlanoSegregacaoType;
import br.com.seltebex.esocial.model.types.TipoProventoType;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.Objects;

public class CadIniTrabComVinculoInfoEstatutarioVO {

	private TipoProventoType tpProv;

	private Date dtExercicio;

	private TipoPlanoSegregacaoType tpPlanRP;

	private SimNaoType indTetoRGPS;

	private SimNaoType indAbonoPerm;

	private Date dtIniAbono;
	
	public CadIniTrabComVinculoInfoEstatutarioVO(EstatutarioModel modelo) {
		if (modelo != null) {
			this.tpProv = modelo.getTpProv();
			// A date is adjusted only when it is present, so a missing dtExercicio stays null and
			// is never passed to TrataData.
			if(modelo.getDtExercicio() != null) {
				this.dtExercicio = TrataData.ajustaHoraParaZeroHoras(modelo.getDtExercicio());
			}
			this.tpPlanRP = modelo.getTpPlanRP();
			this.indTetoRGPS = modelo.getIndTetoRGPS();
			this.indAbonoPerm = modelo.getIndAbonoPerm();
			// Same rule as for dtExercicio: a null dtIniAbono is left null.
			if(modelo.getDtIniAbono() != null) {
				this.dtIniAbono = TrataData.ajustaHoraParaZeroHoras(modelo.getDtIniAbono());
			}
		}
	}

	public CadIniTrabComVinculoInfoEstatutarioVO(InfoEstatutarioDTO dto) {
		if (dto != null) {
			this.tpProv = dto.getTpProv();
			if(dto.getDtExercicio() != null) {
				this.dtExercicio = TrataData.ajustaHoraParaZeroHoras(dto.getDtExercicio());
			}
			this.tpPlanRP = dto.getTpPlanRP();
			this.indTetoRGPS = dto.getIndTetoRGPS();
			this.indAbonoPerm = dto.getIndAbonoPerm();
			if(dto.getDtIniAbono() != null) {
				this.dtIniAbono = TrataData.ajustaHoraParaZeroHoras(dto.getDtIniAbono());
			}
		}
	}

	@Override
	public int hashCode() {
		// Uses exactly the fields equals compares, so equal instances share a hash code; changing
		// one method without the other breaks hash-based collections.
		return Objects.hash(dtExercicio, dtIniAbono, indAbonoPerm, indTetoRGPS, tpPlanRP, tpProv);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CadIniTrabComVinculoInfoEstatutarioVO other = (CadIniTrabComVinculoInfoEstatutarioVO) obj;
		// The dates compare by exact instant through Date.equals, while the four type fields
		// compare by reference with ==.
		return Objects.equals(dtExercicio, other.dtExercicio) && Objects.equals(dtIniAbono, other.dtIniAbono)
				&& indAbonoPerm == other.indAbonoPerm && indTetoRGPS == other.indTetoRGPS && tpPlanRP == other.tpPlanRP
				&& tpProv == other.tpProv;
	}

	public TipoProventoType getTpProv() {
		return tpProv;
	}

	public Date getDtExercicio() {
		return dtExercicio;
	}

	public TipoPlanoSegregacaoType getTpPlanRP() {
		return tpPlanRP;
	}

	public SimNaoType getIndTetoRGPS() {
		return indTetoRGPS;
	}

	public SimNaoType getIndAbonoPerm() {
		return indAbonoPerm;
	}

	public Date getDtIniAbono() {
		return dtIniAbono;
	}

	public void setTpProv(final TipoProventoType tpProv) {
		this.tpProv = tpProv;
	}

	/**
	 * Stores the date as given; unlike the constructors, no TrataData adjustment is applied here.
	 */
	public void setDtExercicio(final Date dtExercicio) {
		this.dtExercicio = dtExercicio;
	}

	public void setTpPlanRP(final TipoPlanoSegregacaoType tpPlanRP) {
		this.tpPlanRP = tpPlanRP;
	}

	public void setIndTetoRGPS(final SimNaoType indTetoRGPS) {
		this.indTetoRGPS = indTetoRGPS;
	}

	public void setIndAbonoPerm(final SimNaoType indAbonoPerm) {
		this.indAbonoPerm = indAbonoPerm;
	}

	/**
	 * Also stored as given, without the adjustment the constructors apply.
	 */
	public void setDtIniAbono(final Date dtIniAbono) {
		this.dtIniAbono = dtIniAbono;
	}

	/**
	 * Leaves all six fields null, matching what either constructor produces from a null source.
	 */
	public CadIniTrabComVinculoInfoEstatutarioVO() {

	}
}
