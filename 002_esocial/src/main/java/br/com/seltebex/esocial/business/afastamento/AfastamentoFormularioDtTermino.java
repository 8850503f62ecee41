/*
 * Carries the end-date screen's state in both directions: the matricula and start-date filters
 * used for the lookup, the record that was found along with its end date, and the messages.
 */
package br.com.seltebex.esocial.business.afastamento;

import br.com.seltebex.esocial.business.afastamento.vo.dttermino.AfastamentoDtTerminoVO;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;

public class AfastamentoFormularioDtTermino {

  /**
   * Initialised at creation, so business code can add messages without a null check.
   */
  private EsMensagens esMensagens = new EsMensagens();

  private String filtroMatricula;
  /**
   * Held as text in the yyyy-MM-dd form and parsed only when getFiltroDtIniAfastDate is called.
   */
  private String filtroDtIniAfast;

  private AfastamentoDtTerminoVO afastamento;

  public Date getFiltroDtIniAfastDate() {

    // Returns null only for a null string; otherwise the text is parsed with the yyyy-MM-dd
    // pattern.
    return filtroDtIniAfast != null ? TrataData.getDate(filtroDtIniAfast, "yyyy-MM-dd") : null;
  }

  public EsMensagens getEsMensagens() {
    return esMensagens;
  }

  public String getFiltroMatricula() {
    return filtroMatricula;
  }

  public String getFiltroDtIniAfast() {
    return filtroDtIniAfast;
  }

  public AfastamentoDtTerminoVO getAfastamento() {
    return afastamento;
  }

  public void setEsMensagens(final EsMensagens esMensagens) {
    this.esMensagens = esMensagens;
  }

  public void setFiltroMatricula(final String filtroMatricula) {
    this.filtroMatricula = filtroMatricula;
  }

  public void setFiltroDtIniAfast(final String filtroDtIniAfast) {
    this.filtroDtIniAfast = filtroDtIniAfast;
  }

  public void setAfastamento(final AfastamentoDtTerminoVO afastamento) {
    this.afastamento = afastamento;
  }



}
