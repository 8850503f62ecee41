/*
 * Builds and runs one CREATE TABLE statement for TRABALHADORSEMVINCULO. processar appends each
 * column definition to a StringBuilder and passes the finished text to executor.executar in a
 * single call. The nine optional reference columns are tied to their tables later, by the foreign
 * keys that Atualizacao070 through Atualizacao078 add.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao069 extends AtualizacaoDeBancoBase {

	public Atualizacao069(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();
				
		    sql.append(" CREATE TABLE TRABALHADORSEMVINCULO ( ");
			// Each key and reference column takes its SQL type from the text returned by
			// ddlUtil.getUUID(), so these columns share one type with the keys of the tables they
			// reference.
			sql.append("	IDTRABALHADORSEMVINCULO " + ddlUtil.getUUID() + " NOT NULL, ");
			sql.append("	IDCLIENTE " + ddlUtil.getUUID() + " NOT NULL, ");
			sql.append("	CODIGO INTEGER NOT NULL, ");
		    sql.append("	CPFTRABALHADOR VARCHAR(11) NOT NULL, ");
		    sql.append("	NOMETRABALHADOR VARCHAR(70) NOT NULL, ");
		    sql.append("	CADASTROINICIAL INTEGER NOT NULL, ");
		    sql.append("	MATRICULA VARCHAR(30), ");
		    sql.append("	CODIGOCATEGORIA VARCHAR(3) NOT NULL, "); 
		    sql.append("	DATAINICIO TIMESTAMP NOT NULL, ");
		    sql.append("	NUMEROPROCESSOTRABALHISTA VARCHAR(20), ");
		    sql.append("	NATUREZAATIVIDADE INTEGER, ");
		    // These reference columns are nullable, so a row can exist without any linked detail
		    // records.
		    sql.append("	IDCARGOFUNCAO " + ddlUtil.getUUID() + ", ");
		    sql.append("	IDREMUNERACAO " + ddlUtil.getUUID() + ", ");
		    sql.append("	IDFGTS " +  ddlUtil.getUUID() + ", ");
		    sql.append("	IDDIRIGENTESINDICAL " + ddlUtil.getUUID() + ", ");
		    sql.append("	IDCEDIDO " + ddlUtil.getUUID() +  ", ");
		    sql.append("	IDMANDATOELETIVO " + ddlUtil.getUUID() +  ", ");
		    sql.append("	IDESTAGIARIO " + ddlUtil.getUUID() +  ", ");
		    sql.append("	IDMUDANCACPF " + ddlUtil.getUUID() +  ", ");
		    sql.append("	IDAFASTAMENTO " + ddlUtil.getUUID() + ", ");
		    sql.append("	DATATERMINO TIMESTAMP, ");
		    sql.append("	DATAALTERACAO TIMESTAMP, ");
		    
			// The creator, updater and both of their timestamps are NOT NULL, so every insert must
			// fill them. The excluder and exclusion date may stay null.
			sql.append("	IDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, ");
			sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
			sql.append("	IDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, ");
			sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
			sql.append("	IDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", ");
			sql.append("	DATAEXCLUSAO TIMESTAMP, ");
		    
			sql.append("	CONSTRAINT PK_TRABALHADORSEMVINCULO PRIMARY KEY (IDTRABALHADORSEMVINCULO), ");
			// The unique key covers CODIGO, MATRICULA and IDCLIENTE together, so one CODIGO can
			// repeat under another client. This clause has no trailing comma, which lets the
			// definition list close validly.
			sql.append("	CONSTRAINT AK_TRABALHADORSEMVINCULO_01 UNIQUE (CODIGO, MATRICULA, IDCLIENTE) ");
			sql.append(" ); ");
		
		executor.executar(sql);
	}

}
