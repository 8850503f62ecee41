/*
 * Creates the BACKUP table in one statement run by the inherited executor. Its audit block omits
 * IDCLIENTE, DATAINICIO and DATAFIM, which the AFASTAMENTO, CESSAO and REINTEGRACAO tables all
 * carry.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao190 extends AtualizacaoDeBancoBase
{

  public Atualizacao190(Double versaoDaAtualizacao)
  {
    super(versaoDaAtualizacao);
  }

  @Override
  public void processar()
  {
    StringBuilder sql = new StringBuilder();
    sql.append(" CREATE TABLE BACKUP ( " );
    sql.append("	IDBACKUP NUMERIC(38) NOT NULL, " );
    sql.append("	CAMINHORELATIVOPGDUMP VARCHAR(500) NOT NULL, " );
    // This name is written in mixed case but left unquoted, so the database folds it like any
    // other identifier, and later updates address it as DIRETORIOBACKUP.
    sql.append("	diretorioBackup VARCHAR(500) NOT NULL, " );

    // Comuns
    sql.append("	IDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, " );
    sql.append("	DATACRIACAO TIMESTAMP NOT NULL, " );
    sql.append("	IDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, " );
    sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, " );
    sql.append("	IDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", " );
    sql.append("	DATAEXCLUSAO TIMESTAMP, " );

    // Chaves
    sql.append("	CONSTRAINT PK_BACKUP PRIMARY KEY (IDBACKUP) " );
    sql.append(" ); " );

    executor.executar(sql);
  }
}
