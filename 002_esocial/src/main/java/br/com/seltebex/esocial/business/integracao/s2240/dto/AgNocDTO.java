/*
 * Mutable data holder for one agent entry: two strings identifying it, an evaluation-type enum,
 * two BigDecimal amounts with a unit enum, a technique string, a process-number string and a
 * nested EpcEpiDTO. Callers fill it through setters and read it back through getters. Equality and
 * hashing are value-based and reach into the nested EpcEpiDTO, so two separately built entries
 * with the same content compare equal.
 */
package br.com.seltebex.esocial.business.integracao.s2240.dto;

import br.com.seltebex.esocial.model.types.sst.EsocialDoseOuUnidadeMedidaIntensidadeOuConcentracaoAgenteType;
import br.com.seltebex.esocial.model.types.sst.EsocialTipoAvaliacaoAgenteNocivoType;

import java.math.BigDecimal;
import java.util.Objects;

public class AgNocDTO {

  private String codAgNoc;
  private String dscAgNoc;
  private EsocialTipoAvaliacaoAgenteNocivoType tpAval;
  private BigDecimal intConc;
  private BigDecimal limTol;
  private EsocialDoseOuUnidadeMedidaIntensidadeOuConcentracaoAgenteType unMed;
  private String tecMedicao;
  /**
   * This field is left out of both equals and hashCode, so two entries that differ only here count
   * as equal and land in the same hash bucket.
   */
  private String nrProcJuc;
  private EpcEpiDTO epcEpi;

  @Override
  public int hashCode() {
    // Hashes exactly the eight fields that equals compares, which keeps equal objects hashing
    // alike. Null fields are allowed and add 0 through Objects.hash.
    return Objects.hash(codAgNoc, dscAgNoc, epcEpi, intConc, limTol, tecMedicao, tpAval, unMed);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;

    AgNocDTO other = (AgNocDTO) obj;
    // BigDecimal.equals is scale-sensitive, so an intConc of 1.0 and one of 1.00 make the entries
    // unequal. Enum fields are compared with ==, which is enough for enum constants. The epcEpi
    // check delegates to EpcEpiDTO.equals and through it to the nested lists.
    return Objects.equals(codAgNoc, other.codAgNoc) && Objects.equals(dscAgNoc, other.dscAgNoc)
        && Objects.equals(epcEpi, other.epcEpi) && Objects.equals(intConc, other.intConc)
        && Objects.equals(limTol, other.limTol) && Objects.equals(tecMedicao, other.tecMedicao)
        && tpAval == other.tpAval && unMed == other.unMed;
  }

  public String getCodAgNoc() {
    return codAgNoc;
  }

  public String getDscAgNoc() {
    return dscAgNoc;
  }

  public EsocialTipoAvaliacaoAgenteNocivoType getTpAval() {
    return tpAval;
  }

  public BigDecimal getIntConc() {
    return intConc;
  }

  public BigDecimal getLimTol() {
    return limTol;
  }

  public EsocialDoseOuUnidadeMedidaIntensidadeOuConcentracaoAgenteType getUnMed() {
    return unMed;
  }

  public String getTecMedicao() {
    return tecMedicao;
  }

  public String getNrProcJuc() {
    return nrProcJuc;
  }

  public EpcEpiDTO getEpcEpi() {
    return epcEpi;
  }

  public void setCodAgNoc(final String codAgNoc) {
    this.codAgNoc = codAgNoc;
  }

  public void setDscAgNoc(final String dscAgNoc) {
    this.dscAgNoc = dscAgNoc;
  }

  public void setTpAval(final EsocialTipoAvaliacaoAgenteNocivoType tpAval) {
    this.tpAval = tpAval;
  }

  public void setIntConc(final BigDecimal intConc) {
    this.intConc = intConc;
  }

  public void setLimTol(final BigDecimal limTol) {
    this.limTol = limTol;
  }

  public void setUnMed(
      final EsocialDoseOuUnidadeMedidaIntensidadeOuConcentracaoAgenteType unMed) {
    this.unMed = unMed;
  }

  public void setTecMedicao(final String tecMedicao) {
    this.tecMedicao = tecMedicao;
  }

  public void setNrProcJuc(final String nrProcJuc) {
    this.nrProcJuc = nrProcJuc;
  }

  public void setEpcEpi(final EpcEpiDTO epcEpi) {
    this.epcEpi = epcEpi;
  }
}
