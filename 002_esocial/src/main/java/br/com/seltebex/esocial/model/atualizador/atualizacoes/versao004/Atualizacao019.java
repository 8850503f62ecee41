/*
 * Adds a TABELA21 row with CODIGO '68' and its description, with the new IDTABELA21 set to the
 * current maximum plus one.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao004;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao019 extends AtualizacaoDeBancoBase {

    public Atualizacao019(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();

        sql.append(" INSERT INTO TABELA21(IDTABELA21, CODIGO, DESCRICAO) VALUES( ");
        // The subquery computes that id inside the same statement, so no separate read is needed.
        sql.append(" (SELECT MAX(IDTABELA21) +1 FROM TABELA21), ");
        sql.append(" '68', ");
        sql.append(" 'Desconto simplificado mensal'); ");

        executor.executar(sql);
    }


}
