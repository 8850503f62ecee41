/*
 * Flattens a scheduled query model into display strings for a listing. The model constructor
 * copies the id and parameters, replaces the query type with its description and formats the
 * creation date as text. The no-argument constructor plus the setters let callers fill a row by
 * hand.
 */
package br.com.seltebex.esocial.business.comunicacao.vo;

import br.com.seltebex.esocial.model.comunicacao.consulta.ConsultaAgendadaModel;

import java.math.BigInteger;
import java.text.SimpleDateFormat;

public class ConsultaAgendadaListagemVO {

  private BigInteger idConsultaAgendada;
  private String tipoConsulta;
  private String dataCriacao;
  private String parametrosConsulta;

  /**
   * A null model returns early and leaves every field null. For a non-null model, the query type
   * must not be null, since its description is read directly.
   */
  public ConsultaAgendadaListagemVO(ConsultaAgendadaModel model)
  {
    if(model == null) return;
    idConsultaAgendada = model.getIdConsultaAgendada();
    tipoConsulta = model.getTipoConsulta().getDescricao();
    // SSS prints milliseconds padded to three digits: 5 ms appears as ".005" and 120 ms as ".120".
    // A new formatter is built on every call.
    dataCriacao = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS").format(model.getDataCriacao());
    parametrosConsulta = model.getParametrosConsulta();
  }

  /**
   * Leaves every field null until the setters are called.
   */
  public ConsultaAgendadaListagemVO()
  {
  }

  public BigInteger getIdConsultaAgendada()
  {
    return idConsultaAgendada;
  }

  public String getTipoConsulta()
  {
    return tipoConsulta;
  }

  public String getDataCriacao()
  {
    return dataCriacao;
  }

  public String getParametrosConsulta()
  {
    return parametrosConsulta;
  }

  public void setIdConsultaAgendada(final BigInteger idConsultaAgendada)
  {
    this.idConsultaAgendada = idConsultaAgendada;
  }

  public void setTipoConsulta(final String tipoConsulta)
  {
    this.tipoConsulta = tipoConsulta;
  }

  public void setDataCriacao(final String dataCriacao)
  {
    this.dataCriacao = dataCriacao;
  }

  public void setParametrosConsulta(final String parametrosConsulta)
  {
    this.parametrosConsulta = parametrosConsulta;
  }
}
