/*
 * Deletes the loteitem rows of arquivo 'S_1010' that have no numerorecibo, using the same filter
 * Atualizacao056 used to clear their erroloteitem rows first.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao057 extends AtualizacaoDeBancoBase{
    
    public Atualizacao057(Double versaoDaAtualizacao){
        super(versaoDaAtualizacao);
    }
    
    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();
        sql.append(" DELETE FROM loteitem WHERE arquivo = 'S_1010' AND numerorecibo IS NULL; ");
        executor.executar(sql);
    }
}
