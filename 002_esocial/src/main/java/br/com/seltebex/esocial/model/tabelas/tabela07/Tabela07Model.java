/*
 * Maps one row of table TABELA07 as a JPA entity with an identifier that Hibernate assigns, a code
 * and a description. Reads and writes go through plain accessors, and the limits below are
 * enforced only by Bean Validation.
 */
package br.com.seltebex.esocial.model.tabelas.tabela07;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.math.BigInteger;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.validator.constraints.Length;

@Entity
@Table(name = "TABELA07")
public class Tabela07Model {

	@Id
	@GeneratedValue(generator = "Tabela07ModelGenerator")
	@GenericGenerator(name = "Tabela07ModelGenerator", strategy = "increment")
	private BigInteger idTabela07;

	@NotNull
	@Length(max = 3)
	private String codigo;

	@NotNull
	@Length(max = 1000)
	private String descricao;

	/**
	 * @return idTabela07
	 */
	public BigInteger getIdTabela07() {
		return this.idTabela07;
	}

	/**
	 * @return codigo
	 */
	public String getCodigo() {
		return this.codigo;
	}

	/**
	 * @return descricao
	 */
	public String getDescricao() {
		return this.descricao;
	}

	/**
	 * @param idTabela07 Define o idTabela07
	 */
	public void setIdTabela07(final BigInteger idTabela07) {
		this.idTabela07 = idTabela07;
	}

	/**
	 * @param codigo Define o codigo
	 */
	public void setCodigo(final String codigo) {
		this.codigo = codigo;
	}

	/**
	 * @param descricao Define o descricao
	 */
	public void setDescricao(final String descricao) {
		this.descricao = descricao;
	}

}
