/*
 * Adds row 0405 to TABELA25 in the MILITARES_REFORMA group, with the id taken as the current
 * maximum IDTABELA25 plus one.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao145 extends AtualizacaoDeBancoBase {
	
	public Atualizacao145(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();		
		// The id is computed when the statement runs, so ids from earlier inserts such as 0403 and
		// 0404 are already counted in MAX.
		sql.append(" INSERT INTO TABELA25(IDTABELA25, CODIGO, DESCRICAOBENEFICIO, GRUPO) VALUES((SELECT MAX(IDTABELA25) +1 FROM TABELA25), '0405', 'Reforma por incapacidade definitiva', 'MILITARES_REFORMA'); ");
		
		executor.executar(sql);
	}

}
