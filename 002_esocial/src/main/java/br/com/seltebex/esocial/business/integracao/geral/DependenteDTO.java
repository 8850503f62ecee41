/*
 * Mutable holder for one dependent's data, filled through its setters and read through its getters
 * with no validation, defaults or derived values, so every field stays null until it is set.
 */
package br.com.seltebex.esocial.business.integracao.geral;

import br.com.seltebex.esocial.model.types.SexoType;
import br.com.seltebex.esocial.model.types.SimNaoType;

import java.util.Date;

public class DependenteDTO {

  private String tpDep;
  private String nmDep;
  /**
   * The getter returns and the setter stores this same Date instance, so a caller that changes the
   * Date afterwards also changes the value held here.
   */
  private Date dtNascto;
  private String cpfDep;
  private SexoType sexoDep;
  /**
   * The four SimNaoType flags have no default, so code reading them must handle null for any flag
   * that was never set.
   */
  private SimNaoType depIRRF;
  private SimNaoType depSF;
  private SimNaoType incFisMen;
  private SimNaoType incTrab;
  private String descrDep;

  public String getTpDep() {
    return tpDep;
  }

  public String getNmDep() {
    return nmDep;
  }

  public Date getDtNascto() {
    return dtNascto;
  }

  public String getCpfDep() {
    return cpfDep;
  }

  public SexoType getSexoDep() {
    return sexoDep;
  }

  public SimNaoType getDepIRRF() {
    return depIRRF;
  }

  public SimNaoType getDepSF() {
    return depSF;
  }

  public SimNaoType getIncFisMen() {
    return incFisMen;
  }

  public SimNaoType getIncTrab() {
    return incTrab;
  }

  public String getDescrDep() {
    return descrDep;
  }

  public void setTpDep(final String tpDep) {
    this.tpDep = tpDep;
  }

  public void setNmDep(final String nmDep) {
    this.nmDep = nmDep;
  }

  public void setDtNascto(final Date dtNascto) {
    this.dtNascto = dtNascto;
  }

  public void setCpfDep(final String cpfDep) {
    this.cpfDep = cpfDep;
  }

  public void setSexoDep(final SexoType sexoDep) {
    this.sexoDep = sexoDep;
  }

  public void setDepIRRF(final SimNaoType depIRRF) {
    this.depIRRF = depIRRF;
  }

  public void setDepSF(final SimNaoType depSF) {
    this.depSF = depSF;
  }

  public void setIncFisMen(final SimNaoType incFisMen) {
    this.incFisMen = incFisMen;
  }

  public void setIncTrab(final SimNaoType incTrab) {
    this.incTrab = incTrab;
  }

  public void setDescrDep(final String descrDep) {
    this.descrDep = descrDep;
  }
}
