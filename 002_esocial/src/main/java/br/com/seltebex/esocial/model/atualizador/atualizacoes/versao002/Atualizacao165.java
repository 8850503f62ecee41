/*
 * Recreates BENEFICIARIO: it drops any table already present, then builds one with its own
 * columns, the transaction-cycle columns and a primary key on IDBENEFICIARIO. The drop and the
 * create are sent to the executor as separate calls. IDPESSOA gets no foreign key here;
 * Atualizacao166 adds it afterwards.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao165 extends AtualizacaoDeBancoBase{

  public Atualizacao165(Double versaoDaAtualizacao) {
    super(versaoDaAtualizacao);
  }

  @Override
  public void processar() {
    // The version-1 line left a BENEFICIARIO of its own, which is dropped first.
    if (this.ddlUtil.existeTabela("BENEFICIARIO")) {
      this.executor.executar("DROP TABLE BENEFICIARIO;");
    }
    StringBuilder sql = new StringBuilder();

    sql.append(" CREATE TABLE BENEFICIARIO ( ");
    sql.append("	IDBENEFICIARIO NUMERIC(38) NOT NULL, ");
    sql.append("	IDPESSOA NUMERIC(38) NOT NULL, ");
    sql.append("	INCFISMEN VARCHAR(50), ");
    sql.append("	DTINCFISMEN DATE, ");
    sql.append("	DTINICIO DATE, ");
    sql.append("	DTALTERACAO DATE, ");
    
    // Dados Ciclo de Transação
    sql.append("	IDCLIENTE " + ddlUtil.getUUID() + " NOT NULL, ");
    sql.append("	DATAINICIO INTEGER NOT NULL, ");
    sql.append("	DATAFIM INTEGER NOT NULL, ");
    // Each user ID column takes its SQL type from ddlUtil.getUUID(), so that helper sets the type
    // rather than this class.
    sql.append("	IDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, ");
    sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
    sql.append("	IDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, ");
    sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
    // IDUSUARIOEXCLUIDOR and DATAEXCLUSAO are the only transaction-cycle columns left nullable.
    sql.append("	IDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", ");
    sql.append("	DATAEXCLUSAO TIMESTAMP, ");
      
    sql.append("	CONSTRAINT PK_BENEFICIARIO PRIMARY KEY (IDBENEFICIARIO) ");
    sql.append(" ); ");

    executor.executar(sql);

  }

}
