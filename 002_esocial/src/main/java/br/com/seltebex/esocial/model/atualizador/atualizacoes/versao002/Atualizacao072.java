/*
 * Fills TABELA20 with 182 rows, each pairing a short code such as 'R' or 'AV' with a Portuguese
 * description of a kind of street or place, such as 'Rua' or 'Avenida'. The one method, processar,
 * builds every row as its own complete INSERT statement. It does this by joining the shared column
 * prefix, a per-row value fragment and the shared closing fragment, and appends each result in id
 * order to one StringBuilder. Nothing reaches the database until the whole text is built, and then
 * the inherited executor receives it in a single call. The constructor only forwards the version
 * number to the base update class.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

/**
 * The version passed in goes to AtualizacaoDeBancoBase, and executor, used at the end of
 * processar, also comes from that class, since it is not declared here; this subclass contributes
 * only the SQL text.
 */
public class Atualizacao072 extends  AtualizacaoDeBancoBase{

    /**
     * The column order here fixes the meaning of every value tuple below: id, code, description,
     * then the two date columns and the two layout columns. The text ends with "VALUES " so each
     * row fragment can begin directly with its opening parenthesis.
     */
    private static final String INSERT = "INSERT INTO TABELA20(idtabela20, codigo, descricao, datainicio, datafim, layoutinicio, layoutfim) VALUES ";
    /**
     * Supplies the last four values and closes both the tuple and the statement: datainicio and
     * datafim are null, layoutinicio is 0 and layoutfim is null. Because it ends with a semicolon,
     * each appended row is a standalone INSERT rather than part of one multi-row VALUES list. The
     * next append starts right after the ";" with no space or newline between statements.
     */
    private static final String FINAL_INSERT = " null, null, 0, null);";

    /**
     * The version argument is handed to the base constructor unchanged; this class keeps no state
     * of its own beyond its two string constants.
     */
    public Atualizacao072(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    /**
     * Builds the full script in memory and runs it once. A new row must follow the same pattern:
     * ids here run from 1 to 182 without gaps, so continuing the sequence gives 183. Its values
     * must contain no single quote, because codes and descriptions are pasted into SQL literals
     * without escaping.
     */
    @Override
    public void processar() {
        // One builder collects all 182 statements, so executor.executar gets the whole batch at
        // once instead of being called once per row.
        StringBuilder sql = new StringBuilder();
        // Worked row: INSERT + "(1 ,'A', 'Área'," + FINAL_INSERT gives "INSERT INTO TABELA20(...)
        // VALUES (1 ,'A', 'Área', null, null, 0, null);", which is seven values for the seven
        // listed columns. Each fragment must end with a comma, because FINAL_INSERT begins with
        // the fourth value.
        sql.append(INSERT + "(1 ,'A', 'Área'," + FINAL_INSERT);
        sql.append(INSERT + "(2 ,'AC', 'Acesso'," + FINAL_INSERT);
        sql.append(INSERT + "(3 ,'ACA', 'Acampamento'," + FINAL_INSERT);
        sql.append(INSERT + "(4 ,'ACL', 'Acesso Local'," + FINAL_INSERT);
        sql.append(INSERT + "(5 ,'AD', 'Adro'," + FINAL_INSERT);
        sql.append(INSERT + "(6 ,'AE', 'Área Especial'," + FINAL_INSERT);
        sql.append(INSERT + "(7 ,'AER', 'Aeroporto'," + FINAL_INSERT);
        sql.append(INSERT + "(8 ,'AL', 'Alameda'," + FINAL_INSERT);
        sql.append(INSERT + "(9 ,'ALD', 'Aldeia'," + FINAL_INSERT);
        sql.append(INSERT + "(10 ,'AMD', 'Avenida Marginal Direita'," + FINAL_INSERT);
        sql.append(INSERT + "(11 ,'AME', 'Avenida Marginal Esquerda'," + FINAL_INSERT);
        sql.append(INSERT + "(12 ,'AN', 'Anel Viário'," + FINAL_INSERT);
        sql.append(INSERT + "(13 ,'ANT', 'Antiga Estrada'," + FINAL_INSERT);
        sql.append(INSERT + "(14 ,'ART', 'Artéria'," + FINAL_INSERT);
        sql.append(INSERT + "(15 ,'AT', 'Alto'," + FINAL_INSERT);
        sql.append(INSERT + "(16 ,'ATL', 'Atalho'," + FINAL_INSERT);
        // Some codes contain an inner space, as 'A V' here and later 'R I' or 'V C'. The space is
        // part of the stored code, so 'A V' is a different value from 'AV' on the next row, and
        // any lookup must match it exactly.
        sql.append(INSERT + "(17 ,'A V', 'Área Verde'," + FINAL_INSERT);
        sql.append(INSERT + "(18 ,'AV', 'Avenida'," + FINAL_INSERT);
        sql.append(INSERT + "(19 ,'AVC', 'Avenida Contorno'," + FINAL_INSERT);
        sql.append(INSERT + "(20 ,'AVM', 'Avenida Marginal'," + FINAL_INSERT);
        sql.append(INSERT + "(21 ,'AVV', 'Avenida Velha'," + FINAL_INSERT);
        sql.append(INSERT + "(22 ,'BAL', 'Balneário'," + FINAL_INSERT);
        sql.append(INSERT + "(23 ,'BC', 'Beco'," + FINAL_INSERT);
        sql.append(INSERT + "(24 ,'BCO', 'Buraco'," + FINAL_INSERT);
        sql.append(INSERT + "(25 ,'BEL', 'Belvedere'," + FINAL_INSERT);
        sql.append(INSERT + "(26 ,'BL', 'Bloco'," + FINAL_INSERT);
        sql.append(INSERT + "(27 ,'BLO', 'Balão'," + FINAL_INSERT);
        sql.append(INSERT + "(28 ,'BLS', 'Blocos'," + FINAL_INSERT);
        sql.append(INSERT + "(29 ,'BLV', 'Bulevar'," + FINAL_INSERT);
        sql.append(INSERT + "(30 ,'BSQ', 'Bosque'," + FINAL_INSERT);
        sql.append(INSERT + "(31 ,'BVD', 'Boulevard'," + FINAL_INSERT);
        sql.append(INSERT + "(32 ,'BX', 'Baixa'," + FINAL_INSERT);
        sql.append(INSERT + "(33 ,'C', 'Cais'," + FINAL_INSERT);
        // Accented characters such as the ç in 'Calçada' come from the Java source text itself.
        // The file must therefore be compiled with the encoding it was saved in for the stored
        // descriptions to come out as written.
        sql.append(INSERT + "(34 ,'CAL', 'Calçada'," + FINAL_INSERT);
        sql.append(INSERT + "(35 ,'CAM', 'Caminho'," + FINAL_INSERT);
        sql.append(INSERT + "(36 ,'CAN', 'Canal'," + FINAL_INSERT);
        sql.append(INSERT + "(37 ,'CH', 'Chácara'," + FINAL_INSERT);
        sql.append(INSERT + "(38 ,'CHA', 'Chapadão'," + FINAL_INSERT);
        sql.append(INSERT + "(39 ,'CIC', 'Ciclovia'," + FINAL_INSERT);
        sql.append(INSERT + "(40 ,'CIR', 'Circular'," + FINAL_INSERT);
        sql.append(INSERT + "(41 ,'CJ', 'Conjunto'," + FINAL_INSERT);
        sql.append(INSERT + "(42 ,'CJM', 'Conjunto Mutirão'," + FINAL_INSERT);
        sql.append(INSERT + "(43 ,'CMP', 'Complexo Viário'," + FINAL_INSERT);
        sql.append(INSERT + "(44 ,'COL', 'Colônia'," + FINAL_INSERT);
        sql.append(INSERT + "(45 ,'COM', 'Comunidade'," + FINAL_INSERT);
        sql.append(INSERT + "(46 ,'CON', 'Condomínio'," + FINAL_INSERT);
        // 'CON' and 'COND' both carry the description 'Condomínio', so the description alone does
        // not single out a row; the code and the id do differ.
        sql.append(INSERT + "(47 ,'COND', 'Condomínio'," + FINAL_INSERT);
        sql.append(INSERT + "(48 ,'COR', 'Corredor'," + FINAL_INSERT);
        sql.append(INSERT + "(49 ,'CPO', 'Campo'," + FINAL_INSERT);
        sql.append(INSERT + "(50 ,'CRG', 'Córrego'," + FINAL_INSERT);
        sql.append(INSERT + "(51 ,'CTN', 'Contorno'," + FINAL_INSERT);
        sql.append(INSERT + "(52 ,'DSC', 'Descida'," + FINAL_INSERT);
        sql.append(INSERT + "(53 ,'DSV', 'Desvio'," + FINAL_INSERT);
        sql.append(INSERT + "(54 ,'DT', 'Distrito'," + FINAL_INSERT);
        sql.append(INSERT + "(55 ,'EB', 'Entre Bloco'," + FINAL_INSERT);
        sql.append(INSERT + "(56 ,'EIM', 'Estrada Intermunicipal'," + FINAL_INSERT);
        sql.append(INSERT + "(57 ,'ENS', 'Enseada'," + FINAL_INSERT);
        sql.append(INSERT + "(58 ,'ENT', 'Entrada Particular'," + FINAL_INSERT);
        sql.append(INSERT + "(59 ,'EQ', 'Entre Quadra'," + FINAL_INSERT);
        sql.append(INSERT + "(60 ,'ESC', 'Escada'," + FINAL_INSERT);
        sql.append(INSERT + "(61 ,'ESD', 'Escadaria'," + FINAL_INSERT);
        sql.append(INSERT + "(62 ,'ESE', 'Estrada Estadual'," + FINAL_INSERT);
        sql.append(INSERT + "(63 ,'ESI', 'Estrada Vicinal'," + FINAL_INSERT);
        sql.append(INSERT + "(64 ,'ESL', 'Estrada de Ligação'," + FINAL_INSERT);
        sql.append(INSERT + "(65 ,'ESM', 'Estrada Municipal'," + FINAL_INSERT);
        sql.append(INSERT + "(66 ,'ESP', 'Esplanada'," + FINAL_INSERT);
        sql.append(INSERT + "(67 ,'ESS', 'Estrada de Servidão'," + FINAL_INSERT);
        sql.append(INSERT + "(68 ,'EST', 'Estrada'," + FINAL_INSERT);
        sql.append(INSERT + "(69 ,'ESV', 'Estrada Velha'," + FINAL_INSERT);
        sql.append(INSERT + "(70 ,'ETA', 'Estrada Antiga'," + FINAL_INSERT);
        sql.append(INSERT + "(71 ,'ETC', 'Estação'," + FINAL_INSERT);
        sql.append(INSERT + "(72 ,'ETD', 'Estádio'," + FINAL_INSERT);
        sql.append(INSERT + "(73 ,'ETN', 'Estância'," + FINAL_INSERT);
        sql.append(INSERT + "(74 ,'ETP', 'Estrada Particular'," + FINAL_INSERT);
        sql.append(INSERT + "(75 ,'ETT', 'Estacionamento'," + FINAL_INSERT);
        sql.append(INSERT + "(76 ,'EVA', 'Evangélica'," + FINAL_INSERT);
        sql.append(INSERT + "(77 ,'EVD', 'Elevada'," + FINAL_INSERT);
        sql.append(INSERT + "(78 ,'EX', 'Eixo Industrial'," + FINAL_INSERT);
        sql.append(INSERT + "(79 ,'FAV', 'Favela'," + FINAL_INSERT);
        sql.append(INSERT + "(80 ,'FAZ', 'Fazenda'," + FINAL_INSERT);
        sql.append(INSERT + "(81 ,'FER', 'Ferrovia'," + FINAL_INSERT);
        sql.append(INSERT + "(82 ,'FNT', 'Fonte'," + FINAL_INSERT);
        sql.append(INSERT + "(83 ,'FRA', 'Feira'," + FINAL_INSERT);
        sql.append(INSERT + "(84 ,'FTE', 'Forte'," + FINAL_INSERT);
        sql.append(INSERT + "(85 ,'GAL', 'Galeria'," + FINAL_INSERT);
        sql.append(INSERT + "(86 ,'GJA', 'Granja'," + FINAL_INSERT);
        sql.append(INSERT + "(87 ,'HAB', 'Núcleo Habitacional'," + FINAL_INSERT);
        sql.append(INSERT + "(88 ,'IA', 'Ilha'," + FINAL_INSERT);
        sql.append(INSERT + "(89 ,'IGP', 'Igarapé'," + FINAL_INSERT);
        sql.append(INSERT + "(90 ,'IND', 'Indeterminado'," + FINAL_INSERT);
        sql.append(INSERT + "(91 ,'IOA', 'Ilhota'," + FINAL_INSERT);
        sql.append(INSERT + "(92 ,'JD', 'Jardim'," + FINAL_INSERT);
        sql.append(INSERT + "(93 ,'JDE', 'Jardinete'," + FINAL_INSERT);
        sql.append(INSERT + "(94 ,'LD', 'Ladeira'," + FINAL_INSERT);
        sql.append(INSERT + "(95 ,'LGA', 'Lagoa'," + FINAL_INSERT);
        sql.append(INSERT + "(96 ,'LGO', 'Lago'," + FINAL_INSERT);
        sql.append(INSERT + "(97 ,'LOT', 'Loteamento'," + FINAL_INSERT);
        sql.append(INSERT + "(98 ,'LRG', 'Largo'," + FINAL_INSERT);
        sql.append(INSERT + "(99 ,'LT', 'Lote'," + FINAL_INSERT);
        // From id 100 on, the space before the comma is dropped. SQL ignores whitespace between
        // tokens, so the stored id is the same either way.
        sql.append(INSERT + "(100,'MER', 'Mercado'," + FINAL_INSERT);
        sql.append(INSERT + "(101,'MNA', 'Marina'," + FINAL_INSERT);
        sql.append(INSERT + "(102,'MOD', 'Modulo'," + FINAL_INSERT);
        sql.append(INSERT + "(103,'MRG', 'Projeção'," + FINAL_INSERT);
        sql.append(INSERT + "(104,'MRO', 'Morro'," + FINAL_INSERT);
        sql.append(INSERT + "(105,'MTE', 'Monte'," + FINAL_INSERT);
        sql.append(INSERT + "(106,'NUC', 'Núcleo'," + FINAL_INSERT);
        sql.append(INSERT + "(107,'NUR', 'Núcleo Rural'," + FINAL_INSERT);
        // Codes run from one letter, as 'O' here, up to four characters, as 'COND'. No code in
        // this list is longer than four characters, counting any space or hyphen.
        sql.append(INSERT + "(108,'O', 'Outros'," + FINAL_INSERT);
        sql.append(INSERT + "(109,'OUT', 'Outeiro'," + FINAL_INSERT);
        sql.append(INSERT + "(110,'PAR', 'Paralela'," + FINAL_INSERT);
        sql.append(INSERT + "(111,'PAS', 'Passeio'," + FINAL_INSERT);
        sql.append(INSERT + "(112,'PAT', 'Pátio'," + FINAL_INSERT);
        sql.append(INSERT + "(113,'PC', 'Praça'," + FINAL_INSERT);
        sql.append(INSERT + "(114,'PCE', 'Praça de Esportes'," + FINAL_INSERT);
        sql.append(INSERT + "(115,'PDA', 'Parada'," + FINAL_INSERT);
        sql.append(INSERT + "(116,'PDO', 'Paradouro'," + FINAL_INSERT);
        sql.append(INSERT + "(117,'PNT', 'Ponta'," + FINAL_INSERT);
        sql.append(INSERT + "(118,'PR', 'Praia'," + FINAL_INSERT);
        sql.append(INSERT + "(119,'PRL', 'Prolongamento'," + FINAL_INSERT);
        sql.append(INSERT + "(120,'PRM', 'Parque Municipal'," + FINAL_INSERT);
        sql.append(INSERT + "(121,'PRQ', 'Parque'," + FINAL_INSERT);
        sql.append(INSERT + "(122,'PRR', 'Parque Residencial'," + FINAL_INSERT);
        sql.append(INSERT + "(123,'PSA', 'Passarela'," + FINAL_INSERT);
        sql.append(INSERT + "(124,'PSG', 'Passagem'," + FINAL_INSERT);
        sql.append(INSERT + "(125,'PSP', 'Passagem de Pedestre'," + FINAL_INSERT);
        sql.append(INSERT + "(126,'PSS', 'Passagem Subterrânea'," + FINAL_INSERT);
        sql.append(INSERT + "(127,'PTE', 'Ponte'," + FINAL_INSERT);
        sql.append(INSERT + "(128,'PTO', 'Porto'," + FINAL_INSERT);
        sql.append(INSERT + "(129,'Q', 'Quadra'," + FINAL_INSERT);
        sql.append(INSERT + "(130,'QTA', 'Quinta'," + FINAL_INSERT);
        sql.append(INSERT + "(131,'QTS', 'Quintas'," + FINAL_INSERT);
        sql.append(INSERT + "(132,'R', 'Rua'," + FINAL_INSERT);
        // Like 'A V', these four codes keep a space after R, so 'R I' and a code written 'RI'
        // would be distinct values in the table.
        sql.append(INSERT + "(133,'R I', 'Rua Integração'," + FINAL_INSERT);
        sql.append(INSERT + "(134,'R L', 'Rua de Ligação'," + FINAL_INSERT);
        sql.append(INSERT + "(135,'R P', 'Rua Particular'," + FINAL_INSERT);
        sql.append(INSERT + "(136,'R V', 'Rua Velha'," + FINAL_INSERT);
        sql.append(INSERT + "(137,'RAM', 'Ramal'," + FINAL_INSERT);
        sql.append(INSERT + "(138,'RCR', 'Recreio'," + FINAL_INSERT);
        sql.append(INSERT + "(139,'REC', 'Recanto'," + FINAL_INSERT);
        sql.append(INSERT + "(140,'RER', 'Retiro'," + FINAL_INSERT);
        sql.append(INSERT + "(141,'RES', 'Residencial'," + FINAL_INSERT);
        sql.append(INSERT + "(142,'RET', 'Reta'," + FINAL_INSERT);
        sql.append(INSERT + "(143,'RLA', 'Ruela'," + FINAL_INSERT);
        sql.append(INSERT + "(144,'RMP', 'Rampa'," + FINAL_INSERT);
        sql.append(INSERT + "(145,'ROA', 'Rodo Anel'," + FINAL_INSERT);
        sql.append(INSERT + "(146,'ROD', 'Rodovia'," + FINAL_INSERT);
        sql.append(INSERT + "(147,'ROT', 'Rotula'," + FINAL_INSERT);
        sql.append(INSERT + "(148,'RPE', 'Rua de Pedestre'," + FINAL_INSERT);
        sql.append(INSERT + "(149,'RPR', 'Margem'," + FINAL_INSERT);
        sql.append(INSERT + "(150,'RTN', 'Retorno'," + FINAL_INSERT);
        sql.append(INSERT + "(151,'RTT', 'Rotatória'," + FINAL_INSERT);
        sql.append(INSERT + "(152,'SEG', 'Segunda Avenida'," + FINAL_INSERT);
        sql.append(INSERT + "(153,'SIT', 'Sitio'," + FINAL_INSERT);
        sql.append(INSERT + "(154,'SRV', 'Servidão'," + FINAL_INSERT);
        sql.append(INSERT + "(155,'ST', 'Setor'," + FINAL_INSERT);
        sql.append(INSERT + "(156,'SUB', 'Subida'," + FINAL_INSERT);
        sql.append(INSERT + "(157,'TCH', 'Trincheira'," + FINAL_INSERT);
        sql.append(INSERT + "(158,'TER', 'Terminal'," + FINAL_INSERT);
        sql.append(INSERT + "(159,'TR', 'Trecho'," + FINAL_INSERT);
        sql.append(INSERT + "(160,'TRV', 'Trevo'," + FINAL_INSERT);
        sql.append(INSERT + "(161,'TUN', 'Túnel'," + FINAL_INSERT);
        sql.append(INSERT + "(162,'TV', 'Travessa'," + FINAL_INSERT);
        sql.append(INSERT + "(163,'TVP', 'Travessa Particular'," + FINAL_INSERT);
        sql.append(INSERT + "(164,'TVV', 'Travessa Velha'," + FINAL_INSERT);
        sql.append(INSERT + "(165,'UNI', 'Unidade'," + FINAL_INSERT);
        sql.append(INSERT + "(166,'V', 'Via'," + FINAL_INSERT);
        sql.append(INSERT + "(167,'V C', 'Via Coletora'," + FINAL_INSERT);
        sql.append(INSERT + "(168,'V L', 'Via Local'," + FINAL_INSERT);
        sql.append(INSERT + "(169,'VAC', 'Via de Acesso'," + FINAL_INSERT);
        sql.append(INSERT + "(170,'VAL', 'Vala'," + FINAL_INSERT);
        sql.append(INSERT + "(171,'VCO', 'Via Costeira'," + FINAL_INSERT);
        sql.append(INSERT + "(172,'VD', 'Viaduto'," + FINAL_INSERT);
        // 'V-E' is the only code in the list with a hyphen, while its neighbours 'V C' and 'V L'
        // use a space; the literal is stored exactly as written.
        sql.append(INSERT + "(173,'V-E', 'Via Expressa'," + FINAL_INSERT);
        sql.append(INSERT + "(174,'VER', 'Vereda'," + FINAL_INSERT);
        sql.append(INSERT + "(175,'VEV', 'Via Elevado'," + FINAL_INSERT);
        sql.append(INSERT + "(176,'VL', 'Vila'," + FINAL_INSERT);
        sql.append(INSERT + "(177,'VLA', 'Viela'," + FINAL_INSERT);
        sql.append(INSERT + "(178,'VLE', 'Vale'," + FINAL_INSERT);
        sql.append(INSERT + "(179,'VLT', 'Via Litorânea'," + FINAL_INSERT);
        sql.append(INSERT + "(180,'VPE', 'Via de Pedestre'," + FINAL_INSERT);
        sql.append(INSERT + "(181,'VRT', 'Variante'," + FINAL_INSERT);
        // This is the last row, id 182. Because the ids start at 1 and have no gaps, the number of
        // rows equals the highest id.
        sql.append(INSERT + "(182,'ZIG', 'Zigue-Zague'," + FINAL_INSERT);
        // Passes the builder itself rather than sql.toString(). Its text holds all 182 statements
        // back to back, separated only by semicolons, so the executor receives several statements
        // in one piece. Nothing has been sent to the database before this line.
        executor.executar(sql);
    }
}
