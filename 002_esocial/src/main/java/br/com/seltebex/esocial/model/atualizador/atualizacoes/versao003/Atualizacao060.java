package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao060 extends AtualizacaoDeBancoBase{
    
    public Atualizacao060(Double versaoDaAtualizacao){
        super(versaoDaAtualizacao);
    }
    
    @Override
    public void processar() {
        // RUBRICA must be gone before Atualizacao061 runs its CREATE TABLE RUBRICA, which has no
        // existence check. DETALHEVERBARESCISAO, a table of the version-1 line, references it and
        // goes first.
        if(ddlUtil.existeTabela("DETALHEVERBARESCISAO")) {
            executor.executar(" DROP TABLE DETALHEVERBARESCISAO; ");
        }
        if(ddlUtil.existeTabela("RUBRICA")) {
            executor.executar(" DROP TABLE RUBRICA; ");
        } 
    }
}
