/*
 * Maps one row of table TABELA03 as a JPA entity. It holds a code, a name, a long description, an
 * optional period given by inicio and termino, and a boolean flag, plus an identifier that
 * Hibernate assigns. The entity has no logic of its own. The @NotNull and @Length limits apply
 * only when Bean Validation checks an instance, and the two period fields are stored as date-only
 * values.
 */
package br.com.seltebex.esocial.model.tabelas.tabela03;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.persistence.Temporal;
import jakarta.persistence.TemporalType;
import jakarta.validation.constraints.NotNull;

import java.math.BigInteger;
import java.util.Date;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.validator.constraints.Length;

@Entity
@Table(name = "TABELA03")
public class Tabela03Model {

	@Id
	@GeneratedValue(generator = "Tabela03ModelGenerator")
	@GenericGenerator(name = "Tabela03ModelGenerator", strategy = "increment")
	private BigInteger idTabela03;

	@NotNull
	@Length(max = 4)
	private String codigo;

	@NotNull
	@Length(max = 200)
	private String nomeNaturezaRubrica;

	@NotNull
	@Length(max = 2000)
	private String descricao;

	/**
	 * Only the calendar date is kept, so any time of day set on this Date is lost on storage. No
	 * constraint requires a value, so it may be null.
	 */
	@Temporal(TemporalType.DATE)
	private Date inicio;

	/**
	 * Like inicio, it may be null. Nothing in the entity requires it to fall after inicio.
	 */
	@Temporal(TemporalType.DATE)
	private Date termino;

	/**
	 * A primitive boolean, so it is false on a new instance until set and can never be null in
	 * memory.
	 */
	private boolean codinccp_Igual_15_16;

	/**
	 * @return idTabela03
	 */
	public BigInteger getIdTabela03() {
		return this.idTabela03;
	}

	/**
	 * @return codigo
	 */
	public String getCodigo() {
		return this.codigo;
	}

	/**
	 * @return nomeNaturezaRubrica
	 */
	public String getNomeNaturezaRubrica() {
		return this.nomeNaturezaRubrica;
	}

	/**
	 * @return descricao
	 */
	public String getDescricao() {
		return this.descricao;
	}

	/**
	 * @return inicio
	 */
	public Date getInicio() {
		// The stored Date object itself is returned, so a caller that mutates it changes this
		// entity's state.
		return this.inicio;
	}

	/**
	 * @return termino
	 */
	public Date getTermino() {
		return this.termino;
	}

	/**
	 * @return codinccp_Igual_15_16
	 */
	public boolean isCodinccp_Igual_15_16() {
		return this.codinccp_Igual_15_16;
	}

	/**
	 * @param idTabela03 Define o idTabela03
	 */
	public void setIdTabela03(final BigInteger idTabela03) {
		this.idTabela03 = idTabela03;
	}

	/**
	 * @param codigo Define o codigo
	 */
	public void setCodigo(final String codigo) {
		this.codigo = codigo;
	}

	/**
	 * @param nomeNaturezaRubrica Define o nomeNaturezaRubrica
	 */
	public void setNomeNaturezaRubrica(final String nomeNaturezaRubrica) {
		this.nomeNaturezaRubrica = nomeNaturezaRubrica;
	}

	/**
	 * @param descricao Define o descricao
	 */
	public void setDescricao(final String descricao) {
		this.descricao = descricao;
	}

	/**
	 * @param inicio Define o inicio
	 */
	public void setInicio(final Date inicio) {
		this.inicio = inicio;
	}

	/**
	 * @param termino Define o termino
	 */
	public void setTermino(final Date termino) {
		this.termino = termino;
	}

	/**
	 * @param codinccp_Igual_15_16 Define o codinccp_Igual_15_16
	 */
	public void setCodinccp_Igual_15_16(final boolean codinccp_Igual_15_16) {
		this.codinccp_Igual_15_16 = codinccp_Igual_15_16;
	}

}
