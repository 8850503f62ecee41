/*
 * Maps one row of table TABELA05 as a JPA entity with an identifier that Hibernate assigns, a code
 * of up to two characters and a description. The constraints are checked only when Bean Validation
 * runs, not in the setters.
 */
package br.com.seltebex.esocial.model.tabelas.tabela05;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.math.BigInteger;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.validator.constraints.Length;

@Entity
@Table(name = "TABELA05")
public class Tabela05Model {

	@Id
	@GeneratedValue(generator = "Tabela05ModelGenerator")
	@GenericGenerator(name = "Tabela05ModelGenerator", strategy = "increment")
	private BigInteger idTabela05;

	@NotNull
	@Length(max = 2)
	private String codigo;

	@NotNull
	@Length(max = 2000)
	private String descricao;

	/**
	 * @return idTabela05
	 */
	public BigInteger getIdTabela05() {
		return this.idTabela05;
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
	 * @param idTabela05 Define o idTabela05
	 */
	public void setIdTabela05(final BigInteger idTabela05) {
		this.idTabela05 = idTabela05;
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
