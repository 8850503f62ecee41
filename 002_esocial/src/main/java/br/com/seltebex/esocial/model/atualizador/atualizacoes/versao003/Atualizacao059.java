/*
 * Drops RUBRICAPROCESSO only when ddlUtil.existeTabela reports it, so a database without the table
 * passes through unchanged; Atualizacao062 later creates it anew.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao059 extends AtualizacaoDeBancoBase{
    
    public Atualizacao059(Double versaoDaAtualizacao){
        super(versaoDaAtualizacao);
    }
    
    @Override
    public void processar() {
        if(ddlUtil.existeTabela("RUBRICAPROCESSO")) {
            executor.executar(" DROP TABLE RUBRICAPROCESSO; ");
        } 
    }
}
