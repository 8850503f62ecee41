/*
 * Holds the contractual working-hours data, copied unchanged from a
 * ContratoTrabalhadorComVinculoModel or a HorContratualDTO, or set one field at a time. Equality
 * is the only place with logic. The weekly-hours BigDecimal is compared through
 * ComunsEsocial.igual and hashed after stripTrailingZeros, so the hash ignores differences of
 * scale alone.
 */
package br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.HorContratualDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.model.types.TipoContratoParcialType;
import br.com.seltebex.esocial.model.types.TipoJornadaType;

import java.math.BigDecimal;
import java.util.Objects;

public class CadIniTrabComVinculoHorContratualVO {
	
	private BigDecimal qtdHrsSem;
	private TipoJornadaType tpJornada;
	private TipoContratoParcialType tmpParc;
	private SimNaoType horNoturno;
	private String dscJorn;
	
	/**
	 * A null model leaves all five fields null, the same as a null DTO.
	 */
	public CadIniTrabComVinculoHorContratualVO(ContratoTrabalhadorComVinculoModel model) {
		if(model != null) {
			this.qtdHrsSem = model.getQtdHrsSem();
			this.tpJornada = model.getTpJornada();
			this.tmpParc = model.getTmpParc();
			this.horNoturno = model.getHorNoturno();
			this.dscJorn = model.getDscJorn();
		}
	}
	
	public CadIniTrabComVinculoHorContratualVO(HorContratualDTO dto) {
		if(dto != null) {
			this.qtdHrsSem = dto.getQtdHrsSem();
			this.tpJornada = dto.getTpJornada();
			this.tmpParc = dto.getTmpParc();
			this.horNoturno = dto.getHorNoturno();
			this.dscJorn = dto.getDscJorn();
		}
	}

	@Override
	public int hashCode() {
		// stripTrailingZeros makes 44.00 and 44 hash alike, which plain BigDecimal.hashCode would
		// not do, since it depends on scale. A null qtdHrsSem hashes as null.
		return Objects.hash(dscJorn, horNoturno, qtdHrsSem == null ? null : qtdHrsSem.stripTrailingZeros(), tmpParc, tpJornada);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CadIniTrabComVinculoHorContratualVO other = (CadIniTrabComVinculoHorContratualVO) obj;
		// To keep hashCode consistent, ComunsEsocial.igual must not treat two hours values as
		// equal when their stripped forms differ. The three Type fields are compared with ==.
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

	public CadIniTrabComVinculoHorContratualVO() {
	}

}
