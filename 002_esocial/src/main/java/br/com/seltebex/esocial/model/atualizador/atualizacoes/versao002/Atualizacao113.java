/*
 * Adds a foreign key from CONTRABCOMVINC.IDESTATUTARIO to ESTATUTARIO, so Atualizacao110 and
 * Atualizacao111 must already have run.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao113 extends AtualizacaoDeBancoBase {
    public Atualizacao113(Double versaoDaAtualizacao) {super(versaoDaAtualizacao);}

    @Override
	public void processar() {
        StringBuilder sql = new StringBuilder();

        sql.append( " ALTER TABLE CONTRABCOMVINC ADD CONSTRAINT FK_CONTRABCOMVINC_ESTATUTARIO "        );
        // Any existing CONTRABCOMVINC row whose non-null IDESTATUTARIO has no match in ESTATUTARIO
        // would make this ALTER fail.
        sql.append( "FOREIGN KEY (IDESTATUTARIO) REFERENCES ESTATUTARIO (IDESTATUTARIO); " );

        executor.executar(sql);
	}
}
