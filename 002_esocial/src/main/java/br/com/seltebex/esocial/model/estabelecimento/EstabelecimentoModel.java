/*
 * JPA entity for the ESTABELECIMENTO table, with one row per establishment. It holds registration
 * and validity data, the RAT and FAP values with their process fields, apprentice and PCD process
 * fields, an inverse one-to-many link to EstabelecimentoEntidadeEducacionalModel, and creation,
 * update and exclusion audit columns. Hibernate generates the UUID key on persist and stores it as
 * text. Bean Validation annotations carry the presence and length rules. equals and hashCode
 * compare descriptive fields only, so the key, codigo, idCliente, the audit data and the
 * collection never affect equality.
 */
package br.com.seltebex.esocial.model.estabelecimento;

import br.com.seltebex.utils.dao.interfaces.EntidadeComLogEExclusaoLogica;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.sql.Timestamp;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Type;
import org.hibernate.validator.constraints.Length;

@Entity
@Table (name = "ESTABELECIMENTO")
public class EstabelecimentoModel implements EntidadeComLogEExclusaoLogica {

	// Stays null on a new instance until Hibernate's UUIDGenerator fills it when the entity is
	// first persisted. uuid-char stores it as a character column rather than binary, as it does
	// for every UUID field here.
	@Id @Column(name = "IDESTABELECIMENTO")
	@GenericGenerator(name = "EstabelecimentoUUIDGenerator", strategy = "org.hibernate.id.UUIDGenerator")
	@GeneratedValue(generator = "EstabelecimentoUUIDGenerator")
	@Type(type = "uuid-char")
	private UUID idEstabelecimento;
	
	// Required, but left out of equals and hashCode, so two rows that differ only in codigo
	// compare equal.
	@NotNull
	private Integer codigo;

	// A raw UUID column rather than a mapped relationship, so no client entity is loaded or
	// checked through it.
	@NotNull
	@Type(type = "uuid-char")
	private UUID idCliente;

	@Length(max = 1)
	private String tipoInscricao;

	// @Length lets null through, so @NotNull is what makes the value mandatory. @Length then caps
	// it at 15 characters.
	@Length(max = 15)
	@NotNull
	private String numeroInscricao;

	@Length(max = 100)
	private String nome;

	// Required and part of equality, unlike fimValidade just below.
	@NotNull
	private Integer inicioValidade;

	@NotNull
	private Integer fimValidade;

	// At most 7 characters. Null is accepted because there is no @NotNull.
	@Length(max = 7)
	private String cnaePrepoderante;

	private Integer aliquotaRat;

	// equals compares it with Double.equals, so NaN matches NaN while 0.0 and -0.0 do not match.
	private Double fap;

	// The RAT and FAP process fields come as parallel triples: a one-character type, a number of
	// up to 21 characters and a suspension value of up to 14. Each is optional and each takes part
	// in equality.
	@Length(max = 1)
	private String ratTipoProcesso;

	@Length(max = 21)
	private String ratNumeroProcesso;

	@Length(max = 14)
	private String ratSuspensao;

	@Length(max = 1)
	private String fapTipoProcesso;

	@Length(max = 21)
	private String fapNumeroProcesso;

	@Length(max = 14)
	private String fapSuspensao;

	@Length(max = 1)
	private String tipoCaepf;

	// The column name differs from the field name, so renaming this field leaves the
	// SUBSTITUICAOOBRA mapping intact.
	@Length(max = 1)
	@Column(name = "SUBSTITUICAOOBRA")
	private String substituicaoPatronalObra;

	// Mapped to PROCESSOAPRENDIZ, up to 20 characters, and optional.
	@Column(name = "PROCESSOAPRENDIZ") @Length(max = 20)
	private String numeroProcessoAprendiz;

	@Length(max = 1)
	private String contratoAprendiz;

	// Inverse side of the association, owned by the estabelecimento property of the child class.
	// Adding to or removing from this set alone writes nothing; the child's reference must be set.
	// It is kept out of equals and hashCode, so comparing instances never loads the set.
	@OneToMany(mappedBy = "estabelecimento")
	private Set<EstabelecimentoEntidadeEducacionalModel> infoEntEduc;
	
	// Mapped to PROCESSOPCD with the same 20-character limit as the apprentice process number.
	@Column(name = "PROCESSOPCD") @Length(max = 20)
	private String numeroProcessoPcd;

	@Length(max = 1)
	private String contratoPcd;
	
    // ALTERAÇÕES
	private Integer alteracaoInicioValidade;

	// Both alteracao fields are nullable and excluded from equality.
	private Integer alteracaoFimValidade;	
	
	// DADOS DE LOG E EXCLUSÃO LÓGICA
	@NotNull
	@Type(type = "uuid-char")
	private UUID idUsuarioCriador;

	@NotNull
	private Timestamp dataCriacao;

	@NotNull
	@Type(type = "uuid-char")
	private UUID idUsuarioAtualizador;

	@NotNull
	private Timestamp dataAtualizacao;

	// Unlike the creator and updater columns, this field and dataExclusao have no @NotNull, so
	// both may stay null.
	@Type(type = "uuid-char")
	private UUID idUsuarioExcluidor;

	private Timestamp dataExclusao;

	// Hashes exactly the 19 fields that equals compares, which keeps the two consistent. Because
	// every one of them has a setter, changing any of them after the instance is placed in a
	// HashSet or used as a HashMap key will lose it there.
	@Override
	public int hashCode() {
		return Objects.hash(aliquotaRat, cnaePrepoderante, contratoAprendiz, contratoPcd, fap, fapNumeroProcesso, fapSuspensao, fapTipoProcesso, inicioValidade, nome, numeroInscricao, numeroProcessoAprendiz, numeroProcessoPcd, ratNumeroProcesso, ratSuspensao, ratTipoProcesso, substituicaoPatronalObra, tipoCaepf, tipoInscricao);
	}

	// Uses getClass rather than instanceof, so an instance of any subclass, including a runtime
	// proxy class, never equals a plain instance. Example: two objects with different
	// idEstabelecimento and codigo but identical values in the 19 compared fields return true.
	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null) return false;
		if (this.getClass() != obj.getClass()) return false;
		EstabelecimentoModel other = (EstabelecimentoModel) obj;
		// Objects.equals treats two nulls as equal, so fields left unset on both sides do not
		// break equality.
		return Objects.equals(aliquotaRat, other.aliquotaRat) && Objects.equals(cnaePrepoderante, other.cnaePrepoderante) && Objects.equals(contratoAprendiz, other.contratoAprendiz) && Objects.equals(contratoPcd, other.contratoPcd) && Objects.equals(fap, other.fap) && Objects.equals(fapNumeroProcesso, other.fapNumeroProcesso) && Objects.equals(fapSuspensao, other.fapSuspensao) && Objects.equals(fapTipoProcesso, other.fapTipoProcesso) && Objects.equals(inicioValidade, other.inicioValidade) && Objects.equals(nome, other.nome) && Objects.equals(numeroInscricao, other.numeroInscricao) && Objects.equals(numeroProcessoAprendiz, other.numeroProcessoAprendiz) && Objects.equals(numeroProcessoPcd, other.numeroProcessoPcd) && Objects.equals(ratNumeroProcesso, other.ratNumeroProcesso) && Objects.equals(ratSuspensao, other.ratSuspensao) && Objects.equals(ratTipoProcesso, other.ratTipoProcesso) && Objects.equals(substituicaoPatronalObra, other.substituicaoPatronalObra) && Objects.equals(tipoCaepf, other.tipoCaepf) && Objects.equals(tipoInscricao, other.tipoInscricao);
	}

	public UUID getIdEstabelecimento() {
		return this.idEstabelecimento;
	}

	public Integer getCodigo() {
		return this.codigo;
	}

	public UUID getIdCliente() {
		return this.idCliente;
	}

	public String getTipoInscricao() {
		return this.tipoInscricao;
	}

	public String getNumeroInscricao() {
		return this.numeroInscricao;
	}

	public String getNome() {
		return this.nome;
	}

	public Integer getInicioValidade() {
		return this.inicioValidade;
	}

	public Integer getFimValidade() {
		return this.fimValidade;
	}

	public String getCnaePrepoderante() {
		return this.cnaePrepoderante;
	}

	public Integer getAliquotaRat() {
		return this.aliquotaRat;
	}

	public Double getFap() {
		return this.fap;
	}

	public String getRatTipoProcesso() {
		return this.ratTipoProcesso;
	}

	public String getRatNumeroProcesso() {
		return this.ratNumeroProcesso;
	}

	public String getRatSuspensao() {
		return this.ratSuspensao;
	}

	public String getFapTipoProcesso() {
		return this.fapTipoProcesso;
	}

	public String getFapNumeroProcesso() {
		return this.fapNumeroProcesso;
	}

	public String getFapSuspensao() {
		return this.fapSuspensao;
	}

	public String getTipoCaepf() {
		return this.tipoCaepf;
	}

	public String getSubstituicaoPatronalObra() {
		return this.substituicaoPatronalObra;
	}

	public String getNumeroProcessoAprendiz() {
		return this.numeroProcessoAprendiz;
	}

	public String getContratoAprendiz() {
		return this.contratoAprendiz;
	}

	// Returns the stored set itself, not a copy. On an instance built with new and never given a
	// set, this is null because the field has no initializer.
	public Set<EstabelecimentoEntidadeEducacionalModel> getInfoEntEduc() {
		return this.infoEntEduc;
	}

	public String getNumeroProcessoPcd() {
		return this.numeroProcessoPcd;
	}

	public String getContratoPcd() {
		return this.contratoPcd;
	}

	public Integer getAlteracaoInicioValidade() {
		return this.alteracaoInicioValidade;
	}

	public Integer getAlteracaoFimValidade() {
		return this.alteracaoFimValidade;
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

	public UUID getIdUsuarioExcluidor() {
		return this.idUsuarioExcluidor;
	}

	public Timestamp getDataExclusao() {
		return this.dataExclusao;
	}
	
	// Normally left to the generator. A value set here before persist becomes the row's key.
	public void setIdEstabelecimento(final UUID idEstabelecimento) {
		this.idEstabelecimento = idEstabelecimento;
	}

	public void setCodigo(final Integer codigo) {
		this.codigo = codigo;
	}

	public void setIdCliente(final UUID idCliente) {
		this.idCliente = idCliente;
	}

	public void setTipoInscricao(final String tipoInscricao) {
		this.tipoInscricao = tipoInscricao;
	}

	public void setNumeroInscricao(final String numeroInscricao) {
		this.numeroInscricao = numeroInscricao;
	}

	public void setNome(final String nome) {
		this.nome = nome;
	}

	public void setInicioValidade(final Integer inicioValidade) {
		this.inicioValidade = inicioValidade;
	}

	public void setFimValidade(final Integer fimValidade) {
		this.fimValidade = fimValidade;
	}

	public void setCnaePrepoderante(final String cnaePrepoderante) {
		this.cnaePrepoderante = cnaePrepoderante;
	}

	public void setAliquotaRat(final Integer aliquotaRat) {
		this.aliquotaRat = aliquotaRat;
	}

	public void setFap(final Double fap) {
		this.fap = fap;
	}

	public void setRatTipoProcesso(final String ratTipoProcesso) {
		this.ratTipoProcesso = ratTipoProcesso;
	}

	public void setRatNumeroProcesso(final String ratNumeroProcesso) {
		this.ratNumeroProcesso = ratNumeroProcesso;
	}

	public void setRatSuspensao(final String ratSuspensao) {
		this.ratSuspensao = ratSuspensao;
	}

	public void setFapTipoProcesso(final String fapTipoProcesso) {
		this.fapTipoProcesso = fapTipoProcesso;
	}

	public void setFapNumeroProcesso(final String fapNumeroProcesso) {
		this.fapNumeroProcesso = fapNumeroProcesso;
	}

	public void setFapSuspensao(final String fapSuspensao) {
		this.fapSuspensao = fapSuspensao;
	}

	public void setTipoCaepf(final String tipoCaepf) {
		this.tipoCaepf = tipoCaepf;
	}

	public void setSubstituicaoPatronalObra(final String substituicaoPatronalObra) {
		this.substituicaoPatronalObra = substituicaoPatronalObra;
	}

	public void setNumeroProcessoAprendiz(final String numeroProcessoAprendiz) {
		this.numeroProcessoAprendiz = numeroProcessoAprendiz;
	}

	public void setContratoAprendiz(final String contratoAprendiz) {
		this.contratoAprendiz = contratoAprendiz;
	}

	// Stores the given set reference as is; the child rows' estabelecimento links are not updated.
	public void setInfoEntEduc(final Set<EstabelecimentoEntidadeEducacionalModel> infoEntEduc) {
		this.infoEntEduc = infoEntEduc;
	}

	public void setNumeroProcessoPcd(final String numeroProcessoPcd) {
		this.numeroProcessoPcd = numeroProcessoPcd;
	}

	public void setContratoPcd(final String contratoPcd) {
		this.contratoPcd = contratoPcd;
	}

	public void setAlteracaoInicioValidade(final Integer alteracaoInicioValidade) {
		this.alteracaoInicioValidade = alteracaoInicioValidade;
	}

	public void setAlteracaoFimValidade(final Integer alteracaoFimValidade) {
		this.alteracaoFimValidade = alteracaoFimValidade;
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

	public void setIdUsuarioExcluidor(final UUID idUsuarioExcluidor) {
		this.idUsuarioExcluidor = idUsuarioExcluidor;
	}

	public void setDataExclusao(final Timestamp dataExclusao) {
		this.dataExclusao = dataExclusao;
	}
}
