/*
 * Maps one row of table TABELA01 as a JPA entity: an identifier that Hibernate assigns, a short
 * code, a description and a group taken from TipoGrupoTabela01Type. Callers only set and read
 * fields. The @NotNull and @Length limits take effect only when Bean Validation checks an
 * instance, not inside the setters.
 */
package br.com.seltebex.esocial.model.tabelas.tabela01;

import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.math.BigInteger;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.validator.constraints.Length;

@Entity
@Table(name = "TABELA01")
public class Tabela01Model {

	@Id
	@GeneratedValue(generator = "Tabela01ModelGenerator")
	@GenericGenerator(name = "Tabela01ModelGenerator", strategy = "increment")
	private BigInteger idTabela01;

	@NotNull
	@Length(max = 4)
	private String codigo;

	@NotNull
	@Length(max = 1000)
	private String descricao;

	@NotNull
	@Enumerated(EnumType.STRING)
	private TipoGrupoTabela01Type grupo;

	/**
	 * @return idTabela01
	 */
	public BigInteger getIdTabela01() {
		return this.idTabela01;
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
	 * @return grupo
	 */
	public TipoGrupoTabela01Type getGrupo() {
		return this.grupo;
	}

	/**
	 * @param idTabela01 Define o idTabela01
	 */
	public void setIdTabela01(final BigInteger idTabela01) {
		this.idTabela01 = idTabela01;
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

	/**
	 * @param grupo Define o grupo
	 */
	public void setGrupo(final TipoGrupoTabela01Type grupo) {
		this.grupo = grupo;
	}

}
