/*
 * Adds export code '1017' to TABELAPADRONIZADA under TABELAESOCIAL 3, with its description and
 * complement. It uses the same column list, start of validity and LAYOUTINICIO 0 as the inserts
 * for '1016', '1018' and '1019'.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao046 extends AtualizacaoDeBancoBase{
    
    public Atualizacao046(Double versaoDaAtualizacao){
        super(versaoDaAtualizacao);
    }
    
    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();
        sql.append(" INSERT INTO TABELAPADRONIZADA(IDTABELAPADRONIZADA, TABELAESOCIAL, CODIGOEXPORTACAO, DESCRICAO, COMPLEMENTO, DATAINICIOVALIDADE, LAYOUTINICIO) VALUES(");
        // Each insert derives its key from the current maximum, so with a maximum of 540, running
        // Atualizacao045 and then this class yields 541 and 542.
        sql.append(" (SELECT MAX(IDTABELAPADRONIZADA) +1 FROM TABELAPADRONIZADA), 3, '1017', 'Terço constitucional de férias', 'Valor correspondente ao terço constitucional de férias ");
        sql.append("relativo à remuneração devida na época da concessão das férias, inclusive o adiantamento de férias. Nessa natureza deve ser classificado também o valor pago mensalmente ");
        sql.append("ao trabalhador avulso e ao empregado com contrato de trabalho intermitente, a título de terço constitucional de férias', '2014-01-01 00:00:00', 0); ");
        executor.executar(sql);
    }
}
