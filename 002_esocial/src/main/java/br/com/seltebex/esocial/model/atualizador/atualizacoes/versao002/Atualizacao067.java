/*
 * Seeds TABELA05 with six fixed rows. Each row is appended as a separate INSERT statement to one
 * builder, and the builder is run through the inherited executor in one call.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao067 extends AtualizacaoDeBancoBase {

    /**
     * The column order matches TABELA02's insert: id, code, description, then the layout columns
     * before the date columns.
     */
    private static final String INSERT = "INSERT INTO TABELA05(idtabela05, codigo, descricao, layoutinicio, layoutfim, datainicio, datafim) VALUES ";

    public Atualizacao067(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {

        StringBuilder sql = new StringBuilder();
        sql.append(INSERT);
        // Each tuple sets layoutinicio to 0 and leaves layoutfim, datainicio and datafim null.
        sql.append("(1,'1', 'CNPJ', 0, null, null, null);");
        sql.append(INSERT);
        sql.append("(2,'2', 'CPF', 0, null, null, null);");
        sql.append(INSERT);
        sql.append("(3,'3', 'CAEPF (Cadastro de Atividade Econômica de Pessoa Física)', 0, null, null, null);");
        sql.append(INSERT);
        sql.append("(4,'4', 'CNO (Cadastro Nacional de Obra)', 0, null, null, null);");
        sql.append(INSERT);
        sql.append("(5,'5', 'CGC', 0, null, null, null);");
        sql.append(INSERT);
        sql.append("(6,'6', 'CEI', 0, null, null, null);");

        // Nothing is written until this call, which receives all six statements at once.
        this.executor.executar(sql);
    }

}
