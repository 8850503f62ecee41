/*
 * Marks every lote holding at least one loteitem with a numerorecibo by setting its status to 4
 * and clearing errolote.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao230 extends AtualizacaoDeBancoBase  {

    public Atualizacao230(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar(){

        StringBuilder sql = new StringBuilder();
		// GROUP BY only collapses repeated idlote values; IN would match the same lotes without
		// it.
		sql.append(" UPDATE lote SET status = 4, errolote = null WHERE idlote in( ");
        sql.append("	SELECT idlote FROM loteitem WHERE numerorecibo IS NOT NULL GROUP BY idlote ");
		sql.append(" ); ");

        executor.executar(sql);
        
    }

}
