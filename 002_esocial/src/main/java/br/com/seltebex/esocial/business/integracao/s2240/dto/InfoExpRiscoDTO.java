/*
 * Mutable container for one exposure period: start and end dates, lists of environments, agents
 * and responsibles, plus one activity object and one observation object. Equality compares all
 * seven fields and recurses into each list element's own equals. Because the lists and Dates are
 * stored by reference, any change made to them after the object goes into a hash-based collection
 * changes its hash.
 */
package br.com.seltebex.esocial.business.integracao.s2240.dto;

import java.util.Date;
import java.util.List;
import java.util.Objects;

public class InfoExpRiscoDTO {

  /**
   * Date is mutable and the setter stores the reference it receives, so calling setTime on the
   * caller's Date also changes this object's equality and hash.
   */
  private Date dtIniCondicao;
  private Date dtFimCondicao;
  private List<InfoAmbDTO> infoAmb;
  private InfoAtivDTO infoAtiv;
  private List<AgNocDTO> agNoc;
  private List<RespRegDTO> respReg;
  private ObsDTO obs;

  @Override
  public int hashCode() {
    return Objects.hash(agNoc, dtFimCondicao, dtIniCondicao, infoAmb, infoAtiv, obs, respReg);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;

    InfoExpRiscoDTO other = (InfoExpRiscoDTO) obj;
    // Date.equals compares millisecond values, so two dates on the same day but at different times
    // are unequal. Each list comparison is ordered and element-wise, and a null list never equals
    // an empty one.
    return Objects.equals(agNoc, other.agNoc) && Objects.equals(dtFimCondicao, other.dtFimCondicao)
        && Objects.equals(dtIniCondicao, other.dtIniCondicao)
        && Objects.equals(infoAmb, other.infoAmb) && Objects.equals(infoAtiv, other.infoAtiv)
        && Objects.equals(obs, other.obs) && Objects.equals(respReg, other.respReg);
  }

  public Date getDtIniCondicao() {
    return dtIniCondicao;
  }

  public Date getDtFimCondicao() {
    return dtFimCondicao;
  }

  public List<InfoAmbDTO> getInfoAmb() {
    return infoAmb;
  }

  public InfoAtivDTO getInfoAtiv() {
    return infoAtiv;
  }

  public List<AgNocDTO> getAgNoc() {
    return agNoc;
  }

  public List<RespRegDTO> getRespReg() {
    return respReg;
  }

  public ObsDTO getObs() {
    return obs;
  }

  public void setDtIniCondicao(final Date dtIniCondicao) {
    this.dtIniCondicao = dtIniCondicao;
  }

  public void setDtFimCondicao(final Date dtFimCondicao) {
    this.dtFimCondicao = dtFimCondicao;
  }

  public void setInfoAmb(final List<InfoAmbDTO> infoAmb) {
    this.infoAmb = infoAmb;
  }

  public void setInfoAtiv(final InfoAtivDTO infoAtiv) {
    this.infoAtiv = infoAtiv;
  }

  public void setAgNoc(final List<AgNocDTO> agNoc) {
    this.agNoc = agNoc;
  }

  public void setRespReg(final List<RespRegDTO> respReg) {
    this.respReg = respReg;
  }

  public void setObs(final ObsDTO obs) {
    this.obs = obs;
  }
}
