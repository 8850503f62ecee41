/*
 * Recreates the AFASTAMENTO table when the updater calls processar. Any existing table is dropped
 * along with its rows. One CREATE TABLE statement is then assembled piece by piece in a
 * StringBuilder and handed to the inherited executor. The ddlUtil and executor both come from
 * AtualizacaoDeBancoBase. The drop has to run first, because the create statement has no existence
 * guard of its own.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao187 extends AtualizacaoDeBancoBase
{
  public Atualizacao187(Double versaoDaAtualizacao)
  {
    super(versaoDaAtualizacao);
  }

  @Override
  public void processar()
  {
    // The version-1 line left an AFASTAMENTO of its own, which is dropped first.
    if (this.ddlUtil.existeTabela("AFASTAMENTO")) {
      this.executor.executar("DROP TABLE AFASTAMENTO;");
    }
    StringBuilder sql = new StringBuilder();
    sql.append(" CREATE TABLE AFASTAMENTO ( " );
    sql.append("	IDAFASTAMENTO NUMERIC(38) NOT NULL, " );
    sql.append("	CPFTRAB VARCHAR(11) NOT NULL, " );
    sql.append("	MATRICULA VARCHAR(30), " );

    // informacoesAdicionais
    sql.append("    CODCATEG VARCHAR(3), " );
    sql.append("    IDSRH INTEGER NOT NULL, " );
    sql.append("	DTINIAFAST DATE NOT NULL, " );
    sql.append("	CODMOTAFAST VARCHAR(5), " );
    sql.append("	INFOMESMOMTV VARCHAR(50), " );
    sql.append("	TPACIDTRANSITO VARCHAR(50), " );
    sql.append("	OBSERVACAO VARCHAR(255), " );

    // Periodo do afastamento
    sql.append("	DTINICIO DATE, " );
    sql.append("	DTFIM DATE, " );

    // Exercicio de atividade no ORGAO SINDICAL
    sql.append("	CNPJCESS VARCHAR(14), " );
    sql.append("	INFONUS VARCHAR(50), " );
    sql.append("	CNPJSIND VARCHAR(14), " );
    sql.append("	INFONUSREMUN VARCHAR(50), " );
    sql.append("	CNPJMANDELET VARCHAR(14), " );
    sql.append("	INDREMUNCARGO VARCHAR(50), " );

    // Processo Judicial
    sql.append("	ORIGRETIF VARCHAR(50), " );
    sql.append("	TPPROC VARCHAR(50), " );
    sql.append("	NRPROC VARCHAR(21), " );
    sql.append("	DTTERMAFAST DATE, " );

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
    sql.append("	CONSTRAINT PK_AFASTAMENTO PRIMARY KEY (IDAFASTAMENTO) " );
    sql.append(" ); " );

    executor.executar(sql);
  }
  
}
