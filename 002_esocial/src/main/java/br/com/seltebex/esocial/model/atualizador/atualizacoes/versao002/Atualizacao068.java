/*
 * Inserts a fixed reference list of 281 rows into TABELA06, each with an explicit id, a
 * three-digit code, a name, optional start and end dates and the layout pair 0 and null. processar
 * builds every row as its own INSERT statement in one StringBuilder. Date values go through the
 * inherited ddlUtil.getDataInsert. The whole text then goes to the inherited executor in a single
 * executar call. The constructor only forwards the version number to the base class, and no state
 * is kept between calls.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

/**
 * Holds no fields of its own beyond the two SQL fragments. ddlUtil and executor come from
 * AtualizacaoDeBancoBase, so this class relies on the base class to supply them before processar
 * runs.
 */
public class Atualizacao068 extends AtualizacaoDeBancoBase {

    /**
     * Column list shared by every row, in the order id, code, name, start date, end date,
     * layoutinicio, layoutfim. Each appended tuple must give its seven values in exactly this
     * order. Because each row repeats the whole prefix, the builder ends up holding one complete
     * INSERT per row rather than one multi-row VALUES list. The trailing space lets the tuple's
     * opening parenthesis follow directly.
     */
    private final static String INSERT = "INSERT INTO TABELA06(idtabela06, codigo, nome, datainicio, datafim, layoutinicio, layoutfim) VALUES ";
    /**
     * Supplies layoutinicio = 0 and layoutfim = null and closes both the tuple and the statement.
     * It starts with a space and no comma, so the text before it must already end with the comma
     * after datafim, as in "null, null, " or "',". Without that comma, 0 would run into the date
     * value and the statement would have too few values.
     */
    private final static String FINAL_INSERT = " 0, null);";

    /**
     * Takes the version as a Double and passes it unchanged to the base constructor. The rows are
     * not built here; nothing happens to the table until processar is called.
     */
    public Atualizacao068(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    /**
     * Builds all 281 statements first and runs them afterwards with one executor call, so nothing
     * reaches the database while the text is being built. If ddlUtil or executor were null, the
     * first dated row or the final executar call would throw a NullPointerException.
     */
    @Override
    public void processar() {
        // A single builder collects every statement back to back. Statements are separated only by
        // their closing semicolons, with no newline between ";" and the next "INSERT".
        StringBuilder sql = new StringBuilder();
        // Ends with an inline "', 0, null);" instead of "'," plus FINAL_INSERT. The resulting text
        // is the same, but a change to FINAL_INSERT would not reach this row or the next one. The
        // date argument carries the opening quote ("'1996-12-13") and the literal after the call
        // carries the closing quote. Whatever getDataInsert returns therefore sits between that
        // pair of quotes in the final SQL.
        sql.append(INSERT + "(1 ,'008', 'Abu Dhabi', null, " + ddlUtil.getDataInsert("'1996-12-13") + "', 0, null);");
        // Same inline ending as the row above, so this row also keeps 0 and null for the layout
        // columns whatever FINAL_INSERT holds. Its only date is the end date, so datainicio is the
        // literal null.
        sql.append(INSERT + "(2 ,'009', 'Dirce', null, " + ddlUtil.getDataInsert("'1996-12-13") + "', 0, null);");
        // Undated row: both date columns are the literal null. Traced, it becomes "VALUES (3
        // ,'013', 'Afeganistão', null, null,  0, null);". The doubled space comes from "null, "
        // followed by FINAL_INSERT's leading space and does not affect the SQL.
        sql.append(INSERT + "(3 ,'013', 'Afeganistão', null, null, " + FINAL_INSERT);
        // Start-date-only case: getDataInsert fills datainicio, and the quote after it closes the
        // literal. The text "', null, " then sets datafim to null and leaves the comma
        // FINAL_INSERT needs. Traced: "(4 ,'015', 'Aland, Ilhas', <date>', null,  0, null);".
        sql.append(INSERT + "(4 ,'015', 'Aland, Ilhas', " + ddlUtil.getDataInsert("'2015-12-07") + "', null, " + FINAL_INSERT);
        // Names are pasted straight into single-quoted SQL literals. Commas inside a name, as
        // here, stay part of the value because they sit within the quotes. A name containing an
        // apostrophe would close the literal early and would need it doubled ('') to insert
        // correctly.
        sql.append(INSERT + "(5 ,'017', 'Albania, República da', null, null, " + FINAL_INSERT);
        // End-date-only case: datainicio is null and the date closes with "',", which FINAL_INSERT
        // completes. Traced: "(6 ,'020', 'Alboran-Perejil, Ilhas', null, <date>', 0, null);". Many
        // of the rows below that carry only an end date use this same 1996-12-13 value.
        sql.append(INSERT + "(6 ,'020', 'Alboran-Perejil, Ilhas', null, " + ddlUtil.getDataInsert("'1996-12-13") + "'," + FINAL_INSERT);
        sql.append(INSERT + "(7 ,'023', 'Alemanha', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(8 ,'025', 'Alemanha, República Democrática', null, " + ddlUtil.getDataInsert("'1996-12-13") + "'," + FINAL_INSERT);
        sql.append(INSERT + "(9 ,'031', 'Burkina Faso', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(10 ,'037', 'Andorra', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(11 ,'040', 'Angola', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(12 ,'041', 'Anguilla', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(13 ,'042', 'Antártica', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(14 ,'043', 'Antígua e Barbuda', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(15 ,'047', 'Antilhas Holandesas', null, " + ddlUtil.getDataInsert("'2018-04-30") + "'," + FINAL_INSERT);
        sql.append(INSERT + "(16 ,'053', 'Arábia Saudita', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(17 ,'059', 'Argélia', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(18 ,'063', 'Argentina', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(19 ,'064', 'Armênia, República da', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(20 ,'065', 'Aruba', null, null, " + FINAL_INSERT);
        // Names include accented characters, so this source must be compiled with the encoding it
        // was saved in. Otherwise the accents will not arrive in the database unchanged.
        sql.append(INSERT + "(21 ,'069', 'Austrália', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(22 ,'072', 'Áustria', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(23 ,'073', 'Azerbaijão, República do', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(24 ,'077', 'Bahamas, Ilhas', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(25 ,'080', 'Bahrein, Ilhas', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(26 ,'081', 'Bangladesh', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(27 ,'083', 'Barbados', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(28 ,'085', 'Belarus, República da', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(29 ,'087', 'Bélgica', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(30 ,'088', 'Belize', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(31 ,'090', 'Bermudas', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(32 ,'093', 'Mianmar (Birmânia)', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(33 ,'097', 'Bolívia, Estado Plurinacional da', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(34 ,'098', 'Bósnia-Herzegovina, República da', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(35 ,'099', 'Bonaire, Saint Eustatius e Saba', " + ddlUtil.getDataInsert("'2015-12-07") + "', null, " + FINAL_INSERT);
        // Both dates set: two getDataInsert calls, each argument opening its own quote and each
        // followed by a literal that closes it. Here datainicio comes from 1991-12-01 and datafim
        // from 1996-12-13, giving "(36 ,'100', 'Int. Z. F. Manaus', <start>', <end>', 0, null);".
        sql.append(INSERT + "(36 ,'100', 'Int. Z. F. Manaus', " + ddlUtil.getDataInsert("'1991-12-01") + "', " + ddlUtil.getDataInsert("'1996-12-13") + "'," + FINAL_INSERT);
        sql.append(INSERT + "(37 ,'101', 'Botsuana', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(38 ,'102', 'Bouvet, Ilha', " + ddlUtil.getDataInsert("'2015-12-07") + "', null, " + FINAL_INSERT);
        sql.append(INSERT + "(39 ,'105', 'Brasil', null, null, " + FINAL_INSERT);
        // Another row with both dates, but its end date is 1996-11-14 rather than the 1996-12-13
        // used by the other rows that start on 1991-12-01.
        sql.append(INSERT + "(40 ,'106', 'Fretado p/ Brasil', " + ddlUtil.getDataInsert("'1991-12-01") + "', " + ddlUtil.getDataInsert("'1996-11-14") + "'," + FINAL_INSERT);
        sql.append(INSERT + "(41 ,'108', 'Brunei', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(42 ,'111', 'Bulgária, República da', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(43 ,'115', 'Burundi', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(44 ,'119', 'Butão', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(45 ,'127', 'Cabo Verde, República de', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(46 ,'131', 'Cachemira', null, " + ddlUtil.getDataInsert("'1996-12-13") + "'," + FINAL_INSERT);
        sql.append(INSERT + "(47 ,'137', 'Cayman, Ilhas', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(48 ,'141', 'Camboja', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(49 ,'145', 'Camarões', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(50 ,'149', 'Canadá', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(51 ,'150', 'Ilhas do Canal (Jersey e Guernsey)', null, " + ddlUtil.getDataInsert("'2018-04-30") + "'," + FINAL_INSERT);
        sql.append(INSERT + "(52 ,'151', 'Canárias, Ilhas', null, " + ddlUtil.getDataInsert("'2018-04-30") + "'," + FINAL_INSERT);
        sql.append(INSERT + "(53 ,'152', 'Canal, Ilhas', null, " + ddlUtil.getDataInsert("'1996-12-13") + "'," + FINAL_INSERT);
        sql.append(INSERT + "(54 ,'153', 'Cazaquistão, República do', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(55 ,'154', 'Catar', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(56 ,'158', 'Chile', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(57 ,'160', 'China, República Popular', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(58 ,'161', 'Formosa (Taiwan)', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(59 ,'163', 'Chipre', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(60 ,'165', 'Cocos (Keeling), Ilhas', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(61 ,'169', 'Colômbia', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(62 ,'173', 'Comores, Ilhas', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(63 ,'177', 'Congo', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(64 ,'183', 'Cook, Ilhas', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(65 ,'187', 'Coreia (do Norte), Rep. Pop. Democrática', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(66 ,'190', 'Coreia (do Sul), República da', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(67 ,'193', 'Costa do Marfim', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(68 ,'195', 'Croácia, República da', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(69 ,'196', 'Costa Rica', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(70 ,'198', 'Kuwait', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(71 ,'199', 'Cuba', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(72 ,'200', 'Curacao', " + ddlUtil.getDataInsert("'2015-12-07") + "', null, " + FINAL_INSERT);
        sql.append(INSERT + "(73 ,'229', 'Benin', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(74 ,'232', 'Dinamarca', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(75 ,'235', 'Dominica, Ilha', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(76 ,'237', 'Dubai', null, " + ddlUtil.getDataInsert("'1996-12-13") + "'," + FINAL_INSERT);
        sql.append(INSERT + "(77 ,'239', 'Equador', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(78 ,'240', 'Egito', null, null, " + FINAL_INSERT);
        // Start-only row with its own start date, 2006-07-17. The rows before it that have only a
        // start date all use 2015-12-07.
        sql.append(INSERT + "(79 ,'243', 'Eritreia', " + ddlUtil.getDataInsert("'2006-07-17") + "', null, " + FINAL_INSERT);
        sql.append(INSERT + "(80 ,'244', 'Emirados Árabes Unidos', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(81 ,'245', 'Espanha', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(82 ,'246', 'Eslovênia, República da', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(83 ,'247', 'Eslovaca, República', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(84 ,'249', 'Estados Unidos', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(85 ,'251', 'Estônia, República da', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(86 ,'253', 'Etiópia', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(87 ,'255', 'Falkland (Ilhas Malvinas)', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(88 ,'259', 'Feroe, Ilhas', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(89 ,'263', 'Fezzan', null, " + ddlUtil.getDataInsert("'1996-12-13") + "'," + FINAL_INSERT);
        sql.append(INSERT + "(90 ,'267', 'Filipinas', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(91 ,'271', 'Finlândia', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(92 ,'275', 'França', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(93 ,'281', 'Gabão', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(94 ,'285', 'Gâmbia', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(95 ,'289', 'Gana', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(96 ,'291', 'Geórgia, República da', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(97 ,'292', 'Geórgia do Sul e Sandwich do Sul, Ilhas', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(98 ,'293', 'Gibraltar', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(99 ,'297', 'Granada', null, null, " + FINAL_INSERT);
        // From id 100 on, the literal has no space between the id and the comma. SQL ignores the
        // whitespace, so the spacing of ids below 100 and from 100 on does not matter.
        sql.append(INSERT + "(100,'301', 'Grécia', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(101,'305', 'Groenlândia', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(102,'309', 'Guadalupe', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(103,'313', 'Guam', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(104,'317', 'Guatemala', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(105,'321', 'Guernsey', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(106,'325', 'Guiana Francesa', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(107,'329', 'Guiné', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(108,'331', 'Guiné-Equatorial', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(109,'334', 'Guiné-Bissau', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(110,'337', 'Guiana', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(111,'341', 'Haiti', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(112,'343', 'Heard e Ilhas McDonald, Ilha', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(113,'345', 'Honduras', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(114,'351', 'Hong Kong', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(115,'355', 'Hungria, República da', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(116,'357', 'Iêmen', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(117,'358', 'Iêmen do Sul', null, " + ddlUtil.getDataInsert("'1996-12-13") + "'," + FINAL_INSERT);
        sql.append(INSERT + "(118,'359', 'Man, Ilha de', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(119,'361', 'Índia', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(120,'365', 'Indonésia', null, null, " + FINAL_INSERT);
        // End-date-only row whose end date is 1997-03-18, unlike the 1996-12-13 value shared by
        // most earlier end-dated rows.
        sql.append(INSERT + "(121,'367', 'Inglaterra', null, " + ddlUtil.getDataInsert("'1997-03-18") + "'," + FINAL_INSERT);
        sql.append(INSERT + "(122,'369', 'Iraque', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(123,'372', 'Irã, República Islâmica do', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(124,'375', 'Irlanda', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(125,'379', 'Islândia', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(126,'383', 'Israel', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(127,'386', 'Itália', null, null, " + FINAL_INSERT);
        // This row ends on 2013-11-21, while the 'Montenegro' and 'Sérvia' rows further down start
        // on 2006-06-03. A date between those two days therefore falls inside the date range of
        // all three rows.
        sql.append(INSERT + "(128,'388', 'Sérvia e Montenegro', null, " + ddlUtil.getDataInsert("'2013-11-21") + "'," + FINAL_INSERT);
        sql.append(INSERT + "(129,'391', 'Jamaica', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(130,'393', 'Jersey', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(131,'395', 'Jammu', null, " + ddlUtil.getDataInsert("'1996-12-13") + "'," + FINAL_INSERT);
        sql.append(INSERT + "(132,'396', 'Johnston, Ilhas', null, " + ddlUtil.getDataInsert("'2018-04-30") + "'," + FINAL_INSERT);
        sql.append(INSERT + "(133,'399', 'Japão', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(134,'403', 'Jordânia', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(135,'411', 'Kiribati', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(136,'420', 'Laos, Rep. Pop. Democr. do', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(137,'423', 'Lebuan, Ilhas', null, " + ddlUtil.getDataInsert("'2018-04-30") + "'," + FINAL_INSERT);
        sql.append(INSERT + "(138,'426', 'Lesoto', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(139,'427', 'Letônia, República da', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(140,'431', 'Líbano', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(141,'434', 'Libéria', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(142,'438', 'Líbia', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(143,'440', 'Liechtenstein', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(144,'442', 'Lituânia, República da', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(145,'445', 'Luxemburgo', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(146,'447', 'Macau', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(147,'449', 'Macedônia do Norte', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(148,'450', 'Madagascar', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(149,'452', 'Ilha da Madeira', null, " + ddlUtil.getDataInsert("'2018-04-30") + "'," + FINAL_INSERT);
        sql.append(INSERT + "(150,'455', 'Malásia', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(151,'458', 'Malavi', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(152,'461', 'Maldivas', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(153,'464', 'Mali', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(154,'467', 'Malta', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(155,'472', 'Marianas do Norte', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(156,'474', 'Marrocos', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(157,'476', 'Marshall, Ilhas', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(158,'477', 'Martinica', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(159,'485', 'Maurício', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(160,'488', 'Mauritânia', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(161,'489', 'Mayotte', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(162,'490', 'Midway, Ilhas', null, " + ddlUtil.getDataInsert("'2018-04-30") + "'," + FINAL_INSERT);
        sql.append(INSERT + "(163,'493', 'México', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(164,'494', 'Moldávia, República da', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(165,'495', 'Mônaco', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(166,'497', 'Mongólia', null, null, " + FINAL_INSERT);
        // Start date 2006-06-03, the same start date used by the 'Sérvia' row (id 231). Together
        // with the row at id 128 ending 2013-11-21, these date ranges overlap.
        sql.append(INSERT + "(167,'498', 'Montenegro', " + ddlUtil.getDataInsert("'2006-06-03") + "', null, " + FINAL_INSERT);
        sql.append(INSERT + "(168,'499', 'Micronésia', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(169,'501', 'Montserrat, Ilhas', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(170,'505', 'Moçambique', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(171,'507', 'Namíbia', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(172,'508', 'Nauru', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(173,'511', 'Christmas, Ilha (Navidad)', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(174,'517', 'Nepal', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(175,'521', 'Nicarágua', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(176,'525', 'Níger', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(177,'528', 'Nigéria', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(178,'531', 'Niue, Ilha', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(179,'535', 'Norfolk, Ilha', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(180,'538', 'Noruega', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(181,'542', 'Nova Caledônia', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(182,'545', 'Papua Nova Guiné', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(183,'548', 'Nova Zelândia', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(184,'551', 'Vanuatu', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(185,'556', 'Omã', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(186,'563', 'Pacífico, Ilhas do (Administração dos EUA)', null, " + ddlUtil.getDataInsert("'1996-12-13") + "'," + FINAL_INSERT);
        sql.append(INSERT + "(187,'566', 'Pacífico, Ilhas do (Possessão dos EUA)', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(188,'569', 'Pacífico, Ilhas do (Território em Fideicomisso dos)', null, " + ddlUtil.getDataInsert("'1996-12-13") + "'," + FINAL_INSERT);
        sql.append(INSERT + "(189,'573', 'Paises Baixos (Holanda)', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(190,'575', 'Palau', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(191,'576', 'Paquistão', null, null, " + FINAL_INSERT);
        // Start-only row dated 2011-01-25. datafim stays null, so no end date is stored for it.
        sql.append(INSERT + "(192,'578', 'Palestina', " + ddlUtil.getDataInsert("'2011-01-25") + "', null, " + FINAL_INSERT);
        sql.append(INSERT + "(193,'580', 'Panamá', null, null, " + FINAL_INSERT);
        // The same name 'Papua Nova Guiné' also appears at id 182, code '545', with no dates. This
        // row has code '583' and the range 1991-12-01 to 1996-12-13. Names repeat in this data,
        // but codes do not. Codes rise strictly from '008' to '895', and ids rise with them, so id
        // order and code order agree.
        sql.append(INSERT + "(194,'583', 'Papua Nova Guiné', " + ddlUtil.getDataInsert("'1991-12-01") + "', " + ddlUtil.getDataInsert("'1996-12-13") + "'," + FINAL_INSERT);
        sql.append(INSERT + "(195,'586', 'Paraguai', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(196,'589', 'Peru', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(197,'593', 'Pitcairn, Ilha', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(198,'599', 'Polinésia Francesa', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(199,'603', 'Polônia, República da', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(200,'607', 'Portugal', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(201,'611', 'Porto Rico', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(202,'623', 'Quênia', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(203,'625', 'Quirguiz, República', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(204,'628', 'Reino Unido', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(205,'640', 'República Centro-Africana', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(206,'647', 'República Dominicana', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(207,'660', 'Reunião, Ilha', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(208,'665', 'Zimbábue', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(209,'670', 'Romênia', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(210,'675', 'Ruanda', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(211,'676', 'Rússia, Federacão da', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(212,'677', 'Salomão, Ilhas', null, null, " + FINAL_INSERT);
        // End date 2016-06-27, a value shared with the final row (id 281). It differs from both
        // the 1996-12-13 and the 2018-04-30 end dates used elsewhere.
        sql.append(INSERT + "(213,'678', 'Saint Kitts e Nevis', null, " + ddlUtil.getDataInsert("'2016-06-27") + "'," + FINAL_INSERT);
        sql.append(INSERT + "(214,'685', 'Saara Ocidental', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(215,'687', 'El Salvador', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(216,'690', 'Samoa', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(217,'691', 'Samoa Americana', null, null, " + FINAL_INSERT);
        // Start-only row on 2015-12-07, the start date shared with the rows at ids 4, 35, 38, 72
        // and 222.
        sql.append(INSERT + "(218,'693', 'São Bartolomeu', " + ddlUtil.getDataInsert("'2015-12-07") + "', null, " + FINAL_INSERT);
        sql.append(INSERT + "(219,'695', 'São Cristovão e Neves, Ilhas', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(220,'697', 'San Marino', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(221,'698', 'São Martinho, Ilha de (Parte Francesa)', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(222,'699', 'São Martinho, Ilha de (Parte Holandesa)', " + ddlUtil.getDataInsert("'2015-12-07") + "', null, " + FINAL_INSERT);
        sql.append(INSERT + "(223,'700', 'São Pedro e Miquelon', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(224,'705', 'São Vicente e Granadinas', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(225,'710', 'Santa Helena', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(226,'715', 'Santa Lúcia', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(227,'720', 'Sao Tomé e Príncipe, Ilhas', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(228,'728', 'Senegal', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(229,'731', 'Seychelles', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(230,'735', 'Serra Leoa', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(231,'737', 'Sérvia', " + ddlUtil.getDataInsert("'2006-06-03") + "', null, " + FINAL_INSERT);
        sql.append(INSERT + "(232,'738', 'Sikkim', null, " + ddlUtil.getDataInsert("'1996-12-13") + "'," + FINAL_INSERT);
        sql.append(INSERT + "(233,'741', 'Cingapura', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(234,'744', 'Síria, República Árabe da', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(235,'748', 'Somália', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(236,'750', 'Sri Lanka', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(237,'754', 'eSwatini', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(238,'755', 'Svalbard e Jan Mayen', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(239,'756', 'África do Sul', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(240,'759', 'Sudão', null, null, " + FINAL_INSERT);
        // Start-only row dated 2013-05-27. The 'Sudão' row just above has no dates, so both rows
        // are inserted with their own codes and independent ranges.
        sql.append(INSERT + "(241,'760', 'Sudão do Sul', " + ddlUtil.getDataInsert("'2013-05-27") + "', null, " + FINAL_INSERT);
        sql.append(INSERT + "(242,'764', 'Suécia', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(243,'767', 'Suíça', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(244,'770', 'Suriname', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(245,'772', 'Tadjiquistão, República do', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(246,'776', 'Tailândia', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(247,'780', 'Tanzânia, Rep. Unida da', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(248,'781', 'Terras Austrais Francesas', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(249,'782', 'Território Brit. Oc. Índico', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(250,'783', 'Djibuti', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(251,'785', 'Território da Alta Comissão do Pacífico Ocidental', null, " + ddlUtil.getDataInsert("'1996-12-13") + "'," + FINAL_INSERT);
        sql.append(INSERT + "(252,'788', 'Chade', null, null, " + FINAL_INSERT);
        // End-dated row at 1996-12-13. The next row ('791') has no dates, so the two are inserted
        // as separate codes with no link between them in the table.
        sql.append(INSERT + "(253,'790', 'Tchecoslováquia', null, " + ddlUtil.getDataInsert("'1996-12-13") + "'," + FINAL_INSERT);
        sql.append(INSERT + "(254,'791', 'Tcheca, República', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(255,'795', 'Timor Leste', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(256,'800', 'Togo', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(257,'805', 'Toquelau, Ilhas', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(258,'810', 'Tonga', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(259,'815', 'Trinidad e Tobago', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(260,'820', 'Tunísia', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(261,'823', 'Turcas e Caicos, Ilhas', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(262,'824', 'Turcomenistão, República do', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(263,'827', 'Turquia', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(264,'828', 'Tuvalu', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(265,'831', 'Ucrânia', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(266,'833', 'Uganda', null, null, " + FINAL_INSERT);
        // End-dated row using the common 1996-12-13 value. As with every dated row, the date text
        // is produced by ddlUtil.getDataInsert and wrapped by the quotes around it.
        sql.append(INSERT + "(267,'840', 'Uniao das Repúblicas Socialistas Soviéticas', null, " + ddlUtil.getDataInsert("'1996-12-13") + "'," + FINAL_INSERT);
        sql.append(INSERT + "(268,'845', 'Uruguai', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(269,'847', 'Uzbequistao, República do', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(270,'848', 'Vaticano, Est. da Cidade do', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(271,'850', 'Venezuela', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(272,'855', 'Vietname Norte', null, " + ddlUtil.getDataInsert("'1996-12-13") + "'," + FINAL_INSERT);
        sql.append(INSERT + "(273,'858', 'Vietnã', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(274,'863', 'Virgens, Ilhas (Britânicas)', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(275,'866', 'Virgens, Ilhas (EUA)', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(276,'870', 'Fiji', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(277,'873', 'Wake, Ilha', null, " + ddlUtil.getDataInsert("'2018-04-30") + "'," + FINAL_INSERT);
        sql.append(INSERT + "(278,'875', 'Wallis e Futuna, Ilhas', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(279,'888', 'Congo, República Democrática do', null, null, " + FINAL_INSERT);
        sql.append(INSERT + "(280,'890', 'Zâmbia', null, null, " + FINAL_INSERT);
        // Last row: id 281, code '895', end date 2016-06-27. Ids are literals, so any later row
        // has to pick its own next id; nothing here computes or checks one. Running this update
        // twice inserts the same ids again, because processar does not look for existing rows.
        sql.append(INSERT + "(281,'895', 'Zona do Canal do Panamá', null, " + ddlUtil.getDataInsert("'2016-06-27") + "'," + FINAL_INSERT);
        // Hands the whole builder, not a String, to executar in one call. All 281 statements reach
        // the executor as one text joined only by their semicolons, so how they are split and run
        // is decided by executar.
        executor.executar(sql);
    }
}
