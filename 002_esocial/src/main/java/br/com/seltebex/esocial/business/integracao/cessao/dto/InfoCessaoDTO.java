/*
 * Groups the start and end blocks of a cessão; any non-deletion request must include it to pass
 * the key check.
 */
package br.com.seltebex.esocial.business.integracao.cessao.dto;

public class InfoCessaoDTO {

  private IniCessaoDTO iniCessao;
  private FimCessaoDTO fimCessao;


  public IniCessaoDTO getIniCessao() {
    return this.iniCessao;
  }

  public FimCessaoDTO getFimCessao() {
    return this.fimCessao;
  }

  public void setIniCessao(final IniCessaoDTO iniCessao) {
    this.iniCessao = iniCessao;
  }

  public void setFimCessao(final FimCessaoDTO fimCessao) {
    this.fimCessao = fimCessao;
  }

}
