/*
 * Database update step that rewrites the name, description and validity range of the TABELA03 row
 * with code '1800' in one UPDATE through the inherited executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao005;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao064 extends AtualizacaoDeBancoBase {

    public Atualizacao064(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        var sql = new StringBuilder();

        sql.append(" UPDATE TABELA03 SET ");
        sql.append(" NOMENATUREZARUBRICA = 'Alimentação concedida em pecúnia com caráter salarial', ");
        sql.append(" DESCRICAO = 'Alimentação concedida sob a forma de pecúnia com natureza salarial', ");
        // INICIO and TERMINO are both overwritten, so each matching row's validity range is
        // replaced rather than extended.
        sql.append(" INICIO = '2026-01-01', ");
        sql.append(" TERMINO = '9999-12-31' ");
        sql.append(" WHERE CODIGO = '1800'; ");

        executor.executar(sql);
    }
}
