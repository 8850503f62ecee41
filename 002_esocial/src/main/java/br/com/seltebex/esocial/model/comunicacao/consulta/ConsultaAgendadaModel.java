/*
 * Persists one scheduled query per row in CONSULTAAGENDADA. Each row holds which kind of eSocial
 * send the query concerns, its parameters, any error text, the required binary query data and the
 * owning client. Ids come from Hibernate's increment generator, which starts from the table's
 * current maximum and counts up in memory. The other members are plain accessors, with no checks
 * beyond the bean-validation annotations.
 */
package br.com.seltebex.esocial.model.comunicacao.consulta;

import br.com.seltebex.esocial.business.comunicacao.execucao.TipoEnvioEsocialType;
import br.com.seltebex.esocial.model.comum.base.BaseModelSecundaria;

import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.Lob;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.math.BigInteger;
import java.util.UUID;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Type;
import org.hibernate.validator.constraints.Length;

@Entity
@Table(name = "CONSULTAAGENDADA")
public class ConsultaAgendadaModel extends BaseModelSecundaria {

  @Id
  @GeneratedValue(generator = "ConsultaAgendadaModelGenerator")
  @GenericGenerator(name = "ConsultaAgendadaModelGenerator", strategy = "increment")
  private BigInteger idConsultaAgendada;

  /**
   * Stored by enum constant name, so renaming a constant of TipoEnvioEsocialType breaks rows
   * already saved.
   */
  @NotNull
  @Enumerated(EnumType.STRING)
  private TipoEnvioEsocialType tipoConsulta;

  @Length(max = 100)
  private String parametrosConsulta;

  @Length(max = 1000)
  private String erro;

  /**
   * Required and mapped as a large object, so a null payload fails validation before insert.
   */
  @NotNull
  @Lob
  private byte[] dadosConsulta;

  /**
   * The uuid-char type keeps the UUID in its character form rather than as binary.
   */
  @NotNull
  @Type(type = "uuid-char")
  private UUID idCliente;

  public BigInteger getIdConsultaAgendada() {
    return idConsultaAgendada;
  }

  public TipoEnvioEsocialType getTipoConsulta() {
    return tipoConsulta;
  }

  public String getParametrosConsulta() {
    return parametrosConsulta;
  }

  public String getErro() {
    return erro;
  }

  public byte[] getDadosConsulta() {
    return dadosConsulta;
  }

  public UUID getIdCliente() {
    return idCliente;
  }

  public void setIdConsultaAgendada(final BigInteger idConsultaAgendada) {
    this.idConsultaAgendada = idConsultaAgendada;
  }

  public void setTipoConsulta(final TipoEnvioEsocialType tipoConsulta) {
    this.tipoConsulta = tipoConsulta;
  }

  public void setParametrosConsulta(final String parametrosConsulta) {
    this.parametrosConsulta = parametrosConsulta;
  }

  public void setErro(final String erro) {
    this.erro = erro;
  }

  public void setDadosConsulta(final byte[] dadosConsulta) {
    this.dadosConsulta = dadosConsulta;
  }

  public void setIdCliente(final UUID idCliente) {
    this.idCliente = idCliente;
  }



}
