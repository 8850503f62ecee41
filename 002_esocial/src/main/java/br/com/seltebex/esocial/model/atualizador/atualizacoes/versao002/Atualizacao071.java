/*
 * Fills TABELA19 with 49 rows of codes and descriptions for ending or transferring an employment
 * bond, each row carrying a validity window. processar builds one INSERT statement per row,
 * appends them in order to a single StringBuilder, and passes the whole text to the inherited
 * executor in one call. Each date literal goes through the inherited ddlUtil.getDataInsert before
 * it is spliced into the SQL. Several codes are stored twice, as a closed row and an open-ended
 * row, so the right description can be chosen by date.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao071 extends AtualizacaoDeBancoBase {

    /**
     * Shared prefix of every statement; the column order here must match the order of values in
     * each appended tuple: id, code, description, start, end, then the two layout columns.
     */
    private final static String INSERT = "INSERT INTO TABELA19(idtabela19, codigo, descricao, datainicio, datafim, layoutinicio, layoutfim) VALUES ";
    /**
     * Tail used by the open-ended rows. It supplies layoutinicio = 0 and layoutfim = null and
     * closes the statement with the semicolon that separates it from the next one in the batch.
     */
    private final static String FINAL_INSERT = " 0, null);";


    /**
     * Only forwards the version number to the base class, which keeps it; this class has no state
     * of its own.
     */
    public Atualizacao071(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    /**
     * Each row's values are written as literals inside the text, so a description must not contain
     * a single quote unless it is escaped, or that statement and the rest of the batch break.
     */
    @Override
    public void processar() {

        // All 49 statements go into this one builder, so the order of the appends is the order of
        // execution, and the ids 1 to 49 stay sequential.
        StringBuilder sql = new StringBuilder();

        // Worked trace for id 1: INSERT + "(1 ,'01', '...', " + date + ", null,  " + " 0, null);"
        // gives VALUES (1 ,'01', '...', date, null,   0, null);, so datafim is null and the code
        // has no end.
        sql.append(INSERT + "(1 ,'01', 'Rescisão com justa causa, por iniciativa do empregador', " + ddlUtil.getDataInsert("'2014-01-01'") + ", null,  " + FINAL_INSERT);
        sql.append(INSERT + "(2 ,'02', 'Rescisão sem justa causa, por iniciativa do empregador', " + ddlUtil.getDataInsert("'2014-01-01'") + ", null,  " + FINAL_INSERT);
		sql.append(INSERT + "(3 ,'03', 'Rescisão antecipada do contrato a termo por iniciativa do empregador', " + ddlUtil.getDataInsert("'2014-01-01'") + ", null,  " + FINAL_INSERT);
		sql.append(INSERT + "(4 ,'04', 'Rescisão antecipada do contrato a termo por iniciativa do empregado', " + ddlUtil.getDataInsert("'2014-01-01'") + ", null,  " + FINAL_INSERT);
		sql.append(INSERT + "(5 ,'05', 'Rescisão por culpa recíproca', " + ddlUtil.getDataInsert("'2014-01-01'") + ", null,  " + FINAL_INSERT);
		sql.append(INSERT + "(6 ,'06', 'Rescisão por término do contrato a termo', " + ddlUtil.getDataInsert("'2014-01-01'") + ", null,  " + FINAL_INSERT);
		sql.append(INSERT + "(7 ,'07', 'Rescisão do contrato de trabalho por iniciativa do empregado', " + ddlUtil.getDataInsert("'2014-01-01'") + ", null,  " + FINAL_INSERT);
		sql.append(INSERT + "(8 ,'08', 'Rescisão do contrato de trabalho por interesse do(a) empregado(a), nas hipóteses previstas nos arts. 394 e 483, § 1º, da CLT', " + ddlUtil.getDataInsert("'2014-01-01'") + ", null,  " + FINAL_INSERT);
		sql.append(INSERT + "(9 ,'09', 'Rescisão por opção do empregado em virtude de falecimento do empregador individual ou empregador doméstico', " + ddlUtil.getDataInsert("'2014-01-01'") + ", null,  " + FINAL_INSERT);
		sql.append(INSERT + "(10,'10', 'Rescisão por falecimento do empregado', " + ddlUtil.getDataInsert("'2014-01-01'") + ", null,  " + FINAL_INSERT);
		sql.append(INSERT + "(11,'11', 'Transferência de empregado para empresa do mesmo grupo empresarial que tenha assumido os encargos trabalhistas, sem que tenha havido rescisão do contrato de trabalho', " + ddlUtil.getDataInsert("'2014-01-01'") + ", null,  " + FINAL_INSERT);
		sql.append(INSERT + "(12,'12', 'Transferência de empregado da empresa consorciada para o consórcio que tenha assumido os encargos trabalhistas, e vice-versa, sem que tenha havido rescisão do contrato de trabalho', " + ddlUtil.getDataInsert("'2014-01-01'") + ", null,  " + FINAL_INSERT);
		sql.append(INSERT + "(13,'13', 'Transferência de empregado de empresa ou consórcio, para outra empresa ou consórcio que tenha assumido os encargos trabalhistas por motivo de sucessão (fusão, cisão ou incorporação), sem que tenha havido rescisão do contrato de trabalho', " + ddlUtil.getDataInsert("'2014-01-01'") + ", null,  " + FINAL_INSERT);
		sql.append(INSERT + "(14,'14', 'Rescisão do contrato de trabalho por encerramento da empresa, de seus estabelecimentos ou supressão de parte de suas atividades ou falecimento do empregador individual ou empregador doméstico sem continuação da atividade', " + ddlUtil.getDataInsert("'2014-01-01'") + ", null,  " + FINAL_INSERT);
		// Rows with an end date don't use FINAL_INSERT, because datafim must hold a second date.
		// They write "0, null);" inline instead, which keeps the same layout values as the
		// open-ended rows.
		sql.append(INSERT + "(15,'15', 'Rescisão do contrato de aprendizagem por desempenho insuficiente, inadaptação ou ausência injustificada do aprendiz à escola que implique perda do ano letivo', " + ddlUtil.getDataInsert("'2014-01-01'") + ", " + ddlUtil.getDataInsert("'2021-05-09'") +  ", " + "0, null);");
		sql.append(INSERT + "(16,'16', 'Declaração de nulidade do contrato de trabalho por infringência ao inciso II do art. 37 da Constituição Federal, quando mantido o direito ao salário', " + ddlUtil.getDataInsert("'2014-01-01'") + ", null,  " + FINAL_INSERT);
		sql.append(INSERT + "(17,'17', 'Rescisão indireta do contrato de trabalho', " + ddlUtil.getDataInsert("'2014-01-01'") + ", null,  " + FINAL_INSERT);
		sql.append(INSERT + "(18,'18', 'Aposentadoria compulsória', " + ddlUtil.getDataInsert("'2014-01-01'") + ", " + ddlUtil.getDataInsert("'2021-05-09'") +  ", " + "0, null);");
		sql.append(INSERT + "(19,'19', 'Aposentadoria por idade', " + ddlUtil.getDataInsert("'2014-01-01'") + ", " + ddlUtil.getDataInsert("'2021-05-09'") +  ", " + "0, null);");
		sql.append(INSERT + "(20,'20', 'Aposentadoria por idade e tempo de contribuição', " + ddlUtil.getDataInsert("'2014-01-01'") + ", " + ddlUtil.getDataInsert("'2021-05-09'") +  ", " + "0, null);");
		sql.append(INSERT + "(21,'21', 'Reforma militar', " + ddlUtil.getDataInsert("'2014-01-01'") + ", " + ddlUtil.getDataInsert("'2021-05-09'") +  ", " + "0, null);");
		// Code '21' appears twice: id 21 ends the day before id 22 begins. Each reused code ('21'
		// to '25', '29', '32') follows this pattern, so its two windows neither overlap nor leave
		// a gap. The code alone is not a unique key; idtabela19 is.
		sql.append(INSERT + "(22,'21', 'Reforma militar', " + ddlUtil.getDataInsert("'2021-05-10'") + ", null,  " + FINAL_INSERT);
		sql.append(INSERT + "(23,'22', 'Reserva militar', " + ddlUtil.getDataInsert("'2014-01-01'") + ", " + ddlUtil.getDataInsert("'2021-05-09'") +  ", " + "0, null);");
		sql.append(INSERT + "(24,'22', 'Reserva militar', " + ddlUtil.getDataInsert("'2021-05-10'") + ", null,  " + FINAL_INSERT);
		sql.append(INSERT + "(25,'23', 'Exoneração', " + ddlUtil.getDataInsert("'2014-01-01'") + ", " + ddlUtil.getDataInsert("'2021-05-09'") +  ", " + "0, null);");
		sql.append(INSERT + "(26,'23', 'Exoneração', " + ddlUtil.getDataInsert("'2021-05-10'") + ", null,  " + FINAL_INSERT);
		sql.append(INSERT + "(27,'24', 'Demissão', " + ddlUtil.getDataInsert("'2014-01-01'") + ", " + ddlUtil.getDataInsert("'2021-05-09'") +  ", " + "0, null);");
		sql.append(INSERT + "(28,'24', 'Demissão', " + ddlUtil.getDataInsert("'2021-05-10'") + ", null,  " + FINAL_INSERT);
		sql.append(INSERT + "(29,'25', 'Vacância de cargo efetivo', " + ddlUtil.getDataInsert("'2014-01-01'") + ", " + ddlUtil.getDataInsert("'2021-05-09'") +  ", " + "0, null);");
		sql.append(INSERT + "(30,'25', 'Vacância de cargo efetivo', " + ddlUtil.getDataInsert("'2021-05-10'") + ", null,  " + FINAL_INSERT);
		sql.append(INSERT + "(31,'26', 'Rescisão do contrato de trabalho por paralisação temporária ou definitiva da empresa, estabelecimento ou parte das atividades motivada por atos de autoridade municipal, estadual ou federal', " + ddlUtil.getDataInsert("'2014-01-01'") + ", null,  " + FINAL_INSERT);
		sql.append(INSERT + "(32,'27', 'Rescisão por motivo de força maior', " + ddlUtil.getDataInsert("'2014-01-01'") + ", null,  " + FINAL_INSERT);
		// Codes such as '28' (and '15', '18' to '20') get only a closed row and no successor, so
		// after their end date no row for that code is valid.
		sql.append(INSERT + "(33,'28', 'Término da cessão/requisição', " + ddlUtil.getDataInsert("'2014-01-01'") + ", " + ddlUtil.getDataInsert("'2021-05-09'") +  ", " + "0, null);");
		sql.append(INSERT + "(34,'29', 'Redistribuição', " + ddlUtil.getDataInsert("'2014-01-01'") + ", " + ddlUtil.getDataInsert("'2021-05-09'") +  ", " + "0, null);");
		sql.append(INSERT + "(35,'29', 'Redistribuição', " + ddlUtil.getDataInsert("'2021-05-10'") + ", null,  " + FINAL_INSERT);
		sql.append(INSERT + "(36,'30', 'Mudança de regime trabalhista', " + ddlUtil.getDataInsert("'2014-01-01'") + ", null,  " + FINAL_INSERT);
		sql.append(INSERT + "(37,'31', 'Reversão de reintegração', " + ddlUtil.getDataInsert("'2014-01-01'") + ", null,  " + FINAL_INSERT);
		sql.append(INSERT + "(38,'32', 'Extravio de militar', " + ddlUtil.getDataInsert("'2014-01-01'") + ", " + ddlUtil.getDataInsert("'2021-05-09'") +  ", " + "0, null);");
		sql.append(INSERT + "(39,'32', 'Extravio de militar', " + ddlUtil.getDataInsert("'2021-05-10'") + ", null,  " + FINAL_INSERT);
		// Not every code starts at the common initial date; codes '33', '34' and '36' open later,
		// so lookups before their start find no row for them.
		sql.append(INSERT + "(40,'33', 'Rescisão por acordo entre as partes (art. 484-A da CLT)', " + ddlUtil.getDataInsert("'2017-11-11'") + ", null,  " + FINAL_INSERT);
		sql.append(INSERT + "(41,'34', 'Transferência de titularidade do empregado doméstico para outro representante da mesma unidade familiar', " + ddlUtil.getDataInsert("'2015-10-01'") + ", null,  " + FINAL_INSERT);
		// Code '35' is the only row whose window both opens and closes after the common start; its
		// end comes long before the cut-over used by the reused codes.
		sql.append(INSERT + "(42,'35', 'Extinção do contrato de trabalho intermitente', " + ddlUtil.getDataInsert("'2018-01-08'") + ", " + ddlUtil.getDataInsert("'2018-06-30'") +  ", " + "0, null);");
		sql.append(INSERT + "(43,'36', 'Mudança de CPF', " + ddlUtil.getDataInsert("'2019-01-21'") + ", null,  " + FINAL_INSERT);
		// Codes '37' to '42' exist only from the cut-over day onward, the same day the replacement
		// rows for the reused codes begin.
		sql.append(INSERT + "(44,'37', 'Remoção, em caso de alteração do órgão declarante', " + ddlUtil.getDataInsert("'2021-05-10'") + ", null,  " + FINAL_INSERT);
		sql.append(INSERT + "(45,'38', 'Aposentadoria, exceto por invalidez', " + ddlUtil.getDataInsert("'2021-05-10'") + ", null,  " + FINAL_INSERT);
		sql.append(INSERT + "(46,'39', 'Aposentadoria de servidor estatutário, por invalidez', " + ddlUtil.getDataInsert("'2021-05-10'") + ", null,  " + FINAL_INSERT);
		sql.append(INSERT + "(47,'40', 'Término do exercício do mandato eletivo', " + ddlUtil.getDataInsert("'2021-05-10'") + ", null,  " + FINAL_INSERT);
		// Codes '41' and '42' split the two causes that code '15' joined. Code '15' closes the day
		// before these open, so a given date matches only one of the two forms.
		sql.append(INSERT + "(48,'41', 'Rescisão do contrato de aprendizagem por desempenho insuficiente ou inadaptação do aprendiz', " + ddlUtil.getDataInsert("'2021-05-10'") + ", null,  " + FINAL_INSERT);
		sql.append(INSERT + "(49,'42', 'Rescisão do contrato de aprendizagem por ausência injustificada do aprendiz à escola que implique perda do ano letivo', " + ddlUtil.getDataInsert("'2021-05-10'") + ", null,  " + FINAL_INSERT);

        // The complete batch is run in a single call, after every statement has been appended; how
        // a failure part-way through is handled is left to the inherited executor.
        executor.executar(sql);
    }
}
