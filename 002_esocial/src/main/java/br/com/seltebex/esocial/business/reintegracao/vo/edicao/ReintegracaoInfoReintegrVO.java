/*
 * Holds one reintegration event's data: its type, the legal-process and amnesty-law numbers, and
 * the effective-return and effect dates. It can be filled from a persistence model or an
 * integration DTO, and every field takes part in equality.
 */
package br.com.seltebex.esocial.business.reintegracao.vo.edicao;

import br.com.seltebex.esocial.business.integracao.reintegracao.dto.InfoReintegrDTO;
import br.com.seltebex.esocial.model.reintegracao.ReintegracaoModel;
import br.com.seltebex.esocial.model.types.TipoReintegracaoType;

import java.util.Date;
import java.util.Objects;

public class ReintegracaoInfoReintegrVO {

	// ====================
	// Attributes

	private TipoReintegracaoType tpReint;

	private String nrProcJud;

	private String nrLeiAnistia;

	private Date dtEfetRetorno;

	private Date dtEfeito;

	// ====================
	// Override Methods

	@Override
	public int hashCode() {
		// All five fields feed the hash, in the same set equals compares. Changing any of them
		// through a setter changes the hash of an instance already stored in a hash-based
		// collection.
		return Objects.hash(dtEfeito, dtEfetRetorno, nrLeiAnistia, nrProcJud, tpReint);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;

		ReintegracaoInfoReintegrVO other = (ReintegracaoInfoReintegrVO) obj;
		// tpReint is compared with ==, so it matches only the same reference. The other four
		// fields go through null-tolerant Objects.equals.
		return Objects.equals(dtEfeito, other.dtEfeito)
				&& Objects.equals(dtEfetRetorno, other.dtEfetRetorno)
				&& Objects.equals(nrLeiAnistia, other.nrLeiAnistia)
				&& Objects.equals(nrProcJud, other.nrProcJud)
				&& tpReint == other.tpReint;
	}

	// ====================
	// Constructors

	public ReintegracaoInfoReintegrVO() {
	}

	/**
	 * There is no null guard here, unlike the constructors in ReintegracaoIdeVinculoVO, so a null
	 * model throws NullPointerException on the first getter call.
	 */
	public ReintegracaoInfoReintegrVO(ReintegracaoModel model) {
		this.tpReint = model.getTpReint();
		this.nrProcJud = model.getNrProcJud();
		this.nrLeiAnistia = model.getNrLeiAnistia();
		this.dtEfetRetorno = model.getDtEfetRetorno();
		this.dtEfeito = model.getDtEfeito();
	}

	/**
	 * Also has no null guard, so a null DTO throws NullPointerException. ReintegracaoVO passes the
	 * DTO's child straight in, so a missing child surfaces here.
	 */
	public ReintegracaoInfoReintegrVO(InfoReintegrDTO dto) {
		this.tpReint = dto.getTpReint();
		this.nrProcJud = dto.getNrProcJud();
		this.nrLeiAnistia = dto.getNrLeiAnistia();
		this.dtEfetRetorno = dto.getDtEfetRetorno();
		this.dtEfeito = dto.getDtEfeito();
	}

	// ====================
	// Getters & Setters

	public TipoReintegracaoType getTpReint() {
		return tpReint;
	}

	public String getNrProcJud() {
		return nrProcJud;
	}

	public String getNrLeiAnistia() {
		return nrLeiAnistia;
	}

	public Date getDtEfetRetorno() {
		return dtEfetRetorno;
	}

	public Date getDtEfeito() {
		return dtEfeito;
	}

	public void setTpReint(final TipoReintegracaoType tpReint) {
		this.tpReint = tpReint;
	}

	public void setNrProcJud(final String nrProcJud) {
		this.nrProcJud = nrProcJud;
	}

	public void setNrLeiAnistia(final String nrLeiAnistia) {
		this.nrLeiAnistia = nrLeiAnistia;
	}

	public void setDtEfetRetorno(final Date dtEfetRetorno) {
		this.dtEfetRetorno = dtEfetRetorno;
	}

	public void setDtEfeito(final Date dtEfeito) {
		this.dtEfeito = dtEfeito;
	}
}
