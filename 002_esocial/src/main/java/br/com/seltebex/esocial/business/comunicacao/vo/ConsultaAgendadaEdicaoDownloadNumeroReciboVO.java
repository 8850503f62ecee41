/*
 * Holds the editable fields of a scheduled download query keyed by receipt number: the query id,
 * the receipt number, the creation timestamp and an error text. It is a plain bean whose setters
 * store values without any checks, so any field may be null.
 */
package br.com.seltebex.esocial.business.comunicacao.vo;

import java.math.BigInteger;
import java.sql.Timestamp;

public class ConsultaAgendadaEdicaoDownloadNumeroReciboVO
{

  private BigInteger idConsultaAgendada;
  private String numeroRecibo;
  private Timestamp dataCriacao;
  private String erro;

  public ConsultaAgendadaEdicaoDownloadNumeroReciboVO() {
  }

  public BigInteger getIdConsultaAgendada()
  {
    return idConsultaAgendada;
  }

  public String getNumeroRecibo()
  {
    return numeroRecibo;
  }

  public Timestamp getDataCriacao()
  {
    return dataCriacao;
  }

  public String getErro()
  {
    return erro;
  }

  public void setIdConsultaAgendada(final BigInteger idConsultaAgendada)
  {
    this.idConsultaAgendada = idConsultaAgendada;
  }

  public void setNumeroRecibo(final String numeroRecibo)
  {
    this.numeroRecibo = numeroRecibo;
  }

  public void setDataCriacao(final Timestamp dataCriacao)
  {
    this.dataCriacao = dataCriacao;
  }

  public void setErro(final String erro)
  {
    this.erro = erro;
  }
}
