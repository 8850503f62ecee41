/*
 * Adds a foreign key from CONTRABCOMVINCOBSERVACAO.IDCONTRABCOMVINC to CONTRABCOMVINC, needing
 * Atualizacao111 and Atualizacao115 first.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao116 extends AtualizacaoDeBancoBase {
    public Atualizacao116(Double versaoDaAtualizacao) {super(versaoDaAtualizacao);}

    @Override
	public void processar() {
        StringBuilder sql = new StringBuilder();

        sql.append( " ALTER TABLE CONTRABCOMVINCOBSERVACAO ADD CONSTRAINT FK_OBSERVACAO_CONTRABCOMVINC " );
        // IDCONTRABCOMVINC is NOT NULL here, so every observation must point to an existing
        // CONTRABCOMVINC row.
        sql.append( "FOREIGN KEY (IDCONTRABCOMVINC) REFERENCES CONTRABCOMVINC (IDCONTRABCOMVINC); " );

        executor.executar(sql);
	}
}
