/*
 * Ends the validity of the TABELAPADRONIZADA rows with export codes '1020' and '1021' by setting
 * DATAFINALVALIDADE.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao049 extends AtualizacaoDeBancoBase{
    
    public Atualizacao049(Double versaoDaAtualizacao){
        super(versaoDaAtualizacao);
    }
    
    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();
        // Rows match on code alone, under any TABELAESOCIAL; if neither code exists, nothing
        // changes.
        sql.append(" UPDATE TABELAPADRONIZADA SET DATAFINALVALIDADE = '2023-04-30 23:59:59' WHERE CODIGOEXPORTACAO IN ( '1020', '1021' ); ");
        executor.executar(sql);
    }
}
