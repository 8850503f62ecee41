/*
 * Replaces the DESCRICAO of the TABELA01 row whose CODIGO is '313' with a fixed text; no other
 * column changes, and a rerun writes the same value again.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao004;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao020 extends AtualizacaoDeBancoBase {

    public Atualizacao020(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();

        sql.append(" UPDATE TABELA01 SET DESCRICAO = 'Servidor público exercente de atividade de instrutoria, curso ou concurso, convocado para pareceres técnicos, depoimentos ou aditância no exterior.' WHERE CODIGO = '313'; ");

        executor.executar(sql);
    }
}
