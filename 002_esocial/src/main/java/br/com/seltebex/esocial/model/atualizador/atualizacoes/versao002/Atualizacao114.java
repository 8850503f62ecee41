/*
 * Adds a foreign key from CONTRABCOMVINC.IDENDERECONACIONAL to ENDERECONACIONAL, so CONTRABCOMVINC
 * from Atualizacao111 must exist beforehand.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao114 extends AtualizacaoDeBancoBase {
    public Atualizacao114(Double versaoDaAtualizacao) {super(versaoDaAtualizacao);}

    @Override
	public void processar() {
        StringBuilder sql = new StringBuilder();

        sql.append( " ALTER TABLE CONTRABCOMVINC ADD CONSTRAINT FK_CONTRABCOMVINC_ENDERECO "           );
        // ENDERECONACIONAL must already exist with IDENDERECONACIONAL as its primary or unique key
        // for the reference to be accepted.
        sql.append( "FOREIGN KEY (IDENDERECONACIONAL) REFERENCES ENDERECONACIONAL (IDENDERECONACIONAL); " );

        executor.executar(sql);
	}
}
