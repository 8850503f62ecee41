/*
 * Copies the activity description from an InfoAtivDTO into the single field written for this
 * element.
 */
package br.com.seltebex.esocial.envio.s2240.xml;

import br.com.seltebex.esocial.business.integracao.s2240.dto.InfoAtivDTO;

public class S2240InfoAtivXml {

  private String dscAtivDes;

  /**
   * The argument must not be null.
   */
  public S2240InfoAtivXml(InfoAtivDTO infoAtiv) {
    this.dscAtivDes = infoAtiv.getDscAtivDes();
  }

  public String getDscAtivDes() {
    return dscAtivDes;
  }

  public void setDscAtivDes(final String dscAtivDes) {
    this.dscAtivDes = dscAtivDes;
  }
}
