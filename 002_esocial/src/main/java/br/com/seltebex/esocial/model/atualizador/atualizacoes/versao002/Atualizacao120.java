/*
 * Adds a foreign key from CNTCMVIN_TRAB.IDTRABALHADOR to TRABALHADOR, so it runs after
 * Atualizacao119 and needs TRABALHADOR to exist.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao120 extends AtualizacaoDeBancoBase {
    public Atualizacao120(Double versaoDaAtualizacao) {super(versaoDaAtualizacao);}

    @Override
	public void processar() {
        StringBuilder sql = new StringBuilder();

        sql.append( " ALTER TABLE CNTCMVIN_TRAB ADD CONSTRAINT FK_CNTCMVIN_TRAB_TRABALHADOR "                   );
        // IDTRABALHADOR is NOT NULL, so each link row must name an existing TRABALHADOR row.
        sql.append( "FOREIGN KEY (IDTRABALHADOR) REFERENCES TRABALHADOR (IDTRABALHADOR); " );

        executor.executar(sql);
	}
}
