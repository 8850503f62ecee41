/*
 * Deletes the erroloteitem rows that belong to loteitem entries whose arquivo is 'S_1010' and
 * whose numerorecibo is NULL.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao056 extends AtualizacaoDeBancoBase{
    
    public Atualizacao056(Double versaoDaAtualizacao){
        super(versaoDaAtualizacao);
    }
    
    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();
        sql.append(" DELETE FROM erroloteitem ");
        // This must run before Atualizacao057 removes those loteitem rows; after that, the
        // subquery would find no ids and nothing would be deleted here.
        sql.append(" WHERE idloteitem IN( ");
        sql.append("     SELECT idloteitem ");
        sql.append("     FROM loteitem ");
        sql.append("     WHERE arquivo = 'S_1010' ");
        sql.append("     AND numerorecibo IS NULL ");
        sql.append(" ); ");
        executor.executar(sql);
    }
}
