/*
 * Removes duplicate pendencia rows, keeping only the row with the highest idpendencia for each
 * (idarquivo, arquivo) pair.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao217 extends AtualizacaoDeBancoBase  {

    public Atualizacao217(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar(){

        StringBuilder sql = new StringBuilder();
		// Example: if ids 3, 7 and 9 share a pair, the subquery returns 9, so 3 and 7 are deleted.
		// Rows with a NULL idarquivo get a NULL maximum and are kept.
		sql.append(" DELETE FROM pendencia p1 WHERE p1.idpendencia <> ( ");
		sql.append("	SELECT MAX(p2.idpendencia) FROM pendencia p2 WHERE p1.idarquivo = p2.idarquivo AND p1.arquivo = p2.arquivo ");
		sql.append(" ); ");

        executor.executar(sql);
    }

}
