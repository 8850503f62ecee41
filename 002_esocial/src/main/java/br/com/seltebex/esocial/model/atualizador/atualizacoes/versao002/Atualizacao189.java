/*
 * Creates the REINTEGRACAO table in one CREATE TABLE statement run through the inherited executor.
 * Unlike the AFASTAMENTO and CESSAO updates, there is no existence check or drop before it, so it
 * relies on the table not existing yet.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao189 extends AtualizacaoDeBancoBase
{
  public Atualizacao189(Double versaoDaAtualizacao)
  {
    super(versaoDaAtualizacao);
  }

  @Override
  public void processar()
  {
    StringBuilder sql = new StringBuilder();
    sql.append(" CREATE TABLE REINTEGRACAO ( " );
    sql.append("	IDREINTEGRACAO NUMERIC(38) NOT NULL, " );
    sql.append("	CPFTRAB VARCHAR(11) NOT NULL, " );
    sql.append("	MATRICULA VARCHAR(30) NOT NULL, " );

    // informacoesAdicionais
    sql.append("	TPREINT VARCHAR(50) NOT NULL, " );
    sql.append("	NRPROCJUD VARCHAR(20), " );
    sql.append("	NRLEIANISTIA VARCHAR(13), " );
    sql.append("	DTEFETRETORNO DATE NOT NULL, " );
    sql.append("	DTEFEITO DATE NOT NULL, " );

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
    sql.append("	CONSTRAINT PK_REINTEGRACAO PRIMARY KEY (IDREINTEGRACAO) " );
    sql.append(" ); " );

    executor.executar(sql);
  }
  
}
