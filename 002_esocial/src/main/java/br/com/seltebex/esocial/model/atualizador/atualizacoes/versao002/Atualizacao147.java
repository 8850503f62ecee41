/*
 * Updates the DESCRICAOBENEFICIO text of the TABELA25 row whose CODIGO is 0501. It writes to the
 * column named by step 139, so it must run after that rename.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao147 extends AtualizacaoDeBancoBase {
	
	public Atualizacao147(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();		
		sql.append(" UPDATE TABELA25 SET DESCRICAOBENEFICIO = 'Reserva remunerada compulsória integral' WHERE CODIGO = '0501'; ");
		
		executor.executar(sql);
	}

}
