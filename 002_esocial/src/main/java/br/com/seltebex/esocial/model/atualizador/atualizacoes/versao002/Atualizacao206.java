/*
 * Rewrites the TABELA01 descriptions for codes '902' and '903', sending both UPDATE statements in
 * one executar call and replacing the texts that earlier updates set.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao206 extends AtualizacaoDeBancoBase{
  
    public Atualizacao206(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }
  
    @Override
    public void processar() {
        
        //RESIDENTE
        StringBuilder sql = new StringBuilder();
        // Each accented letter comes from a char cast of its code point, which keeps this line
        // ASCII.
        sql.append(" UPDATE TABELA01 SET DESCRICAO = '" + "M" + (char) 233 + "dico residente ou residente em " + (char) 225 + "rea profissional de sa" + (char) 250 + "de" + "' WHERE CODIGO = '902'; ");
        
        //BOLSISTA
        sql.append(" UPDATE TABELA01 SET DESCRICAO = '" + "Bolsista" + "' WHERE CODIGO = '903'; ");
        executor.executar(sql);
    }
}
