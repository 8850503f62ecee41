/*
 * Lets CAMINHORELATIVOPGDUMP in BACKUP hold null, relaxing the NOT NULL it was created with; the
 * change goes through ddlUtil rather than raw SQL.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao191 extends AtualizacaoDeBancoBase
{
  
  public Atualizacao191(Double versaoDaAtualizacao)
  {
    super(versaoDaAtualizacao);
  }

  @Override
  public void processar()
  {
    ddlUtil.setarCampoComoPermiteNulo("BACKUP", "CAMINHORELATIVOPGDUMP");
  }
  
}
