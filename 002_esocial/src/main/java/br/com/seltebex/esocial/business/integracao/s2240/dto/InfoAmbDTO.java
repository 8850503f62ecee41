/*
 * Mutable holder of one environment entry: a location-type enum, a sector description, an
 * inscription-type enum and an inscription number string. It sits in InfoExpRiscoDTO's list, and
 * all four fields take part in equals and hashCode, so any difference makes two entries distinct.
 */
package br.com.seltebex.esocial.business.integracao.s2240.dto;

import br.com.seltebex.esocial.model.types.TipoInscricaoType;
import br.com.seltebex.esocial.model.types.sst.EsocialTipoEstabelecimentoAmbienteTrabalhoType;

import java.util.Objects;

public class InfoAmbDTO {

  private EsocialTipoEstabelecimentoAmbienteTrabalhoType localAmb;
  private String dscSetor;
  private TipoInscricaoType tpInsc;
  /**
   * Kept as a String and compared character for character, so the same number written with
   * different padding or separators counts as a different entry.
   */
  private String nrInsc;

  @Override
  public int hashCode() {
    return Objects.hash(dscSetor, localAmb, nrInsc, tpInsc);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;

    InfoAmbDTO other = (InfoAmbDTO) obj;
    // Both enums are compared by identity and both strings with Objects.equals. Fields left null
    // on both sides match.
    return Objects.equals(dscSetor, other.dscSetor) && localAmb == other.localAmb
        && Objects.equals(nrInsc, other.nrInsc) && tpInsc == other.tpInsc;
  }

  public EsocialTipoEstabelecimentoAmbienteTrabalhoType getLocalAmb() {
    return localAmb;
  }

  public String getDscSetor() {
    return dscSetor;
  }

  public TipoInscricaoType getTpInsc() {
    return tpInsc;
  }

  public String getNrInsc() {
    return nrInsc;
  }

  public void setLocalAmb(final EsocialTipoEstabelecimentoAmbienteTrabalhoType localAmb) {
    this.localAmb = localAmb;
  }

  public void setDscSetor(final String dscSetor) {
    this.dscSetor = dscSetor;
  }

  public void setTpInsc(final TipoInscricaoType tpInsc) {
    this.tpInsc = tpInsc;
  }

  public void setNrInsc(final String nrInsc) {
    this.nrInsc = nrInsc;
  }
}
