/*
 * Converts an EpiComplDTO into six string fields, each holding the export code of the matching
 * source value. A field is set only when ValidadorUtils.preenchido accepts its source value;
 * otherwise it stays null and XStream writes no element for it.
 */
package br.com.seltebex.esocial.envio.s2240.xml;

import br.com.seltebex.esocial.business.integracao.s2240.dto.EpiComplDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;

public class S2240EpiComplXml {

  /**
   * XStream writes these fields in declaration order, so reordering them changes the order of
   * elements in the output.
   */
  private String medProtecao;
  private String condFuncto;
  private String usoInint;
  private String przValid;
  private String periodicTroca;
  private String higienizacao;

  /**
   * S2240EpcEpiXml calls this only when verificarCamposDaClasseSaoNulos returns false for the
   * complement. The six checks are independent, so a source with only medProtecao and higienizacao
   * filled produces exactly those two elements.
   */
  public S2240EpiComplXml(EpiComplDTO epiCompl) {
    if (ValidadorUtils.preenchido(epiCompl.getMedProtecao())) {
      this.medProtecao = epiCompl.getMedProtecao().getCodigoExportacao();
    }
    if (ValidadorUtils.preenchido(epiCompl.getCondFuncto())) {
      this.condFuncto = epiCompl.getCondFuncto().getCodigoExportacao();
    }
    if (ValidadorUtils.preenchido(epiCompl.getUsoInint())) {
      this.usoInint = epiCompl.getUsoInint().getCodigoExportacao();
    }
    if (ValidadorUtils.preenchido(epiCompl.getPrzValid())) {
      this.przValid = epiCompl.getPrzValid().getCodigoExportacao();
    }
    if (ValidadorUtils.preenchido(epiCompl.getPeriodicTroca())) {
      this.periodicTroca = epiCompl.getPeriodicTroca().getCodigoExportacao();
    }
    if (ValidadorUtils.preenchido(epiCompl.getHigienizacao())) {
      this.higienizacao = epiCompl.getHigienizacao().getCodigoExportacao();
    }
  }

  public String getMedProtecao() {
    return medProtecao;
  }

  public String getCondFuncto() {
    return condFuncto;
  }

  public String getUsoInint() {
    return usoInint;
  }

  public String getPrzValid() {
    return przValid;
  }

  public String getPeriodicTroca() {
    return periodicTroca;
  }

  public String getHigienizacao() {
    return higienizacao;
  }

  public void setMedProtecao(final String medProtecao) {
    this.medProtecao = medProtecao;
  }

  public void setCondFuncto(final String condFuncto) {
    this.condFuncto = condFuncto;
  }

  public void setUsoInint(final String usoInint) {
    this.usoInint = usoInint;
  }

  public void setPrzValid(final String przValid) {
    this.przValid = przValid;
  }

  public void setPeriodicTroca(final String periodicTroca) {
    this.periodicTroca = periodicTroca;
  }

  public void setHigienizacao(final String higienizacao) {
    this.higienizacao = higienizacao;
  }
}
