/*
 * Adds foreign key FK_JSON_CNDAMBTRB, so JSONARQUIVO.IDCONDICOESAMBIENTAISTRABALHO must match a
 * CONDICOESAMBIENTAISTRABALHO id. The ALTER fails if any current row holds an unmatched non-null
 * value.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao015 extends AtualizacaoDeBancoBase {
    public Atualizacao015(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        executor.executar(" ALTER TABLE JSONARQUIVO ADD CONSTRAINT FK_JSON_CNDAMBTRB FOREIGN KEY (IDCONDICOESAMBIENTAISTRABALHO) REFERENCES CONDICOESAMBIENTAISTRABALHO(IDCONDICOESAMBIENTAISTRABALHO) ");
    }

}
