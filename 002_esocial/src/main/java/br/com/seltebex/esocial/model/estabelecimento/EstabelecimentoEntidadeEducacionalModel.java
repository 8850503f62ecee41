/*
 * JPA entity for an educational entity tied to one establishment by a required many-to-one link.
 * It holds an inscription number together with creation, update and deletion audit fields. A
 * non-null dataExclusao marks it as logically deleted, which the establishment DAO filters on.
 */
package br.com.seltebex.esocial.model.estabelecimento;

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

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Type;
import org.hibernate.validator.constraints.Length;

@Entity
@Table(name = "ESTABENTIDADEEDUCACIONAL")
@Getter
@Setter
@ToString
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class EstabelecimentoEntidadeEducacionalModel implements EntidadeComLogEExclusaoLogica {
	
	/**
	 * The UUID is generated on insert and stored as characters. It is the only field used in
	 * equals and hashCode.
	 */
	@Id
	@Column(name = "IDESTABENTIDADEEDUCACIONAL")
	@GenericGenerator(name  = "EstabelecimentoEntidadeEducacionalUUIDGenerator",
	strategy = "org.hibernate.id.UUIDGenerator")
	@GeneratedValue(generator = "EstabelecimentoEntidadeEducacionalUUIDGenerator")
	@Type(type = "uuid-char")
	@EqualsAndHashCode.Include
	private UUID idEstabelecimentoEntidadeEducacional;
	
	/**
	 * The establishment DAO queries reach this entity through this join.
	 */
	@ManyToOne
	@NotNull
	@JoinColumn(name = "IDESTABELECIMENTO")
	private EstabelecimentoModel estabelecimento;
	
	/**
	 * Limited to 14 characters.
	 */
	@NotNull
	@Length(max = 14)
	private String numeroInscricao;
	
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
	 * These deletion fields stay empty while the entity is active.
	 */
	@Type(type = "uuid-char")
	private UUID idUsuarioExcluidor;
	
	private Timestamp dataExclusao;
	
}
