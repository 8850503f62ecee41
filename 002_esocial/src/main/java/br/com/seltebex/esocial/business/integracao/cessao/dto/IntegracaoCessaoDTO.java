/*
 * Payload of a cessão request in one of two shapes. With exclusao set it is a deletion, and the
 * key check looks at nothing else. Otherwise ideVinculo and infoCessao describe an insertion or
 * change, and the top-level idSrh selects the cessão.
 */
package br.com.seltebex.esocial.business.integracao.cessao.dto;

public class IntegracaoCessaoDTO {

  private IdeVinculoDTO ideVinculo;
  private InfoCessaoDTO infoCessao;
  private Integer idSrh;
  private ExclusaoCessaoDTO exclusao;

  public IdeVinculoDTO getIdeVinculo() {
    return this.ideVinculo;
  }

  public InfoCessaoDTO getInfoCessao() {
    return this.infoCessao;
  }

  public Integer getIdSrh() {
    return this.idSrh;
  }

  public ExclusaoCessaoDTO getExclusao() {
    return this.exclusao;
  }

  public void setIdeVinculo(final IdeVinculoDTO ideVinculo) {
    this.ideVinculo = ideVinculo;
  }

  public void setInfoCessao(final InfoCessaoDTO infoCessao) {
    this.infoCessao = infoCessao;
  }

  public void setIdSrh(final Integer idSrh) {
    this.idSrh = idSrh;
  }

  public void setExclusao(final ExclusaoCessaoDTO exclusao) {
    this.exclusao = exclusao;
  }

}
