/*
 * Collects the values of one record into a mutable bean: Dates, time and text strings, enum-typed
 * codes, and five nested DTOs (LocalAcidenteDTO, ParteAtingidaDTO, AgenteCausadorDTO, AtestadoDTO,
 * CatOrigemDTO). EvtCATDTO wraps one instance. Equality and hashing cascade from here into each
 * nested DTO's own equals and hashCode, so a difference in any compared nested value makes two
 * CatDTO objects unequal.
 */
package br.com.seltebex.esocial.business.integracao.s2210.dto;

import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.model.types.sst.EsocialIniciativaCatType;
import br.com.seltebex.esocial.model.types.sst.EsocialTipoAcidenteTrabalhoType;
import br.com.seltebex.esocial.model.types.sst.EsocialTipoCatType;

import java.util.Date;
import java.util.Objects;

public class CatDTO {

	/**
	 * dtAcid, dtObito and ultDiaTrab are mutable Dates held by reference. Date equality compares
	 * the millisecond instant, so two Dates on the same day at different times are unequal.
	 */
	private Date dtAcid;
	private EsocialTipoAcidenteTrabalhoType tpAcid;
	/**
	 * hrAcid and hrsTrabAntesAcid are raw strings with no format check here, so equality is exact
	 * text: "08:30" and "8:30" differ.
	 */
	private String hrAcid;
	private String hrsTrabAntesAcid;
	private EsocialTipoCatType tpCat;
	/**
	 * Nothing here links dtObito to indCatObito or ultDiaTrab to houveAfast. Any combination can
	 * be set, and each field takes part in equality on its own.
	 */
	private SimNaoType indCatObito;
	private Date dtObito;
	private SimNaoType indComunPolicia;
	private String codSitGeradora;
	private EsocialIniciativaCatType iniciatCAT;
	private String obsCAT;
	private Date ultDiaTrab;
	private SimNaoType houveAfast;
	/**
	 * Nested DTOs are stored by reference, so a setter shares the caller's instance. A later
	 * change made through either reference alters this CatDTO's equals and hashCode results.
	 */
	private LocalAcidenteDTO localAcidente;
	private ParteAtingidaDTO parteAtingida;
	private AgenteCausadorDTO agenteCausador;
	private AtestadoDTO atestado;
	private CatOrigemDTO catOrigem;

	/**
	 * Hashes all eighteen fields in alphabetical order. The order affects only the numeric result,
	 * but the set of fields must stay identical to the one in equals. Nested DTOs add their own
	 * hashCode, so changing the EmitenteDTO inside atestado changes this hash as well.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(agenteCausador, atestado, catOrigem, codSitGeradora, dtAcid, dtObito, houveAfast, hrAcid,
				hrsTrabAntesAcid, indCatObito, indComunPolicia, iniciatCAT, localAcidente, obsCAT, parteAtingida, tpAcid,
				tpCat, ultDiaTrab);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The getClass check comes before the cast, so a foreign type returns false instead of
		// throwing ClassCastException, and subclasses never match.
		if (getClass() != obj.getClass())
			return false;
		CatDTO other = (CatDTO) obj;
		// Short-circuit && stops at the first unequal field. Nested DTOs are compared through
		// their equals, enum-typed fields by reference with ==, and two nulls count as equal
		// throughout.
		return Objects.equals(agenteCausador, other.agenteCausador) && Objects.equals(atestado, other.atestado)
				&& Objects.equals(catOrigem, other.catOrigem) && Objects.equals(codSitGeradora, other.codSitGeradora)
				&& Objects.equals(dtAcid, other.dtAcid) && Objects.equals(dtObito, other.dtObito)
				&& houveAfast == other.houveAfast && Objects.equals(hrAcid, other.hrAcid)
				&& Objects.equals(hrsTrabAntesAcid, other.hrsTrabAntesAcid) && indCatObito == other.indCatObito
				&& indComunPolicia == other.indComunPolicia && iniciatCAT == other.iniciatCAT
				&& Objects.equals(localAcidente, other.localAcidente) && Objects.equals(obsCAT, other.obsCAT)
				&& Objects.equals(parteAtingida, other.parteAtingida) && tpAcid == other.tpAcid && tpCat == other.tpCat
				&& Objects.equals(ultDiaTrab, other.ultDiaTrab);
	}

	public Date getDtAcid() {
		return dtAcid;
	}

	public EsocialTipoAcidenteTrabalhoType getTpAcid() {
		return tpAcid;
	}

	public String getHrAcid() {
		return hrAcid;
	}

	public String getHrsTrabAntesAcid() {
		return hrsTrabAntesAcid;
	}

	public EsocialTipoCatType getTpCat() {
		return tpCat;
	}

	public SimNaoType getIndCatObito() {
		return indCatObito;
	}

	public Date getDtObito() {
		return dtObito;
	}

	public SimNaoType getIndComunPolicia() {
		return indComunPolicia;
	}

	public String getCodSitGeradora() {
		return codSitGeradora;
	}

	public EsocialIniciativaCatType getIniciatCAT() {
		return iniciatCAT;
	}

	public String getObsCAT() {
		return obsCAT;
	}

	public Date getUltDiaTrab() {
		return ultDiaTrab;
	}

	public SimNaoType getHouveAfast() {
		return houveAfast;
	}

	public LocalAcidenteDTO getLocalAcidente() {
		return localAcidente;
	}

	public ParteAtingidaDTO getParteAtingida() {
		return parteAtingida;
	}

	public AgenteCausadorDTO getAgenteCausador() {
		return agenteCausador;
	}

	public AtestadoDTO getAtestado() {
		return atestado;
	}

	public CatOrigemDTO getCatOrigem() {
		return catOrigem;
	}

	public void setDtAcid(final Date dtAcid) {
		this.dtAcid = dtAcid;
	}

	public void setTpAcid(final EsocialTipoAcidenteTrabalhoType tpAcid) {
		this.tpAcid = tpAcid;
	}

	public void setHrAcid(final String hrAcid) {
		this.hrAcid = hrAcid;
	}

	public void setHrsTrabAntesAcid(final String hrsTrabAntesAcid) {
		this.hrsTrabAntesAcid = hrsTrabAntesAcid;
	}

	public void setTpCat(final EsocialTipoCatType tpCat) {
		this.tpCat = tpCat;
	}

	public void setIndCatObito(final SimNaoType indCatObito) {
		this.indCatObito = indCatObito;
	}

	public void setDtObito(final Date dtObito) {
		this.dtObito = dtObito;
	}

	public void setIndComunPolicia(final SimNaoType indComunPolicia) {
		this.indComunPolicia = indComunPolicia;
	}

	public void setCodSitGeradora(final String codSitGeradora) {
		this.codSitGeradora = codSitGeradora;
	}

	public void setIniciatCAT(final EsocialIniciativaCatType iniciatCAT) {
		this.iniciatCAT = iniciatCAT;
	}

	public void setObsCAT(final String obsCAT) {
		this.obsCAT = obsCAT;
	}

	public void setUltDiaTrab(final Date ultDiaTrab) {
		this.ultDiaTrab = ultDiaTrab;
	}

	public void setHouveAfast(final SimNaoType houveAfast) {
		this.houveAfast = houveAfast;
	}

	public void setLocalAcidente(final LocalAcidenteDTO localAcidente) {
		this.localAcidente = localAcidente;
	}

	public void setParteAtingida(final ParteAtingidaDTO parteAtingida) {
		this.parteAtingida = parteAtingida;
	}

	public void setAgenteCausador(final AgenteCausadorDTO agenteCausador) {
		this.agenteCausador = agenteCausador;
	}

	public void setAtestado(final AtestadoDTO atestado) {
		this.atestado = atestado;
	}

	public void setCatOrigem(final CatOrigemDTO catOrigem) {
		this.catOrigem = catOrigem;
	}

}
