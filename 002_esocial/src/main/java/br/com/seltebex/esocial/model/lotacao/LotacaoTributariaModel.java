/*
 * Maps one row of LOTACAOTRIBUTARIA as a JPA entity. The row has a generated UUID key, a client
 * id, a validity range held as two integers, a set of registration and code strings, and audit
 * columns for creation, update and exclusion. Bean Validation annotations set which fields must be
 * present and how long the strings may be. Equality compares fifteen business columns and ignores
 * the key and the audit data. Child rows in LOTACAOTRIBUTARIAPROCESSO point back here through
 * their lotacao field, which owns the foreign key; procJudTerceiro is only the inverse view of
 * those rows.
 */
package br.com.seltebex.esocial.model.lotacao;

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
@Table(name = "LOTACAOTRIBUTARIA")
public class LotacaoTributariaModel implements EntidadeComLogEExclusaoLogica{
	/**
	 * Hibernate's UUIDGenerator fills the key at persist time, so it stays null on a new instance
	 * until then; uuid-char stores it as text rather than in binary form.
	 */
	@Id
	@Column(name = "IDLOTACAOTRIBUTARIA")
	@GenericGenerator(name = "LotacaoTributariaModelUUIDGenerator", strategy = "org.hibernate.id.UUIDGenerator")
	@GeneratedValue(generator = "LotacaoTributariaModelUUIDGenerator")
	@Type(type = "uuid-char")
	private UUID idLotacaoTributaria;
	
	/**
	 * Required by validation, but it is a plain column and not a relation, so nothing here checks
	 * that the referenced client exists.
	 */
	@NotNull
	@Type(type = "uuid-char")
	private UUID idCliente;
	
	@NotNull
	private Integer codigo;
	
	/**
	 * NotNull together with Length(max = 30) lets an empty string pass, while a null or a
	 * 31-character value fails validation.
	 */
	@NotNull
	@Length(max = 30)
	private String codigoLotacao;
	
	/**
	 * Both bounds are required integers; nothing in this class checks that inicioValidade is not
	 * after fimValidade.
	 */
	@NotNull
	private Integer inicioValidade;
	
	@NotNull
	private Integer fimValidade;
	
	/**
	 * Length accepts null, so this and the other optional strings below may be left unset; only
	 * non-null values are measured against their maximum.
	 */
	@Length(max = 2)
	private String tipoLotacao;
	
	@Length(max = 1)
	private String tipoInscricao;
	
	@Length(max = 15)
	private String numeroInscricao;
	
	@Length(max = 3)
	private String fpas;
	
	@Length(max = 4)
	private String codigoTerceiros;
	
	@Length(max = 4)
	private String codigoTerceirosSuspenso;
	
	@Length(max = 1)
	private String tipoInscricaoContratante;
	
	@Length(max = 14)
	private String numeroInscricaoContratante;
	
	@Length(max = 1)
	private String tipoInscricaoProprietario;
	
	@Length(max = 14)
	private String numeroInscricaoProprietario;
	
	/**
	 * These four have no constraints and may be null; fap is a Double, so equals compares it
	 * through Double.equals on exact values.
	 */
	private Integer aliquotaRat;
	private Double fap;
	private Integer alteracaoInicioValidade;
	private Integer alteracaoFimValidade;
	
	/**
	 * This is the inverse side of the relation. Adding an element here does not set that element's
	 * lotacao, so the foreign key is written only through the child's setLotacao. Under the JPA
	 * default the set is loaded lazily.
	 */
	@OneToMany(mappedBy = "lotacao")
	private Set<LotacaoTributariaProcessoModel> procJudTerceiro;
	
	/**
	 * The creator and updater ids and times are required. The exclusion pair below has no NotNull,
	 * so both of those may be null.
	 */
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
	
	@Type(type = "uuid-char")
	private UUID idUsuarioExcluidor;
	
	private Timestamp dataExclusao;
	
	@Length(max = 4)
	private String codigoTerceirosInicial;
	
	/**
	 * Hashes the same fifteen fields that equals compares, so equal objects share a hash. Changing
	 * any of them while the instance is held in a hash-based set leaves it in the wrong bucket,
	 * and contains and remove then miss it.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(aliquotaRat, codigoLotacao, codigoTerceiros, codigoTerceirosInicial, codigoTerceirosSuspenso,
				fap, fpas, inicioValidade, numeroInscricao, numeroInscricaoContratante, numeroInscricaoProprietario,
				tipoInscricao, tipoInscricaoContratante, tipoInscricaoProprietario, tipoLotacao);
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The exact-class check means only an instance of this very runtime class can be equal; a
		// subclass instance is rejected.
		if (getClass() != obj.getClass())
			return false;
		LotacaoTributariaModel other = (LotacaoTributariaModel) obj;
		// The key, idCliente, codigo, fimValidade, both alteracao fields, the audit columns and
		// procJudTerceiro are not compared. For example, two rows with different ids, both with
		// codigoLotacao "L01" and inicioValidade 1 and every other compared field alike, are equal
		// even if one has fimValidade 5 and the other 9.
		return Objects.equals(aliquotaRat, other.aliquotaRat) && Objects.equals(codigoLotacao, other.codigoLotacao)
				&& Objects.equals(codigoTerceiros, other.codigoTerceiros)
				&& Objects.equals(codigoTerceirosInicial, other.codigoTerceirosInicial)
				&& Objects.equals(codigoTerceirosSuspenso, other.codigoTerceirosSuspenso)
				&& Objects.equals(fap, other.fap) && Objects.equals(fpas, other.fpas)
				&& Objects.equals(inicioValidade, other.inicioValidade)
				&& Objects.equals(numeroInscricao, other.numeroInscricao)
				&& Objects.equals(numeroInscricaoContratante, other.numeroInscricaoContratante)
				&& Objects.equals(numeroInscricaoProprietario, other.numeroInscricaoProprietario)
				&& Objects.equals(tipoInscricao, other.tipoInscricao)
				&& Objects.equals(tipoInscricaoContratante, other.tipoInscricaoContratante)
				&& Objects.equals(tipoInscricaoProprietario, other.tipoInscricaoProprietario)
				&& Objects.equals(tipoLotacao, other.tipoLotacao);
	}
	
	public UUID getIdLotacaoTributaria() {
		return idLotacaoTributaria;
	}
	public UUID getIdCliente() {
		return idCliente;
	}
	public Integer getCodigo() {
		return codigo;
	}
	public String getCodigoLotacao() {
		return codigoLotacao;
	}
	public Integer getInicioValidade() {
		return inicioValidade;
	}
	public Integer getFimValidade() {
		return fimValidade;
	}
	public String getTipoLotacao() {
		return tipoLotacao;
	}
	public String getTipoInscricao() {
		return tipoInscricao;
	}
	public String getNumeroInscricao() {
		return numeroInscricao;
	}
	public String getFpas() {
		return fpas;
	}
	public String getCodigoTerceiros() {
		return codigoTerceiros;
	}
	public String getCodigoTerceirosSuspenso() {
		return codigoTerceirosSuspenso;
	}
	public String getTipoInscricaoContratante() {
		return tipoInscricaoContratante;
	}
	public String getNumeroInscricaoContratante() {
		return numeroInscricaoContratante;
	}
	public String getTipoInscricaoProprietario() {
		return tipoInscricaoProprietario;
	}
	public String getNumeroInscricaoProprietario() {
		return numeroInscricaoProprietario;
	}
	public Integer getAliquotaRat() {
		return aliquotaRat;
	}
	public Double getFap() {
		return fap;
	}
	public Integer getAlteracaoInicioValidade() {
		return alteracaoInicioValidade;
	}
	public Integer getAlteracaoFimValidade() {
		return alteracaoFimValidade;
	}
	/**
	 * Returns the field itself, not a copy, so a caller that modifies the result changes this
	 * entity's collection directly.
	 */
	public Set<LotacaoTributariaProcessoModel> getProcJudTerceiro() {
		return procJudTerceiro;
	}
	public UUID getIdUsuarioCriador() {
		return idUsuarioCriador;
	}
	public Timestamp getDataCriacao() {
		return dataCriacao;
	}
	public UUID getIdUsuarioAtualizador() {
		return idUsuarioAtualizador;
	}
	public Timestamp getDataAtualizacao() {
		return dataAtualizacao;
	}
	public UUID getIdUsuarioExcluidor() {
		return idUsuarioExcluidor;
	}
	public Timestamp getDataExclusao() {
		return dataExclusao;
	}
	public String getCodigoTerceirosInicial() {
		return codigoTerceirosInicial;
	}
	public void setIdLotacaoTributaria(final UUID idLotacaoTributaria) {
		this.idLotacaoTributaria = idLotacaoTributaria;
	}
	public void setIdCliente(final UUID idCliente) {
		this.idCliente = idCliente;
	}
	public void setCodigo(final Integer codigo) {
		this.codigo = codigo;
	}
	public void setCodigoLotacao(final String codigoLotacao) {
		this.codigoLotacao = codigoLotacao;
	}
	public void setInicioValidade(final Integer inicioValidade) {
		this.inicioValidade = inicioValidade;
	}
	public void setFimValidade(final Integer fimValidade) {
		this.fimValidade = fimValidade;
	}
	public void setTipoLotacao(final String tipoLotacao) {
		this.tipoLotacao = tipoLotacao;
	}
	public void setTipoInscricao(final String tipoInscricao) {
		this.tipoInscricao = tipoInscricao;
	}
	public void setNumeroInscricao(final String numeroInscricao) {
		this.numeroInscricao = numeroInscricao;
	}
	public void setFpas(final String fpas) {
		this.fpas = fpas;
	}
	public void setCodigoTerceiros(final String codigoTerceiros) {
		this.codigoTerceiros = codigoTerceiros;
	}
	public void setCodigoTerceirosSuspenso(final String codigoTerceirosSuspenso) {
		this.codigoTerceirosSuspenso = codigoTerceirosSuspenso;
	}
	public void setTipoInscricaoContratante(final String tipoInscricaoContratante) {
		this.tipoInscricaoContratante = tipoInscricaoContratante;
	}
	public void setNumeroInscricaoContratante(final String numeroInscricaoContratante) {
		this.numeroInscricaoContratante = numeroInscricaoContratante;
	}
	public void setTipoInscricaoProprietario(final String tipoInscricaoProprietario) {
		this.tipoInscricaoProprietario = tipoInscricaoProprietario;
	}
	public void setNumeroInscricaoProprietario(final String numeroInscricaoProprietario) {
		this.numeroInscricaoProprietario = numeroInscricaoProprietario;
	}
	public void setAliquotaRat(final Integer aliquotaRat) {
		this.aliquotaRat = aliquotaRat;
	}
	public void setFap(final Double fap) {
		this.fap = fap;
	}
	public void setAlteracaoInicioValidade(final Integer alteracaoInicioValidade) {
		this.alteracaoInicioValidade = alteracaoInicioValidade;
	}
	public void setAlteracaoFimValidade(final Integer alteracaoFimValidade) {
		this.alteracaoFimValidade = alteracaoFimValidade;
	}
	/**
	 * Stores the given set by reference, so later changes made through the caller's reference are
	 * seen by this entity.
	 */
	public void setProcJudTerceiro(final Set<LotacaoTributariaProcessoModel> procJudTerceiro) {
		this.procJudTerceiro = procJudTerceiro;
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
	public void setCodigoTerceirosInicial(final String codigoTerceirosInicial) {
		this.codigoTerceirosInicial = codigoTerceirosInicial;
	}
}
