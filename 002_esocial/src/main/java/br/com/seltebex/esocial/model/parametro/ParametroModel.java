/*
 * JPA entity for a row of PARAMETRO: a set of Boolean switches tied to one client UUID, plus audit
 * fields for who created and last updated the row and when. It implements EntidadeComLog. The
 * class only holds state. Nothing here fills the audit fields or applies defaults, so the code
 * that saves the entity must set every @NotNull field before validation runs.
 */
package br.com.seltebex.esocial.model.parametro;

import br.com.seltebex.utils.dao.interfaces.EntidadeComLog;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.math.BigInteger;
import java.sql.Timestamp;
import java.util.UUID;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Type;

@Entity
@Table(name = "PARAMETRO")
public class ParametroModel implements EntidadeComLog {

	/**
	 * Hibernate's "increment" strategy assigns the key at persist time. It reads the current
	 * highest IDPARAMETRO once, then counts up in memory, so the field stays null until the entity
	 * is saved.
	 */
	@Id
	@GeneratedValue(generator = "ParametroModelGenerator")
	@GenericGenerator(name = "ParametroModelGenerator", strategy = "increment")
	@Column(name = "IDPARAMETRO")
	private BigInteger idParametro;

	@NotNull
	private Boolean executarLimpezaAoIniciar;

	@NotNull
	private Boolean executarExclusaoBenficiario;

	private Boolean executarLimpezaAfastCadIni;

	private Boolean executarLimpezaPerAquisAfast;
	
	private Boolean executarLimpezaCessao;

	private Boolean executarLimpezaRubrica;

	/**
	 * With "uuid-char", Hibernate stores the UUID as its text form in a character column, not as
	 * binary. The two user UUIDs below are mapped the same way.
	 */
	@NotNull
	@Type(type = "uuid-char")
	private UUID idCliente;

	@NotNull
	@Type(type = "uuid-char")
	private UUID idUsuarioCriador;

	/**
	 * Both timestamps are required, and no code in this class sets or refreshes them. Every insert
	 * and update must supply dataCriacao and dataAtualizacao, together with the matching user
	 * UUIDs.
	 */
	@NotNull
	private Timestamp dataCriacao;

	@NotNull
	@Type(type = "uuid-char")
	private UUID idUsuarioAtualizador;

	@NotNull
	private Timestamp dataAtualizacao;

	public BigInteger getIdParametro() {
		return this.idParametro;
	}

	public Boolean getExecutarLimpezaAoIniciar() {
		return this.executarLimpezaAoIniciar;
	}

	public Boolean getExecutarExclusaoBenficiario() {
		return this.executarExclusaoBenficiario;
	}

	public Boolean getExecutarLimpezaAfastCadIni() {
		return this.executarLimpezaAfastCadIni;
	}

	public Boolean getExecutarLimpezaPerAquisAfast() {
		return this.executarLimpezaPerAquisAfast;
	}

	public Boolean getExecutarLimpezaCessao(){
		return executarLimpezaCessao;
	}

	public Boolean getExecutarLimpezaRubrica() {
		return executarLimpezaRubrica;
	}

	public UUID getIdCliente() {
		return this.idCliente;
	}

	public UUID getIdUsuarioCriador() {
		return this.idUsuarioCriador;
	}

	public Timestamp getDataCriacao() {
		return this.dataCriacao;
	}

	public UUID getIdUsuarioAtualizador() {
		return this.idUsuarioAtualizador;
	}

	public Timestamp getDataAtualizacao() {
		return this.dataAtualizacao;
	}

	public void setIdParametro(final BigInteger idParametro) {
		this.idParametro = idParametro;
	}

	public void setExecutarLimpezaAoIniciar(final Boolean executarLimpezaAoIniciar) {
		this.executarLimpezaAoIniciar = executarLimpezaAoIniciar;
	}

	public void setExecutarExclusaoBenficiario(final Boolean executarExclusaoBenficiario) {
		this.executarExclusaoBenficiario = executarExclusaoBenficiario;
	}

	public void setExecutarLimpezaAfastCadIni(final Boolean executarLimpezaAfastCadIni) {
		this.executarLimpezaAfastCadIni = executarLimpezaAfastCadIni;
	}

	public void setExecutarLimpezaPerAquisAfast(final Boolean executarLimpezaPerAquisAfast) {
		this.executarLimpezaPerAquisAfast = executarLimpezaPerAquisAfast;
	}

	public void setExecutarLimpezaCessao(Boolean executarLimpezaCessao){
		this.executarLimpezaCessao = executarLimpezaCessao;
	}

	public void setExecutarLimpezaRubrica(final Boolean executarLimpezaRubrica) {
		this.executarLimpezaRubrica = executarLimpezaRubrica;
	}
	

	public void setIdCliente(final UUID idCliente) {
		this.idCliente = idCliente;
	}

	public void setIdUsuarioCriador(final UUID idUsuarioCriador) {
		this.idUsuarioCriador = idUsuarioCriador;
	}

	public void setDataCriacao(final Timestamp dataCriacao) {
		this.dataCriacao = dataCriacao;
	}

	public void setIdUsuarioAtualizador(final UUID idUsuarioAtualizador) {
		this.idUsuarioAtualizador = idUsuarioAtualizador;
	}

	public void setDataAtualizacao(final Timestamp dataAtualizacao) {
		this.dataAtualizacao = dataAtualizacao;
	}
}
