/*
 * Inserts one CBOOCUPACAO row with NROCUPACAO '204110', linked to the CBOFAMILIA row whose
 * nrFamilia is '2041'.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao163 extends AtualizacaoDeBancoBase {

	public Atualizacao163(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		
		StringBuilder sql = new StringBuilder();
		
		// The new IDOCUPACAO is the current maximum plus one: a maximum of 2600 gives 2601.
		sql.append("Insert into CBOOCUPACAO (IDOCUPACAO, NROCUPACAO, DSOCUPACAO, IDFAMILIA) " +
					"values ((SELECT MAX(idOcupacao) FROM CBOOCUPACAO) + 1, '204110', 'Perito judicial', " + 
					"(SELECT idFamilia FROM CBOFAMILIA WHERE nrFamilia = '2041'));");
		
		executor.executar( sql );
	}

}
