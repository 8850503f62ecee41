/*
 * Links RETORNOXMLLOTEITEM.IDLOTEITEM to LOTEITEM through the foreign key FK_RETXML_LOTEITEM. It
 * must run after Atualizacao009 creates the table, and it fails if existing rows point to no
 * LOTEITEM.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao005;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao010 extends AtualizacaoDeBancoBase {

    public Atualizacao010(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }


    @Override
    public void processar() {

        StringBuilder sql = new StringBuilder();
        sql.append(" ALTER TABLE RETORNOXMLLOTEITEM ADD CONSTRAINT FK_RETXML_LOTEITEM FOREIGN KEY (IDLOTEITEM) REFERENCES LOTEITEM (IDLOTEITEM); ");
        executor.executar(sql);

    }

}
