/*
 * Identifies the beneficiary and the benefit in an edit by CPF, benefit number and matriculaSrh.
 */
package br.com.seltebex.esocial.business.beneficio.vo.edicao;

import br.com.seltebex.esocial.model.beneficiario.BeneficiarioModel;
import br.com.seltebex.esocial.model.beneficio.BeneficioModel;

import java.util.Objects;

public class BeneficioIdeBeneficioVO {
  private String cpfBenef;
  private String nrBeneficio;
  private String matriculaSrh;

  public BeneficioIdeBeneficioVO() {
  }

  /**
   * The CPF comes from the beneficiary's pessoa, and the other two values from the benefit model.
   * beneficiario and its pessoa must be non-null.
   */
  public BeneficioIdeBeneficioVO(BeneficioModel model,
      BeneficiarioModel beneficiario) {
    this.cpfBenef = beneficiario.getPessoa().getCpf();
    this.nrBeneficio = model.getNrBeneficio();
    this.matriculaSrh = model.getMatriculaSrh();
  }

  /**
   * Identity is the CPF plus the benefit number only. Two instances that differ only in
   * matriculaSrh are equal and hash alike.
   */
  @Override
  public int hashCode() {
    return Objects.hash(cpfBenef, nrBeneficio);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    BeneficioIdeBeneficioVO other = (BeneficioIdeBeneficioVO) obj;
    return Objects.equals(cpfBenef, other.cpfBenef) && Objects.equals(nrBeneficio, other.nrBeneficio);
  }

  public String getCpfBenef() {
    return cpfBenef;
  }

  public String getNrBeneficio() {
    return nrBeneficio;
  }

  public String getMatriculaSrh() {
    return matriculaSrh;
  }

  public void setCpfBenef(final String cpfBenef) {
    this.cpfBenef = cpfBenef;
  }

  public void setNrBeneficio(final String nrBeneficio) {
    this.nrBeneficio = nrBeneficio;
  }

  public void setMatriculaSrh(final String matriculaSrh) {
    this.matriculaSrh = matriculaSrh;
  }
}
