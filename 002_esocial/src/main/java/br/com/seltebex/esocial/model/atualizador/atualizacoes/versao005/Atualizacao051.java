package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao005;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao051 extends AtualizacaoDeBancoBase{
/*
    Tabela 03 - Natureza de Rubrica - Alteração das datas de validade das rubricas
        Incluir o período de validade em todas as rubricas
        Marcar quais rubricas possuem para CCP CODINCCP_IGUAL_15_16

* */

    public Atualizacao051(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {

        StringBuilder sql = new StringBuilder();
        sql.append(" ALTER TABLE TABELA03 ");
        // All three columns are added in one ALTER. The defaults give every existing rubric the
        // widest validity range, which later steps narrow per code.
        sql.append(" ADD COLUMN INICIO DATE DEFAULT '1000-01-01', ");
        sql.append(" ADD COLUMN TERMINO DATE DEFAULT '9999-12-31', ");
        // Defaults to FALSE, so no rubric is marked until a later update sets it.
        sql.append(" ADD COLUMN CODINCCP_IGUAL_15_16 BOOLEAN DEFAULT FALSE; ");

        executor.executar(sql);
    }

}
