/*
 * Recreates the CESSAO table. An existing CESSAO is dropped with all its rows, then the CREATE
 * TABLE text is built in a StringBuilder and run through the inherited executor. Unlike in
 * AFASTAMENTO, MATRICULA is NOT NULL here.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao188 extends AtualizacaoDeBancoBase
{
  public Atualizacao188(Double versaoDaAtualizacao)
  {
    super(versaoDaAtualizacao);
  }

  @Override
  public void processar()
  {
    // The version-1 line left a CESSAO of its own, which is dropped first.
    if (this.ddlUtil.existeTabela("CESSAO")) {
      this.executor.executar("DROP TABLE CESSAO;");
    }
    StringBuilder sql = new StringBuilder();
    sql.append(" CREATE TABLE CESSAO ( " );
    sql.append("	IDCESSAO NUMERIC(38) NOT NULL, " );
    sql.append("	CPFTRAB VARCHAR(11) NOT NULL, " );
    sql.append("	MATRICULA VARCHAR(30) NOT NULL, " );

    // informacoesAdicionais
    sql.append("	IDSRH INTEGER NOT NULL, " );
    sql.append("    DTINICESSAO DATE NOT NULL, " );
    sql.append("    CNPJCESS VARCHAR(14), " );
    sql.append("    RESPREMUN VARCHAR(50), " );
    sql.append("    DTTERMCESSAO DATE, " );

    // Comuns
    sql.append("	IDCLIENTE " + ddlUtil.getUUID() + " NOT NULL, " );
    sql.append("	DATAINICIO INTEGER NOT NULL, " );
    sql.append("	DATAFIM INTEGER NOT NULL, " );
    sql.append("	IDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, " );
    sql.append("	DATACRIACAO TIMESTAMP NOT NULL, " );
    sql.append("	IDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, " );
    sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, " );
    sql.append("	IDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", " );
    sql.append("	DATAEXCLUSAO TIMESTAMP, " );

    // Chaves
    sql.append("	CONSTRAINT PK_CESSAO PRIMARY KEY (IDCESSAO) " );
    sql.append(" ); " );

    executor.executar(sql);
  }
  
}
