/*
 * Maps one row of table TABELA02 as a JPA entity holding an identifier that Hibernate assigns, a
 * code and a description. Access goes only through plain getters and setters, and the field limits
 * are checked only when Bean Validation runs.
 */
package br.com.seltebex.esocial.model.tabelas.tabela02;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.math.BigInteger;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.validator.constraints.Length;

@Entity
@Table(name = "TABELA02")
public class Tabela02Model {

	@Id
	@GeneratedValue(generator = "Tabela02ModelGenerator")
	@GenericGenerator(name = "Tabela02ModelGenerator", strategy = "increment")
	private BigInteger idTabela02;

	@NotNull
	@Length(max = 2)
	private String codigo;

	@NotNull
	@Length(max = 1000)
	private String descricao;

	/**
	 * @return idTabela02
	 */
	public BigInteger getIdTabela02() {
		return this.idTabela02;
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
	 * @param idTabela02 Define o idTabela02
	 */
	public void setIdTabela02(final BigInteger idTabela02) {
		this.idTabela02 = idTabela02;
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
