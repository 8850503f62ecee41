/*
 * Adds the nullable text column cod_categ, up to 50 characters, to TABELA18. Atualizacao297 fills
 * this column for chosen codes, so this update must run first.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao295 extends AtualizacaoDeBancoBase {

    public Atualizacao295(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();

        sql.append("ALTER TABLE TABELA18 ADD cod_categ varchar(50) NULL;");

        executor.executar(sql);
    }
   
}
