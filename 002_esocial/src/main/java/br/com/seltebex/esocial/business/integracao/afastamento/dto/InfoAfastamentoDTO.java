package br.com.seltebex.esocial.business.integracao.afastamento.dto;

/**
 * Start, retification and end groups of an afastamento; iniAfastamento is required on any request
 * that is not an exclusion.
 */
public class InfoAfastamentoDTO {

  private IniAfastamentoDTO iniAfastamento;
  private InfoRetifDTO infoRetif;
  private FimAfastamentoDTO fimAfastamento;

  public IniAfastamentoDTO getIniAfastamento() {
    return this.iniAfastamento;
  }

  public InfoRetifDTO getInfoRetif() {
    return this.infoRetif;
  }

  public FimAfastamentoDTO getFimAfastamento() {
    return this.fimAfastamento;
  }

  public void setIniAfastamento(final IniAfastamentoDTO iniAfastamento) {
    this.iniAfastamento = iniAfastamento;
  }

  public void setInfoRetif(final InfoRetifDTO infoRetif) {
    this.infoRetif = infoRetif;
  }

  public void setFimAfastamento(final FimAfastamentoDTO fimAfastamento) {
    this.fimAfastamento = fimAfastamento;
  }
}
