/*
 * Creates the CONTRABSEMVINC table in one DDL string run by the executor. It holds nullable id
 * columns for DIRIGSINDICAL, CEDIDO, MANDELETIVO and ESTAGIARIO, the tables created by
 * Atualizacao076, 078, 079 and 080. It declares no foreign keys on them, so this statement does
 * not depend on those tables existing.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao081 extends AtualizacaoDeBancoBase {
	
	public Atualizacao081(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();
		sql.append(" CREATE TABLE CONTRABSEMVINC ( ");
		sql.append("	IDCONTRABSEMVINC NUMERIC(38) NOT NULL, ");
		sql.append("	CADINI VARCHAR(50), ");
		sql.append("	MATRICULA VARCHAR(30), ");
		sql.append("	CODCATEG VARCHAR(3), ");
		sql.append("	DTINICIO DATE, ");
		sql.append("	NRPROCTRAB VARCHAR(20), ");
		sql.append("	NATATIVIDADE VARCHAR(50), ");
		sql.append("	NMCARGO VARCHAR(100), ");
		sql.append("	CBOCARGO VARCHAR(6), ");
		sql.append("	NMFUNCAO VARCHAR(100), ");
		sql.append("	CBOFUNCAO VARCHAR(6), ");
		// NUMERIC(14,2) keeps two decimals and up to twelve integer digits, so the largest value
		// is 999999999999.99, and 1500.5 is stored as 1500.50.
		sql.append("	VRSALFX NUMERIC(14,2), ");
		sql.append("	UNDSALFIXO VARCHAR(50), ");
		sql.append("	DSCSALVAR VARCHAR(999), ");
		sql.append("	DTOPCFGTS DATE, ");
		sql.append("	IDDIRIGSINDICAL NUMERIC(38), ");
		sql.append("	IDCEDIDO NUMERIC(38), ");
		sql.append("	IDMANDELETIVO NUMERIC(38), ");
		sql.append("	IDESTAGIARIO NUMERIC(38), ");
		sql.append("	CPFANT VARCHAR(11), ");
		sql.append("	MATRICANT VARCHAR(30), ");
		sql.append("	DTALTCPF DATE, ");
		sql.append("	OBSERVACAO VARCHAR(255), ");
		sql.append("	DTINIAFAST DATE, ");
		sql.append("	CODMOTAFAST VARCHAR(2), ");
		sql.append("	DTTERM DATE, ");
		sql.append("	IDCLIENTE " + ddlUtil.getUUID() + " NOT NULL, ");
		// Unlike the DATE columns above, DATAINICIO and DATAFIM are INTEGER and required, as is
		// IDCLIENTE, so every row must carry a client and both integer bounds.
		sql.append("	DATAINICIO INTEGER NOT NULL, ");
		sql.append("	DATAFIM INTEGER NOT NULL, ");
		sql.append("	IDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
		sql.append("	IDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
		sql.append("	IDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", ");
		sql.append("	DATAEXCLUSAO TIMESTAMP, ");
		sql.append("	CONSTRAINT PK_CNTRSMVNC PRIMARY KEY (IDCONTRABSEMVINC) ");
		sql.append(" ); ");
		executor.executar(sql);
	}

}
