/*
 * Maps a row of LOTACAOTRIBUTARIAPROCESSO that ties one LotacaoTributariaModel to a third-party
 * code, a judicial process number and a suspension code, with the same audit columns as its
 * parent. The lotacao field owns the foreign key and is how these rows appear in the parent's
 * procJudTerceiro set. The generated toString prints lotacao with its inherited Object form, so it
 * does not loop back through the parent's set.
 */
package br.com.seltebex.esocial.model.lotacao;

import br.com.seltebex.utils.dao.interfaces.EntidadeComLogEExclusaoLogica;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.sql.Timestamp;
import java.util.UUID;

import lombok.Setter;
import lombok.ToString;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Type;

/**
 * Setters come from Lombok and getters are written out. Identity is the generated id alone; an
 * instance not yet persisted (null id) equals only itself, so several new ones each keep their
 * place in a set such as procJudTerceiro. The hash changes when the insert assigns the id.
 */
@Entity
@Table(name = "LOTACAOTRIBUTARIAPROCESSO")
@Setter
@ToString
public class LotacaoTributariaProcessoModel implements EntidadeComLogEExclusaoLogica{
	@Id
	@Column(name = "IDLOTACAOTRIBUTARIAPROCESSO")
	@GenericGenerator(name = "LotacaoTributariaProcessoUUIDGenerator", strategy = "org.hibernate.id.UUIDGenerator")
	@GeneratedValue(generator = "LotacaoTributariaProcessoUUIDGenerator")
	@Type(type = "uuid-char")
	private UUID idLotacaoTributariaProcesso;
	
	/**
	 * As the owning side, setting this field, not adding to the parent's set, is what writes
	 * IDLOTACAOTRIBUTARIA; validation rejects a null parent.
	 */
	@NotNull
	@ManyToOne
	@JoinColumn(name = "IDLOTACAOTRIBUTARIA")
	private LotacaoTributariaModel lotacao;
	/**
	 * These three strings have no validation constraints, so validation accepts null or text of
	 * any length.
	 */
	private String codigoTerceiros;
	
	private String numeroProcessoJudicial;
	private String codigoSuspensao;
	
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
	
	@Override
	public int hashCode() {
		// With a null id the identity hash is used, so two fresh instances with identical field
		// values still land in different buckets.
		return getIdLotacaoTributariaProcesso() == null ? System.identityHashCode(this) : getIdLotacaoTributariaProcesso().hashCode();
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// Using instanceof rather than a class comparison lets a subclass instance with the same
		// id compare equal.
		if (!(obj instanceof LotacaoTributariaProcessoModel))
			return false;
		LotacaoTributariaProcessoModel other = (LotacaoTributariaProcessoModel) obj;
		// A null id on this side returns false at once, and a null id on the other side makes
		// UUID.equals(null) return false, so two unsaved instances are never equal.
		return getIdLotacaoTributariaProcesso() != null && getIdLotacaoTributariaProcesso().equals(other.getIdLotacaoTributariaProcesso());
	}
	
	public UUID getIdLotacaoTributariaProcesso() {
		return idLotacaoTributariaProcesso;
	}

	public LotacaoTributariaModel getLotacao() {
		return lotacao;
	}

	public String getCodigoTerceiros() {
		return codigoTerceiros;
	}

	public String getNumeroProcessoJudicial() {
		return numeroProcessoJudicial;
	}

	public String getCodigoSuspensao() {
		return codigoSuspensao;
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
}
