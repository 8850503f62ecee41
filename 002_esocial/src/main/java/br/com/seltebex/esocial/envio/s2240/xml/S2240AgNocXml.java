/*
 * Maps an AgNocDTO onto a flat object whose fields XStream writes as child elements of an agNoc
 * element. Coded values become their export codes and numbers become strings. A field that stays
 * null is left out of the output, so each conditional in the constructor decides whether an
 * element appears.
 */
package br.com.seltebex.esocial.envio.s2240.xml;

import br.com.seltebex.esocial.business.integracao.s2240.dto.AgNocDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("agNoc")
public class S2240AgNocXml {

  private String codAgNoc;
  private String dscAgNoc;
  private String tpAval;
  private String intConc;
  private String limTol;
  private String unMed;
  private String tecMedicao;
  private S2240EpcEpiXml epcEpi;

  /**
   * The argument must not be null, since its getters are called without a guard. Code, description
   * and measurement technique are copied as given, null included.
   */
  public S2240AgNocXml(AgNocDTO agNoc) {
    this.codAgNoc = agNoc.getCodAgNoc();
    this.dscAgNoc = agNoc.getDscAgNoc();
    // The export code is taken only when ValidadorUtils.preenchido accepts the value; otherwise
    // tpAval stays null and is not written. unMed follows the same pattern.
    if (ValidadorUtils.preenchido(agNoc.getTpAval())) {
      this.tpAval = agNoc.getTpAval().getCodigoExportacao();
    }
    // Converted with toString, so a value of 12.5 becomes the text "12.5"; a null value leaves the
    // field null.
    if (agNoc.getIntConc() != null) {
      this.intConc = agNoc.getIntConc().toString();
    }
    if (agNoc.getLimTol() != null) {
      this.limTol = agNoc.getLimTol().toString();
    }
    if (ValidadorUtils.preenchido(agNoc.getUnMed())) {
      this.unMed = agNoc.getUnMed().getCodigoExportacao();
    }
    this.tecMedicao = agNoc.getTecMedicao();
    // The nested epcEpi element is built only when verificarCamposDaClasseSaoNulos returns false
    // for the source object, so a source block with nothing in it produces no element.
    if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(agNoc.getEpcEpi())) {
      this.epcEpi = new S2240EpcEpiXml(agNoc.getEpcEpi());
    }
  }

  public String getCodAgNoc() {
    return codAgNoc;
  }

  public String getDscAgNoc() {
    return dscAgNoc;
  }

  public String getTpAval() {
    return tpAval;
  }

  public String getIntConc() {
    return intConc;
  }

  public String getLimTol() {
    return limTol;
  }

  public String getUnMed() {
    return unMed;
  }

  public String getTecMedicao() {
    return tecMedicao;
  }

  public S2240EpcEpiXml getEpcEpi() {
    return epcEpi;
  }

  public void setCodAgNoc(final String codAgNoc) {
    this.codAgNoc = codAgNoc;
  }

  public void setDscAgNoc(final String dscAgNoc) {
    this.dscAgNoc = dscAgNoc;
  }

  public void setTpAval(final String tpAval) {
    this.tpAval = tpAval;
  }

  public void setIntConc(final String intConc) {
    this.intConc = intConc;
  }

  public void setLimTol(final String limTol) {
    this.limTol = limTol;
  }

  public void setUnMed(final String unMed) {
    this.unMed = unMed;
  }

  public void setTecMedicao(final String tecMedicao) {
    this.tecMedicao = tecMedicao;
  }

  public void setEpcEpi(final S2240EpcEpiXml epcEpi) {
    this.epcEpi = epcEpi;
  }
}
