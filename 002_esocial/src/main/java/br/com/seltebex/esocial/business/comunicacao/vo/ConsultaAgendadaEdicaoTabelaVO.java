/*
 * Holds the editable fields of a scheduled table-events query: the query id, tpEvt, chEvt, a dtIni
 * to dtFim timestamp pair, the creation timestamp and an error text. It is a plain bean, so any
 * field may be null. Nothing here checks that dtIni comes before dtFim.
 */
package br.com.seltebex.esocial.business.comunicacao.vo;

import br.com.seltebex.esocial.model.lote.ArquivoEsocial;

import java.math.BigInteger;
import java.sql.Timestamp;

public class ConsultaAgendadaEdicaoTabelaVO
{

  private BigInteger idConsultaAgendada;
  /**
   * Typed as the ArquivoEsocial model, so the caller sets a whole model object rather than a code.
   */
  private ArquivoEsocial tpEvt;
  private String chEvt;
  private Timestamp dtIni;
  private Timestamp dtFim;
  private Timestamp dataCriacao;
  private String erro;

  public ConsultaAgendadaEdicaoTabelaVO() {
  }

  public BigInteger getIdConsultaAgendada()
  {
    return idConsultaAgendada;
  }

  public ArquivoEsocial getTpEvt()
  {
    return tpEvt;
  }

  public String getChEvt()
  {
    return chEvt;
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

  public void setTpEvt(final ArquivoEsocial tpEvt)
  {
    this.tpEvt = tpEvt;
  }

  public void setChEvt(final String chEvt)
  {
    this.chEvt = chEvt;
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
