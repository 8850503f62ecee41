/*
 * Adds row 0403 to TABELA25 in the MILITARES_REFORMA group. Its description goes into
 * DESCRICAOBENEFICIO, the column created by the rename in step 139.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao143 extends AtualizacaoDeBancoBase {
	
	public Atualizacao143(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();		
		// The new id is computed inside the insert: if the highest IDTABELA25 is 57, the row gets
		// 58. On an empty table MAX yields NULL, so the id would be NULL.
		sql.append(" INSERT INTO TABELA25(IDTABELA25, CODIGO, DESCRICAOBENEFICIO, GRUPO) VALUES((SELECT MAX(IDTABELA25) +1 FROM TABELA25), '0403', 'Reforma compulsória proporcional', 'MILITARES_REFORMA'); ");
		
		executor.executar(sql);
	}

}
