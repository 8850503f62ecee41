/*
 * Adjusts rows of TABELAPADRONIZADA in one script: inserts one row, rewrites one description and
 * removes one row in table 21.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao038 extends AtualizacaoDeBancoBase {

    public Atualizacao038(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();

        // The new id is the current row count plus one, e.g. 40 rows gives 41; the positional
        // VALUES list must match the table's column order.
        sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 3, NULL, '1001', 'SUBSÍDIO', 'CORRESPONDE À REMUNERAÇÃO PAGA NA FORMA DE SUBSÍDIO', '2015-10-01', '2021-04-30', 0, NULL ); ");

        sql.append(" UPDATE TABELAPADRONIZADA SET  DESCRICAO = 'PREVIDÊNCIA PRIVADA - SALÁRIO MENSAL'  WHERE TABELAESOCIAL = 21 AND CODIGOEXPORTACAO = '46'; ");
        sql.append(" DELETE FROM TABELAPADRONIZADA WHERE TABELAESOCIAL = 21 AND CODIGOEXPORTACAO = '35'; ");

        this.executor.executar(sql);

    }

}
