/*
 * Replaces the DESCRICAO text of one TABELA03 row through a single UPDATE passed to the inherited
 * executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao004;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao003 extends AtualizacaoDeBancoBase {

    public Atualizacao003(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {

        StringBuilder sql = new StringBuilder();
        // CODIGO is compared as the string '1409'. If no row has that code, the UPDATE affects
        // zero rows and raises no error.
        sql.append(" UPDATE TABELA03 SET DESCRICAO = 'Valor do salário-família, conforme definição legal aplicável' WHERE CODIGO = '1409'; ");

        executor.executar(sql);
    }
}
