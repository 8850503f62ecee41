/*
 * Seeds TABELA01 with 44 fixed rows when this update's processar() runs. Each row is written as
 * its own INSERT statement and appended to one StringBuilder, and the whole text is handed to the
 * inherited executor in a single call at the end. Every row pairs a sequential id with a quoted
 * code, a description and a grupo value. Every row also sets layoutinicio to 0 and leaves
 * layoutfim, datainicio and datafim null.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao065 extends AtualizacaoDeBancoBase {

    /**
     * This column list sets the order of the eight values in every tuple below: id, code,
     * description, grupo, then layoutinicio, layoutfim, datainicio and datafim. A tuple with a
     * different count or order would not line up with these columns.
     */
    private static final String INSERT = "INSERT INTO TABELA01(idtabela01, codigo, descricao, grupo, layoutinicio, layoutfim, datainicio, datafim) VALUES ";

    /**
     * The version number is passed straight to the base class; this subclass keeps no state of its
     * own.
     */
    public Atualizacao065(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {

        // All statements build up in this one builder, and nothing reaches the database until the
        // single executor call at the end of the method.
        StringBuilder sql = new StringBuilder();
        // The prefix is appended again before every tuple because each tuple ends with its own
        // semicolon. If a prefix were dropped, a bare value list would follow the previous
        // statement.
        sql.append(INSERT);
        // Ids are given explicitly and run from 1 to 44 in append order. Codes are quoted text, so
        // they are stored as written; here id 1 carries code '101'. Descriptions sit directly
        // inside single-quoted literals, so an apostrophe in new text must be doubled or it ends
        // the literal early.
        sql.append("(1 ,'101', 'Empregado - Geral, inclusive o empregado público da administração direta ou indireta contratado pela CLT', 'EMPREGADO_TRABALHADOR_TEMPORARIO', 0, null, null, null);");
        sql.append(INSERT);
        sql.append("(2 ,'102', 'Empregado - Trabalhador rural por pequeno prazo da Lei 11.718/2008', 'EMPREGADO_TRABALHADOR_TEMPORARIO', 0, null, null, null);");
        sql.append(INSERT);
        sql.append("(3 ,'103', 'Empregado - Aprendiz', 'EMPREGADO_TRABALHADOR_TEMPORARIO', 0, null, null, null);");
        sql.append(INSERT);
        sql.append("(4 ,'104', 'Empregado - Doméstico', 'EMPREGADO_TRABALHADOR_TEMPORARIO', 0, null, null, null);");
        sql.append(INSERT);
        sql.append("(5 ,'105', 'Empregado - Contrato a termo firmado nos termos da Lei 9.601/1998', 'EMPREGADO_TRABALHADOR_TEMPORARIO', 0, null, null, null);");
        sql.append(INSERT);
        sql.append("(6 ,'106', 'Trabalhador temporário - Contrato nos termos da Lei 6.019/1974', 'EMPREGADO_TRABALHADOR_TEMPORARIO', 0, null, null, null);");
        sql.append(INSERT);
        sql.append("(7 ,'107', 'Empregado - Contrato de trabalho Verde e Amarelo - sem acordo para antecipação mensal da multa rescisória do FGTS', 'EMPREGADO_TRABALHADOR_TEMPORARIO', 0, null, null, null);");
        sql.append(INSERT);
        sql.append("(8 ,'108', 'Empregado - Contrato de trabalho Verde e Amarelo - com acordo para antecipação mensal da multa rescisória do FGTS', 'EMPREGADO_TRABALHADOR_TEMPORARIO', 0, null, null, null);");
        sql.append(INSERT);
        // Id and code stop running in parallel here: id 9 carries code '111', so a code cannot be
        // computed from its id.
        sql.append("(9 ,'111', 'Empregado - Contrato de trabalho intermitente', 'EMPREGADO_TRABALHADOR_TEMPORARIO', 0, null, null, null);");
        sql.append(INSERT);
        // grupo changes to 'AVULSO' here. Rows that share a grupo value are appended next to each
        // other, and in these rows the first digit of the code matches the group: 1xx, 2xx, 3xx,
        // 4xx, 7xx and 9xx.
        sql.append("(10,'201', 'Trabalhador avulso portuário', 'AVULSO', 0, null, null, null);");
        sql.append(INSERT);
        sql.append("(11,'202', 'Trabalhador avulso não portuário', 'AVULSO', 0, null, null, null);");
        sql.append(INSERT);
        // The AGENTE_PUBLICO block runs from id 12 to id 24, with codes 301 to 313.
        sql.append("(12,'301', 'Servidor público titular de cargo efetivo, magistrado, ministro de Tribunal de Contas, conselheiro de Tribunal de Contas e membro do Ministério Público', 'AGENTE_PUBLICO', 0, null, null, null);");
        sql.append(INSERT);
        sql.append("(13,'302', 'Servidor público ocupante de cargo exclusivo em comissão', 'AGENTE_PUBLICO', 0, null, null, null);");
        sql.append(INSERT);
        sql.append("(14,'303', 'Exercente de mandato eletivo', 'AGENTE_PUBLICO', 0, null, null, null);");
        sql.append(INSERT);
        sql.append("(15,'304', 'Servidor público exercente de mandato eletivo, inclusive com exercício de cargo em comissão', 'AGENTE_PUBLICO', 0, null, null, null);");
        sql.append(INSERT);
        sql.append("(16,'305', 'Servidor público indicado para conselho ou órgão deliberativo, na condição de representante do governo, órgão ou entidade da administração pública', 'AGENTE_PUBLICO', 0, null, null, null);");
        sql.append(INSERT);
        sql.append("(17,'306', 'Servidor público contratado por tempo determinado, sujeito a regime administrativo especial definido em lei própria', 'AGENTE_PUBLICO', 0, null, null, null);");
        sql.append(INSERT);
        sql.append("(18,'307', 'Militar', 'AGENTE_PUBLICO', 0, null, null, null);");
        sql.append(INSERT);
        sql.append("(19,'308', 'Conscrito', 'AGENTE_PUBLICO', 0, null, null, null);");
        sql.append(INSERT);
        sql.append("(20,'309', 'Agente público - Outros', 'AGENTE_PUBLICO', 0, null, null, null);");
        sql.append(INSERT);
        sql.append("(21,'310', 'Servidor público eventual', 'AGENTE_PUBLICO', 0, null, null, null);");
        sql.append(INSERT);
        sql.append("(22,'311', 'Ministros, juízes, procuradores, promotores ou oficiais de justiça à disposição da Justiça Eleitoral', 'AGENTE_PUBLICO', 0, null, null, null);");
        sql.append(INSERT);
        sql.append("(23,'312', 'Auxiliar local', 'AGENTE_PUBLICO', 0, null, null, null);");
        sql.append(INSERT);
        sql.append("(24,'313', 'Servidor público exercente de atividade de instrutoria, capacitação, treinamento, curso ou concurso, ou convocado para pareceres técnicos ou depoimentos', 'AGENTE_PUBLICO', 0, null, null, null);");
        sql.append(INSERT);
        // The CESSAO group has only two rows, with codes '401' and '410'.
        sql.append("(25,'401', 'Dirigente Sindical - informação prestada pelo sindicato', 'CESSAO', 0, null, null, null);");
        sql.append(INSERT);
        sql.append("(26,'410', 'Trabalhador cedido/exercício em outro órgão/juiz auxiliar - Informação prestada pelo cessionário/destino', 'CESSAO', 0, null, null, null);");
        sql.append(INSERT);
        // The CONTRIBUINTE_INDIVIDUAL block covers ids 27 to 40. Its codes are not consecutive
        // numbers, for example '701' followed by '711'.
        sql.append("(27,'701', 'Contribuinte individual - Autônomo em geral, exceto se enquadrado em uma das demais categorias de contribuinte individual', 'CONTRIBUINTE_INDIVIDUAL', 0, null, null, null);");
        sql.append(INSERT);
        sql.append("(28,'711', 'Contribuinte individual - Transportador autônomo de passageiros', 'CONTRIBUINTE_INDIVIDUAL', 0, null, null, null);");
        sql.append(INSERT);
        sql.append("(29,'712', 'Contribuinte individual - Transportador autônomo de carga', 'CONTRIBUINTE_INDIVIDUAL', 0, null, null, null);");
        sql.append(INSERT);
        sql.append("(30,'721', 'Contribuinte individual - Diretor não empregado, com FGTS', 'CONTRIBUINTE_INDIVIDUAL', 0, null, null, null);");
        sql.append(INSERT);
        sql.append("(31,'722', 'Contribuinte individual - Diretor não empregado, sem FGTS', 'CONTRIBUINTE_INDIVIDUAL', 0, null, null, null);");
        sql.append(INSERT);
        sql.append("(32,'723', 'Contribuinte individual - Empresário, sócio e membro de conselho de administração ou fiscal', 'CONTRIBUINTE_INDIVIDUAL', 0, null, null, null);");
        sql.append(INSERT);
        sql.append("(33,'731', 'Contribuinte individual - Cooperado que presta serviços por intermédio de cooperativa de trabalho', 'CONTRIBUINTE_INDIVIDUAL', 0, null, null, null);");
        sql.append(INSERT);
        sql.append("(34,'734', 'Contribuinte individual - Transportador cooperado que presta serviços por intermédio de cooperativa de trabalho', 'CONTRIBUINTE_INDIVIDUAL', 0, null, null, null);");
        sql.append(INSERT);
        sql.append("(35,'738', 'Contribuinte individual - Cooperado filiado a cooperativa de produção', 'CONTRIBUINTE_INDIVIDUAL', 0, null, null, null);");
        sql.append(INSERT);
        sql.append("(36,'741', 'Contribuinte individual - Microempreendedor individual', 'CONTRIBUINTE_INDIVIDUAL', 0, null, null, null);");
        sql.append(INSERT);
        sql.append("(37,'751', 'Contribuinte individual - Magistrado classista temporário da Justiça do Trabalho ou da Justiça Eleitoral que seja aposentado de qualquer regime previdenciário', 'CONTRIBUINTE_INDIVIDUAL', 0, null, null, null);");
        sql.append(INSERT);
        // This is the longest description, but it still goes in as one literal with no escaping,
        // because it contains no single quote.
        sql.append("(38,'761', 'Contribuinte individual - Associado eleito para direção de cooperativa, associação ou entidade de classe de qualquer natureza ou finalidade, bem como o síndico ou administrador eleito para exercer atividade de direção condominial, desde que recebam remuneração', 'CONTRIBUINTE_INDIVIDUAL', 0, null, null, null);");
        sql.append(INSERT);
        sql.append("(39,'771', 'Contribuinte individual - Membro de conselho tutelar, nos termos da Lei 8.069/1990', 'CONTRIBUINTE_INDIVIDUAL', 0, null, null, null);");
        sql.append(INSERT);
        sql.append("(40,'781', 'Ministro de confissão religiosa ou membro de vida consagrada, de congregação ou de ordem religiosa', 'CONTRIBUINTE_INDIVIDUAL', 0, null, null, null);");
        sql.append(INSERT);
        sql.append("(41,'901', 'Estagiário', 'BOLSISTA', 0, null, null, null);");
        sql.append(INSERT);
        sql.append("(42,'902', 'Médico residente', 'BOLSISTA', 0, null, null, null);");
        sql.append(INSERT);
        sql.append("(43,'903', 'Bolsista, nos termos da Lei 8.958/1994', 'BOLSISTA', 0, null, null, null);");
        sql.append(INSERT);
        // This is the last row, id 44. A new row would take id 45 and must start with its own
        // INSERT prefix and end with its own semicolon.
        sql.append("(44,'904', 'Participante de curso de formação, como etapa de concurso público, sem vínculo de emprego/estatutário', 'BOLSISTA', 0, null, null, null);");

        // The whole batch of 44 statements goes to the inherited executor in one call, only after
        // every row has been appended.
        this.executor.executar(sql);
    }

}
