/*
 * Creates the DESLIGAMENTO table by joining column fragments in a StringBuilder and passing the
 * one CREATE TABLE statement to the inherited executor. Every key and user-reference column takes
 * its type from ddlUtil.getUUID(), so the DDL follows whatever key type that helper emits. The
 * optional reference columns get no constraints here; Atualizacao104 through 107 add their foreign
 * keys afterwards, so this table must exist before those run.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao103 extends AtualizacaoDeBancoBase {

	public Atualizacao103(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {

    	StringBuilder sql = new StringBuilder();
		sql.append(" CREATE TABLE DESLIGAMENTO ( ");
		// Each fragment keeps its own leading or trailing space so tokens stay apart once joined;
		// dropping one would fuse a column name with its type.
		sql.append("	IDDESLIGAMENTO " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	IDCLIENTE " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	CODIGO INTEGER NOT NULL, ");
		sql.append("	CPFTRABALHADOR VARCHAR(11) NOT NULL, ");
		sql.append("	NOMETRABALHADOR VARCHAR(70) NOT NULL, ");
		sql.append("	MATRICULA VARCHAR(30) NOT NULL, ");
		sql.append("	MOTIVODESLIGAMENTO VARCHAR(2) NOT NULL, ");
		sql.append("	DATADESLIGAMENTO TIMESTAMP NOT NULL, ");
		sql.append("	DATAAVISOPREVIO TIMESTAMP, ");
		sql.append("	INDICATIVOPAGAMENTOAVISO INTEGER NOT NULL, ");
		sql.append("	DATAPROJECAOFIMAVISO TIMESTAMP, ");
		sql.append("	INDICATIVOPENSAOALIMENTICIA INTEGER, ");
		sql.append("	PERCENTUALPENSAOALIMENTICIA NUMERIC(5,2), ");
		sql.append("	VALORPENSAOALIMENTICIA NUMERIC(14,2), ");
		sql.append("	NUMEROPROCESSOTRABALHISTA VARCHAR(20), ");
		sql.append("	IDSUCESSAOVINCULO " + ddlUtil.getUUID() + ", ");
		sql.append("	IDTRANFERENCIATITULARIDADE " + ddlUtil.getUUID() + ", ");
		sql.append("	IDMUDANCACPF " + ddlUtil.getUUID() + ", ");
		sql.append("	IDVERBARESCISAO " + ddlUtil.getUUID() + ", ");
		sql.append("	DATAFIMQUARENTENA TIMESTAMP, ");
		// Creator and updater with their timestamps are required on insert, while the deleter and
		// deletion date are nullable.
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
