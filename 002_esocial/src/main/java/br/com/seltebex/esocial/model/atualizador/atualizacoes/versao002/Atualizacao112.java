/*
 * Adds a foreign key from CONTRABCOMVINC.IDCELETISTA to CELETISTA, so it needs the tables from
 * Atualizacao107 and Atualizacao111 in place first.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao112 extends AtualizacaoDeBancoBase {
    public Atualizacao112(Double versaoDaAtualizacao) {super(versaoDaAtualizacao);}

    @Override
	public void processar() {
        StringBuilder sql = new StringBuilder();

        sql.append( " ALTER TABLE CONTRABCOMVINC ADD CONSTRAINT FK_CONTRABCOMVINC_CELETISTA "           );
        // A null IDCELETISTA passes the check, but any non-null value must match an existing
        // CELETISTA row or the insert fails.
        sql.append( "FOREIGN KEY (IDCELETISTA) REFERENCES CELETISTA (IDCELETISTA); "    );

        executor.executar(sql);
	}
}
