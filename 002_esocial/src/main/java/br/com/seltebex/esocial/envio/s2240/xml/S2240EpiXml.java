/*
 * Holds the evaluation document and description of one individual item, copied unchanged from an
 * EpiDTO and written as an epi element.
 */
package br.com.seltebex.esocial.envio.s2240.xml;

import br.com.seltebex.esocial.business.integracao.s2240.dto.EpiDTO;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("epi")
public class S2240EpiXml {

  private String docAval;
  private String dscEPI;

  /**
   * Null source values are copied as null and then omitted.
   */
  public S2240EpiXml(EpiDTO epi) {
    this.docAval = epi.getDocAval();
    this.dscEPI = epi.getDscEPI();
  }

  public String getDocAval() {
    return docAval;
  }

  public String getDscEPI() {
    return dscEPI;
  }

  public void setDocAval(final String docAval) {
    this.docAval = docAval;
  }

  public void setDscEPI(final String dscEPI) {
    this.dscEPI = dscEPI;
  }
}
