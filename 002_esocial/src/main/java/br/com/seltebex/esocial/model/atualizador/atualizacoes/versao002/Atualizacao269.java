/*
 * Adds the foreign key from REMUN_BENEFICIO.IDBENEFICIO to BENEFICIO, the table's second link;
 * BENEFICIO must already exist, keyed by IDBENEFICIO.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao269 extends AtualizacaoDeBancoBase {

    public Atualizacao269(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {

        StringBuilder sql = new StringBuilder();
        sql.append(" ALTER TABLE REMUN_BENEFICIO ADD CONSTRAINT FK_REMUN_BENEFICIO_BENEF FOREIGN KEY (IDBENEFICIO) REFERENCES BENEFICIO (IDBENEFICIO); ");

        executor.executar(sql);
    }

}
