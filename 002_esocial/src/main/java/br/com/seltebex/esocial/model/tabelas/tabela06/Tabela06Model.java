/*
 * Maps one row of table TABELA06 as a JPA entity: a required code and name, optional creation and
 * extinction dates, and an identifier that Hibernate assigns. No method relates the two dates or
 * checks a field. The @NotNull and @Length limits apply only when Bean Validation runs.
 */
package br.com.seltebex.esocial.model.tabelas.tabela06;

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
@Table(name = "TABELA06")
public class Tabela06Model {

	@Id
	@GeneratedValue(generator = "Tabela06ModelGenerator")
	@GenericGenerator(name = "Tabela06ModelGenerator", strategy = "increment")
	private BigInteger idTabela06;

	@NotNull
	@Length(max = 4)
	private String codigo;

	@NotNull
	@Length(max = 150)
	private String nome;

	@Temporal(TemporalType.DATE)
	private Date dataCriacao;

	/**
	 * May be null, and nothing here requires it to be on or after dataCriacao.
	 */
	@Temporal(TemporalType.DATE)
	private Date dataExtincao;

	/**
	 * @return idTabela06
	 */
	public BigInteger getIdTabela06() {
		return this.idTabela06;
	}

	/**
	 * @return codigo
	 */
	public String getCodigo() {
		return this.codigo;
	}

	/**
	 * @return nome
	 */
	public String getNome() {
		return this.nome;
	}

	/**
	 * @return dataCriacao
	 */
	public Date getDataCriacao() {
		return this.dataCriacao;
	}

	/**
	 * @return dataExtincao
	 */
	public Date getDataExtincao() {
		// Returns the entity's own Date object, so mutating it changes the stored state.
		return this.dataExtincao;
	}

	/**
	 * @param idTabela06 Define o idTabela06
	 */
	public void setIdTabela06(final BigInteger idTabela06) {
		this.idTabela06 = idTabela06;
	}

	/**
	 * @param codigo Define o codigo
	 */
	public void setCodigo(final String codigo) {
		this.codigo = codigo;
	}

	/**
	 * @param nome Define o nome
	 */
	public void setNome(final String nome) {
		this.nome = nome;
	}

	/**
	 * @param dataCriacao Define o dataCriacao
	 */
	public void setDataCriacao(final Date dataCriacao) {
		this.dataCriacao = dataCriacao;
	}

	/**
	 * @param dataExtincao Define o dataExtincao
	 */
	public void setDataExtincao(final Date dataExtincao) {
		this.dataExtincao = dataExtincao;
	}

}
