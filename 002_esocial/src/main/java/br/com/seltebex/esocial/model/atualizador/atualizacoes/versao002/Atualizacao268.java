/*
 * Adds the foreign key from REMUN_BENEFICIO.IDREMUNERACAO to REMUNERACAO; it requires
 * Atualizacao267's table and fails if existing rows reference missing remunerations.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao268 extends AtualizacaoDeBancoBase {

    public Atualizacao268(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {

        StringBuilder sql = new StringBuilder();
        sql.append(" ALTER TABLE REMUN_BENEFICIO ADD CONSTRAINT FK_REMUN_BENEFICIO_REMUM FOREIGN KEY (IDREMUNERACAO) REFERENCES REMUNERACAO (IDREMUNERACAO); ");

        executor.executar(sql);
    }

}
