/*
 * Creates LOTACAOTRIBUTARIAPROCESSO, a child table of LOTACAOTRIBUTARIA, with one DDL statement
 * run by the inherited executor. Its foreign key needs LOTACAOTRIBUTARIA to exist already, so this
 * step must run after Atualizacao022.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao023 extends AtualizacaoDeBancoBase {

	public Atualizacao023(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar()  {
		
		StringBuilder sql = new StringBuilder();
		
		sql.append(" CREATE TABLE LOTACAOTRIBUTARIAPROCESSO ( ");
		sql.append(" 	IDLOTACAOTRIBUTARIAPROCESSO " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append(" 	IDLOTACAOTRIBUTARIA " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append(" 	CODIGOTERCEIROS VARCHAR(4), ");
		sql.append(" 	NUMEROPROCESSOJUDICIAL VARCHAR(20), ");
		sql.append(" 	CODIGOSUSPENSAO VARCHAR(14), ");
		sql.append(" 	IDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append(" 	DATACRIACAO TIMESTAMP NOT NULL, ");
		sql.append(" 	IDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append(" 	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
		sql.append(" 	IDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", ");
		sql.append(" 	DATAEXCLUSAO TIMESTAMP, ");
		sql.append(" 	CONSTRAINT PK_LOTACAO_TRIBUTARIA_PROCESSO PRIMARY KEY (IDLOTACAOTRIBUTARIAPROCESSO), ");
		// There is no ON DELETE clause, so the database uses its default action and rejects
		// deleting a LOTACAOTRIBUTARIA row that still has process rows.
		sql.append(" 	CONSTRAINT FK_LOTACAOTRIBPROC_LOTACAOTRIB FOREIGN KEY (IDLOTACAOTRIBUTARIA) REFERENCES LOTACAOTRIBUTARIA (IDLOTACAOTRIBUTARIA),  ");
		// The same CODIGOTERCEIROS and NUMEROPROCESSOJUDICIAL pair may appear under different
		// parent rows, but only once for each IDLOTACAOTRIBUTARIA.
		sql.append(" 	CONSTRAINT AK_LOTACAO_TRIBUTARIA_PROC_01 UNIQUE (CODIGOTERCEIROS, NUMEROPROCESSOJUDICIAL, IDLOTACAOTRIBUTARIA) ");
		sql.append(" ) ");
		
		this.executor.executar(sql);
	}

}
