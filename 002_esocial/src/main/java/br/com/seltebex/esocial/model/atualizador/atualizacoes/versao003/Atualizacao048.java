/*
 * Inserts export code '1019' into TABELAPADRONIZADA under TABELAESOCIAL 3, with a description and
 * a complement text that span several appends.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao048 extends AtualizacaoDeBancoBase{
    
    public Atualizacao048(Double versaoDaAtualizacao){
        super(versaoDaAtualizacao);
    }
    
    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();
        sql.append(" INSERT INTO TABELAPADRONIZADA(IDTABELAPADRONIZADA, TABELAESOCIAL, CODIGOEXPORTACAO, DESCRICAO, COMPLEMENTO, DATAINICIOVALIDADE, LAYOUTINICIO) VALUES(");
        sql.append(" (SELECT MAX(IDTABELAPADRONIZADA) +1 FROM TABELAPADRONIZADA), 3, '1019', 'Terço constitucional de férias - Abono ou gratificação de férias superior a 20 dias', ");
        // The appends are joined with no separator, so the spaces at the start or end of each
        // fragment keep the SQL tokens and the words of the literal apart; this fragment opens
        // with a space before the complement literal.
        sql.append(" 'Terço constitucional de férias incidente sobre remuneração a título de abono de férias, desde que excedente a 20 (vinte) dias do salário e concedido em virtude de ");
        sql.append("cláusula contratual, do regulamento da empresa, de convenção ou acordo coletivo, como por exemplo, o art. 144 da CLT', '2014-01-01 00:00:00', 0); ");
        executor.executar(sql);
    }
}
