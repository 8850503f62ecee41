/*
 * Adds a fixed list of new occupations to CBOOCUPACAO in one database step. processar passes each
 * code and description pair to montarSqlCboOcupacao, which returns one INSERT statement for it.
 * All the statements are gathered into a single buffer and handed to the inherited executor once.
 * Each row's id is the table's current highest id plus a running counter. Its family is looked up
 * in CBOFAMILIA by the occupation code without its last two digits. The counter exists only inside
 * processar, so the order of the append calls decides each row's offset.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao271 extends AtualizacaoDeBancoBase {

    /**
     * Hands the version number straight to AtualizacaoDeBancoBase; this class keeps no state of
     * its own.
     */
    public Atualizacao271(final Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    /**
     * Builds every INSERT first and runs nothing until the final call, so an exception while
     * building leaves the database untouched.
     */
    @Override
    public void processar() {

        // Offset added to the current maximum id. It starts at 1 so the first new row lands above
        // the existing maximum, and the post-increment in each call below hands out 1, 2, 3 and so
        // on in list order.
        int incremento = 1;
        // Collects the concatenated statements; each piece already ends with a semicolon, so no
        // separator is added between appends.
        final StringBuilder sql = new StringBuilder();

        // First entry: code 141805 gets offset 1 and family code 1418. Adding, removing or
        // reordering entries shifts the offset of every entry after it.
        sql.append(montarSqlCboOcupacao("141805", "Gerente de administração em aeroportos", incremento++));
        sql.append(montarSqlCboOcupacao("141810", "Gerente de empresa aérea e empresa de serviços auxiliares ao transporte aéreo (esata) em aeroportos", incremento++));
        sql.append(montarSqlCboOcupacao("141815", "Gerente de operações em aeroportos", incremento++));
        sql.append(montarSqlCboOcupacao("141820", "Gerente de operações de cargas", incremento++));
        sql.append(montarSqlCboOcupacao("141825", "Gerente de segurança da aviação civil", incremento++));
        sql.append(montarSqlCboOcupacao("141830", "Gerente de segurança operacional (aviação civil)", incremento++));
        sql.append(montarSqlCboOcupacao("142125", "Analista de compliance", incremento++));
        sql.append(montarSqlCboOcupacao("142130", "Analista de riscos", incremento++));
        sql.append(montarSqlCboOcupacao("142135", "Oficial de proteção de dados pessoais (dpo)", incremento++));
        sql.append(montarSqlCboOcupacao("142345", "Profissional de relações institucionais e governamentais", incremento++));
        sql.append(montarSqlCboOcupacao("142350", "Profissonal de relações internacionais", incremento++));
        sql.append(montarSqlCboOcupacao("142355", "Analista de e-commerce", incremento++));
        sql.append(montarSqlCboOcupacao("212425", "Arquiteto de soluções de tecnologia da informação", incremento++));
        sql.append(montarSqlCboOcupacao("212430", "Analista de testes de tecnologia da informação", incremento++));
        sql.append(montarSqlCboOcupacao("214375", "Engenheiro de energia", incremento++));
        sql.append(montarSqlCboOcupacao("214380", "Engenheiro biomédico", incremento++));
        sql.append(montarSqlCboOcupacao("214540", "Engenheiro têxtil", incremento++));
        sql.append(montarSqlCboOcupacao("214945", "Engenheiro de logistica", incremento++));
        sql.append(montarSqlCboOcupacao("222125", "Tecnólogo em agronegócio", incremento++));
        sql.append(montarSqlCboOcupacao("223575", "Obstetriz", incremento++));
        sql.append(montarSqlCboOcupacao("224140", "Profissional de educação física na saúde", incremento++));
        sql.append(montarSqlCboOcupacao("225355", "Médico radiologista intervencionista", incremento++));
        sql.append(montarSqlCboOcupacao("239440", "Neuropsicopedagogo clinico", incremento++));
        sql.append(montarSqlCboOcupacao("239445", "Neuropsicopedagogo institucional", incremento++));
        sql.append(montarSqlCboOcupacao("241405", "Conselheiro julgador", incremento++));
        sql.append(montarSqlCboOcupacao("253405", "Analista de mídias sociais", incremento++));
        sql.append(montarSqlCboOcupacao("253410", "Influenciador digital", incremento++));
        sql.append(montarSqlCboOcupacao("261905", "Continuista", incremento++));
        sql.append(montarSqlCboOcupacao("261910", "Assistente de direção (tv)", incremento++));
        sql.append(montarSqlCboOcupacao("262225", "Diretor de programação", incremento++));
        sql.append(montarSqlCboOcupacao("262230", "Diretor de produção", incremento++));
        sql.append(montarSqlCboOcupacao("262235", "Diretor artístico", incremento++));
        sql.append(montarSqlCboOcupacao("314805", "Inspetor de equipamentos", incremento++));
        sql.append(montarSqlCboOcupacao("314810", "Inspetor de fabricação", incremento++));
        sql.append(montarSqlCboOcupacao("314815", "Inspetor de ensaios não destrutivos", incremento++));
        sql.append(montarSqlCboOcupacao("314825", "Inspetor de dutos", incremento++));
        sql.append(montarSqlCboOcupacao("314830", "Inspetor de controle dimensional", incremento++));
        sql.append(montarSqlCboOcupacao("314835", "Inspetor de pintura", incremento++));
        sql.append(montarSqlCboOcupacao("314840", "Inspetor de manutenção", incremento++));
        sql.append(montarSqlCboOcupacao("314845", "Inspetor de soldagem", incremento++));
        sql.append(montarSqlCboOcupacao("322255", "Técnico em agente comunitário de saúde", incremento++));
        sql.append(montarSqlCboOcupacao("324135", "Técnico em polissonografia", incremento++));
        sql.append(montarSqlCboOcupacao("342555", "Fiscal de pista de aeroporto", incremento++));
        sql.append(montarSqlCboOcupacao("342560", "Operador de rampa ( transporte aéreo)", incremento++));
        sql.append(montarSqlCboOcupacao("351435", "Mediador de conflitos", incremento++));
        sql.append(montarSqlCboOcupacao("351440", "Árbitro extrajudicial", incremento++));
        sql.append(montarSqlCboOcupacao("354610", "Corretor de grãos", incremento++));
        sql.append(montarSqlCboOcupacao("373130", "Técnico de sistemas audiovisuais", incremento++));
        sql.append(montarSqlCboOcupacao("373135", "Operador de controle mestre", incremento++));
        sql.append(montarSqlCboOcupacao("373140", "Coordenador de programação", incremento++));
        sql.append(montarSqlCboOcupacao("373145", "Assistente de operações audiovisuais", incremento++));
        sql.append(montarSqlCboOcupacao("373225", "Supervisor de operações (mídias audiovisuais)", incremento++));
        sql.append(montarSqlCboOcupacao("373230", "Supervisor técnico (mídias audiovisuais)", incremento++));
        sql.append(montarSqlCboOcupacao("374150", "Sonoplasta", incremento++));
        sql.append(montarSqlCboOcupacao("374155", "Analista musical", incremento++));
        sql.append(montarSqlCboOcupacao("374425", "Diretor de imagens (tv)", incremento++));
        sql.append(montarSqlCboOcupacao("375125", "Produtor de moda", incremento++));
        sql.append(montarSqlCboOcupacao("375130", "Profissional de organização (personal organizer)", incremento++));
        sql.append(montarSqlCboOcupacao("391140", "Analista de manutenção (equipamentos aéreos)", incremento++));
        sql.append(montarSqlCboOcupacao("391145", "Analista de planejamento de manutenção", incremento++));
        sql.append(montarSqlCboOcupacao("411055", "Captador de recursos", incremento++));
        sql.append(montarSqlCboOcupacao("415305", "Registrador de câncer", incremento++));
        sql.append(montarSqlCboOcupacao("415310", "Analista de informação em saúde", incremento++));
        sql.append(montarSqlCboOcupacao("422330", "Teleatendente de emergência", incremento++));
        sql.append(montarSqlCboOcupacao("422335", "Monitor de teleatendimento", incremento++));
        sql.append(montarSqlCboOcupacao("517120", "Brigadista florestal", incremento++));
        sql.append(montarSqlCboOcupacao("517125", "Chefe de brigada", incremento++));
        sql.append(montarSqlCboOcupacao("517225", "Policial legislativo", incremento++));
        sql.append(montarSqlCboOcupacao("517230", "Policial penal", incremento++));
        sql.append(montarSqlCboOcupacao("517235", "Guarda portuário", incremento++));
        sql.append(montarSqlCboOcupacao("523120", "Aplicador de vinil autoadesivo", incremento++));
        sql.append(montarSqlCboOcupacao("523125", "Estampador de placa de identificação veicular (epiv)", incremento++));
        sql.append(montarSqlCboOcupacao("715420", "Operador de usina de asfalto", incremento++));
        sql.append(montarSqlCboOcupacao("716540", "Rejuntador de revestimentos", incremento++));
        sql.append(montarSqlCboOcupacao("725030", "Operador de manutenção e recarga de extintor de incêndio", incremento++));
        sql.append(montarSqlCboOcupacao("732140", "Instalador de sistemas fotovoltaicos", incremento++));
        sql.append(montarSqlCboOcupacao("781310", "Operador de aeronaves não tripuladas", incremento++));
        // Last of the 78 entries, so it takes offset 78.
        sql.append(montarSqlCboOcupacao("783240", "Amarrador e desamarrado de embarcações", incremento++));

        // Sends the whole batch of INSERT statements in a single call to the executor inherited
        // from the base class.
        executor.executar(sql);
    }

    /**
     * Returns one complete INSERT statement for a single occupation; it reads no fields, so the
     * result depends only on its three arguments. nrOcupacao is expected to be the six-digit code,
     * because the family lookup cuts its last two characters; a code shorter than two characters
     * would make substring throw.
     */
    private String montarSqlCboOcupacao(final String nrOcupacao, final String dsOcupacao, final int incremento) {
        StringBuilder sql = new StringBuilder();

        // The id is computed inside the statement from MAX(idOcupacao) at the moment that INSERT
        // runs, plus the offset, rather than from a sequence; on an empty table MAX yields null
        // and so does the sum.
        sql.append("INSERT INTO CBOOCUPACAO (IDOCUPACAO, NROCUPACAO, DSOCUPACAO, IDFAMILIA) values ((SELECT MAX(idOcupacao) FROM CBOOCUPACAO) + ");
        sql.append(incremento);
        sql.append(", '");
        // Code and description are written as quoted SQL literals, copied exactly as given.
        sql.append(nrOcupacao);
        sql.append("', '");
        sql.append(dsOcupacao);
        sql.append("', (SELECT idFamilia FROM CBOFAMILIA WHERE nrFamilia = '");
        // Family code is the occupation code minus its last two digits: 141805 becomes 1418, and
        // 783240 becomes 7832. If no CBOFAMILIA row has that nrFamilia, the subquery yields null
        // for IDFAMILIA.
        sql.append(nrOcupacao.substring(0, nrOcupacao.length() - 2));
        // Closes the family subquery and the VALUES list, and ends the statement with a semicolon
        // so the next appended INSERT starts cleanly.
        sql.append("'));");

        return sql.toString();
    }

}
