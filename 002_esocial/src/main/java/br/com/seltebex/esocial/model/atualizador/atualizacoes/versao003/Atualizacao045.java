/*
 * Inserts one row into TABELAPADRONIZADA under TABELAESOCIAL 3 with export code '1016', its
 * description and complement text, a start of validity and LAYOUTINICIO 0.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao045 extends AtualizacaoDeBancoBase{
    
    public Atualizacao045(Double versaoDaAtualizacao){
        super(versaoDaAtualizacao);
    }
    
    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();
        sql.append(" INSERT INTO TABELAPADRONIZADA(IDTABELAPADRONIZADA, TABELAESOCIAL, CODIGOEXPORTACAO, DESCRICAO, COMPLEMENTO, DATAINICIOVALIDADE, LAYOUTINICIO) VALUES(");
        // The INSERT computes the new key itself as MAX(IDTABELAPADRONIZADA)+1, so a table whose
        // maximum is 540 gets 541; on an empty table MAX is NULL and so is the key.
        sql.append(" (SELECT MAX(IDTABELAPADRONIZADA) +1 FROM TABELAPADRONIZADA), 3, '1016', 'Férias', 'Valor correspondente à remuneração devida na época da concessão das férias, ");
        sql.append("inclusive o adiantamento de férias. Nessa natureza deve ser classificado também o valor pago mensalmente ao trabalhador avulso e ao empregado com contrato de trabalho ");
        sql.append("intermitente, a título de férias', '2014-01-01 00:00:00', 0); ");
        executor.executar(sql);
    }
}
