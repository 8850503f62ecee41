/*
 * Database update step that rewrites the name, description and validity range of the TABELA03 row
 * with code '1810' in one UPDATE through the inherited executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao005;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao065 extends AtualizacaoDeBancoBase {

    public Atualizacao065(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        var sql = new StringBuilder();

        sql.append(" UPDATE TABELA03 SET ");
        sql.append(" NOMENATUREZARUBRICA = 'Vale-transporte ou auxílio-transporte com caráter indenizatório', ");
        sql.append(" DESCRICAO = 'Vale-transporte ou auxílio-transporte com natureza indenizatória por força de lei', ");
        sql.append(" INICIO = '2026-01-01', ");
        sql.append(" TERMINO = '9999-12-31' ");
        // Only rows with code '1810' are touched; if none exists, the UPDATE changes nothing and
        // no row is created.
        sql.append(" WHERE CODIGO = '1810'; ");

        executor.executar(sql);
    }
}
