/*
 * Adjusts validity bounds in tabela18, putting an end date on several rows. For three pairs of
 * rows, the second row's start is set one day after the first row's end, so the two periods meet
 * with no gap or overlap. All statements are concatenated and sent in one call.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao292 extends AtualizacaoDeBancoBase {

    public Atualizacao292(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();

        // Each date already carries its quotes when passed to ddlUtil.getDataInsert, which builds
        // the date literal for the statement. The pairs 15/16, 19/20 and 22/23 each close one row
        // and open the next row a day later.
        sql.append("UPDATE tabela18 SET termino=" + ddlUtil.getDataInsert("'2021-07-18'") + " WHERE idtabela18=15;");
        sql.append("UPDATE tabela18 SET inicio="  + ddlUtil.getDataInsert("'2021-07-19'") + "  WHERE idtabela18=16;");

        sql.append("UPDATE tabela18 SET termino=" + ddlUtil.getDataInsert("'2021-07-18'") + " WHERE idtabela18=19;");
        sql.append("UPDATE tabela18 SET inicio="  + ddlUtil.getDataInsert("'2021-07-19'") + "  WHERE idtabela18=20;");

        sql.append("UPDATE tabela18 SET termino=" + ddlUtil.getDataInsert("'2021-07-18'") + " WHERE idtabela18=22;");
        sql.append("UPDATE tabela18 SET inicio="  + ddlUtil.getDataInsert("'2021-07-19'") + "  WHERE idtabela18=23;");

        // Rows 6, 24, 31, 33 and 37 are only closed here; no following row gets a new start date.
        sql.append("UPDATE tabela18 SET termino=" + ddlUtil.getDataInsert("'2021-07-18'") + " WHERE idtabela18=6;");

        sql.append("UPDATE tabela18 SET termino=" + ddlUtil.getDataInsert("'2021-07-18'") + " WHERE idtabela18=24;");
        sql.append("UPDATE tabela18 SET termino=" + ddlUtil.getDataInsert("'2021-07-18'") + " WHERE idtabela18=31;");
        sql.append("UPDATE tabela18 SET termino=" + ddlUtil.getDataInsert("'2021-07-18'") + " WHERE idtabela18=33;");
        // Row 37 gets an earlier end date than every other row closed in this update.
        sql.append("UPDATE tabela18 SET termino=" + ddlUtil.getDataInsert("'2021-03-09'") + " WHERE idtabela18=37;");

        executor.executar(sql);
    }
   
}
