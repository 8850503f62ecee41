/*
 * Mutable holder for the start of an afastamento: the start date, the reason code, two typed
 * flags, a free-text note and four nested groups for the vesting period, the cessão, a union
 * mandate and an elected mandate. Getters return the stored references, so a change made to a
 * nested group is also seen through this object.
 */
package br.com.seltebex.esocial.business.integracao.afastamento.dto;

import br.com.seltebex.esocial.model.types.AcidenteTrabalhoType;
import br.com.seltebex.esocial.model.types.SimNaoType;

import java.util.Date;

/**
 * Start group. The nested groups are optional and each may be null independently.
 */
public class IniAfastamentoDTO {

  /**
   * A java.util.Date holds both date and time, and the getter returns the same instance, so
   * mutating it changes the value stored here.
   */
  private Date dtIniAfast;
  /**
   * Kept as a String code, not an enum, so any text is accepted by this class.
   */
  private String codMotAfast;
  /**
   * Typed fields stay null when they are not sent; no default is applied.
   */
  private SimNaoType infoMesmoMtv;
  private AcidenteTrabalhoType tpAcidTransito;
  private String observacao;
  /**
   * Set only through its setter; this class never creates a group on its own.
   */
  private PerAquisDTO perAquis;
  private InfoCessaoDTO infoCessao;
  private InfoMandSindDTO infoMandSind;
  private InfoMandEletDTO infoMandElet;

  public Date getDtIniAfast() {
    return this.dtIniAfast;
  }

  public String getCodMotAfast() {
    return this.codMotAfast;
  }

  public SimNaoType getInfoMesmoMtv() {
    return this.infoMesmoMtv;
  }

  public AcidenteTrabalhoType getTpAcidTransito() {
    return this.tpAcidTransito;
  }

  public String getObservacao() {
    return this.observacao;
  }

  public PerAquisDTO getPerAquis() {
    return this.perAquis;
  }

  public InfoCessaoDTO getInfoCessao() {
    return this.infoCessao;
  }

  public InfoMandSindDTO getInfoMandSind() {
    return this.infoMandSind;
  }

  public InfoMandEletDTO getInfoMandElet() {
    return this.infoMandElet;
  }

  public void setDtIniAfast(final Date dtIniAfast) {
    this.dtIniAfast = dtIniAfast;
  }

  public void setCodMotAfast(final String codMotAfast) {
    this.codMotAfast = codMotAfast;
  }

  public void setInfoMesmoMtv(final SimNaoType infoMesmoMtv) {
    this.infoMesmoMtv = infoMesmoMtv;
  }

  public void setTpAcidTransito(final AcidenteTrabalhoType tpAcidTransito) {
    this.tpAcidTransito = tpAcidTransito;
  }

  public void setObservacao(final String observacao) {
    this.observacao = observacao;
  }

  public void setPerAquis(final PerAquisDTO perAquis) {
    this.perAquis = perAquis;
  }

  public void setInfoCessao(final InfoCessaoDTO infoCessao) {
    this.infoCessao = infoCessao;
  }

  public void setInfoMandSind(final InfoMandSindDTO infoMandSind) {
    this.infoMandSind = infoMandSind;
  }

  public void setInfoMandElet(final InfoMandEletDTO infoMandElet) {
    this.infoMandElet = infoMandElet;
  }
}
