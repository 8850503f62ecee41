/*
 * Maps one row of INFORMACAOPROCESSOSUSPENSAO, a suspension entry that belongs to an
 * InformacaoProcessoModel through IDINFORMACAOPROCESSO. Besides the suspension data, it carries
 * who created, last updated and deleted the row, and when. Identity rests on a UUID that Hibernate
 * generates at insert, and equals and hashCode are tied to that id.
 */
package br.com.seltebex.esocial.model.processo;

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

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.FieldDefaults;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Type;
import org.hibernate.validator.constraints.Length;

@Getter
@Setter
@ToString
@FieldDefaults(level = AccessLevel.PRIVATE)
@Entity
@Table(name = "INFORMACAOPROCESSOSUSPENSAO")
public class InformacaoProcessoSuspensaoModel implements EntidadeComLogEExclusaoLogica {

	/**
	 * Hibernate's UUIDGenerator fills the id when the row is inserted, and uuid-char stores it as
	 * text rather than binary, so code must not expect it before persisting.
	 */
	@Id
	@Column(name = "IDINFORMACAOPROCESSOSUSPENSAO")
	@GenericGenerator(name = "InformacaoProcessoSuspensaoUUIDGenerator", strategy = "org.hibernate.id.UUIDGenerator")
	@GeneratedValue(generator = "InformacaoProcessoSuspensaoUUIDGenerator")
	@Type(type = "uuid-char")
	private UUID idInformacaoProcessoSuspensao;

	/**
	 * Many suspensions can point at the same parent process, and validation rejects a row without
	 * one.
	 */
	@NotNull
	@ManyToOne
	@JoinColumn(name = "IDINFORMACAOPROCESSO")
	private InformacaoProcessoModel processo;

	/**
	 * The code is required and capped at 14 characters; the indicator fields below accept null.
	 */
	@NotNull
	@Length(max = 14)
	private String codigoSuspensao;

	@Length(max = 2)
	private String indicativoSuspensao;

	private Timestamp dataDecisao;

	@Length(max = 1)
	private String indicativoDeposito;

	/**
	 * The creator and updater ids and both of their timestamps are required, so they must be set
	 * before validation runs, including on first insert.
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

	/**
	 * The deleting user and deletion time have no NotNull, so they stay null on rows that were
	 * never deleted.
	 */
	@Type(type = "uuid-char")
	private UUID idUsuarioExcluidor;

	private Timestamp dataExclusao;

	/**
	 * Identity is the generated id; an instance not yet persisted (null id) equals only itself, so
	 * several new suspensions each keep their place in a set such as infoSusp. The hash changes
	 * when the insert assigns the id.
	 */
	@Override
	public int hashCode() {
		return getIdInformacaoProcessoSuspensao() == null ? System.identityHashCode(this) : getIdInformacaoProcessoSuspensao().hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof InformacaoProcessoSuspensaoModel))
			return false;
		InformacaoProcessoSuspensaoModel other = (InformacaoProcessoSuspensaoModel) obj;
		// A null id makes equals false for every other object, even one with the same data; for
		// example, two unsaved copies of one suspension are unequal.
		return getIdInformacaoProcessoSuspensao() != null && getIdInformacaoProcessoSuspensao().equals(other.getIdInformacaoProcessoSuspensao());
	}
}
