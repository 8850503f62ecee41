/*
 * Holds the editable fields of a scheduled download query keyed by event id: the query id, the
 * event id, the creation timestamp and an error text. It is a plain bean with no validation, so
 * any field may be null.
 */
package br.com.seltebex.esocial.business.comunicacao.vo;

import java.math.BigInteger;
import java.sql.Timestamp;

public class ConsultaAgendadaEdicaoDownloadIdVO
{

  private BigInteger idConsultaAgendada;
  private String idEvento;
  private Timestamp dataCriacao;
  private String erro;

  public ConsultaAgendadaEdicaoDownloadIdVO() {
  }

  public BigInteger getIdConsultaAgendada()
  {
    return idConsultaAgendada;
  }

  public String getIdEvento()
  {
    return idEvento;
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

  public void setIdEvento(final String idEvento)
  {
    this.idEvento = idEvento;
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
