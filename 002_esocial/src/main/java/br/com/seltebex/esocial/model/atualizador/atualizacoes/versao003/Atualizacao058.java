/*
 * Deletes every pendencia row whose arquivo is 'S_1010', without the numerorecibo filter used for
 * loteitem in the two preceding updates.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao058 extends AtualizacaoDeBancoBase{
    
    public Atualizacao058(Double versaoDaAtualizacao){
        super(versaoDaAtualizacao);
    }
    
    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();
        sql.append(" DELETE FROM pendencia WHERE arquivo = 'S_1010'; ");
        executor.executar(sql);
    }
}
