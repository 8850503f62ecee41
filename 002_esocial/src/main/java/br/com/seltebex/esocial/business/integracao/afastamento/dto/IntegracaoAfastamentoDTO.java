package br.com.seltebex.esocial.business.integracao.afastamento.dto;

/**
 * Payload of one request. A non-null exclusao makes it a deletion; otherwise ideVinculo,
 * infoAfastamento (with iniAfastamento) and idSrh are required.
 */
public class IntegracaoAfastamentoDTO {

  private IdeVinculoDTO ideVinculo;
  private InfoAfastamentoDTO infoAfastamento;
  /**
   * Read only for insert and rectify; deletion takes its idSrh from exclusao.
   */
  private Integer idSrh;
  private ExclusaoAfastamentoDTO exclusao;

  public IdeVinculoDTO getIdeVinculo() {
    return this.ideVinculo;
  }

  public InfoAfastamentoDTO getInfoAfastamento() {
    return this.infoAfastamento;
  }

  public Integer getIdSrh() {
    return this.idSrh;
  }

  public ExclusaoAfastamentoDTO getExclusao() {
    return this.exclusao;
  }

  public void setIdeVinculo(final IdeVinculoDTO ideVinculo) {
    this.ideVinculo = ideVinculo;
  }

  public void setInfoAfastamento(final InfoAfastamentoDTO infoAfastamento) {
    this.infoAfastamento = infoAfastamento;
  }

  public void setIdSrh(final Integer idSrh) {
    this.idSrh = idSrh;
  }

  public void setExclusao(final ExclusaoAfastamentoDTO exclusao) {
    this.exclusao = exclusao;
  }
}
