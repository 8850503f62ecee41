/*
 * Adds a foreign key from CELETISTA.IDTRABALHADORTEMPORARIO to TRABALHADORTEMPORARIO, so it runs
 * only once both tables exist, CELETISTA coming from Atualizacao107.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao108 extends AtualizacaoDeBancoBase {
    public Atualizacao108(Double versaoDaAtualizacao) {super(versaoDaAtualizacao);}

    @Override
	public void processar() {
        StringBuilder sql = new StringBuilder();

        // The trailing space keeps the constraint name apart from FOREIGN KEY once both appends
        // are joined into one statement.
        sql.append( " ALTER TABLE CELETISTA ADD CONSTRAINT FK_CELETISTA_TRABTEMP "              );
        sql.append( "FOREIGN KEY (IDTRABALHADORTEMPORARIO) REFERENCES TRABALHADORTEMPORARIO (IDTRABALHADORTEMPORARIO); " );

        executor.executar(sql);
	}
}
