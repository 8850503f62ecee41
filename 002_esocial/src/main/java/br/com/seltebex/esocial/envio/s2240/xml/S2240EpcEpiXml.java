/*
 * Converts an EpcEpiDTO into the protection block. It holds export codes for the usage and
 * efficacy indicators, a list of individual items and an optional complement. Each part is filled
 * only when its source is present, so absent parts stay null and XStream omits them. The block's
 * element name comes from the field that holds it in S2240AgNocXml.
 */
package br.com.seltebex.esocial.envio.s2240.xml;

import br.com.seltebex.esocial.business.integracao.s2240.dto.EpcEpiDTO;
import br.com.seltebex.esocial.business.integracao.s2240.dto.EpiDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

public class S2240EpcEpiXml {

  private String utilizEPC;
  private String eficEpc;
  private String utilizEPI;
  private String eficEpi;
  /**
   * Implicit, so each S2240EpiXml is written directly as an epi element inside this block, with no
   * wrapping list element.
   */
  @XStreamImplicit
  private List<S2240EpiXml> epi;
  private S2240EpiComplXml epiCompl;

  public S2240EpcEpiXml(EpcEpiDTO epcEpi) {
    if (ValidadorUtils.preenchido(epcEpi.getUtilizEPC())) {
      this.utilizEPC = epcEpi.getUtilizEPC().getCodigoExportacao();
    }
    if (ValidadorUtils.preenchido(epcEpi.getEficEpc())) {
      this.eficEpc = epcEpi.getEficEpc().getCodigoExportacao();
    }
    if (ValidadorUtils.preenchido(epcEpi.getUtilizEPI())) {
      this.utilizEPI = epcEpi.getUtilizEPI().getCodigoExportacao();
    }
    if (ValidadorUtils.preenchido(epcEpi.getEficEpi())) {
      this.eficEpi = epcEpi.getEficEpi().getCodigoExportacao();
    }
    // The list is created only for a non-null, non-empty source. Entries for which the check
    // returns true are skipped. A source of three items with one blank item therefore yields two
    // epi elements, and a source of only blank items leaves an empty list.
    if (epcEpi.getEpi() != null && !epcEpi.getEpi().isEmpty()) {
      this.epi = new ArrayList<>();
      for (EpiDTO reg : epcEpi.getEpi()) {
        if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(reg)) {
          this.epi.add(new S2240EpiXml(reg));
        }
      }
    }
    // epiCompl is built only when verificarCamposDaClasseSaoNulos returns false for the source
    // complement.
    if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(epcEpi.getEpiCompl())) {
      this.epiCompl = new S2240EpiComplXml(epcEpi.getEpiCompl());
    }
  }


  public String getUtilizEPC() {
    return utilizEPC;
  }

  public String getEficEpc() {
    return eficEpc;
  }

  public String getUtilizEPI() {
    return utilizEPI;
  }

  public String getEficEpi() {
    return eficEpi;
  }

  public List<S2240EpiXml> getEpi() {
    return epi;
  }

  public S2240EpiComplXml getEpiCompl() {
    return epiCompl;
  }

  public void setUtilizEPC(final String utilizEPC) {
    this.utilizEPC = utilizEPC;
  }

  public void setEficEpc(final String eficEpc) {
    this.eficEpc = eficEpc;
  }

  public void setUtilizEPI(final String utilizEPI) {
    this.utilizEPI = utilizEPI;
  }

  public void setEficEpi(final String eficEpi) {
    this.eficEpi = eficEpi;
  }

  public void setEpi(final List<S2240EpiXml> epi) {
    this.epi = epi;
  }

  public void setEpiCompl(final S2240EpiComplXml epiCompl) {
    this.epiCompl = epiCompl;
  }
}
