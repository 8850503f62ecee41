/*
 * JPA entity for table REGISTRO_EXCLUSAO_PENDENCIAS that records an eSocial file kind, an optional
 * send type and a required description, plus the columns inherited from BaseModelSecundaria.
 * Lombok generates its getters and setters.
 */
package br.com.seltebex.esocial.model.exclusaopendencias;

import br.com.seltebex.esocial.model.comum.base.BaseModelSecundaria;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.math.BigInteger;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.annotations.GenericGenerator;

@Getter
@Setter
@Entity
@Table(name = "REGISTRO_EXCLUSAO_PENDENCIAS")
public class RegistroExclusaoPendenciasModel extends BaseModelSecundaria {

  /**
   * Hibernate's "increment" strategy reads the table's highest id once, then hands out the
   * following values from an in-memory counter.
   */
  @Id
  @GeneratedValue(generator = "RegistroExclusaoPendenciasModelGenerator")
  @GenericGenerator(name = "RegistroExclusaoPendenciasModelGenerator", strategy = "increment")
  private BigInteger idRegistroExclusaoPendencias;

  /**
   * Stored as the constant's name, so renaming an ArquivoEsocial constant leaves existing rows
   * unreadable.
   */
  @NotNull
  @Enumerated(EnumType.STRING)
  @Column(name = "ARQUIVO")
  private ArquivoEsocial arquivo;

  /**
   * Stored by ordinal and nullable, so reordering or inserting TipoEnvio constants silently
   * changes what saved rows mean.
   */
  @Enumerated(EnumType.ORDINAL)
  @Column(name = "TIPOENVIO")
  private TipoEnvio tipoEnvio;

  @NotNull private String descricao;
}
