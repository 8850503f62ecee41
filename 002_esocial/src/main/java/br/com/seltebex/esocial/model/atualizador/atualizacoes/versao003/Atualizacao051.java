/*
 * Renames the DESCRICAO of the TABELAPADRONIZADA rows whose export code is '1004'; the match is by
 * code alone, so the change applies under every TABELAESOCIAL that has that code.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao051 extends AtualizacaoDeBancoBase{
    
    public Atualizacao051(Double versaoDaAtualizacao){
        super(versaoDaAtualizacao);
    }
    
    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();
        sql.append(" UPDATE TABELAPADRONIZADA SET DESCRICAO = 'Horas extraordinárias - Banco de horas' WHERE CODIGOEXPORTACAO = '1004'; ");
        executor.executar(sql);
    }
}
