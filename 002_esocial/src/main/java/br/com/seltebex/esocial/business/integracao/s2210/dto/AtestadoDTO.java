/*
 * Holds eleven values of one record (a Date, time and text strings, a BigInteger, two SimNaoType
 * flags and a nested EmitenteDTO) as a mutable bean built through its implicit no-argument
 * constructor and filled by setters. Equality and hashing run over all eleven fields, and the
 * nested EmitenteDTO takes part through its own equals and hashCode. CatDTO holds an instance of
 * it, so two CatDTO objects compare equal only when their AtestadoDTO values do.
 */
package br.com.seltebex.esocial.business.integracao.s2210.dto;

import br.com.seltebex.esocial.model.types.SimNaoType;

import java.math.BigInteger;
import java.util.Date;
import java.util.Objects;

public class AtestadoDTO {

	/**
	 * The setter keeps the caller's Date object and the getter hands back that same object, so
	 * changing it from outside also changes this DTO's equals and hashCode results.
	 */
	private Date dtAtendimento;
	private String hrAtendimento;
	private SimNaoType indInternacao;
	/**
	 * BigInteger equality compares numeric value, so a value built from "3" matches
	 * BigInteger.valueOf(3).
	 */
	private BigInteger durTrat;
	private SimNaoType indAfast;
	private String dscLesao;
	private String dscCompLesao;
	private String diagProvavel;
	private String codCID;
	private String observacao;
	private EmitenteDTO emitente;

	/**
	 * Covers the same eleven fields as equals, which keeps equal objects at equal hashes; null
	 * counts as 0. If a field changes after the object is placed in a hash-based collection, the
	 * object sits in the wrong bucket.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(codCID, diagProvavel, dscCompLesao, dscLesao, dtAtendimento, durTrat, emitente,
				hrAtendimento, indAfast, indInternacao, observacao);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Using getClass rather than instanceof means an instance of a subclass is never equal to
		// a plain AtestadoDTO, which keeps equals symmetric.
		if (getClass() != obj.getClass())
			return false;
		AtestadoDTO other = (AtestadoDTO) obj;
		// Objects.equals treats two nulls as equal. The two SimNaoType fields are compared by
		// reference with ==.
		return Objects.equals(codCID, other.codCID) && Objects.equals(diagProvavel, other.diagProvavel)
				&& Objects.equals(dscCompLesao, other.dscCompLesao) && Objects.equals(dscLesao, other.dscLesao)
				&& Objects.equals(dtAtendimento, other.dtAtendimento) && Objects.equals(durTrat, other.durTrat)
				&& Objects.equals(emitente, other.emitente) && Objects.equals(hrAtendimento, other.hrAtendimento)
				&& indAfast == other.indAfast && indInternacao == other.indInternacao
				&& Objects.equals(observacao, other.observacao);
	}

	public Date getDtAtendimento() {
		return dtAtendimento;
	}

	public String getHrAtendimento() {
		return hrAtendimento;
	}

	public SimNaoType getIndInternacao() {
		return indInternacao;
	}

	public BigInteger getDurTrat() {
		return durTrat;
	}

	public SimNaoType getIndAfast() {
		return indAfast;
	}

	public String getDscLesao() {
		return dscLesao;
	}

	public String getDscCompLesao() {
		return dscCompLesao;
	}

	public String getDiagProvavel() {
		return diagProvavel;
	}

	public String getCodCID() {
		return codCID;
	}

	public String getObservacao() {
		return observacao;
	}

	public EmitenteDTO getEmitente() {
		return emitente;
	}

	public void setDtAtendimento(final Date dtAtendimento) {
		this.dtAtendimento = dtAtendimento;
	}

	public void setHrAtendimento(final String hrAtendimento) {
		this.hrAtendimento = hrAtendimento;
	}

	public void setIndInternacao(final SimNaoType indInternacao) {
		this.indInternacao = indInternacao;
	}

	public void setDurTrat(final BigInteger durTrat) {
		this.durTrat = durTrat;
	}

	public void setIndAfast(final SimNaoType indAfast) {
		this.indAfast = indAfast;
	}

	public void setDscLesao(final String dscLesao) {
		this.dscLesao = dscLesao;
	}

	public void setDscCompLesao(final String dscCompLesao) {
		this.dscCompLesao = dscCompLesao;
	}

	public void setDiagProvavel(final String diagProvavel) {
		this.diagProvavel = diagProvavel;
	}

	public void setCodCID(final String codCID) {
		this.codCID = codCID;
	}

	public void setObservacao(final String observacao) {
		this.observacao = observacao;
	}

	public void setEmitente(final EmitenteDTO emitente) {
		this.emitente = emitente;
	}

}
