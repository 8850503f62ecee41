/*
 * Creates ESTABELECIMENTO in a single CREATE TABLE statement, assembled in a StringBuilder and
 * passed to the inherited executor. Identifier and user columns take their type text from
 * ddlUtil.getUUID(). The table declares no foreign keys and no unique key beyond
 * IDESTABELECIMENTO, so duplicate CODIGO or NUMEROINSCRICAO values for a client are not blocked at
 * this level.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao015 extends AtualizacaoDeBancoBase {

	public Atualizacao015(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {

		StringBuilder sql = new StringBuilder();

		sql.append(" CREATE TABLE ESTABELECIMENTO(	 ");
		sql.append(" 	IDESTABELECIMENTO " + this.ddlUtil.getUUID() + " NOT NULL, ");
		sql.append(" 	CODIGO INTEGER NOT NULL, ");
		sql.append(" 	IDCLIENTE " + this.ddlUtil.getUUID() + " NOT NULL, ");
		sql.append(" 	TIPOINSCRICAO VARCHAR(1), ");
		sql.append(" 	NUMEROINSCRICAO VARCHAR(15) NOT NULL, ");
		sql.append(" 	NOME VARCHAR(100), ");
		// The validity bounds are INTEGER and required, while the ALTERACAO pair further down is
		// nullable.
		sql.append(" 	INICIOVALIDADE INTEGER NOT NULL, ");
		sql.append(" 	FIMVALIDADE INTEGER NOT NULL, ");
		sql.append(" 	CNAEPREPODERANTE VARCHAR(7), ");
		sql.append(" 	ALIQUOTARAT INTEGER, ");
		// NUMERIC(5,4) keeps four of its five digits after the point, so values go up to 9.9999
		// and a fifth decimal place does not fit.
		sql.append(" 	FAP NUMERIC(5,4), ");
		sql.append(" 	RATTIPOPROCESSO VARCHAR(1), ");
		sql.append(" 	RATNUMEROPROCESSO VARCHAR(21), ");
		sql.append(" 	RATSUSPENSAO VARCHAR(14), ");
		sql.append(" 	FAPTIPOPROCESSO VARCHAR(1), ");
		sql.append(" 	FAPNUMEROPROCESSO VARCHAR(21), ");
		sql.append(" 	FAPSUSPENSAO VARCHAR(14), ");
		sql.append(" 	TIPOCAEPF VARCHAR(1), ");
		sql.append(" 	SUBSTITUICAOOBRA VARCHAR(1), ");
		sql.append(" 	CONTRATOAPRENDIZ VARCHAR(1), ");
		sql.append(" 	PROCESSOAPRENDIZ VARCHAR(20), ");
		sql.append(" 	CONTRATOPCD VARCHAR(1), ");
		sql.append(" 	PROCESSOPCD VARCHAR(20), ");
		sql.append(" 	ALTERACAOINICIOVALIDADE INTEGER, ");
		sql.append(" 	ALTERACAOFIMVALIDADE INTEGER, ");
		// Creator and updater columns must be set at insert, whereas the excluder and the
		// exclusion date may stay null.
		sql.append(" 	IDUSUARIOCRIADOR " + this.ddlUtil.getUUID() + " NOT NULL, ");
		sql.append(" 	DATACRIACAO TIMESTAMP NOT NULL, ");
		sql.append(" 	IDUSUARIOATUALIZADOR " + this.ddlUtil.getUUID() + " NOT NULL, ");
		sql.append(" 	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
		sql.append(" 	IDUSUARIOEXCLUIDOR " + this.ddlUtil.getUUID() + ", ");
		sql.append(" 	DATAEXCLUSAO TIMESTAMP, ");
		sql.append(" 	CONSTRAINT PK_ESTABELECIMENTO PRIMARY KEY (IDESTABELECIMENTO) ");		
		sql.append(" ) ");

		this.executor.executar(sql);
	}
}
