/*
 * Adds a foreign key from TREINAMENTOCAPACITACAO.IDCONTRABCOMVINC to CONTRABCOMVINC, needing the
 * tables from Atualizacao111 and Atualizacao117.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao118 extends AtualizacaoDeBancoBase {
    public Atualizacao118(Double versaoDaAtualizacao) {super(versaoDaAtualizacao);}

    @Override
	public void processar() {
        StringBuilder sql = new StringBuilder();

        sql.append( " ALTER TABLE TREINAMENTOCAPACITACAO ADD CONSTRAINT FK_TREICAP_CONTRABCOMVINC "             );
        // The column is NOT NULL, so every training row must reference an existing CONTRABCOMVINC
        // row, with no null escape.
        sql.append( "FOREIGN KEY (IDCONTRABCOMVINC) REFERENCES CONTRABCOMVINC (IDCONTRABCOMVINC); " );

        executor.executar(sql);
	}
}
