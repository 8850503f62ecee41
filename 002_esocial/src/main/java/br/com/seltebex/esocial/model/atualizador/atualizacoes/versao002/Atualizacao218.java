/*
 * Removes duplicate pendencia rows per (idregistro, arquivo) pair, keeping the highest
 * idpendencia, in one correlated DELETE.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao218 extends AtualizacaoDeBancoBase  {

    public Atualizacao218(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar(){

        StringBuilder sql = new StringBuilder();
		// A row alone in its pair equals its own maximum and stays. A NULL idregistro makes the
		// comparison unknown, so such rows are kept too.
		sql.append(" DELETE FROM pendencia p1 WHERE p1.idpendencia <> ( ");
		sql.append("	SELECT MAX(p2.idpendencia) FROM pendencia p2 WHERE p1.idregistro = p2.idregistro AND p1.arquivo = p2.arquivo ");
		sql.append(" ); ");

        executor.executar(sql);
    }

}
