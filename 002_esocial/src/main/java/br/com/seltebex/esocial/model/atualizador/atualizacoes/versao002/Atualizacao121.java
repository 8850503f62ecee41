/*
 * Adds a foreign key from CNTCMVIN_TRAB.IDCONTRABCOMVINC to CONTRABCOMVINC, needing Atualizacao111
 * and Atualizacao119 first.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao121 extends AtualizacaoDeBancoBase {
    public Atualizacao121(Double versaoDaAtualizacao) {super(versaoDaAtualizacao);}

    @Override
	public void processar() {
        StringBuilder sql = new StringBuilder();

        sql.append( " ALTER TABLE CNTCMVIN_TRAB ADD CONSTRAINT FK_CNTCMVIN_TRAB_CONTCOMVINC "                   );
        // Together with Atualizacao120, each CNTCMVIN_TRAB row must point at an existing
        // CONTRABCOMVINC row and an existing TRABALHADOR row.
        sql.append( "FOREIGN KEY (IDCONTRABCOMVINC) REFERENCES CONTRABCOMVINC (IDCONTRABCOMVINC); " );

        executor.executar(sql);
	}
}
