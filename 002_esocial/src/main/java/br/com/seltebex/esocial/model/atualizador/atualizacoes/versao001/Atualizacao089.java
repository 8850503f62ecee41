/*
 * Links PERIODODIFREMUNERACAO.IDACORDOAPURACAOANTERIOR to ACORDOAPURACAOANTERIOR, so it needs the
 * table created by Atualizacao088. Because the column is NOT NULL, every period row must point at
 * an existing row there.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao089 extends AtualizacaoDeBancoBase {

    public Atualizacao089(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();

        sql.append(" ALTER TABLE PERIODODIFREMUNERACAO ADD CONSTRAINT FK_PERODDIFRMNRC_ACRDCCLTV FOREIGN KEY (IDACORDOAPURACAOANTERIOR) REFERENCES ACORDOAPURACAOANTERIOR (IDACORDOAPURACAOANTERIOR);");

        executor.executar(sql);
    }
}
