/*
 * Holds the editable fields of a scheduled worker-events query: the query id, cpfTrab, a dtIni to
 * dtFim timestamp pair, the creation timestamp and an error text. It is a plain bean with no
 * validation, so any field may be null, and the stored cpfTrab is not formatted or checked.
 */
package br.com.seltebex.esocial.business.comunicacao.vo;

import java.math.BigInteger;
import java.sql.Timestamp;

public class ConsultaAgendadaEdicaoTrabalhadorVO
{

  private BigInteger idConsultaAgendada;
  private String cpfTrab;
  private Timestamp dtIni;
  private Timestamp dtFim;
  private Timestamp dataCriacao;
  private String erro;

  public ConsultaAgendadaEdicaoTrabalhadorVO() {
  }

  public BigInteger getIdConsultaAgendada()
  {
    return idConsultaAgendada;
  }

  public String getCpfTrab()
  {
    return cpfTrab;
  }

  public Timestamp getDtIni()
  {
    return dtIni;
  }

  public Timestamp getDtFim()
  {
    return dtFim;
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

  public void setCpfTrab(final String cpfTrab)
  {
    this.cpfTrab = cpfTrab;
  }

  public void setDtIni(final Timestamp dtIni)
  {
    this.dtIni = dtIni;
  }

  public void setDtFim(final Timestamp dtFim)
  {
    this.dtFim = dtFim;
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
