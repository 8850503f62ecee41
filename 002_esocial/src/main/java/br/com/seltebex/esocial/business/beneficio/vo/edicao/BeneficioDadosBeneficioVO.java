/*
 * Holds the benefit-data group of a benefit edit: type, plan, description, the judicial-decision
 * and suspension flags, and optional pension-death, homologation and suspension subgroups. The
 * model constructor creates a subgroup only when that subgroup's possuiDados finds data, so a null
 * subgroup means the group is absent. equals relies on this: a VO built from a stored model and an
 * edited VO that both lack a group compare equal on it.
 */
package br.com.seltebex.esocial.business.beneficio.vo.edicao;

import br.com.seltebex.esocial.model.beneficio.BeneficioModel;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.model.types.TipoPlanoSegregacaoType;

import java.util.Objects;

public class BeneficioDadosBeneficioVO {
  private String tpBeneficio;
  private TipoPlanoSegregacaoType tpPlanRP;
  private String dsc;
  private SimNaoType indDecJud;
  private SimNaoType indSuspensao;
  private BeneficioInfoPenMorteVO infoPenMorte;
  private BeneficioInfoHomologVO infoHomolog;
  private BeneficioSuspensaoVO suspensao;

  public BeneficioDadosBeneficioVO() {
  }

  /**
   * Scalars are copied as they are, even when null. Only the three subgroups are gated by
   * possuiDados.
   */
  public BeneficioDadosBeneficioVO(BeneficioModel model) {
    this.tpBeneficio = model.getTpBeneficio();
    this.tpPlanRP = model.getTpPlanRP();
    this.dsc = model.getDsc();
    this.indDecJud = model.getIndDecJud();
    this.indSuspensao = model.getIndSuspensao();

    if(BeneficioInfoPenMorteVO.possuiDados(model)){
      this.infoPenMorte = new BeneficioInfoPenMorteVO(model);
    }

    if(BeneficioInfoHomologVO.possuiDados(model)){
      this.infoHomolog = new BeneficioInfoHomologVO(model);
    }

    if(BeneficioSuspensaoVO.possuiDados(model)){
      this.suspensao = new BeneficioSuspensaoVO(model);
    }
  }

  /**
   * Returns true as soon as any field or subgroup holds data. A description that is null, empty or
   * only whitespace counts as absent, while every other scalar counts whenever it is non-null. The
   * model must not be null.
   */
  public static boolean possuiDados(BeneficioModel model){
    if(model.getTpBeneficio() != null){
      return true;
    }

    if(model.getTpPlanRP() != null){
      return true;
    }

    if(model.getDsc() != null && !model.getDsc().isBlank()){
      return true;
    }

    if(model.getIndDecJud() != null){
      return true;
    }

    if(model.getIndSuspensao() != null){
      return true;
    }

    if(BeneficioInfoPenMorteVO.possuiDados(model)){
      return true;
    }

    if(BeneficioInfoHomologVO.possuiDados(model)){
      return true;
    }

    if(BeneficioSuspensaoVO.possuiDados(model)){
      return true;
    }

    return false;
  }

  /**
   * Hashes the same eight fields that equals compares, so equal objects hash alike.
   */
  @Override
  public int hashCode() {
    return Objects.hash(dsc, indDecJud, indSuspensao, infoPenMorte, suspensao, tpBeneficio, tpPlanRP, infoHomolog);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    BeneficioDadosBeneficioVO other = (BeneficioDadosBeneficioVO) obj;
    // When this indSuspensao is null, the other's must be null too; the remaining checks are the
    // same in both branches. The SimNaoType and TipoPlanoSegregacaoType fields are compared by
    // identity with ==, while strings and subgroups use Objects.equals.
    if(indSuspensao == null){
      return Objects.equals(dsc, other.dsc) && indDecJud == other.indDecJud && other.indSuspensao == null
          && Objects.equals(infoPenMorte, other.infoPenMorte) && Objects.equals(suspensao, other.suspensao)
          && Objects.equals(tpBeneficio, other.tpBeneficio) && tpPlanRP == other.tpPlanRP
          && Objects.equals(infoHomolog, other.infoHomolog);
    }

    return Objects.equals(dsc, other.dsc) && indDecJud == other.indDecJud && indSuspensao == other.indSuspensao
        && Objects.equals(infoPenMorte, other.infoPenMorte) && Objects.equals(suspensao, other.suspensao)
        && Objects.equals(tpBeneficio, other.tpBeneficio) && tpPlanRP == other.tpPlanRP
        && Objects.equals(infoHomolog, other.infoHomolog);
  }

  public String getTpBeneficio() {
    return tpBeneficio;
  }

  public TipoPlanoSegregacaoType getTpPlanRP() {
    return tpPlanRP;
  }

  public String getDsc() {
    return dsc;
  }

  public SimNaoType getIndDecJud() {
    return indDecJud;
  }

  public SimNaoType getIndSuspensao() {
    return indSuspensao;
  }

  public BeneficioInfoPenMorteVO getInfoPenMorte() {
    return infoPenMorte;
  }

  public BeneficioInfoHomologVO getInfoHomolog() {
    return infoHomolog;
  }

  public BeneficioSuspensaoVO getSuspensao() {
    return suspensao;
  }

  public void setTpBeneficio(final String tpBeneficio) {
    this.tpBeneficio = tpBeneficio;
  }

  public void setTpPlanRP(final TipoPlanoSegregacaoType tpPlanRP) {
    this.tpPlanRP = tpPlanRP;
  }

  public void setDsc(final String dsc) {
    this.dsc = dsc;
  }

  public void setIndDecJud(final SimNaoType indDecJud) {
    this.indDecJud = indDecJud;
  }

  public void setIndSuspensao(final SimNaoType indSuspensao) {
    this.indSuspensao = indSuspensao;
  }

  public void setInfoPenMorte(final BeneficioInfoPenMorteVO infoPenMorte) {
    this.infoPenMorte = infoPenMorte;
  }

  public void setInfoHomolog(final BeneficioInfoHomologVO infoHomolog) {
    this.infoHomolog = infoHomolog;
  }

  public void setSuspensao(final BeneficioSuspensaoVO suspensao) {
    this.suspensao = suspensao;
  }
}
