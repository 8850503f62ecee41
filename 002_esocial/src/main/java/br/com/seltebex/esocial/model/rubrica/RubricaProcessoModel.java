/*
 * Maps one process row that is linked to its rubric through the IDRUBRICA column. Because rubrica
 * is the owning side, setRubrica alone decides which rubric the row belongs to. Bean Validation
 * requires rubrica, nrProc and identificador; the type, decision extent and suspension code may be
 * null.
 */
package br.com.seltebex.esocial.model.rubrica;

import br.com.seltebex.esocial.model.comum.base.BaseModelSecundaria;
import br.com.seltebex.esocial.model.types.ExtensaoDecisaoSentencaProcessoRubricaType;
import br.com.seltebex.esocial.model.types.IdentificadorProcessoType;
import br.com.seltebex.esocial.model.types.TipoProcessoRubricaType;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.math.BigInteger;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.validator.constraints.Length;

/**
 * One judicial or administrative process of a rubric (table RUBRICAPROCESSO). identificador tells
 * which S-1010 group it came from (CP, IRRF, FGTS or PIS/PASEP). The table has no client column.
 * equals and hashCode are left to Object, so several new processes (all with a null id) can sit
 * in the same HashSet.
 */
@Entity
@Table(name = "RUBRICAPROCESSO")
public class RubricaProcessoModel extends BaseModelSecundaria {

	/**
	 * Same increment strategy as RubricaModel: each new id is the highest one read, counted up in
	 * memory.
	 */
	@Id
	@GeneratedValue(generator = "RubricaProcessoModelGenerator")
	@GenericGenerator(name = "RubricaProcessoModelGenerator", strategy = "increment")
	@Column(name = "IDRUBRICAPROCESSO")
	private BigInteger idRubricaProcesso;

	/**
	 * Owning side of RubricaModel.processos.
	 */
	@NotNull
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDRUBRICA")
	private RubricaModel rubrica;

	/**
	 * Optional; stored by constant name.
	 */
	@Enumerated(EnumType.STRING)
	private TipoProcessoRubricaType tpProc;

	/**
	 * Required, at most 21 characters.
	 */
	@NotNull
	@Length(max = 21)
	private String nrProc;

	/**
	 * Optional; stored by constant name.
	 */
	@Enumerated(EnumType.STRING)
	private ExtensaoDecisaoSentencaProcessoRubricaType extDecisao;

	/**
	 * Optional, at most 14 characters.
	 */
	@Length(max = 14)
	private String codSusp;

	/**
	 * Required; records which S-1010 group the process belongs to.
	 */
	@NotNull
	@Enumerated(EnumType.STRING)
	private IdentificadorProcessoType identificador;

	public BigInteger getIdRubricaProcesso() {
		return this.idRubricaProcesso;
	}

	/**
	 * Lazy, so the rubric is loaded only when it is first read, and the session must be open at
	 * that point.
	 */
	public RubricaModel getRubrica() {
		return this.rubrica;
	}

	public TipoProcessoRubricaType getTpProc() {
		return this.tpProc;
	}

	public String getNrProc() {
		return this.nrProc;
	}

	public ExtensaoDecisaoSentencaProcessoRubricaType getExtDecisao() {
		return this.extDecisao;
	}

	public String getCodSusp() {
		return this.codSusp;
	}

	public IdentificadorProcessoType getIdentificador() {
		return this.identificador;
	}

	public void setIdRubricaProcesso(final BigInteger idRubricaProcesso) {
		this.idRubricaProcesso = idRubricaProcesso;
	}

	/**
	 * This is the call that links the row to a rubric. Adding the row to RubricaModel.processos
	 * without it stores no link.
	 */
	public void setRubrica(final RubricaModel rubrica) {
		this.rubrica = rubrica;
	}

	public void setTpProc(final TipoProcessoRubricaType tpProc) {
		this.tpProc = tpProc;
	}

	public void setNrProc(final String nrProc) {
		this.nrProc = nrProc;
	}

	public void setExtDecisao(final ExtensaoDecisaoSentencaProcessoRubricaType extDecisao) {
		this.extDecisao = extDecisao;
	}

	public void setCodSusp(final String codSusp) {
		this.codSusp = codSusp;
	}

	public void setIdentificador(final IdentificadorProcessoType identificador) {
		this.identificador = identificador;
	}
}
