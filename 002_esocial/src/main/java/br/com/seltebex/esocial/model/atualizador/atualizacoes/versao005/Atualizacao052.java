/*
 * Database update step that sets the start date of six TABELA03 codes. It depends on the INICIO
 * column that Atualizacao051 adds.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao005;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao052 extends AtualizacaoDeBancoBase {

    public Atualizacao052(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();
        // Codes 1604 and 2502 also receive TERMINO 2019-03-31 in Atualizacao057, which gives them
        // a closed validity window. Codes with no matching row are simply left unchanged.
        sql.append(" UPDATE TABELA03 SET INICIO = '2018-05-01' WHERE CODIGO IN ('1603', '1604', '1650', '2502', '3525', '9260'); ");
        executor.executar(sql);
    }

}
