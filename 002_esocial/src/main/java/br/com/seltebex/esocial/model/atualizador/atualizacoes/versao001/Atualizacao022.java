/*
 * Creates the LOTACAOTRIBUTARIA table with one DDL statement, built in a StringBuilder and passed
 * to the executor inherited from AtualizacaoDeBancoBase. The key and user columns take their type
 * text from ddlUtil.getUUID(), so the column types come from that helper rather than being written
 * here.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao022 extends AtualizacaoDeBancoBase {

	public Atualizacao022(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar()  {
		
		StringBuilder sql = new StringBuilder();
		
		sql.append(" CREATE TABLE LOTACAOTRIBUTARIA ( ");
		// LOTACAOTRIBUTARIAPROCESSO later points its foreign key at this column, so this table
		// must be created before that step runs.
		sql.append(" 	IDLOTACAOTRIBUTARIA " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append(" 	IDCLIENTE " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append(" 	CODIGO INTEGER NOT NULL, ");
		sql.append(" 	CODIGOLOTACAO VARCHAR(30) NOT NULL, ");
		sql.append(" 	INICIOVALIDADE INTEGER NOT NULL, ");
		sql.append(" 	FIMVALIDADE INTEGER NOT NULL, ");
		sql.append(" 	TIPOLOTACAO VARCHAR(2), ");
		sql.append(" 	TIPOINSCRICAO VARCHAR(1), ");
		sql.append(" 	NUMEROINSCRICAO VARCHAR(15), ");
		sql.append(" 	FPAS VARCHAR(3), ");
		sql.append(" 	CODIGOTERCEIROS VARCHAR(4), ");
		sql.append(" 	CODIGOTERCEIROSSUSPENSO VARCHAR(4), ");
		sql.append(" 	TIPOINSCRICAOCONTRATANTE VARCHAR(1), ");
		sql.append(" 	NUMEROINSCRICAOCONTRATANTE VARCHAR(14), ");
		sql.append(" 	TIPOINSCRICAOPROPRIETARIO VARCHAR(1), ");
		sql.append(" 	NUMEROINSCRICAOPROPRIETARIO VARCHAR(14), ");
		sql.append(" 	ALTERACAOINICIOVALIDADE INTEGER, ");
		sql.append(" 	ALTERACAOFIMVALIDADE INTEGER, ");
		sql.append(" 	CODIGOTERCEIROSINICIAL VARCHAR(4), ");
		sql.append(" 	ALIQUOTARAT INTEGER, ");
		// NUMERIC(5,4) keeps four of its five digits after the decimal point, which leaves one
		// whole digit, so the largest value is 9.9999.
		sql.append(" 	FAP NUMERIC(5,4), ");
		sql.append(" 	IDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append(" 	DATACRIACAO TIMESTAMP NOT NULL, ");
		sql.append(" 	IDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append(" 	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
		// Among the audit columns, only the excluder and the exclusion date allow null, so a row
		// can be inserted with both empty.
		sql.append(" 	IDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", ");
		sql.append(" 	DATAEXCLUSAO TIMESTAMP, ");
		sql.append(" 	CONSTRAINT PK_LOTACAO_TRIBUTARIA PRIMARY KEY (IDLOTACAOTRIBUTARIA) ");
		sql.append(" ) ");
		
		this.executor.executar(sql);
	}

}
