/*
 * JPA entity for table REGISTRORECEPCAO that tracks, for one client, a received record's kind, its
 * processing status and a timestamp. Lombok @Data supplies accessors, but equality is limited to
 * the id.
 */
package br.com.seltebex.esocial.model.integracao;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.sql.Timestamp;
import java.util.UUID;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Type;

@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
@Entity
@Table(name = "REGISTRORECEPCAO")
public class RegistroRecepcaoModel {

  /**
   * The UUID is generated on persist and stored as text. Because equals and hashCode use only this
   * field, an instance's hash changes once the id is assigned.
   */
  @Id
  @EqualsAndHashCode.Include
  @Column(name = "IDREGISTRORECEPCAO")
  @GenericGenerator(
      name = "RegistroRecepcaoModelUUIDGenerator",
      strategy = "org.hibernate.id.UUIDGenerator")
  @GeneratedValue(generator = "RegistroRecepcaoModelUUIDGenerator")
  @Type(type = "uuid-char")
  private UUID idRegistroRecepcao;

  @NotNull
  @Type(type = "uuid-char")
  private UUID idCliente;

  /**
   * Saved by ordinal, so RegistroRecepcaoTipo constants must keep their order.
   */
  @NotNull
  @Enumerated(EnumType.ORDINAL)
  private RegistroRecepcaoTipo tipo;

  /**
   * Saved by ordinal as well, so the order of the RegistroRecepcaoStatus constants is part of the
   * stored data.
   */
  @NotNull
  @Enumerated(EnumType.ORDINAL)
  private RegistroRecepcaoStatus status;

  @NotNull private Timestamp data;
}
