/*
 * Mutable holder grouping two enum usage codes, two yes/no flags, a list of EpiDTO and one
 * EpiComplDTO under an AgNocDTO. Its equals and hashCode descend into the list elements and the
 * complement object, so AgNocDTO equality depends on this whole subtree.
 */
package br.com.seltebex.esocial.business.integracao.s2240.dto;

import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.model.types.sst.EsocialUtilizacaoEpcType;
import br.com.seltebex.esocial.model.types.sst.EsocialUtilizacaoEpiType;

import java.util.List;
import java.util.Objects;

public class EpcEpiDTO {

  private EsocialUtilizacaoEpcType utilizEPC;
  private SimNaoType eficEpc;
  private EsocialUtilizacaoEpiType utilizEPI;
  private SimNaoType eficEpi;
  /**
   * The setter keeps the caller's list reference as given, so later changes to that list show up
   * here and alter hashCode.
   */
  private List<EpiDTO> epi;
  private EpiComplDTO epiCompl;

  @Override
  public int hashCode() {
    // Covers all six fields, matching equals.
    return Objects.hash(eficEpc, eficEpi, epi, epiCompl, utilizEPC, utilizEPI);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;

    EpcEpiDTO other = (EpcEpiDTO) obj;
    // List equality goes element by element in order through EpiDTO.equals, so [a, b] differs from
    // [b, a]. A null list is not equal to an empty one.
    return eficEpc == other.eficEpc && eficEpi == other.eficEpi && Objects.equals(epi, other.epi)
        && Objects.equals(epiCompl, other.epiCompl) && utilizEPC == other.utilizEPC
        && utilizEPI == other.utilizEPI;
  }

  public EsocialUtilizacaoEpcType getUtilizEPC() {
    return utilizEPC;
  }

  public SimNaoType getEficEpc() {
    return eficEpc;
  }

  public EsocialUtilizacaoEpiType getUtilizEPI() {
    return utilizEPI;
  }

  public SimNaoType getEficEpi() {
    return eficEpi;
  }

  public List<EpiDTO> getEpi() {
    return epi;
  }

  public EpiComplDTO getEpiCompl() {
    return epiCompl;
  }

  public void setUtilizEPC(final EsocialUtilizacaoEpcType utilizEPC) {
    this.utilizEPC = utilizEPC;
  }

  public void setEficEpc(final SimNaoType eficEpc) {
    this.eficEpc = eficEpc;
  }

  public void setUtilizEPI(final EsocialUtilizacaoEpiType utilizEPI) {
    this.utilizEPI = utilizEPI;
  }

  public void setEficEpi(final SimNaoType eficEpi) {
    this.eficEpi = eficEpi;
  }

  public void setEpi(final List<EpiDTO> epi) {
    this.epi = epi;
  }

  public void setEpiCompl(final EpiComplDTO epiCompl) {
    this.epiCompl = epiCompl;
  }
}
