/*
 * Adds a foreign key from CELETISTA.IDAPRENDIZ to APRENDIZ, so Atualizacao106 and Atualizacao107
 * must already have created both tables.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao109 extends AtualizacaoDeBancoBase {
    public Atualizacao109(Double versaoDaAtualizacao) {super(versaoDaAtualizacao);}

    @Override
	public void processar() {
        StringBuilder sql = new StringBuilder();

        sql.append( " ALTER TABLE CELETISTA ADD CONSTRAINT FK_CELETISTA_APRENDIZ "          );
        // IDAPRENDIZ is nullable in CELETISTA, so rows without an APRENDIZ stay valid, while a
        // non-null value must match an APRENDIZ row.
        sql.append( "FOREIGN KEY (IDAPRENDIZ) REFERENCES APRENDIZ (IDAPRENDIZ); " );

        executor.executar(sql);
	}
}
