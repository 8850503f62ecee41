/*
 * Creates INFORMACAOPROCESSO with one CREATE TABLE statement sent through the inherited executor.
 * INFORMACAOPROCESSOSUSPENSAO declares a foreign key to IDINFORMACAOPROCESSO, so this statement
 * must run first.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao016 extends AtualizacaoDeBancoBase {

	public Atualizacao016(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {

		StringBuilder sql = new StringBuilder();

		sql.append(" CREATE TABLE INFORMACAOPROCESSO( ");
		sql.append("	IDINFORMACAOPROCESSO " + this.ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	CODIGO INTEGER NOT NULL, ");
		sql.append("	IDCLIENTE " + this.ddlUtil.getUUID() + " NOT NULL,  ");
		sql.append("	TIPOPROCESSO VARCHAR(1), ");
		// Besides CODIGO and the validity bounds, NUMEROPROCESSO is the only process field that
		// must be filled. No unique key guards it, so the same number can appear in several rows.
		sql.append("	NUMEROPROCESSO VARCHAR(21) NOT NULL, ");
		sql.append("	INICIOVALIDADE INTEGER NOT NULL, ");
		sql.append("	FIMVALIDADE INTEGER NOT NULL, ");
		sql.append("	AUTORIA VARCHAR(1), ");
		sql.append("	MATERIAPROCESSO VARCHAR(2), ");
		sql.append("	OBSERVACAO VARCHAR(255), ");
		sql.append("	UFVARA VARCHAR(2), ");
		sql.append("	CODIGOMUNICIPIO INTEGER, ");
		sql.append("	IDENTIFICACAOVARA VARCHAR(4), ");
		sql.append("	ALTERACAOINICIOVALIDADE INTEGER, ");
		sql.append("	ALTERACAOFIMVALIDADE INTEGER, ");
		sql.append("	DESCRICAO VARCHAR(50), ");
		// As in the other audited tables, creator and updater must be set on insert and the
		// exclusion pair may stay null.
		sql.append("	IDUSUARIOCRIADOR " + this.ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
		sql.append("	IDUSUARIOATUALIZADOR " + this.ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
		sql.append("	IDUSUARIOEXCLUIDOR " + this.ddlUtil.getUUID() + ", ");
		sql.append("	DATAEXCLUSAO TIMESTAMP, ");
		sql.append("	CONSTRAINT PK_INFORMACAOPROCESSO PRIMARY KEY (IDINFORMACAOPROCESSO)  ");
		sql.append(" ) ");

		this.executor.executar(sql);
	}

}
