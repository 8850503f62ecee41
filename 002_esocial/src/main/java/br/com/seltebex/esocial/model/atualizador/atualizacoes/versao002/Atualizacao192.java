/*
 * Lets DIRETORIOBACKUP in BACKUP hold null, undoing its NOT NULL from creation; the name matches
 * the mixed-case diretorioBackup because that was unquoted.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao192 extends AtualizacaoDeBancoBase {

  public Atualizacao192(Double versaoDaAtualizacao) {
    super(versaoDaAtualizacao);
  }

  @Override
  public void processar() {
    ddlUtil.setarCampoComoPermiteNulo("BACKUP", "DIRETORIOBACKUP");
  }

}
