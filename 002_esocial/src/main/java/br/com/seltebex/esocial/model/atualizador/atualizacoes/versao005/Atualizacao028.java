/*
 * Database update step that adds three TABELA18 rows in one batch. Each row gets a fixed id, a
 * code, a description, a start date and an optional category list, and the whole SQL text goes to
 * the executor in one call.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao005;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao028 extends AtualizacaoDeBancoBase{

    /**
     * The text ends with "VALUES ", so each value tuple appended after it must start with "(" and
     * end with ";" to form a complete statement.
     */
    private static final String INSERT = "INSERT INTO TABELA18(idtabela18, codigo, descricao, inicio, termino, cod_categ) " +
            "VALUES ";


    public Atualizacao028(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {

        StringBuilder sql = new StringBuilder();

        sql.append(INSERT);
        // Ids are hard-coded one above the codes (44 for '43', 45 for '44', 46 for '45'). The
        // start date goes through ddlUtil.getDataInsert, so that helper decides how the date
        // literal is written. Termino is null, and cod_categ is null only for this row.
        sql.append("(44,'43', 'Licença Maternidade - Prorrogação por 60 dias, Lei 15.156/2025 - Criança com deficiência permanente decorrente de síndrome congênita associada ao vírus Zika', "+ddlUtil.getDataInsert("'2025-07-02'")+", null, null);");

        sql.append(INSERT);
        sql.append("(45,'44', 'Suspensão contratual decorrente de ajuizamento de reclamação trabalhista pleiteando rescisão indireta do contrato', "+ddlUtil.getDataInsert("'2014-01-01'")+", null, '[1XX, 3XX]');");

        sql.append(INSERT);
        sql.append("(46,'45', 'Suspensão contratual para ajuizamento de inquérito para apuração de falta grave', "+ddlUtil.getDataInsert("'2014-01-01'")+", null, '[1XX, 3XX]');");


        // All three INSERT statements are sent together as one string.
        executor.executar(sql);
    }
}
