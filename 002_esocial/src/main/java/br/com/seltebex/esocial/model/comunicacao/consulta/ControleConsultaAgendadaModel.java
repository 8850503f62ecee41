/*
 * Tracks, per client, how many scheduled queries ran on a day and the date of the last one, in
 * CONTROLECONSULTAAGENDADA. Callers can take a copy through the copying constructor, raise the
 * count with the counter method, and then persist the result. The no-argument constructor is the
 * one JPA uses to build instances when loading rows.
 */
package br.com.seltebex.esocial.model.comunicacao.consulta;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.persistence.Temporal;
import jakarta.persistence.TemporalType;
import jakarta.validation.constraints.NotNull;

import java.math.BigInteger;
import java.util.Date;
import java.util.UUID;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Type;

@Entity
@Table(name = "CONTROLECONSULTAAGENDADA")
public class ControleConsultaAgendadaModel {

  @Id
  @GeneratedValue(generator = "ControleConsultaAgendadaModelGenerator")
  @GenericGenerator(name = "ControleConsultaAgendadaModelGenerator", strategy = "increment")
  private BigInteger idControleConsultaAgendada;

  @NotNull
  private Integer execucaoDoDia;

  /**
   * TemporalType.DATE keeps only the calendar day, so any time of day set here is dropped on save.
   */
  @NotNull
  @Temporal(TemporalType.DATE)
  private Date dataUltimaConsulta;

  @NotNull
  @Type(type = "uuid-char")
  private UUID idCliente;

  /**
   * A null source leaves every field null. Otherwise the date is wrapped in a new Date, so later
   * changes to the source's date do not reach the copy. The other fields hold immutable values and
   * are shared.
   */
  public ControleConsultaAgendadaModel(ControleConsultaAgendadaModel controle) {
    if (controle == null) {
      return;
    }
    this.idControleConsultaAgendada = controle.getIdControleConsultaAgendada();
    this.execucaoDoDia = controle.getExecucaoDoDia();
    this.dataUltimaConsulta = new Date(controle.getDataUltimaConsulta().getTime());
    this.idCliente = controle.getIdCliente();
  }

  public void adicionarMaisUmaConsultaNoContador() {
    // A null count is treated as zero, so the first call gives 1; a count of 4 becomes 5.
    if (this.execucaoDoDia == null) {
      this.execucaoDoDia = 1;
    } else {
      this.execucaoDoDia++;
    }
  }


  public BigInteger getIdControleConsultaAgendada() {
    return idControleConsultaAgendada;
  }

  public Integer getExecucaoDoDia() {
    return execucaoDoDia;
  }

  public Date getDataUltimaConsulta() {
    return dataUltimaConsulta;
  }

  public UUID getIdCliente() {
    return idCliente;
  }

  public void setIdControleConsultaAgendada(final BigInteger idControleConsultaAgendada) {
    this.idControleConsultaAgendada = idControleConsultaAgendada;
  }

  public void setExecucaoDoDia(final Integer execucaoDoDia) {
    this.execucaoDoDia = execucaoDoDia;
  }

  public void setDataUltimaConsulta(final Date dataUltimaConsulta) {
    this.dataUltimaConsulta = dataUltimaConsulta;
  }

  public void setIdCliente(final UUID idCliente) {
    this.idCliente = idCliente;
  }

  public ControleConsultaAgendadaModel() {}

}
