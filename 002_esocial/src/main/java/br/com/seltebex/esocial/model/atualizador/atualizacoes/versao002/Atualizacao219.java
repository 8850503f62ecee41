/*
 * Deletes erroloteitem rows tied to 'S_1000' loteitem rows whose idarquivo matches no
 * informacaoempregador, using one nested DELETE.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao219 extends AtualizacaoDeBancoBase  {

    public Atualizacao219(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar(){

        StringBuilder sql = new StringBuilder();
		// The inner loteitem filter is the same one Atualizacao224 uses to delete those loteitem
		// rows themselves.
		sql.append(" DELETE FROM erroloteitem WHERE idloteitem IN ( ");
		sql.append("	SELECT idloteitem FROM loteitem WHERE arquivo = 'S_1000' AND idarquivo NOT IN( ");
		sql.append("	   SELECT idinformacaoempregador FROM informacaoempregador ");
		sql.append("	) ");
		sql.append(" ); ");

        executor.executar(sql);
        
    }

}
