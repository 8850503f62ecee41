/*
 * Adds a foreign key from PAGAMENTO.IDESTABELECIMENTO to ESTABELECIMENTO. It needs the table from
 * Atualizacao237, and every existing payment row must already match an establishment.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao238 extends AtualizacaoDeBancoBase {
    public Atualizacao238(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        executor.executar(" ALTER TABLE PAGAMENTO ADD CONSTRAINT FK_PGTO_ESTABELECIMENTO FOREIGN KEY (IDESTABELECIMENTO) REFERENCES ESTABELECIMENTO(IDESTABELECIMENTO); ");
    }
}
