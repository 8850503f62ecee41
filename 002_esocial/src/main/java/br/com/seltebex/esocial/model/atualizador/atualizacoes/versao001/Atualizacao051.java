/*
 * Creates table CESSAO with a single CREATE TABLE statement, built in a StringBuilder and sent
 * through executor.executar.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao051 extends AtualizacaoDeBancoBase {


	public Atualizacao051(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		
		StringBuilder sql = new StringBuilder();
		sql.append(" CREATE TABLE CESSAO ( ");
		// The key and client columns write the type name UUID directly, so the statement needs a
		// database that accepts that type.
		sql.append("	IDCESSAO UUID NOT NULL, ");
		sql.append("	IDCLIENTE UUID NOT NULL, ");
		sql.append("	CODIGO INTEGER NOT NULL, ");
		sql.append("	CPFTRABALHADOR VARCHAR(11) NOT NULL, ");
		sql.append("	NOMETRABALHADOR VARCHAR(70), ");
		sql.append("	MATRICULA VARCHAR(30) NOT NULL, ");
		sql.append("	DATAINICIOCESSAO TIMESTAMP, ");
		sql.append("	CNPJCESSIONARIODESTINO VARCHAR(14), ");
		sql.append("	INFOREMUNERACAOEMPREGADOR VARCHAR(1), ");
		sql.append("	DATATERMINOCESSAO TIMESTAMP, ");

		// The creator and updater columns are required. The excluder pair is nullable, so a row
		// can exist with both of those left empty.
		sql.append("	IDUSUARIOCRIADOR UUID NOT NULL, ");
		sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
		sql.append("	IDUSUARIOATUALIZADOR UUID NOT NULL, ");
		sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
		sql.append("	IDUSUARIOEXCLUIDOR UUID, ");
		sql.append("	DATAEXCLUSAO TIMESTAMP, ");

		sql.append("	CONSTRAINT PK_CESSAO PRIMARY KEY (IDCESSAO), ");
		// Rows are kept distinct by CODIGO, CPFTRABALHADOR, MATRICULA, DATAINICIOCESSAO and
		// IDCLIENTE together. DATAINICIOCESSAO is nullable, so under standard SQL unique rules two
		// rows with equal values in the other four columns and a NULL start date do not conflict.
		sql.append("	CONSTRAINT AK_CESSAO_01 UNIQUE (CODIGO, CPFTRABALHADOR, MATRICULA, DATAINICIOCESSAO, IDCLIENTE) ");
		sql.append(" ); ");
		executor.executar(sql);	
	}
}
