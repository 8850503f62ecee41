/*
 * Holds the contractual working-hours data: weekly hours, journey type, part-time type,
 * night-shift flag and a journey description. It is copied from either the contract model or a
 * HorContratualDTO. equals and hashCode treat weekly hours specially, so that numbers written with
 * different scales can still line up.
 */
package br.com.seltebex.esocial.business.contrato.comvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.HorContratualDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.model.types.TipoContratoParcialType;
import br.com.seltebex.esocial.model.types.TipoJornadaType;

import java.math.BigDecimal;
import java.util.Objects;

public class ContratoComVinculoHorContratualVO {
	   
	private BigDecimal qtdHrsSem;
	
	private TipoJornadaType tpJornada;
	
	private TipoContratoParcialType tmpParc;
	
	private SimNaoType horNoturno;
	
	private String dscJorn;
	
	/**
	 * A null model leaves every field null. Otherwise the five values are copied without any
	 * conversion.
	 */
	public ContratoComVinculoHorContratualVO(final ContratoTrabalhadorComVinculoModel contratoComVinculoModel) {
		if (contratoComVinculoModel != null) {
			
			this.qtdHrsSem = contratoComVinculoModel.getQtdHrsSem();
			
			this.tpJornada = contratoComVinculoModel.getTpJornada();
			
			this.tmpParc = contratoComVinculoModel.getTmpParc();
			
			this.horNoturno = contratoComVinculoModel.getHorNoturno();
			
			this.dscJorn = contratoComVinculoModel.getDscJorn();
		}
	}
	
	public ContratoComVinculoHorContratualVO(final HorContratualDTO dto) {
		if (dto != null) {
			
			this.qtdHrsSem = dto.getQtdHrsSem();
			
			this.tpJornada = dto.getTpJornada();
			
			this.tmpParc = dto.getTmpParc();
			
			this.horNoturno = dto.getHorNoturno();
			
			this.dscJorn = dto.getDscJorn();
		}
	}

	/**
	 * qtdHrsSem is hashed through its double value because BigDecimal.hashCode depends on scale.
	 * For example, 44 and 44.00 would hash differently, while both become 44.0 as doubles. A null
	 * qtdHrsSem hashes as null.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(dscJorn, horNoturno, qtdHrsSem == null ? null : Double.valueOf(qtdHrsSem.doubleValue()),
				tmpParc, tpJornada);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ContratoComVinculoHorContratualVO other = (ContratoComVinculoHorContratualVO) obj;
		// Weekly hours go to ComunsEsocial.igual instead of BigDecimal.equals, which would count
		// 44 and 44.00 as different. The three typed fields are compared by identity with ==.
		return Objects.equals(dscJorn, other.dscJorn) && horNoturno == other.horNoturno
				&& ComunsEsocial.igual(qtdHrsSem, other.qtdHrsSem) && tmpParc == other.tmpParc
				&& tpJornada == other.tpJornada;
	}

	public BigDecimal getQtdHrsSem() {
		return qtdHrsSem;
	}

	public TipoJornadaType getTpJornada() {
		return tpJornada;
	}

	public TipoContratoParcialType getTmpParc() {
		return tmpParc;
	}

	public SimNaoType getHorNoturno() {
		return horNoturno;
	}

	public String getDscJorn() {
		return dscJorn;
	}

	public void setQtdHrsSem(final BigDecimal qtdHrsSem) {
		this.qtdHrsSem = qtdHrsSem;
	}

	public void setTpJornada(final TipoJornadaType tpJornada) {
		this.tpJornada = tpJornada;
	}

	public void setTmpParc(final TipoContratoParcialType tmpParc) {
		this.tmpParc = tmpParc;
	}

	public void setHorNoturno(final SimNaoType horNoturno) {
		this.horNoturno = horNoturno;
	}

	public void setDscJorn(final String dscJorn) {
		this.dscJorn = dscJorn;
	}

	public ContratoComVinculoHorContratualVO() {
	}
}
