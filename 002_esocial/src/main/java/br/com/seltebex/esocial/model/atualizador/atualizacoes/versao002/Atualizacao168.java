/*
 * Creates DESLIGTRABALHOINTERMITENTE, whose rows pair an IDDESLIGAMENTO with an integer DIA under
 * their own primary key. Of the transaction-cycle columns it keeps only the user and timestamp
 * ones, with no IDCLIENTE, DATAINICIO or DATAFIM as DESLIGAMENTO has.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao168 extends AtualizacaoDeBancoBase{

  public Atualizacao168(Double versaoDaAtualizacao) {
    super(versaoDaAtualizacao);
  }

  @Override
  public void processar() {
    StringBuilder sql = new StringBuilder();

    sql.append(" CREATE TABLE DESLIGTRABALHOINTERMITENTE ( ");
    sql.append("	IDDESLIGTRABALHOINTERMITENTE NUMERIC(38) NOT NULL, ");
    // Nothing here ties this column to DESLIGAMENTO.IDDESLIGAMENTO beyond the shared name and the
    // NUMERIC(38) type.
    sql.append("	IDDESLIGAMENTO NUMERIC(38) NOT NULL, ");
    sql.append("	DIA INTEGER NOT NULL, ");
    
    // Dados Ciclo de Transação
    sql.append("	IDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, ");
    sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
    sql.append("	IDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, ");
    sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
    sql.append("	IDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", ");
    sql.append("	DATAEXCLUSAO TIMESTAMP, ");
      
    sql.append("	CONSTRAINT PK_DESLIGTRABALHOINTERMITENTE PRIMARY KEY (IDDESLIGTRABALHOINTERMITENTE) ");
    sql.append(" ); ");

    executor.executar(sql);

  }

}
