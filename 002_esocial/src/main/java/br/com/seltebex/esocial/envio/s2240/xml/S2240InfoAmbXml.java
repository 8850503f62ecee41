/*
 * Converts an InfoAmbDTO into the environment element. The location and registration type are
 * mapped to export codes, while the sector description and registration number are copied as
 * given.
 */
package br.com.seltebex.esocial.envio.s2240.xml;

import br.com.seltebex.esocial.business.integracao.s2240.dto.InfoAmbDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("infoAmb")
public class S2240InfoAmbXml {

  private String localAmb;
  private String dscSetor;
  private String tpInsc;
  private String nrInsc;

  /**
   * The DTO must not be null. localAmb and tpInsc are set only when ValidadorUtils.preenchido
   * accepts the source value, so a missing one stays null and is not written. dscSetor and nrInsc
   * are copied even when null and are then likewise omitted.
   */
  public S2240InfoAmbXml(InfoAmbDTO infoAmbDTO) {
    if (ValidadorUtils.preenchido(infoAmbDTO.getLocalAmb())) {
      this.localAmb = infoAmbDTO.getLocalAmb().getCodigoExportacao();
    }
    this.dscSetor = infoAmbDTO.getDscSetor();
    if (ValidadorUtils.preenchido(infoAmbDTO.getTpInsc())) {
      this.tpInsc = infoAmbDTO.getTpInsc().getCodigoExportacao();
    }
    this.nrInsc = infoAmbDTO.getNrInsc();
  }

  public String getLocalAmb() {
    return localAmb;
  }

  public String getDscSetor() {
    return dscSetor;
  }

  public String getTpInsc() {
    return tpInsc;
  }

  public String getNrInsc() {
    return nrInsc;
  }

  public void setLocalAmb(final String localAmb) {
    this.localAmb = localAmb;
  }

  public void setDscSetor(final String dscSetor) {
    this.dscSetor = dscSetor;
  }

  public void setTpInsc(final String tpInsc) {
    this.tpInsc = tpInsc;
  }

  public void setNrInsc(final String nrInsc) {
    this.nrInsc = nrInsc;
  }
}
