/*
 * Holds the editable fields of a scheduled employer-events query: the query id, tpEvt, perApur,
 * the creation timestamp and an error text. It is a plain bean with no validation or defaults, so
 * any field, perApur included, may be null.
 */
package br.com.seltebex.esocial.business.comunicacao.vo;

import br.com.seltebex.esocial.model.lote.ArquivoEsocial;

import java.math.BigInteger;
import java.sql.Timestamp;

public class ConsultaAgendadaEdicaoEmpregadorVO
{

  private BigInteger idConsultaAgendada;
  /**
   * Typed as the ArquivoEsocial model rather than a plain code, so the caller sets a whole model
   * object here.
   */
  private ArquivoEsocial tpEvt;
  private Integer perApur;
  private Timestamp dataCriacao;
  private String erro;

  public ConsultaAgendadaEdicaoEmpregadorVO() {
  }

  public BigInteger getIdConsultaAgendada()
  {
    return idConsultaAgendada;
  }

  public ArquivoEsocial getTpEvt()
  {
    return tpEvt;
  }

  public Integer getPerApur()
  {
    return perApur;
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

  public void setPerApur(final Integer perApur)
  {
    this.perApur = perApur;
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
