/*
 * One update step that creates the CIDADEIBGE table keyed by CODIGOIBGE; processar sends one
 * CREATE TABLE statement to the inherited executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao009 extends AtualizacaoDeBancoBase {

    public Atualizacao009(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {

        StringBuilder sql = new StringBuilder();

        sql.append(" CREATE TABLE CIDADEIBGE ( ");
        sql.append(" \tCODIGOIBGE INTEGER NOT NULL, ");
        sql.append(" \tNOMEMUNICIPIO VARCHAR(100) NOT NULL, ");
        sql.append(" \tUF VARCHAR(2) NOT NULL, ");
        sql.append(" \tCONSTRAINT PK_CIDADEIBGE PRIMARY KEY (CODIGOIBGE), ");
        // A NOMEMUNICIPIO value may repeat across UF values but can appear only once within each
        // UF.
        sql.append(" \tCONSTRAINT AK_CIDADEIBGE_01 UNIQUE (NOMEMUNICIPIO, UF) ");
        sql.append(" ) ");

        executor.executar(sql);
    }
}
