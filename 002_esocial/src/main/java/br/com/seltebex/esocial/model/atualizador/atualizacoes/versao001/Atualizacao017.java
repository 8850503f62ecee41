/*
 * Creates INFORMACAOPROCESSOSUSPENSAO, whose rows hang off INFORMACAOPROCESSO through a foreign
 * key. The table is built in one statement passed to the inherited executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao017 extends AtualizacaoDeBancoBase {

	public Atualizacao017(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}
	
	@Override
	public void processar() {
		
		StringBuilder sql = new StringBuilder();

		sql.append(" CREATE TABLE INFORMACAOPROCESSOSUSPENSAO( ");
		sql.append("	IDINFORMACAOPROCESSOSUSPENSAO " + this.ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	IDINFORMACAOPROCESSO " + this.ddlUtil.getUUID() + " NOT NULL, ");
		// CODIGOSUSPENSAO is the only required business column; the indicator and decision date
		// columns may be null.
		sql.append("	CODIGOSUSPENSAO VARCHAR(14) NOT NULL, ");
		sql.append("	INDICATIVOSUSPENSAO VARCHAR(2), ");
		sql.append("	DATADECISAO TIMESTAMP, ");
		sql.append("	INDICATIVODEPOSITO VARCHAR(1), ");
		sql.append("	IDUSUARIOCRIADOR " + this.ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
		sql.append("	IDUSUARIOATUALIZADOR " + this.ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
		sql.append("	IDUSUARIOEXCLUIDOR " + this.ddlUtil.getUUID() + ", ");
		sql.append("	DATAEXCLUSAO TIMESTAMP, ");
		sql.append("	CONSTRAINT PK_INFORMACAOPROCESSOSUSPENSAO PRIMARY KEY (IDINFORMACAOPROCESSOSUSPENSAO), ");
		// The referenced table must exist before processar runs, and each row's
		// IDINFORMACAOPROCESSO must match an existing process row. No ON DELETE action is
		// declared.
		sql.append(" 	CONSTRAINT FK_INFPROCSUSP_INFPROC FOREIGN KEY (IDINFORMACAOPROCESSO) REFERENCES INFORMACAOPROCESSO(IDINFORMACAOPROCESSO) ");
		sql.append(" ) ");

		this.executor.executar(sql);
	}
}
