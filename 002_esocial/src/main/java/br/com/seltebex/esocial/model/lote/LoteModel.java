/*
 * Maps a lot to the LOTE table, holding the client, group, status, send and query data of one
 * batch. Its items are LoteItemModel rows that point back through their lote field. The item set
 * is loaded lazily and owned by the item side, so links are saved through each item's lote.
 */
package br.com.seltebex.esocial.model.lote;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.util.Date;
import java.util.Set;
import java.util.UUID;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Type;
import org.hibernate.validator.constraints.Length;

/**
 * The generated toString excludes loteitens, so printing a lot does not read its lazy item collection.
 */
@Entity
@Table(name = "LOTE")
@Getter
@Setter
@ToString
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class LoteModel {

  /**
   * Equality and hash code use only this UUID, which is assigned when the lot is persisted.
   */
  @Id
  @Column(name = "IDLOTE")
  @GenericGenerator(name = "LoteUUIDGenerator", strategy = "org.hibernate.id.UUIDGenerator")
  @GeneratedValue(generator = "LoteUUIDGenerator")
  @Type(type = "uuid-char")
  @EqualsAndHashCode.Include
  private UUID idLote;

  @NotNull
  @Type(type = "uuid-char")
  private UUID idCliente;

  /**
   * Group and status are stored by ordinal, so reordering those enum constants changes the meaning
   * of existing rows.
   */
  @Enumerated(EnumType.ORDINAL)
  @Column(name = "GRUPO")
  @NotNull
  private GrupoEsocial grupo;

  @NotNull private Date dataCriacaoLote;

  @Enumerated(EnumType.ORDINAL)
  @Column(name = "STATUS")
  @NotNull
  private StatusLoteEsocial status;

  private Date dataEnvio;

  @Length(max = 1000)
  private String erroLote;

  @Length(max = 50)
  private String numeroProtocolo;

  private Date dataConsultaLote;

  @NotNull private Integer sequenciaLote;

  private boolean primeiroEnvioApp;

  @OneToMany(mappedBy = "lote", fetch = FetchType.LAZY)
  @ToString.Exclude
  private Set<LoteItemModel> loteitens;
}
