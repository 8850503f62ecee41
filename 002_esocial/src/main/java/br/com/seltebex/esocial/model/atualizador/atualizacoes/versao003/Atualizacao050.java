/*
 * Replaces the COMPLEMENTO text of the TABELAPADRONIZADA rows with export code '1022' and leaves
 * their description and validity as they are.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao050 extends AtualizacaoDeBancoBase{
    
    public Atualizacao050(Double versaoDaAtualizacao){
        super(versaoDaAtualizacao);
    }
    
    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();
        // The literal spans two appends; the first ends with a space so the words stay apart, and
        // the WHERE fragment starts with a space after the closing quote.
        sql.append(" UPDATE TABELAPADRONIZADA SET COMPLEMENTO = 'Remuneração a título de abono de férias, incluído o terço constitucional de férias, desde que não excedente a 20 (vinte) ");
        sql.append("dias do salário e concedido em virtude de cláusula contratual, do regulamento da empresa, de convenção ou acordo coletivo, como por exemplo o art. 144 da CLT' ");
        sql.append(" WHERE CODIGOEXPORTACAO = '1022'; ");
        executor.executar(sql);
    }
}
