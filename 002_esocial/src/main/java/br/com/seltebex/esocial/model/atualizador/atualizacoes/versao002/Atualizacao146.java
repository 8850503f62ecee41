/*
 * Adds row 0504 to TABELA25 in the MILITARES_RESERVA group. As in the earlier inserts, the id
 * comes from MAX(IDTABELA25)+1 inside the same INSERT.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao146 extends AtualizacaoDeBancoBase {
	
	public Atualizacao146(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();		
		sql.append(" INSERT INTO TABELA25(IDTABELA25, CODIGO, DESCRICAOBENEFICIO, GRUPO) VALUES((SELECT MAX(IDTABELA25) +1 FROM TABELA25), '0504', 'Reserva remunerada compulsória proporcional', 'MILITARES_RESERVA'); ");
		
		executor.executar(sql);
	}

}
