/*
 * Clears tppenmorte only where it equals VITALICIA and the benefit type is not a tabela25 code in
 * the PENSAO_MORTE group, as one UPDATE handed to the inherited executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao301 extends AtualizacaoDeBancoBase {

    public Atualizacao301(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {

        //Limpa <tppenmorte> dos benefícios que não são do grupo de pensão por morte
        StringBuilder sql = new StringBuilder();
        sql.append(" UPDATE beneficio SET tppenmorte = null ");
        // Other tppenmorte values stay as they are, even on benefits outside the group.
        sql.append(" WHERE tppenmorte = 'VITALICIA' ");
        sql.append(" AND tpbeneficio NOT IN ( ");
        sql.append(" SELECT codigo FROM tabela25 WHERE grupo = 'PENSAO_MORTE' ");
        sql.append(" ) ");

        executor.executar(sql);
    }

}
