/*
 * Holds the four text fields of a table-event lookup, which XStream writes under the alias
 * consultaEvtsTabela. The constructor fills them only for a non-null event other than
 * NAO_ENUMERADO. In that case tpEvt comes from the event's getArquivo value and both dates become
 * date-time strings through ConversorDataHoraConsulta. Otherwise all four fields stay null until a
 * setter assigns them.
 */
package br.com.seltebex.esocial.business.comunicacao.consulta.identificador.tabela.xml;

import br.com.seltebex.esocial.business.comunicacao.consulta.identificador.utils.ConversorDataHoraConsulta;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.Date;

@XStreamAlias(value = "consultaEvtsTabela")
public class ConsultaEvtsTabelaXml {
  private String tpEvt;
  private String chEvt;
  private String dtIni;
  private String dtFim;

  public ConsultaEvtsTabelaXml(final ArquivoEsocial evento,
      final String chaveEvento, final Date dataInicio, final Date dataFim) {
    if (evento != null && !evento.equals(ArquivoEsocial.NAO_ENUMERADO)) {
      this.tpEvt = evento.getArquivo();
      this.chEvt = chaveEvento;
      // A null date gives null here, so dtIni or dtFim can be null even when tpEvt and chEvt are
      // set.
      this.dtIni = ConversorDataHoraConsulta.converterDataParaConsulta(dataInicio);
      this.dtFim = ConversorDataHoraConsulta.converterDataParaConsulta(dataFim);
    }
  }

  /**
  Texto: (ConsultaIdentificadoresEvts/ConsultaEvtsTabela/tpEvt)
  Tipo do evento para a consulta.
  **/
  public String getTpEvt() {
    return this.tpEvt;
  }

  public String getChEvt() {
    return this.chEvt;
  }

  public String getDtIni() {
    return this.dtIni;
  }

  public String getDtFim() {
    return this.dtFim;
  }

  public void setTpEvt(final String tpEvt) {
    this.tpEvt = tpEvt;
  }

  public void setChEvt(final String chEvt) {
    this.chEvt = chEvt;
  }

  public void setDtIni(final String dtIni) {
    this.dtIni = dtIni;
  }

  public void setDtFim(final String dtFim) {
    this.dtFim = dtFim;
  }
}
