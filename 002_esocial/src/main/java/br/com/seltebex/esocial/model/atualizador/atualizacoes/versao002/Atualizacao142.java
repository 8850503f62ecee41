/*
 * Rewrites the DESCRICAO text of the TABELA01 rows whose CODIGO is 902 or 903. The two UPDATE
 * statements are sent to the executor together in one string.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao142 extends AtualizacaoDeBancoBase {
	
	public Atualizacao142(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();		
		// CODIGO is compared as a string literal. A code that matches no row leaves the table
		// unchanged and raises no error.
		sql.append(" UPDATE TABELA01 SET DESCRICAO = 'Médico residente ou residente em área profissional de saúde' WHERE CODIGO = '902'; ");
		sql.append(" UPDATE TABELA01 SET DESCRICAO = 'Bolsista' WHERE CODIGO = '903'; ");
		
		executor.executar(sql);
	}

}
