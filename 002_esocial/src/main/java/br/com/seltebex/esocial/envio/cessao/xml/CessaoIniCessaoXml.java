/*
 * Turns the model's start date, cnpjCess and respRemun into the strings of the iniCessao element.
 */
package br.com.seltebex.esocial.envio.cessao.xml;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.cessao.CessaoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
@XStreamAlias("iniCessao")
@SuppressWarnings("serial")
public class CessaoIniCessaoXml {

  private String dtIniCessao;

  private String cnpjCess;

  private String respRemun;

  /**
   * The date goes through ComunsEsocial and respRemun is reduced to its export code, each only
   * when present. cnpjCess is copied as is, so a null value stays null.
   */
  public CessaoIniCessaoXml(CessaoModel model) {
    if (model != null) {
      if (model.getDtIniCessao() != null) {
        this.dtIniCessao = ComunsEsocial.formatarDataEsocial(model.getDtIniCessao());
      }
      this.cnpjCess = model.getCnpjCess();
      if (model.getRespRemun() != null) {
        this.respRemun = model.getRespRemun().getCodigoExportacao();
      }
    }
  }
}
