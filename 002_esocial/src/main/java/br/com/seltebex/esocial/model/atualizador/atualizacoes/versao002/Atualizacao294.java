/*
 * Adds one open-ended TABELA19 row, with id 50, code '43' and a null termino. Its start date is
 * formatted by ddlUtil.getDataInsert.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao294 extends AtualizacaoDeBancoBase {

    /**
     * Uses the same column order as the TABELA18 insert in Atualizacao293.
     */
    private static final String INSERT = "INSERT INTO TABELA19(idtabela19, codigo, descricao, inicio, termino) VALUES ";

    public Atualizacao294(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();

        sql.append(INSERT + "(50,'43', 'Transferência de empregado de empresa considerada inapta por inexistência de fato', " + ddlUtil.getDataInsert("'2014-01-01'") + ", null);");
        executor.executar(sql);
    }
   
}
