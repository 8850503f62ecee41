/*
 * Plain entity with getters and setters and no logic. Every field except the generated id carries
 * @NotNull, so Bean Validation rejects a log entry that lacks any of them.
 */
package br.com.seltebex.esocial.model.sqladmin;

import br.com.seltebex.esocial.model.comum.base.BaseModelSecundaria;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.Lob;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.math.BigInteger;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.validator.constraints.Length;

/**
 * Audit record of one statement run through the SQL administration screen (table LOG_SQL): who
 * ran it, the statement text, how many rows it touched and the justification given.
 */
@Entity
@Table(name = "LOG_SQL")
public class LogSqlModel extends BaseModelSecundaria {

	/**
	 * Increment strategy: each new id is the highest one read, counted up in memory.
	 */
	@Id
	@GeneratedValue(generator = "LogSqlModelGenerator")
	@GenericGenerator(name = "LogSqlModelGenerator", strategy = "increment")
	@Column(name = "IDLOGSQL")
	private BigInteger idLogSql;

	/**
	 * Required numeric code of the person who ran the statement.
	 */
	@NotNull
	private Integer codigoPessoaSca;

	/**
	 * Required, at most 45 characters.
	 */
	@NotNull
	@Length(max = 45)
	private String login;

	/**
	 * Required, at most 90 characters.
	 */
	@NotNull
	@Length(max = 90)
	private String nomeCompletoPessoa;

	/**
	 * The statement text as bytes, stored in a large object column.
	 */
	@Lob
	@NotNull
	private byte[] operacao;

	/**
	 * Required count of rows the statement touched.
	 */
	@NotNull
	private Integer dadosAfetados;

	/**
	 * Required, at most 400 characters.
	 */
	@NotNull
	@Length(max = 400)
	private String justificativa;

	public BigInteger getIdLogSql() {
		return this.idLogSql;
	}

	public Integer getCodigoPessoaSca() {
		return this.codigoPessoaSca;
	}

	public String getLogin() {
		return this.login;
	}

	public String getNomeCompletoPessoa() {
		return this.nomeCompletoPessoa;
	}

	/**
	 * Returns the stored array itself, so changes made by the caller also change the entity's
	 * value.
	 */
	public byte[] getOperacao() {
		return this.operacao;
	}

	public Integer getDadosAfetados() {
		return this.dadosAfetados;
	}

	public String getJustificativa() {
		return this.justificativa;
	}

	public void setIdLogSql(final BigInteger idLogSql) {
		this.idLogSql = idLogSql;
	}

	public void setCodigoPessoaSca(final Integer codigoPessoaSca) {
		this.codigoPessoaSca = codigoPessoaSca;
	}

	public void setLogin(final String login) {
		this.login = login;
	}

	public void setNomeCompletoPessoa(final String nomeCompletoPessoa) {
		this.nomeCompletoPessoa = nomeCompletoPessoa;
	}

	/**
	 * Keeps the given array without copying it.
	 */
	public void setOperacao(final byte[] operacao) {
		this.operacao = operacao;
	}

	public void setDadosAfetados(final Integer dadosAfetados) {
		this.dadosAfetados = dadosAfetados;
	}

	public void setJustificativa(final String justificativa) {
		this.justificativa = justificativa;
	}
}
