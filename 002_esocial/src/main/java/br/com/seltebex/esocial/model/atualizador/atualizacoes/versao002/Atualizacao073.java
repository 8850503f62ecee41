/*
 * Seeds TABELA25 with 56 benefit-type rows in a single batch of SQL text. Each row holds an id, a
 * four-digit code, a description and a group label. The constructor passes the update's version to
 * the base class. processar builds each INSERT by joining a shared column-list prefix, a per-row
 * values fragment and a shared suffix. It then hands the whole buffer to the inherited executor in
 * one call, and no existing rows are read or checked beforehand.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

/**
 * The executor used at the end of processar is not declared here, so it comes from
 * AtualizacaoDeBancoBase, as does whatever the base class does with the version passed to its
 * constructor.
 */
public class Atualizacao073 extends AtualizacaoDeBancoBase {
    
    /**
     * The prefix names eight columns but each row fragment supplies only the first four (id, code,
     * description, group). FINAL_INSERT fills the other four, so the column order here must match
     * that split. It ends in "VALUES " so the fragment's opening parenthesis follows directly.
     */
    private static final String INSERT =
            "INSERT INTO TABELA25(idtabela25, codigo, descricao, grupo, datainicio, datafim, layoutinicio, layoutfim) VALUES ";
    /**
     * Supplies datainicio, datafim, layoutinicio and layoutfim as null, null, 0 and null, then
     * closes the tuple and the statement. Each fragment ends with a comma after the group label,
     * so the joined text reads "'GROUP', null, null, 0, null);". The semicolon is the only
     * separator between consecutive statements in the buffer, since no space or newline is added
     * between them.
     */
    private static final String FINAL_INSERT = " null, null, 0, null);";

    /**
     * Only forwards the version number to the base class; no other state is set before processar
     * runs.
     */
    public Atualizacao073(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }
    
    @Override
    public void processar() {
        // One builder holds every statement, and the builder object itself, not a String, is what
        // gets passed to executar.
        StringBuilder sql = new StringBuilder();

        // Traced, this line yields "INSERT INTO TABELA25(...) VALUES (1 ,'0101', '...',
        // 'APOSENTADORIA_IDADE_TEMPO_CONTRIBUICAO', null, null, 0, null);". The space in "1 ,"
        // only pads single-digit ids and is ignored as SQL whitespace. Descriptions are embedded
        // as raw literals, so any description containing an apostrophe would need it doubled to
        // keep the statement valid.
        sql.append(INSERT + "(1 ,'0101', 'Aposentadoria por idade e tempo de contribuição - Proventos com integralidade, revisão pela paridade', 'APOSENTADORIA_IDADE_TEMPO_CONTRIBUICAO'," + FINAL_INSERT);
        sql.append(INSERT + "(2 ,'0102', 'Aposentadoria por idade e tempo de contribuição - Proventos pela média, reajuste manter valor real', 'APOSENTADORIA_IDADE_TEMPO_CONTRIBUICAO'," + FINAL_INSERT);
        sql.append(INSERT + "(3 ,'0103', 'Aposentadoria por idade - Proventos proporcionais calculado sobre integralidade, revisão pela paridade', 'APOSENTADORIA_IDADE_TEMPO_CONTRIBUICAO'," + FINAL_INSERT);
        sql.append(INSERT + "(4 ,'0104', 'Aposentadoria por idade - Proventos proporcionais calculado sobre a média, reajuste manter valor real', 'APOSENTADORIA_IDADE_TEMPO_CONTRIBUICAO'," + FINAL_INSERT);
        sql.append(INSERT + "(5 ,'0105', 'Aposentadoria compulsória - Proventos proporcionais calculado sobre integralidade, revisão pela paridade', 'APOSENTADORIA_IDADE_TEMPO_CONTRIBUICAO'," + FINAL_INSERT);
        sql.append(INSERT + "(6 ,'0106', 'Aposentadoria compulsória - Proventos proporcionais calculado sobre a média, reajuste manter valor real', 'APOSENTADORIA_IDADE_TEMPO_CONTRIBUICAO'," + FINAL_INSERT);
        sql.append(INSERT + "(7 ,'0107', 'Aposentadoria de professor - Proventos com integralidade, revisão pela paridade', 'APOSENTADORIA_IDADE_TEMPO_CONTRIBUICAO'," + FINAL_INSERT);
        sql.append(INSERT + "(8 ,'0108', 'Aposentadoria de professor - Proventos pela média, reajuste manter valor real', 'APOSENTADORIA_IDADE_TEMPO_CONTRIBUICAO'," + FINAL_INSERT);
        // Last row of the 01xx group; the RPC variant sits at the end of the group, as it does in
        // the 02xx and 03xx groups below.
        sql.append(INSERT + "(9 ,'0109', 'Aposentadoria de servidor vinculado a RPC - Proventos limitados ao teto do RGPS', 'APOSENTADORIA_IDADE_TEMPO_CONTRIBUICAO'," + FINAL_INSERT);
        // Ids from here on are two digits, so the padding space after the id disappears; the
        // values are unaffected.
        sql.append(INSERT + "(10,'0201', 'Aposentadoria especial - Risco', 'APOSENTADORIA_ESPECIAL'," + FINAL_INSERT);
        sql.append(INSERT + "(11,'0202', 'Aposentadoria especial - Exposição a agentes nocivos', 'APOSENTADORIA_ESPECIAL'," + FINAL_INSERT);
        sql.append(INSERT + "(12,'0203', 'Aposentadoria da pessoa com deficiência', 'APOSENTADORIA_ESPECIAL'," + FINAL_INSERT);
        sql.append(INSERT + "(13,'0204', 'Aposentadoria especial do policial civil', 'APOSENTADORIA_ESPECIAL'," + FINAL_INSERT);
        sql.append(INSERT + "(14,'0205', 'Aposentadoria especial - Risco - Servidor vinculado a RPC - Proventos limitados ao teto do RGPS', 'APOSENTADORIA_ESPECIAL'," + FINAL_INSERT);
        sql.append(INSERT + "(15,'0206', 'Aposentadoria especial - Exposição a agentes nocivos - Servidor vinculado a RPC - Proventos limitados ao teto do RGPS', 'APOSENTADORIA_ESPECIAL'," + FINAL_INSERT);
        sql.append(INSERT + "(16,'0207', 'Aposentadoria da pessoa com deficiência - Servidor vinculado a RPC - Proventos limitados ao teto do RGPS', 'APOSENTADORIA_ESPECIAL'," + FINAL_INSERT);
        sql.append(INSERT + "(17,'0208', 'Aposentadoria especial de policial - Servidor vinculado a RPC - Proventos limitados ao teto do RGPS', 'APOSENTADORIA_ESPECIAL'," + FINAL_INSERT);
        // The 03xx rows use the group label APOSENTADORIA_INVALIDEZ_INCAPACIDADE_PERMANENTE, which
        // is longer than the "invalidez" wording in their descriptions.
        sql.append(INSERT + "(18,'0301', 'Aposentadoria por invalidez - Proventos com integralidade, revisão pela paridade', 'APOSENTADORIA_INVALIDEZ_INCAPACIDADE_PERMANENTE'," + FINAL_INSERT);
        sql.append(INSERT + "(19,'0302', 'Aposentadoria por invalidez - Proventos pela média, reajuste manter valor real', 'APOSENTADORIA_INVALIDEZ_INCAPACIDADE_PERMANENTE'," + FINAL_INSERT);
        sql.append(INSERT + "(20,'0303', 'Aposentadoria por invalidez - Proventos proporcionais calculado sobre integralidade, revisão pela paridade', 'APOSENTADORIA_INVALIDEZ_INCAPACIDADE_PERMANENTE'," + FINAL_INSERT);
        sql.append(INSERT + "(21,'0304', 'Aposentadoria por invalidez - Proventos proporcionais calculado sobre a média, reajuste manter valor real', 'APOSENTADORIA_INVALIDEZ_INCAPACIDADE_PERMANENTE'," + FINAL_INSERT);
        sql.append(INSERT + "(22,'0305', 'Aposentadoria por invalidez - Servidor vinculado a RPC - Proventos limitados ao teto do RGPS', 'APOSENTADORIA_INVALIDEZ_INCAPACIDADE_PERMANENTE'," + FINAL_INSERT);
        // Military rows split into two labels: 04xx is MILITARES_REFORMA and 05xx is
        // MILITARES_RESERVA.
        sql.append(INSERT + "(23,'0401', 'Reforma por invalidez', 'MILITARES_REFORMA'," + FINAL_INSERT);
        sql.append(INSERT + "(24,'0402', 'Reforma', 'MILITARES_REFORMA'," + FINAL_INSERT);
        sql.append(INSERT + "(25,'0501', 'Reserva remunerada compulsória', 'MILITARES_RESERVA'," + FINAL_INSERT);
        sql.append(INSERT + "(26,'0502', 'Reserva remunerada integral', 'MILITARES_RESERVA'," + FINAL_INSERT);
        sql.append(INSERT + "(27,'0503', 'Reserva remunerada proporcional', 'MILITARES_RESERVA'," + FINAL_INSERT);
        // Descriptions here contain characters such as § and º. They reach the database exactly as
        // the Java literal holds them, inside single quotes with no escaping applied.
        sql.append(INSERT + "(28,'0601', 'Pensão por morte (art. 40, § 7º, da CF/1988)', 'PENSAO_MORTE'," + FINAL_INSERT);
        sql.append(INSERT + "(29,'0602', 'Pensão por morte com paridade, decorrente do art. 6º-A da EC 41/2003', 'PENSAO_MORTE'," + FINAL_INSERT);
        sql.append(INSERT + "(30,'0603', 'Pensão por morte com paridade, decorrente do art. 3º da EC 47/2005', 'PENSAO_MORTE'," + FINAL_INSERT);
        sql.append(INSERT + "(31,'0604', 'Pensão por morte militar', 'PENSAO_MORTE'," + FINAL_INSERT);
        sql.append(INSERT + "(32,'0701', 'Complementação de aposentadoria do RGPS', 'COMPLEMENTACAO_BENEFICIO_RGPS'," + FINAL_INSERT);
        sql.append(INSERT + "(33,'0702', 'Complementação de pensão por morte do RGPS', 'COMPLEMENTACAO_BENEFICIO_RGPS'," + FINAL_INSERT);
        // All twelve rows from id 34 to 45 (codes 0801 to 0812) share this long group label. That
        // includes 0810 to 0812, whose descriptions mention plano próprio rather than the
        // pre-obligation wording.
        sql.append(INSERT + "(34,'0801', 'Aposentadoria sem paridade concedida antes da obrigatoriedade de envio dos eventos não periódicos para entes públicos no eSocial', 'BENEFICIO_CONCEDIDO_ANTES_OBRIGATORIEDADE_ENVIO_EVENTO_NAO_PERIODICO_ENTES_PUBLICOS'," + FINAL_INSERT);
        sql.append(INSERT + "(35,'0802', 'Aposentadoria com paridade concedida antes da obrigatoriedade de envio dos eventos não periódicos para entes públicos no eSocial', 'BENEFICIO_CONCEDIDO_ANTES_OBRIGATORIEDADE_ENVIO_EVENTO_NAO_PERIODICO_ENTES_PUBLICOS'," + FINAL_INSERT);
        sql.append(INSERT + "(36,'0803', 'Aposentadoria por invalidez com paridade concedida antes da obrigatoriedade de envio dos eventos não periódicos para entes públicos no eSocial', 'BENEFICIO_CONCEDIDO_ANTES_OBRIGATORIEDADE_ENVIO_EVENTO_NAO_PERIODICO_ENTES_PUBLICOS'," + FINAL_INSERT);
        sql.append(INSERT + "(37,'0804', 'Aposentadoria por invalidez sem paridade concedida antes da obrigatoriedade de envio dos eventos não periódicos para entes públicos no eSocial', 'BENEFICIO_CONCEDIDO_ANTES_OBRIGATORIEDADE_ENVIO_EVENTO_NAO_PERIODICO_ENTES_PUBLICOS'," + FINAL_INSERT);
        sql.append(INSERT + "(38,'0805', 'Transferência para reserva concedida antes da obrigatoriedade de envio dos eventos não periódicos para entes públicos no eSocial', 'BENEFICIO_CONCEDIDO_ANTES_OBRIGATORIEDADE_ENVIO_EVENTO_NAO_PERIODICO_ENTES_PUBLICOS'," + FINAL_INSERT);
        sql.append(INSERT + "(39,'0806', 'Reforma concedida antes da obrigatoriedade de envio dos eventos não periódicos para entes públicos no eSocial', 'BENEFICIO_CONCEDIDO_ANTES_OBRIGATORIEDADE_ENVIO_EVENTO_NAO_PERIODICO_ENTES_PUBLICOS'," + FINAL_INSERT);
        sql.append(INSERT + "(40,'0807', 'Pensão por morte com paridade concedida antes da obrigatoriedade de envio dos eventos não periódicos para entes públicos no eSocial', 'BENEFICIO_CONCEDIDO_ANTES_OBRIGATORIEDADE_ENVIO_EVENTO_NAO_PERIODICO_ENTES_PUBLICOS'," + FINAL_INSERT);
        sql.append(INSERT + "(41,'0808', 'Pensão por morte sem paridade concedida antes da obrigatoriedade de envio dos eventos não periódicos para entes públicos no eSocial', 'BENEFICIO_CONCEDIDO_ANTES_OBRIGATORIEDADE_ENVIO_EVENTO_NAO_PERIODICO_ENTES_PUBLICOS'," + FINAL_INSERT);
        sql.append(INSERT + "(42,'0809', 'Outros benefícios previdenciários concedidos antes da obrigatoriedade de envio dos eventos não periódicos para entes públicos no eSocial', 'BENEFICIO_CONCEDIDO_ANTES_OBRIGATORIEDADE_ENVIO_EVENTO_NAO_PERIODICO_ENTES_PUBLICOS'," + FINAL_INSERT);
        sql.append(INSERT + "(43,'0810', 'Aposentadoria de parlamentar - Plano próprio', 'BENEFICIO_CONCEDIDO_ANTES_OBRIGATORIEDADE_ENVIO_EVENTO_NAO_PERIODICO_ENTES_PUBLICOS'," + FINAL_INSERT);
        sql.append(INSERT + "(44,'0811', 'Aposentadoria de servidor vinculado ao Poder Legislativo - Plano próprio', 'BENEFICIO_CONCEDIDO_ANTES_OBRIGATORIEDADE_ENVIO_EVENTO_NAO_PERIODICO_ENTES_PUBLICOS'," + FINAL_INSERT);
        sql.append(INSERT + "(45,'0812', 'Pensão por morte - Plano próprio', 'BENEFICIO_CONCEDIDO_ANTES_OBRIGATORIEDADE_ENVIO_EVENTO_NAO_PERIODICO_ENTES_PUBLICOS'," + FINAL_INSERT);
        // The 09xx group jumps from 0902 to 0909, so a new code inserted between them would not
        // disturb the ones already present.
        sql.append(INSERT + "(46,'0901', 'Benefício especial proporcional - Servidor pertencente a RPPS que opta pelo RPC da União', 'BENEFICIOS_ESPECIAIS_COM_VINCULO_PREVIDENCIARIO'," + FINAL_INSERT);
        sql.append(INSERT + "(47,'0902', 'Benefício especial proporcional - Servidor pertencente a RPPS que opta pelo RPC - Demais entes da Federação, de acordo com as disposições das leis específicas', 'BENEFICIOS_ESPECIAIS_COM_VINCULO_PREVIDENCIARIO'," + FINAL_INSERT);
        sql.append(INSERT + "(48,'0909', 'Outros benefícios especiais com vínculo previdenciário', 'BENEFICIOS_ESPECIAIS_COM_VINCULO_PREVIDENCIARIO'," + FINAL_INSERT);
        // The 10xx group has only two rows, 1001 and 1009, under
        // BENEFICIOS_ESPECIAIS_SEM_VINCULO_PREVIDENCIARIO.
        sql.append(INSERT + "(49,'1001', 'Pensão especial sem vínculo previdenciário', 'BENEFICIOS_ESPECIAIS_SEM_VINCULO_PREVIDENCIARIO'," + FINAL_INSERT);
        sql.append(INSERT + "(50,'1009', 'Outros benefícios sem vínculo previdenciário', 'BENEFICIOS_ESPECIAIS_SEM_VINCULO_PREVIDENCIARIO'," + FINAL_INSERT);
        // The 11xx rows under PARLAMENTARES close the table, with id 56 at code 1106 being the
        // highest id inserted. A further row would need the next id, 57, and an append before the
        // executor call.
        sql.append(INSERT + "(51,'1101', 'Aposentadoria voluntária com proventos proporcionais ao tempo de mandato - Leis próprias', 'PARLAMENTARES'," + FINAL_INSERT);
        sql.append(INSERT + "(52,'1102', 'Aposentadoria voluntária com proventos integrais ao tempo de mandato - Leis próprias', 'PARLAMENTARES'," + FINAL_INSERT);
        sql.append(INSERT + "(53,'1103', 'Aposentadoria por invalidez permanente - Proventos integrais - Leis próprias', 'PARLAMENTARES'," + FINAL_INSERT);
        sql.append(INSERT + "(54,'1104', 'Aposentadoria por invalidez permanente - Proventos proporcionais ao tempo de mandato - Leis próprias', 'PARLAMENTARES'," + FINAL_INSERT);
        sql.append(INSERT + "(55,'1105', 'Pensão por morte de parlamentar - Lei específica', 'PARLAMENTARES'," + FINAL_INSERT);
        sql.append(INSERT + "(56,'1106', 'Pensão por morte de parlamentar - Planos anteriores à EC 20/1998', 'PARLAMENTARES'," + FINAL_INSERT);

        // Runs only after all 56 fragments are appended, so the executor sees the complete
        // semicolon-joined text at once rather than one statement per call.
        executor.executar(sql);
    }
    
}
