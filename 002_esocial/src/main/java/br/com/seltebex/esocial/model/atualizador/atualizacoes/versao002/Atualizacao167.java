/*
 * Drops up to four tables if they are present, then creates DESLIGAMENTO with its own fields, the
 * transaction-cycle columns and a primary key on IDDESLIGAMENTO. Rows identify their subject
 * through CPFTRAB and MATRICULA, which are plain NOT NULL text columns with no foreign key. Each
 * DROP and the final CREATE are sent to the executor as separate calls.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao167 extends AtualizacaoDeBancoBase{

  public Atualizacao167(Double versaoDaAtualizacao) {
    super(versaoDaAtualizacao);
  }

  @Override
  public void processar() {
    // The version-1 line left a DESLIGAMENTO of its own: it is dropped first, after the v1 tables
    // that reference it (CONSIGNADOFGTS, DESLIGAMENTOOBSERVACAO, INFOINTERMITENTE).
    for (String tabela : new String[] { "CONSIGNADOFGTS", "DESLIGAMENTOOBSERVACAO", "INFOINTERMITENTE", "DESLIGAMENTO" }) {
      if (this.ddlUtil.existeTabela(tabela)) {
        this.executor.executar("DROP TABLE " + tabela + ";");
      }
    }
    StringBuilder sql = new StringBuilder();

    sql.append(" CREATE TABLE DESLIGAMENTO ( ");
    sql.append("	IDDESLIGAMENTO NUMERIC(38) NOT NULL, ");
    sql.append("	CPFTRAB VARCHAR(11) NOT NULL, ");
    sql.append("	MATRICULA VARCHAR(30) NOT NULL, ");
    sql.append("	MTVDESLIG VARCHAR(2) NOT NULL, ");
    sql.append("	DTDESLIG DATE NOT NULL, ");
    sql.append("	DTAVPRV DATE, ");
    sql.append("	INDPAGTOAPI VARCHAR(50) NOT NULL, ");
    sql.append("	DTPROJFIMAPI DATE, ");
    sql.append("	PENSALIM VARCHAR(50), ");
    // With two decimals, PERCALIMENT NUMERIC(5, 2) holds at most 999.99 and VRALIM NUMERIC(14, 2)
    // at most 999999999999.99.
    sql.append("	PERCALIMENT NUMERIC(5, 2), ");
    sql.append("	VRALIM NUMERIC(14, 2), ");
    sql.append("	NRPROCTRAB VARCHAR(20), ");
    sql.append("	TPINSCSUCESSAOVINC VARCHAR(3), ");
    sql.append("	NRINSCSUCESSAOVINC VARCHAR(14), ");
    sql.append("	CPFSUBSTITUDOTRANSFTIT VARCHAR(11), ");
    sql.append("	DTNASCTOTRANSFTIT DATE, ");
    sql.append("	NOVOCPFMUDANCACPF VARCHAR(11), ");
    sql.append("	DTFIMQUAR DATE, ");
    
    // Dados Ciclo de Transação
    sql.append("	IDCLIENTE " + ddlUtil.getUUID() + " NOT NULL, ");
    sql.append("	DATAINICIO INTEGER NOT NULL, ");
    sql.append("	DATAFIM INTEGER NOT NULL, ");
    sql.append("	IDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, ");
    sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
    sql.append("	IDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, ");
    sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
    sql.append("	IDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", ");
    sql.append("	DATAEXCLUSAO TIMESTAMP, ");
      
    sql.append("	CONSTRAINT PK_DESLIGAMENTO PRIMARY KEY (IDDESLIGAMENTO) ");
    sql.append(" ); ");

    executor.executar(sql);

  }

}
