/*
 * Maps one row of table TABELA13 as a JPA entity holding an identifier that Hibernate assigns, a
 * code of up to nine characters and a description. The accessors do no checking; the constraints
 * apply only when Bean Validation runs.
 */
package br.com.seltebex.esocial.model.tabelas.tabela13;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.math.BigInteger;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.validator.constraints.Length;

@Entity
@Table(name = "TABELA13")
public class Tabela13Model {

	@Id
	@GeneratedValue(generator = "Tabela13ModelGenerator")
	@GenericGenerator(name = "Tabela13ModelGenerator", strategy = "increment")
	private BigInteger idTabela13;

	@NotNull
	@Length(max = 9)
	private String codigo;

	@NotNull
	@Length(max = 2000)
	private String descricao;

	/**
	 * @return idTabela13
	 */
	public BigInteger getIdTabela13() {
		return this.idTabela13;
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
	 * @param idTabela13 Define o idTabela13
	 */
	public void setIdTabela13(final BigInteger idTabela13) {
		this.idTabela13 = idTabela13;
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
