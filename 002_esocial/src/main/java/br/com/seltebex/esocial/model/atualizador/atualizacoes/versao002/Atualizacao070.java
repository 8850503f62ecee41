/*
 * Seeds TABELA18 with 38 coded leave-of-absence reasons, each row carrying a validity window in
 * datainicio/datafim. processar concatenates one INSERT per row into a single StringBuilder and
 * hands the whole text to the inherited executor in one call. Start and end dates pass through the
 * inherited ddlUtil.getDataInsert before being spliced in, and the layout columns are fixed at 0
 * and null on every row. A code may repeat across rows when its description changed over time,
 * with the windows laid end to end.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

/**
 * Runs as one versioned step on top of AtualizacaoDeBancoBase, from which it inherits the ddlUtil
 * and executor used below.
 */
public class Atualizacao070 extends AtualizacaoDeBancoBase {

    /**
     * The column list fixes the order of each VALUES tuple: id, code, description, start date, end
     * date, layout start, layout end; every tuple below must keep that order.
     */
    private static final String INSERT = "INSERT INTO TABELA18(idtabela18, codigo, descricao, datainicio, datafim, layoutinicio, layoutfim) VALUES ";
    /**
     * Closes a tuple with layoutinicio 0 and layoutfim null plus the statement's semicolon; that
     * semicolon is what keeps statements appended back to back, with no separator, distinct.
     */
    private static final String FINAL_INSERT = " 0, null);";

    /**
     * The version number is only forwarded to the base constructor.
     */
    public Atualizacao070(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        // Every statement is appended to this one buffer, so the text grows to 38 complete INSERTs
        // before anything is sent.
        StringBuilder sql = new StringBuilder();

        // Rows with no end date put ", null,  " before FINAL_INSERT, so id 1 becomes VALUES (1
        // ,'01', 'Acidente/doença do trabalho', <start>, null,   0, null); with a null datafim
        // marking the row as still open.
        sql.append(INSERT + "(1 ,'01', 'Acidente/doença do trabalho', " + ddlUtil.getDataInsert("'2014-01-01'") + ", null,  " + FINAL_INSERT);
        sql.append(INSERT + "(2 ,'03', 'Acidente/doença não relacionada ao trabalho', " + ddlUtil.getDataInsert("'2014-01-01'") + ", null,  " + FINAL_INSERT);
        sql.append(INSERT + "(3 ,'05', 'Afastamento/licença de servidor público prevista em estatuto, sem remuneração', " + ddlUtil.getDataInsert("'2014-01-01'") + ", null,  " + FINAL_INSERT);
        sql.append(INSERT + "(4 ,'06', 'Aposentadoria por invalidez', " + ddlUtil.getDataInsert("'2014-01-01'") + ", null,  " + FINAL_INSERT);
        sql.append(INSERT + "(5 ,'07', 'Acompanhamento - Licença para acompanhamento de membro da família enfermo', " + ddlUtil.getDataInsert("'2014-01-01'") + ", null,  " + FINAL_INSERT);
        // Rows that do end write their closing ", 0, null);" inline instead of using FINAL_INSERT,
        // giving the same layout values with a second getDataInsert result as datafim.
        sql.append(INSERT + "(6 ,'08', 'Afastamento do empregado para participar de atividade do Conselho Curador do FGTS - Art. 65, § 6º, do Decreto 99.684/1990 (Regulamento do FGTS)', " + ddlUtil.getDataInsert("'2014-01-01'") + ", " + ddlUtil.getDataInsert("'2021-05-09'") + ", 0, null);");
        sql.append(INSERT + "(7 ,'10', 'Afastamento/licença de servidor público prevista em estatuto, com remuneração', " + ddlUtil.getDataInsert("'2014-01-01'") + ", null,  " + FINAL_INSERT);
        sql.append(INSERT + "(8 ,'11', 'Cárcere', " + ddlUtil.getDataInsert("'2014-01-01'") + ", null,  " + FINAL_INSERT);
        sql.append(INSERT + "(9 ,'12', 'Cargo eletivo - Candidato a cargo eletivo - Art. 25, parágrafo único, da Lei 7.664/1988 - Celetistas em geral', " + ddlUtil.getDataInsert("'2014-01-01'") + ", null,  " + FINAL_INSERT);
        // The description sits inside single quotes, so the Java-escaped double quotes around l
        // reach SQL unchanged; an apostrophe in a new description would need SQL doubling to avoid
        // ending the literal early.
        sql.append(INSERT + "(10,'13', 'Cargo eletivo - Candidato a cargo eletivo - Art. 1°, inciso II, alínea \"l\" da Lei Complementar 64/1990 - Servidor público, estatutário ou não, dos órgãos ou entidades da Administração Direta ou Indireta da União, dos Estados, do Distrito Federal, dos Municípios e dos Territórios, inclusive das fundações mantidas pelo Poder Público', " + ddlUtil.getDataInsert("'2014-01-01'") + ", null,  " + FINAL_INSERT);
        sql.append(INSERT + "(11,'14', 'Cessão/Requisição', " + ddlUtil.getDataInsert("'2014-01-01'") + ", " + ddlUtil.getDataInsert("'2022-03-09'") + ", 0, null);");
        sql.append(INSERT + "(12,'15', 'Gozo de férias ou recesso - Afastamento temporário para o gozo de férias ou recesso', " + ddlUtil.getDataInsert("'2014-01-01'") + ", null,  " + FINAL_INSERT);
        sql.append(INSERT + "(13,'16', 'Licença remunerada - Lei, liberalidade da empresa ou Acordo/Convenção Coletiva de Trabalho', " + ddlUtil.getDataInsert("'2014-01-01'") + ", null,  " + FINAL_INSERT);
        // Code '17' spans three rows (ids 14 to 16) whose windows chain without gap or overlap:
        // 2014-01-01 to 2018-06-30, then 2018-07-01 to 2021-05-09, then open from 2021-05-10; a
        // new version of a code should start the day after the previous one ends.
        sql.append(INSERT + "(14,'17', 'Licença maternidade - 120 dias e suas prorrogações/antecipações, inclusive para o cônjuge sobrevivente', " + ddlUtil.getDataInsert("'2014-01-01'") + ", " + ddlUtil.getDataInsert("'2018-06-30'") + ", 0, null);");
        sql.append(INSERT + "(15,'17', 'Licença maternidade - 120 dias, inclusive para o cônjuge sobrevivente', " + ddlUtil.getDataInsert("'2018-07-01'") + ", " + ddlUtil.getDataInsert("'2021-05-09'") + ", 0, null);");
        sql.append(INSERT + "(16,'17', 'Licença maternidade', " + ddlUtil.getDataInsert("'2021-05-10'") + ", null,  " + FINAL_INSERT);
        sql.append(INSERT + "(17,'18', 'Licença maternidade - Prorrogação por 60 dias, Lei 11.770/2008 (Empresa Cidadã), inclusive para o cônjuge sobrevivente', " + ddlUtil.getDataInsert("'2018-01-01'") + ", null,  " + FINAL_INSERT);
        sql.append(INSERT + "(18,'19', 'Licença maternidade - Afastamento temporário por motivo de aborto não criminoso', " + ddlUtil.getDataInsert("'2014-01-01'") + ", null,  " + FINAL_INSERT);
        // Code '20' follows the same chain: id 19 closes on 2021-05-09 and id 20 opens on
        // 2021-05-10.
        sql.append(INSERT + "(19,'20', 'Licença maternidade - Afastamento temporário por motivo de licença-maternidade decorrente de adoção ou guarda judicial de criança, inclusive para o cônjuge sobrevivente', " + ddlUtil.getDataInsert("'2014-01-01'") + ", " + ddlUtil.getDataInsert("'2021-05-09'") + ", 0, null);");
        sql.append(INSERT + "(20,'20', 'Licença maternidade - Afastamento temporário por motivo de licença-maternidade para o cônjuge sobrevivente ou decorrente de adoção ou de guarda judicial de criança', " + ddlUtil.getDataInsert("'2021-05-10'") + ", null,  " + FINAL_INSERT);
        sql.append(INSERT + "(21,'21', 'Licença não remunerada ou sem vencimento', " + ddlUtil.getDataInsert("'2014-01-01'") + ", null,  " + FINAL_INSERT);
        // Code '22' likewise splits at 2021-05-09/2021-05-10 across ids 22 and 23, whereas code
        // '23' on id 24 ends on that date with no successor row.
        sql.append(INSERT + "(22,'22', 'Mandato eleitoral - Afastamento temporário para o exercício de mandato eleitoral, sem remuneração', " + ddlUtil.getDataInsert("'2014-01-01'") + ", " + ddlUtil.getDataInsert("'2021-05-09'") + ", 0, null);");
        sql.append(INSERT + "(23,'22', 'Mandato eleitoral - Afastamento temporário para o exercício de mandato eleitoral', " + ddlUtil.getDataInsert("'2021-05-10'") + ", null,  " + FINAL_INSERT);
        sql.append(INSERT + "(24,'23', 'Mandato eleitoral - Afastamento temporário para o exercício de mandato eleitoral, com remuneração', " + ddlUtil.getDataInsert("'2014-01-01'") + ", " + ddlUtil.getDataInsert("'2021-05-09'") + ", 0, null);");
        sql.append(INSERT + "(25,'24', 'Mandato sindical - Afastamento temporário para exercício de mandato sindical', " + ddlUtil.getDataInsert("'2014-01-01'") + ", null,  " + FINAL_INSERT);
        sql.append(INSERT + "(26,'25', 'Mulher vítima de violência - Art. 9º, § 2º, inciso II, da Lei 11.340/2006 - Lei Maria da Penha', " + ddlUtil.getDataInsert("'2014-01-01'") + ", null,  " + FINAL_INSERT);
        sql.append(INSERT + "(27,'26', 'Participação de empregado no Conselho Nacional de Previdência Social - CNPS - Art. 3º da Lei 8.213/1991', " + ddlUtil.getDataInsert("'2014-01-01'") + ", null,  " + FINAL_INSERT);
        sql.append(INSERT + "(28,'27', 'Qualificação - Afastamento por suspensão do contrato de acordo com o art. 476-A da CLT', " + ddlUtil.getDataInsert("'2014-01-01'") + ", null,  " + FINAL_INSERT);
        sql.append(INSERT + "(29,'28', 'Representante sindical - Afastamento pelo tempo que se fizer necessário, quando, na qualidade de representante de entidade sindical, estiver participando de reunião oficial de organismo internacional do qual o Brasil seja membro', " + ddlUtil.getDataInsert("'2014-01-01'") + ", null,  " + FINAL_INSERT);
        sql.append(INSERT + "(30,'29', 'Serviço militar - Afastamento temporário para prestar serviço militar obrigatório', " + ddlUtil.getDataInsert("'2014-01-01'") + ", null,  " + FINAL_INSERT);
        sql.append(INSERT + "(31,'30', 'Suspensão disciplinar - Art. 474 da CLT', " + ddlUtil.getDataInsert("'2014-01-01'") + ", " + ddlUtil.getDataInsert("'2021-05-09'") + ", 0, null);");
        sql.append(INSERT + "(32,'31', 'Servidor público em disponibilidade', " + ddlUtil.getDataInsert("'2014-01-01'") + ", null,  " + FINAL_INSERT);
        // Not every window starts on 2014-01-01; rows such as this one, id 17 and ids 35 to 38
        // begin later.
        sql.append(INSERT + "(33,'33', 'Licença maternidade - 180 dias, Lei 13.301/2016', " + ddlUtil.getDataInsert("'2016-06-01'") + ", " + ddlUtil.getDataInsert("'2021-05-09'") + ", 0, null);");
        sql.append(INSERT + "(34,'34', 'Inatividade do trabalhador avulso (portuário ou não portuário) por período superior a 90 dias', " + ddlUtil.getDataInsert("'2014-01-01'") + ", null,  " + FINAL_INSERT);
        sql.append(INSERT + "(35,'35', 'Licença maternidade - Antecipação e/ou prorrogação mediante atestado médico', " + ddlUtil.getDataInsert("'2018-07-01'") + ", null,  " + FINAL_INSERT);
        sql.append(INSERT + "(36,'36', 'Afastamento temporário de exercente de mandato eletivo para cargo em comissão', " + ddlUtil.getDataInsert("'2021-05-10'") + ", null,  " + FINAL_INSERT);
        sql.append(INSERT + "(37,'37', 'Suspensão temporária do contrato de trabalho nos termos da Lei 14.020/2020 (conversão da MP 936/2020)', " + ddlUtil.getDataInsert("'2020-04-01'") + ", null,  " + FINAL_INSERT);
        // idtabela18 values run from 1 to 38 in append order and are unique, while codigo is not;
        // a new row needs the next id, 39.
        sql.append(INSERT + "(38,'38', 'Impedimento de concorrência à escala para trabalho avulso', " + ddlUtil.getDataInsert("'2020-04-04'") + ", null,  " + FINAL_INSERT);

        // The whole concatenated text goes to the executor in a single call; how the statements
        // are split or run is up to the executor.
        executor.executar(sql);
    }
}
