/*
 * Creates DESLIGOBSERVACAO, whose rows pair an IDDESLIGAMENTO with one text observation under
 * their own primary key. Like DESLIGTRABALHOINTERMITENTE, it keeps only the user and timestamp
 * transaction-cycle columns.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao169 extends AtualizacaoDeBancoBase{

  public Atualizacao169(Double versaoDaAtualizacao) {
    super(versaoDaAtualizacao);
  }

  @Override
  public void processar() {
    StringBuilder sql = new StringBuilder();

    sql.append(" CREATE TABLE DESLIGOBSERVACAO ( ");
    sql.append("	IDDESLIGOBSERVACAO NUMERIC(38) NOT NULL, ");
    // Nothing here ties this column to DESLIGAMENTO.IDDESLIGAMENTO beyond the shared name and the
    // NUMERIC(38) type.
    sql.append("	IDDESLIGAMENTO NUMERIC(38) NOT NULL, ");
    // OBSERVACAO is required and holds at most 255 characters per row.
    sql.append("	OBSERVACAO VARCHAR(255) NOT NULL, ");
    
    // Dados Ciclo de Transação
    sql.append("	IDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, ");
    sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
    sql.append("	IDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, ");
    sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
    sql.append("	IDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", ");
    sql.append("	DATAEXCLUSAO TIMESTAMP, ");
      
    sql.append("	CONSTRAINT PK_DESLIGOBSERVACAO PRIMARY KEY (IDDESLIGOBSERVACAO) ");
    sql.append(" ); ");

    executor.executar(sql);

  }

}
