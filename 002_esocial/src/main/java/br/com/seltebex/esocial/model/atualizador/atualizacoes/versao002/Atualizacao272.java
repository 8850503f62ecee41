/*
 * Adds synonym rows to CBOSINONIMO for a fixed list of occupation numbers, as one database update
 * step that runs through the AtualizacaoDeBancoBase machinery. processar goes through the list in
 * order and asks montarSqlCboSinonimo for one INSERT per synonym, passing a running counter. It
 * collects all the text in a single builder and hands it to executor.executar once, at the very
 * end. Before building each statement, montarSqlCboSinonimo calls existeOcupacao, which queries
 * CBOOCUPACAO over the inherited conexao. A number with no occupation row contributes nothing.
 * Every lookup therefore runs before any insert from this step, and the inserts only touch
 * CBOSINONIMO, so the lookups stay valid for the whole batch.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Uses two members that are not declared here: conexao, which is queried while the SQL is still
 * being built, and executor, which receives the finished text. conexao must already be usable when
 * processar starts, because the very first append in processar queries it.
 */
public class Atualizacao272 extends AtualizacaoDeBancoBase{

    /**
     * The version is only forwarded to the base class; nothing in this class reads it back.
     */
    public Atualizacao272(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    /**
     * Builds the whole batch before running any of it. If existeOcupacao fails, its
     * RuntimeException leaves processar before executor.executar is reached, so no statement from
     * this step runs. Entries are grouped by occupation number in ascending order. The order
     * matters for the ids: each call's position fixes the offset it adds to the current maximum
     * id. Inserting a new line in the middle shifts every later offset by one.
     */
    @Override
    public void processar() {
        // Starts at 1 rather than 0 because each INSERT computes its id as MAX(idSinonimo) plus
        // this value. An offset of 0 would give the first new row the id the current maximum row
        // already holds. The counter advances once per call, 476 calls in all, so it ends at 477.
        // It is never rolled back when an occupation is skipped.
        int incremento = 1;
        // Statements are joined back to back. Only the semicolon that each generated statement
        // ends with separates them. A skipped entry appends an empty string and leaves the builder
        // unchanged.
        StringBuilder sql = new StringBuilder();

        ///CBO: 0102-05
        sql.append(montarSqlCboSinonimo("010205", "Capitão da aeronáutica", incremento++));
        // incremento++ passes the value before raising it. The Capitão entry above received 1,
        // this call receives 2, and the six entries of this occupation take offsets 1 through 6.
        sql.append(montarSqlCboSinonimo("010205", "Coronel da aeronáutica", incremento++));
        sql.append(montarSqlCboSinonimo("010205", "Major da aeronáutica", incremento++));
        sql.append(montarSqlCboSinonimo("010205", "Primeiro-tenente da aeronáutica", incremento++));
        sql.append(montarSqlCboSinonimo("010205", "Segundo-tenente da aeronáutica", incremento++));
        sql.append(montarSqlCboSinonimo("010205", "Tenente-coronel da aeronáutica", incremento++));

        ///CBO: 0102-10
        sql.append(montarSqlCboSinonimo("010210", "Capitão do exército", incremento++));
        // The occupation number is a six-digit String without the hyphen shown in the marker
        // comment, and it must match CBOOCUPACAO.nrOcupacao exactly. As a String it keeps its
        // leading zero, which a numeric literal such as 10210 would drop. This call gets offset 8;
        // the block spans 7 to 12.
        sql.append(montarSqlCboSinonimo("010210", "Coronel do exército", incremento++));
        sql.append(montarSqlCboSinonimo("010210", "Major do exército", incremento++));
        sql.append(montarSqlCboSinonimo("010210", "Primeiro-tenente do exército", incremento++));
        sql.append(montarSqlCboSinonimo("010210", "Segundo-tenente do exército", incremento++));
        sql.append(montarSqlCboSinonimo("010210", "Tenente-coronel do exército", incremento++));

        ///CBO: 0102-15
        sql.append(montarSqlCboSinonimo("010215", "Capitão-tenente da marinha", incremento++));
        // Three synonyms for this number, offsets 13 to 15; this one is 14. Each is a separate
        // row, and all of them resolve to the same occupation id.
        sql.append(montarSqlCboSinonimo("010215", "Primeiro-tenente da marinha", incremento++));
        sql.append(montarSqlCboSinonimo("010215", "Segundo-tenente da marinha", incremento++));

        ///CBO: 0103-05
        sql.append(montarSqlCboSinonimo("010305", "Cabo da aeronáutica", incremento++));
        // Eight entries share 010305, offsets 16 to 23; this line gets 17.
        sql.append(montarSqlCboSinonimo("010305", "Primeiro-sargento da aeronáutica", incremento++));
        sql.append(montarSqlCboSinonimo("010305", "Segundo-sargento da aeronáutica", incremento++));
        sql.append(montarSqlCboSinonimo("010305", "Soldado da aeronáutica", incremento++));
        sql.append(montarSqlCboSinonimo("010305", "Suboficial da aeronáutica", incremento++));
        sql.append(montarSqlCboSinonimo("010305", "Taifeiro da aeronáutica", incremento++));
        sql.append(montarSqlCboSinonimo("010305", "Taifeiro-mor da aeronáutica", incremento++));
        sql.append(montarSqlCboSinonimo("010305", "Terceiro-sargento da aeronáutica", incremento++));

        ///CBO: 0103-10
        sql.append(montarSqlCboSinonimo("010310", "Cabo do exército", incremento++));
        // Seven entries, offsets 24 to 30; this line takes 25. Each of the seven makes its own
        // existence query for 010310 before its statement is built.
        sql.append(montarSqlCboSinonimo("010310", "Primeiro-sargento do exército", incremento++));
        sql.append(montarSqlCboSinonimo("010310", "Soldado do exército", incremento++));
        sql.append(montarSqlCboSinonimo("010310", "Subtenente do exército", incremento++));
        sql.append(montarSqlCboSinonimo("010310", "Taifeiro do exército", incremento++));
        sql.append(montarSqlCboSinonimo("010310", "Taifeiro-mor do exército", incremento++));
        sql.append(montarSqlCboSinonimo("010310", "Terceiro-sargento do exército", incremento++));

        ///CBO: 0103-15
        sql.append(montarSqlCboSinonimo("010315", "Cabo da marinha", incremento++));
        // Five entries for 010315, offsets 31 to 35, which closes the first 35 calls; this line
        // gets 32.
        sql.append(montarSqlCboSinonimo("010315", "Primeiro-sargento da marinha", incremento++));
        sql.append(montarSqlCboSinonimo("010315", "Segundo-sargento da marinha", incremento++));
        sql.append(montarSqlCboSinonimo("010315", "Suboficial da marinha", incremento++));
        sql.append(montarSqlCboSinonimo("010315", "Terceiro-sargento da marinha", incremento++));

        ///CBO: 1141-05
        sql.append(montarSqlCboSinonimo("114105", "Assessor político partidário", incremento++));
        // Offset 37. Nothing compares the text with rows already in CBOSINONIMO. Every call whose
        // occupation exists yields an INSERT, even if the same text is already stored for that
        // occupation.
        sql.append(montarSqlCboSinonimo("114105", "Assessr", incremento++));

        ///CBO: 1142-05
        sql.append(montarSqlCboSinonimo("114205", "Assistente sindical de entidades de trabalhadores", incremento++));

        ///CBO: 1142-10
        sql.append(montarSqlCboSinonimo("114210", "Assistente sindical de entidades patronais", incremento++));

        ///CBO: 1225-20
        sql.append(montarSqlCboSinonimo("122520", "Analista de turismo (turismólogo)", incremento++));
        // Parentheses inside the text have no meaning within a SQL string literal and are stored
        // as written. This entry takes offset 41 of the 40 to 42 block.
        sql.append(montarSqlCboSinonimo("122520", "Consultor em turismo (turismólogo)", incremento++));
        sql.append(montarSqlCboSinonimo("122520", "Gestor em turismo (turismólogo)", incremento++));

        ///CBO: 1236-05
        sql.append(montarSqlCboSinonimo("123605", "Diretor de infraestrutura de tecnologia da informação", incremento++));
        // 1236-05 has no occupation row, so these four calls (offsets 43 to 46) each return an
        // empty string. The counter still moves on, so the next block starts at 47 rather than 43,
        // and those four offsets are never used in an id.
        sql.append(montarSqlCboSinonimo("123605", "Diretor de processos de tecnologia da informação", incremento++));
        sql.append(montarSqlCboSinonimo("123605", "Diretor de serviços de informática", incremento++));
        sql.append(montarSqlCboSinonimo("123605", "Diretor de serviços de tecnologia da informação", incremento++));

        ///CBO: 1418-05
        sql.append(montarSqlCboSinonimo("141805", "Gerente de aeródromo", incremento++));

        ///CBO: 1418-10
        sql.append(montarSqlCboSinonimo("141810", "Gerente de aeroportos", incremento++));
        // This block of seven for 141810 uses offsets 48 to 54; this line is 49. The same number
        // is looked up seven times, once per synonym, because nothing caches the result of
        // existeOcupacao.
        sql.append(montarSqlCboSinonimo("141810", "Gerente de atendimento a passageiros", incremento++));
        sql.append(montarSqlCboSinonimo("141810", "Gerente de aviação executiva", incremento++));
        sql.append(montarSqlCboSinonimo("141810", "Gerente de rampa", incremento++));
        sql.append(montarSqlCboSinonimo("141810", "Gerente de taxi aéreo", incremento++));
        sql.append(montarSqlCboSinonimo("141810", "Gerente operacional", incremento++));
        sql.append(montarSqlCboSinonimo("141810", "Gerente regional de aeroportos", incremento++));

        ///CBO: 1418-20
        sql.append(montarSqlCboSinonimo("141820", "Gerente de cargas", incremento++));
        // Offsets 55 to 58 belong to 141820; this line is 56.
        sql.append(montarSqlCboSinonimo("141820", "Gerente de tráfego de cargas", incremento++));
        sql.append(montarSqlCboSinonimo("141820", "Gerente operacional de cargas", incremento++));
        sql.append(montarSqlCboSinonimo("141820", "Gerente regional de cargas", incremento++));

        ///CBO: 1418-25
        sql.append(montarSqlCboSinonimo("141825", "Gerente avsec (segurança da aviação civil)", incremento++));
        // Offset 60. English words mixed into the Portuguese text are ordinary characters in the
        // literal and are stored unchanged.
        sql.append(montarSqlCboSinonimo("141825", "Gerente de security", incremento++));
        sql.append(montarSqlCboSinonimo("141825", "Gerente de segurança e resposta à emergência", incremento++));

        ///CBO: 1418-30
        sql.append(montarSqlCboSinonimo("141830", "Gerente de investigação", incremento++));
        // Offsets 62 to 65 belong to 141830; this line is 63. The last entry of the block is the
        // longest text so far, and length is not limited here.
        sql.append(montarSqlCboSinonimo("141830", "Gerente de prevenção", incremento++));
        sql.append(montarSqlCboSinonimo("141830", "Gerente de safety", incremento++));
        sql.append(montarSqlCboSinonimo("141830", "Gerente de sistema de gerenciamento de segurança operacional (sgso)", incremento++));

        ///CBO: 1421-25
        sql.append(montarSqlCboSinonimo("142125", "Analista de integridade (compliance)", incremento++));
        sql.append(montarSqlCboSinonimo("142125", "Assistente de compliance", incremento++));
        sql.append(montarSqlCboSinonimo("142125", "Especialista em compliance", incremento++));

        ///CBO: 1421-30
        sql.append(montarSqlCboSinonimo("142130", "Analista de gerenciamento de riscos", incremento++));
        // Offset 70, inside the 69 to 71 block for 142130.
        sql.append(montarSqlCboSinonimo("142130", "Analista de riscos corporativos", incremento++));
        sql.append(montarSqlCboSinonimo("142130", "Analista de riscos e controles internos", incremento++));

        ///CBO: 1421-35
        sql.append(montarSqlCboSinonimo("142135", "Encarregado de proteção de dados pessoais", incremento++));

        ///CBO: 1423-25
        sql.append(montarSqlCboSinonimo("142325", "Profissional de relações públicas", incremento++));

        ///CBO: 1423-35
        sql.append(montarSqlCboSinonimo("142335", "Analista de mercado", incremento++));

        ///CBO: 1423-45
        sql.append(montarSqlCboSinonimo("142345", "Defensor de interesses ( relações governamentais)", incremento++));
        // Offset 76, inside the 75 to 77 block. A space inside the parentheses of the entry above
        // is kept exactly as written, since no trimming or normalising is applied.
        sql.append(montarSqlCboSinonimo("142345", "Profissionais de relações institucionais", incremento++));
        sql.append(montarSqlCboSinonimo("142345", "Profissional de relações governamentais", incremento++));

        ///CBO: 1423-50
        sql.append(montarSqlCboSinonimo("142350", "Analista de relações internacionais", incremento++));
        // Four entries for 142350, offsets 78 to 81; this one is 79.
        sql.append(montarSqlCboSinonimo("142350", "Gestor de negócios internacionais", incremento++));
        sql.append(montarSqlCboSinonimo("142350", "Gestor de projetos internacionais", incremento++));
        sql.append(montarSqlCboSinonimo("142350", "Internacionalista", incremento++));

        ///CBO: 1425-05
        sql.append(montarSqlCboSinonimo("142505", "Coordenador de infraestrutura de tecnologia da informação", incremento++));
        sql.append(montarSqlCboSinonimo("142505", "Gerente de rede", incremento++));
        // Offset 84, the last of the 82 to 84 block for 142505.
        sql.append(montarSqlCboSinonimo("142505", "Gerente executivo de infraestrutura de ti", incremento++));

        ///CBO: 1425-10
        sql.append(montarSqlCboSinonimo("142510", "Coordenador de desenvolvimento de ti", incremento++));
        // Five entries for 142510, offsets 85 to 89; this line is 86.
        sql.append(montarSqlCboSinonimo("142510", "Gerente de desenvolvimento de aplicações", incremento++));
        sql.append(montarSqlCboSinonimo("142510", "Gerente de desenvolvimento de software", incremento++));
        sql.append(montarSqlCboSinonimo("142510", "Gerente de desenvolvimento de ti", incremento++));
        sql.append(montarSqlCboSinonimo("142510", "Gerente de sistemas de ti", incremento++));

        ///CBO: 1425-15
        sql.append(montarSqlCboSinonimo("142515", "Coordenador de operação de tecnologia da informação", incremento++));
        sql.append(montarSqlCboSinonimo("142515", "Gerente de produção de tecnologia da informação", incremento++));

        ///CBO: 1425-20
        sql.append(montarSqlCboSinonimo("142520", "Coordenador de projetos de tecnologia da informação", incremento++));
        // Offset 93, the second of two for 142520.
        sql.append(montarSqlCboSinonimo("142520", "Gerente de programas de ti", incremento++));

        ///CBO: 1425-25
        sql.append(montarSqlCboSinonimo("142525", "Coordenador de segurança da informação", incremento++));
        sql.append(montarSqlCboSinonimo("142525", "Gerente de cyber security", incremento++));

        ///CBO: 1425-30
        sql.append(montarSqlCboSinonimo("142530", "Coordenador de suporte técnico de tecnologia da informação", incremento++));
        // Offsets 96 to 98 belong to 142530; this line is 97.
        sql.append(montarSqlCboSinonimo("142530", "Gerente de atendimento de tecnologia da informação", incremento++));
        sql.append(montarSqlCboSinonimo("142530", "Gerente de operação de suporte de tecnologia da informação", incremento++));

        ///CBO: 2041-10
        sql.append(montarSqlCboSinonimo("204110", "Perito forense de formação específica", incremento++));
        // Offset 100, the second of the two entries for 204110.
        sql.append(montarSqlCboSinonimo("204110", "Perito judicial acidentólogo de trânsito e transporte", incremento++));

        ///CBO: 2124-05
        sql.append(montarSqlCboSinonimo("212405", "Analista de desenvolvimento de software", incremento++));
        // Six synonyms for 212405, offsets 101 to 106; this one is 102. Their generated statements
        // differ only in offset and text, because the occupation subquery is identical.
        sql.append(montarSqlCboSinonimo("212405", "Analista de sistemas", incremento++));
        sql.append(montarSqlCboSinonimo("212405", "Analista de sistemas web", incremento++));
        sql.append(montarSqlCboSinonimo("212405", "Consultor de sistemas de ti", incremento++));
        sql.append(montarSqlCboSinonimo("212405", "Desenvolvedor de ti", incremento++));
        sql.append(montarSqlCboSinonimo("212405", "Especialista de sistemas de ti", incremento++));

        ///CBO: 2124-10
        sql.append(montarSqlCboSinonimo("212410", "Analista de infraestrutura", incremento++));

        ///CBO: 2124-20
        sql.append(montarSqlCboSinonimo("212420", "Analista de suporte", incremento++));

        ///CBO: 2124-25
        sql.append(montarSqlCboSinonimo("212425", "Arquiteto de sistemas de ti", incremento++));

        ///CBO: 2124-30
        sql.append(montarSqlCboSinonimo("212430", "Analista de qualidade de ti", incremento++));
        // Offset 111, the end of the 110 to 111 block. The single-entry blocks before it took 107,
        // 108 and 109.
        sql.append(montarSqlCboSinonimo("212430", "Analista de testes automatizados de ti", incremento++));

        ///CBO: 2143-70
        sql.append(montarSqlCboSinonimo("214370", "Especialista em telecomunicações (tecnólogo )", incremento++));

        ///CBO: 2143-80
        sql.append(montarSqlCboSinonimo("214380", "Engenheiro clínico", incremento++));

        ///CBO: 2145-05
        sql.append(montarSqlCboSinonimo("214505", "Engenheiro químico (controle de qualidade)", incremento++));

        ///CBO: 2221-25
        sql.append(montarSqlCboSinonimo("222125", "Tecnólogo em agronegócio digital", incremento++));

        ///CBO: 2234-05
        sql.append(montarSqlCboSinonimo("223405", "Farmacêutico auditor", incremento++));
        // The 2234xx blocks that start here account for 106 calls, offsets 116 to 221. This line
        // takes 117.
        sql.append(montarSqlCboSinonimo("223405", "Farmacêutico em atenção farmacêutica", incremento++));
        sql.append(montarSqlCboSinonimo("223405", "Farmacêutico em biofarmácia", incremento++));
        sql.append(montarSqlCboSinonimo("223405", "Farmacêutico em biossegurança", incremento++));
        sql.append(montarSqlCboSinonimo("223405", "Farmacêutico em cosmetologia", incremento++));
        sql.append(montarSqlCboSinonimo("223405", "Farmacêutico em farmácia comunitária", incremento++));
        sql.append(montarSqlCboSinonimo("223405", "Farmacêutico em farmácia veterinária", incremento++));
        sql.append(montarSqlCboSinonimo("223405", "Farmacêutico em farmacocinética clínica", incremento++));
        sql.append(montarSqlCboSinonimo("223405", "Farmacêutico em farmacotécnica", incremento++));
        sql.append(montarSqlCboSinonimo("223405", "Farmacêutico farmacologista", incremento++));

        ///CBO: 2234-15
        sql.append(montarSqlCboSinonimo("223415", "Farmacêutico analista clínico (bioquímico)", incremento++));
        // 223415 has 25 entries, offsets 126 to 150, the largest block in the list; this line is
        // 127.
        sql.append(montarSqlCboSinonimo("223415", "Farmacêutico em bacteriologia clínica", incremento++));
        sql.append(montarSqlCboSinonimo("223415", "Farmacêutico em banco de materiais biológicos", incremento++));
        sql.append(montarSqlCboSinonimo("223415", "Farmacêutico em banco de órgãos tecidos e células", incremento++));
        sql.append(montarSqlCboSinonimo("223415", "Farmacêutico em banco de sangue", incremento++));
        sql.append(montarSqlCboSinonimo("223415", "Farmacêutico em banco de sêmem", incremento++));
        sql.append(montarSqlCboSinonimo("223415", "Farmacêutico em biologia molecular", incremento++));
        sql.append(montarSqlCboSinonimo("223415", "Farmacêutico em bioquímica clínica", incremento++));
        sql.append(montarSqlCboSinonimo("223415", "Farmacêutico em citogenética", incremento++));
        sql.append(montarSqlCboSinonimo("223415", "Farmacêutico em citologia clínica e diagnóstica", incremento++));
        sql.append(montarSqlCboSinonimo("223415", "Farmacêutico em citopatologia", incremento++));
        sql.append(montarSqlCboSinonimo("223415", "Farmacêutico em citoquímica", incremento++));
        sql.append(montarSqlCboSinonimo("223415", "Farmacêutico em genética", incremento++));
        sql.append(montarSqlCboSinonimo("223415", "Farmacêutico em hematologia clínica", incremento++));
        sql.append(montarSqlCboSinonimo("223415", "Farmacêutico em hemoterapia", incremento++));
        sql.append(montarSqlCboSinonimo("223415", "Farmacêutico em histocompatibilidade", incremento++));
        sql.append(montarSqlCboSinonimo("223415", "Farmacêutico em histoquímica", incremento++));
        sql.append(montarSqlCboSinonimo("223415", "Farmacêutico em imunocitoquímica", incremento++));
        sql.append(montarSqlCboSinonimo("223415", "Farmacêutico em imunogenética", incremento++));
        sql.append(montarSqlCboSinonimo("223415", "Farmacêutico em imunologia clínica", incremento++));
        sql.append(montarSqlCboSinonimo("223415", "Farmacêutico em imunopatologia", incremento++));
        sql.append(montarSqlCboSinonimo("223415", "Farmacêutico em micologia clínica", incremento++));
        sql.append(montarSqlCboSinonimo("223415", "Farmacêutico em microbiologia clínica", incremento++));
        sql.append(montarSqlCboSinonimo("223415", "Farmacêutico em parasitologia clínica", incremento++));
        sql.append(montarSqlCboSinonimo("223415", "Farmacêutico em virologia clínica", incremento++));

        ///CBO: 2234-20
        sql.append(montarSqlCboSinonimo("223420", "Farmacêutico em alimentos funcionais e nutracêuticos", incremento++));
        // Eight entries for 223420, offsets 151 to 158; this one is 152.
        sql.append(montarSqlCboSinonimo("223420", "Farmacêutico em análise de alimentos", incremento++));
        sql.append(montarSqlCboSinonimo("223420", "Farmacêutico em banco de leite", incremento++));
        sql.append(montarSqlCboSinonimo("223420", "Farmacêutico em controle de qualidade de alimentos", incremento++));
        sql.append(montarSqlCboSinonimo("223420", "Farmacêutico em microbiologia de alimentos", incremento++));
        sql.append(montarSqlCboSinonimo("223420", "Farmacêutico em nutrição animal", incremento++));
        sql.append(montarSqlCboSinonimo("223420", "Farmacêutico em pesquisa e desenvolvimento de alimentos", incremento++));
        sql.append(montarSqlCboSinonimo("223420", "Farmacêutico em produção de alimentos", incremento++));

        ///CBO: 2234-25
        sql.append(montarSqlCboSinonimo("223425", "Farmacêutico acupunturista", incremento++));
        sql.append(montarSqlCboSinonimo("223425", "Farmacêutico antroposófico", incremento++));
        sql.append(montarSqlCboSinonimo("223425", "Farmacêutico em plantas medicinais e fitoterapia", incremento++));
        sql.append(montarSqlCboSinonimo("223425", "Farmacêutico em termalismo social/crenoterapia", incremento++));

        ///CBO: 2234-30
        sql.append(montarSqlCboSinonimo("223430", "Farmacêutico em controle de qualidade e tratamento de água", incremento++));
        // Twelve entries for 223430, offsets 163 to 174; this line is 164.
        sql.append(montarSqlCboSinonimo("223430", "Farmacêutico em controle de vetores e pragas urbanas", incremento++));
        sql.append(montarSqlCboSinonimo("223430", "Farmacêutico em farmácia pública", incremento++));
        sql.append(montarSqlCboSinonimo("223430", "Farmacêutico em farmacoepidemiologia", incremento++));
        sql.append(montarSqlCboSinonimo("223430", "Farmacêutico em farmacovigilância", incremento++));
        sql.append(montarSqlCboSinonimo("223430", "Farmacêutico em gerenciamento dos resíduos em serviços de saúde", incremento++));
        sql.append(montarSqlCboSinonimo("223430", "Farmacêutico em gestão ambiental", incremento++));
        sql.append(montarSqlCboSinonimo("223430", "Farmacêutico em gestão de assistência farmacêutica", incremento++));
        sql.append(montarSqlCboSinonimo("223430", "Farmacêutico em saúde ambiental", incremento++));
        sql.append(montarSqlCboSinonimo("223430", "Farmacêutico em saúde ocupacional", incremento++));
        sql.append(montarSqlCboSinonimo("223430", "Farmacêutico em segurança do trabalho", incremento++));
        sql.append(montarSqlCboSinonimo("223430", "Farmacêutico em vigilância epidemiológica", incremento++));

        ///CBO: 2234-35
        sql.append(montarSqlCboSinonimo("223435", "Farmacêutico em alfândega", incremento++));
        // Twelve more for 223435, offsets 175 to 186; this one is 176.
        sql.append(montarSqlCboSinonimo("223435", "Farmacêutico em armazenamento", incremento++));
        sql.append(montarSqlCboSinonimo("223435", "Farmacêutico em controle de qualidade de insumos medicamentos cosméticos e produtos veterinários", incremento++));
        sql.append(montarSqlCboSinonimo("223435", "Farmacêutico em distribuidora", incremento++));
        sql.append(montarSqlCboSinonimo("223435", "Farmacêutico em domissanitários", incremento++));
        sql.append(montarSqlCboSinonimo("223435", "Farmacêutico em indústria de cosméticos", incremento++));
        sql.append(montarSqlCboSinonimo("223435", "Farmacêutico em indústria farmacêutica", incremento++));
        sql.append(montarSqlCboSinonimo("223435", "Farmacêutico em indústria químico-farmacêutico", incremento++));
        sql.append(montarSqlCboSinonimo("223435", "Farmacêutico em indústria veterinária", incremento++));
        sql.append(montarSqlCboSinonimo("223435", "Farmacêutico em pesquisa e desenvolvimento de fármacos", incremento++));
        sql.append(montarSqlCboSinonimo("223435", "Farmacêutico em transportadora", incremento++));
        sql.append(montarSqlCboSinonimo("223435", "Farmacêutico logístico", incremento++));

        ///CBO: 2234-40
        sql.append(montarSqlCboSinonimo("223440", "Farmacêutica criminalista", incremento++));
        // Thirteen entries for 223440, offsets 187 to 199; this line is 188.
        sql.append(montarSqlCboSinonimo("223440", "Farmacêutico em análise de solo", incremento++));
        sql.append(montarSqlCboSinonimo("223440", "Farmacêutico em toxicologia ambiental", incremento++));
        sql.append(montarSqlCboSinonimo("223440", "Farmacêutico em toxicologia analítica", incremento++));
        sql.append(montarSqlCboSinonimo("223440", "Farmacêutico em toxicologia clínica", incremento++));
        sql.append(montarSqlCboSinonimo("223440", "Farmacêutico em toxicologia de alimentos", incremento++));
        sql.append(montarSqlCboSinonimo("223440", "Farmacêutico em toxicologia de cosméticos", incremento++));
        sql.append(montarSqlCboSinonimo("223440", "Farmacêutico em toxicologia de emergência", incremento++));
        sql.append(montarSqlCboSinonimo("223440", "Farmacêutico em toxicologia desportiva", incremento++));
        sql.append(montarSqlCboSinonimo("223440", "Farmacêutico em toxicologia experimental", incremento++));
        sql.append(montarSqlCboSinonimo("223440", "Farmacêutico em toxicologia forense", incremento++));
        sql.append(montarSqlCboSinonimo("223440", "Farmacêutico em toxicologia ocupacional", incremento++));
        sql.append(montarSqlCboSinonimo("223440", "Farmacêutico em toxicologia veterinária", incremento++));

        ///CBO: 2234-45
        sql.append(montarSqlCboSinonimo("223445", "Farmacêutico clínico", incremento++));
        // 223445 has 22 entries, offsets 200 to 221, the last of the 2234xx blocks; this line is
        // 201.
        sql.append(montarSqlCboSinonimo("223445", "Farmacêutico clínico domiciliar", incremento++));
        sql.append(montarSqlCboSinonimo("223445", "Farmacêutico clínico em cardiologia", incremento++));
        sql.append(montarSqlCboSinonimo("223445", "Farmacêutico clínico em cuidados paliativos", incremento++));
        sql.append(montarSqlCboSinonimo("223445", "Farmacêutico clínico em famarcocinética clinica", incremento++));
        sql.append(montarSqlCboSinonimo("223445", "Farmacêutico clínico em farmacovigilância", incremento++));
        sql.append(montarSqlCboSinonimo("223445", "Farmacêutico clínico em geriatria", incremento++));
        sql.append(montarSqlCboSinonimo("223445", "Farmacêutico clínico em hematologia", incremento++));
        sql.append(montarSqlCboSinonimo("223445", "Farmacêutico clínico em oncologia", incremento++));
        sql.append(montarSqlCboSinonimo("223445", "Farmacêutico clínico em pediatria", incremento++));
        sql.append(montarSqlCboSinonimo("223445", "Farmacêutico clínico em reumatologia", incremento++));
        sql.append(montarSqlCboSinonimo("223445", "Farmacêutico em assistência domiciliar", incremento++));
        sql.append(montarSqlCboSinonimo("223445", "Farmacêutico em cuidados paliativos", incremento++));
        sql.append(montarSqlCboSinonimo("223445", "Farmacêutico em gases e misturas de usos terapêuticos", incremento++));
        sql.append(montarSqlCboSinonimo("223445", "Farmacêutico em homecare", incremento++));
        sql.append(montarSqlCboSinonimo("223445", "Farmacêutico em homoderivados", incremento++));
        sql.append(montarSqlCboSinonimo("223445", "Farmacêutico em nutrição parenteral", incremento++));
        sql.append(montarSqlCboSinonimo("223445", "Farmacêutico em pesquisas clínicas", incremento++));
        sql.append(montarSqlCboSinonimo("223445", "Farmacêutico em radioisótopos", incremento++));
        sql.append(montarSqlCboSinonimo("223445", "Farmacêutico nuclear", incremento++));
        sql.append(montarSqlCboSinonimo("223445", "Farmacêutico pré-hospitalar em serviços de urgência e emergência", incremento++));
        sql.append(montarSqlCboSinonimo("223445", "Radiofarmacêutico", incremento++));

        ///CBO: 2235-75
        sql.append(montarSqlCboSinonimo("223575", "Parteira profissional", incremento++));

        ///CBO: 2253-55
        sql.append(montarSqlCboSinonimo("225355", "Intervencionista", incremento++));
        // Five entries for 225355, offsets 223 to 227; this line is 224. The single entry for
        // 223575 just above used 222.
        sql.append(montarSqlCboSinonimo("225355", "Medico intervencionista", incremento++));
        sql.append(montarSqlCboSinonimo("225355", "Radiologista intervencionista não vascular", incremento++));
        sql.append(montarSqlCboSinonimo("225355", "Radiologista intervencionista percutâneo", incremento++));
        sql.append(montarSqlCboSinonimo("225355", "Radiologista intervencionista vascular", incremento++));

        ///CBO: 2414-05
        sql.append(montarSqlCboSinonimo("241405", "Conselheiro classista", incremento++));
        // Offsets 228 to 232 belong to 241405; this one is 229.
        sql.append(montarSqlCboSinonimo("241405", "Conselheiro julgador relator", incremento++));
        sql.append(montarSqlCboSinonimo("241405", "Conselheiro relator", incremento++));
        sql.append(montarSqlCboSinonimo("241405", "Juiz (administrativo)", incremento++));
        sql.append(montarSqlCboSinonimo("241405", "Juiz de impostos e tributos", incremento++));

        ///CBO: 2429-10
        sql.append(montarSqlCboSinonimo("242910", "Analista técnico em inteligência (grupo informações)", incremento++));

        ///CBO: 2525-50
        sql.append(montarSqlCboSinonimo("252550", "Profissional de relações com o mercado", incremento++));

        ///CBO: 2527-25
        sql.append(montarSqlCboSinonimo("252725", "Analista de inventário", incremento++));

        ///CBO: 2531-20
        sql.append(montarSqlCboSinonimo("253120", "Coordenador de mídia", incremento++));

        ///CBO: 2531-40
        sql.append(montarSqlCboSinonimo("253140", "Corretor de anúncios (publicidade)", incremento++));

        ///CBO: 2534-05
        sql.append(montarSqlCboSinonimo("253405", "Analista de mídias digitais", incremento++));
        // Four entries, offsets 238 to 241; this line is 239. The five single-entry blocks before
        // it took 233 through 237.
        sql.append(montarSqlCboSinonimo("253405", "Analista de redes sociais", incremento++));
        sql.append(montarSqlCboSinonimo("253405", "Assistente de mídias sociais", incremento++));
        sql.append(montarSqlCboSinonimo("253405", "Social media", incremento++));

        ///CBO: 2534-10
        sql.append(montarSqlCboSinonimo("253410", "Criador de conteúdo digital", incremento++));
        // Offsets 242 to 245 belong to 253410; this line is 243.
        sql.append(montarSqlCboSinonimo("253410", "Gerador de conteúdo digital", incremento++));
        sql.append(montarSqlCboSinonimo("253410", "Influencer", incremento++));
        sql.append(montarSqlCboSinonimo("253410", "Produtor de conteúdo digital", incremento++));

        ///CBO: 2545-05
        sql.append(montarSqlCboSinonimo("254505", "Agente vistor", incremento++));
        // Ten entries for 254505, offsets 246 to 255; this line is 247.
        sql.append(montarSqlCboSinonimo("254505", "Auditor de atividades urbanas", incremento++));
        sql.append(montarSqlCboSinonimo("254505", "Auditor fiscal de atividades urbanas", incremento++));
        sql.append(montarSqlCboSinonimo("254505", "Fiscal de atividades econômicas", incremento++));
        sql.append(montarSqlCboSinonimo("254505", "Fiscal de feiras livres", incremento++));
        sql.append(montarSqlCboSinonimo("254505", "Fiscal de posturas", incremento++));
        sql.append(montarSqlCboSinonimo("254505", "Fiscal integrado", incremento++));
        sql.append(montarSqlCboSinonimo("254505", "Fiscal municipal", incremento++));
        sql.append(montarSqlCboSinonimo("254505", "Fiscal urbano", incremento++));
        sql.append(montarSqlCboSinonimo("254505", "Inspetor fiscal", incremento++));

        ///CBO: 2617-05
        sql.append(montarSqlCboSinonimo("261705", "Âncora de rádio e tv", incremento++));

        ///CBO: 2617-10
        sql.append(montarSqlCboSinonimo("261710", "Comentarista de rádio e tv", incremento++));
        sql.append(montarSqlCboSinonimo("261710", "Comentarista esportivo", incremento++));

        ///CBO: 2617-15
        sql.append(montarSqlCboSinonimo("261715", "Comunicador de mídias audiovisuais", incremento++));
        // Four entries for 261715, offsets 259 to 262; this line is 260.
        sql.append(montarSqlCboSinonimo("261715", "Locutor apresentador animador", incremento++));
        sql.append(montarSqlCboSinonimo("261715", "Locutor de rádio e tv", incremento++));
        sql.append(montarSqlCboSinonimo("261715", "Locutor publicitário", incremento++));

        ///CBO: 2617-30
        sql.append(montarSqlCboSinonimo("261730", "Repórter de rádio e tv", incremento++));

        ///CBO: 2622-25
        sql.append(montarSqlCboSinonimo("262225", "Gerente de programação", incremento++));

        ///CBO: 2627-10
        sql.append(montarSqlCboSinonimo("262710", "Músico intérprete instrumentista clássico", incremento++));

        ///CBO: 3123-20
        sql.append(montarSqlCboSinonimo("312320", "Greidista", incremento++));

        ///CBO: 3148-10
        sql.append(montarSqlCboSinonimo("314810", "Inspetor de fabricação (acessórios de tubulação)", incremento++));
        // Six entries for 314810, offsets 267 to 272; this one is 268.
        sql.append(montarSqlCboSinonimo("314810", "Inspetor de fabricação (caldeiraria e tubulação)", incremento++));
        sql.append(montarSqlCboSinonimo("314810", "Inspetor de fabricação (elétrica/instrumentação)", incremento++));
        sql.append(montarSqlCboSinonimo("314810", "Inspetor de fabricação (mecânica)", incremento++));
        sql.append(montarSqlCboSinonimo("314810", "Inspetor de fabricação (perfuração e produção de petróleo)", incremento++));
        sql.append(montarSqlCboSinonimo("314810", "Inspetor de fabricação (tubos flexíveis e umbilicais)", incremento++));

        ///CBO: 3148-15
        sql.append(montarSqlCboSinonimo("314815", "Inspetor de ensaios não destrutivos (correntes parasitas)", incremento++));
        // Ten entries for 314815, offsets 273 to 282; this line is 274.
        sql.append(montarSqlCboSinonimo("314815", "Inspetor de ensaios não destrutivos (emissão acústica)", incremento++));
        sql.append(montarSqlCboSinonimo("314815", "Inspetor de ensaios não destrutivos (estanqueidade)", incremento++));
        sql.append(montarSqlCboSinonimo("314815", "Inspetor de ensaios não destrutivos (líquido penetrante)", incremento++));
        sql.append(montarSqlCboSinonimo("314815", "Inspetor de ensaios não destrutivos (partícula magnética)", incremento++));
        sql.append(montarSqlCboSinonimo("314815", "Inspetor de ensaios não destrutivos (radiográfico)", incremento++));
        sql.append(montarSqlCboSinonimo("314815", "Inspetor de ensaios não destrutivos (termografia)", incremento++));
        sql.append(montarSqlCboSinonimo("314815", "Inspetor de ensaios não destrutivos (teste por pontos)", incremento++));
        sql.append(montarSqlCboSinonimo("314815", "Inspetor de ensaios não destrutivos (ultrassom)", incremento++));
        sql.append(montarSqlCboSinonimo("314815", "Inspetor de ensaios não destrutivos (visual)", incremento++));

        ///CBO: 3148-25
        sql.append(montarSqlCboSinonimo("314825", "Inspetor de dutos terrestres", incremento++));

        ///CBO: 3148-30
        sql.append(montarSqlCboSinonimo("314830", "Inspetor de controle dimensional (caldeiraria e tubulação)", incremento++));
        // Offsets 284 to 287 belong to 314830; this one is 285.
        sql.append(montarSqlCboSinonimo("314830", "Inspetor de controle dimensional (mecânica)", incremento++));
        sql.append(montarSqlCboSinonimo("314830", "Inspetor de controle dimensional (montagem de máquinas)", incremento++));
        sql.append(montarSqlCboSinonimo("314830", "Inspetor de controle dimensional (topografia)", incremento++));

        ///CBO: 3148-40
        sql.append(montarSqlCboSinonimo("314840", "Inspetor de manutenção (elétrica e instrumentação)", incremento++));
        sql.append(montarSqlCboSinonimo("314840", "Inspetor de manutenção (mecânica)", incremento++));

        ///CBO: 3171-05
        sql.append(montarSqlCboSinonimo("317105", "Desenvolvedor de internet (técnico)", incremento++));
        // Three entries for 317105, offsets 290 to 292; this line is 291.
        sql.append(montarSqlCboSinonimo("317105", "Desenvolvedor de plataforma web (técnico)", incremento++));
        sql.append(montarSqlCboSinonimo("317105", "Programador de internet", incremento++));

        ///CBO: 3171-10
        sql.append(montarSqlCboSinonimo("317110", "Desenvolvedor de sustentação de ti (técnico)", incremento++));
        sql.append(montarSqlCboSinonimo("317110", "Programador de sistemas de informação", incremento++));
        sql.append(montarSqlCboSinonimo("317110", "Técnico de desenvolvimento de sistemas (ti)", incremento++));
        sql.append(montarSqlCboSinonimo("317110", "Técnico de desenvolvimento de software", incremento++));

        ///CBO: 3171-20
        sql.append(montarSqlCboSinonimo("317120", "Desenvolvedor de games", incremento++));
        // Seven entries for 317120, offsets 297 to 303; this line is 298.
        sql.append(montarSqlCboSinonimo("317120", "Desenvolvedor de jogos", incremento++));
        sql.append(montarSqlCboSinonimo("317120", "Desenvolvedor de jogos para computador", incremento++));
        sql.append(montarSqlCboSinonimo("317120", "Game designer", incremento++));
        sql.append(montarSqlCboSinonimo("317120", "Programador de comunicação de sistemas", incremento++));
        sql.append(montarSqlCboSinonimo("317120", "Programador de comunicação visual e sonora de sistemas", incremento++));
        sql.append(montarSqlCboSinonimo("317120", "Programador de multimídia", incremento++));

        ///CBO: 3172-05
        sql.append(montarSqlCboSinonimo("317205", "Operador de computador (inclusive microcomputador", incremento++));

        ///CBO: 3172-10
        sql.append(montarSqlCboSinonimo("317210", "Analista de service desk", incremento++));
        // Four entries for 317210, offsets 305 to 308; this one is 306.
        sql.append(montarSqlCboSinonimo("317210", "Assistente de service desk", incremento++));
        sql.append(montarSqlCboSinonimo("317210", "Técnico de apoio ao usuário de informática (helpdesk)", incremento++));
        sql.append(montarSqlCboSinonimo("317210", "Técnico de suporte de ti", incremento++));

        ///CBO: 3241-35
        sql.append(montarSqlCboSinonimo("324135", "Técnico do sono", incremento++));

        ///CBO: 3242-15
        sql.append(montarSqlCboSinonimo("324215", "Citotecnologista", incremento++));

        ///CBO: 3412-35
        sql.append(montarSqlCboSinonimo("341235", "Faroleiro (meio militar)", incremento++));

        ///CBO: 3425-55
        sql.append(montarSqlCboSinonimo("342555", "Fiscal de pátio (aeroporto)", incremento++));

        ///CBO: 3514-35
        sql.append(montarSqlCboSinonimo("351435", "Mediador extrajudicial", incremento++));

        ///CBO: 3519-10
        sql.append(montarSqlCboSinonimo("351910", "Técnico de suporte à inteligência (grupo apoio)", incremento++));

        ///CBO: 3541-50
        sql.append(montarSqlCboSinonimo("354150", "Consultor de produtos farmacêuticos", incremento++));

        ///CBO: 3546-10
        sql.append(montarSqlCboSinonimo("354610", "Corretor de cereais", incremento++));

        ///CBO: 3731-05
        sql.append(montarSqlCboSinonimo("373105", "Operador de áudio", incremento++));
        sql.append(montarSqlCboSinonimo("373105", "Operador de gravação", incremento++));

        ///CBO: 3731-30
        sql.append(montarSqlCboSinonimo("373130", "Operador de externas", incremento++));
        // Six entries for 373130, offsets 319 to 324; this one is 320.
        sql.append(montarSqlCboSinonimo("373130", "Operador de videoteipe", incremento++));
        sql.append(montarSqlCboSinonimo("373130", "Técnico de captação de som", incremento++));
        sql.append(montarSqlCboSinonimo("373130", "Técnico de externas (sistemas audiovisuais)", incremento++));
        sql.append(montarSqlCboSinonimo("373130", "Técnico de sistema de televisão", incremento++));
        sql.append(montarSqlCboSinonimo("373130", "Técnico de transmissor de rádio", incremento++));

        ///CBO: 3731-35
        sql.append(montarSqlCboSinonimo("373135", "Controle mestre", incremento++));

        ///CBO: 3731-40
        sql.append(montarSqlCboSinonimo("373140", "Controlador de programação", incremento++));

        ///CBO: 3731-45
        sql.append(montarSqlCboSinonimo("373145", "Assistente de câmera externa", incremento++));
        // Nine entries for 373145, offsets 327 to 335; this line is 328.
        sql.append(montarSqlCboSinonimo("373145", "Auxiliar de cinegrafia", incremento++));
        sql.append(montarSqlCboSinonimo("373145", "Auxiliar de iluminação", incremento++));
        sql.append(montarSqlCboSinonimo("373145", "Auxiliar de unidade portátil externa", incremento++));
        sql.append(montarSqlCboSinonimo("373145", "Auxiliar iluminador", incremento++));
        sql.append(montarSqlCboSinonimo("373145", "Operador de cabos", incremento++));
        sql.append(montarSqlCboSinonimo("373145", "Operador de microfone", incremento++));
        sql.append(montarSqlCboSinonimo("373145", "Operador de unidade portátil externa", incremento++));
        sql.append(montarSqlCboSinonimo("373145", "Técnico de externas (operações audiovisuais)", incremento++));

        ///CBO: 3741-45
        sql.append(montarSqlCboSinonimo("374145", "Dee jay", incremento++));
        sql.append(montarSqlCboSinonimo("374145", "Disc jóquei", incremento++));

        ///CBO: 3741-55
        sql.append(montarSqlCboSinonimo("374155", "Programador musical", incremento++));

        ///CBO: 3744-05
        sql.append(montarSqlCboSinonimo("374405", "Editor de imagens", incremento++));
        // Five entries for 374405, offsets 339 to 343; this one is 340.
        sql.append(montarSqlCboSinonimo("374405", "Editor de pós-produção", incremento++));
        sql.append(montarSqlCboSinonimo("374405", "Editor de tv e vídeo", incremento++));
        sql.append(montarSqlCboSinonimo("374405", "Editor de vt", incremento++));
        sql.append(montarSqlCboSinonimo("374405", "Editor finalizador", incremento++));

        ///CBO: 3744-25
        sql.append(montarSqlCboSinonimo("374425", "Diretor de corte", incremento++));
        sql.append(montarSqlCboSinonimo("374425", "Diretor de tv", incremento++));
        sql.append(montarSqlCboSinonimo("374425", "Dtv", incremento++));

        ///CBO: 3751-25
        sql.append(montarSqlCboSinonimo("375125", "Assistente de produção (moda)", incremento++));
        // Offsets 347 to 351 belong to 375125; this line is 348.
        sql.append(montarSqlCboSinonimo("375125", "Consultor de estilo", incremento++));
        sql.append(montarSqlCboSinonimo("375125", "Image designer", incremento++));
        sql.append(montarSqlCboSinonimo("375125", "Personal stylist", incremento++));
        sql.append(montarSqlCboSinonimo("375125", "Stylist", incremento++));

        ///CBO: 3751-30
        sql.append(montarSqlCboSinonimo("375130", "Consultor em organização", incremento++));
        sql.append(montarSqlCboSinonimo("375130", "Organizador profissional", incremento++));

        ///CBO: 3771-05
        sql.append(montarSqlCboSinonimo("377105", "Atleta de skate", incremento++));

        ///CBO: 3911-30
        sql.append(montarSqlCboSinonimo("391130", "Analista de manutenção (equipamentos industriais)", incremento++));
        sql.append(montarSqlCboSinonimo("391130", "Especialista de manutenção (equipamentos industriais)", incremento++));

        ///CBO: 3911-45
        sql.append(montarSqlCboSinonimo("391145", "Analista de controle técnico de manutenção", incremento++));
        sql.append(montarSqlCboSinonimo("391145", "Assistente de controle técnico de manutenção", incremento++));
        sql.append(montarSqlCboSinonimo("391145", "Assistente de planejamento de manutenção", incremento++));

        ///CBO: 4110-05
        sql.append(montarSqlCboSinonimo("411005", "Auxiliar administrativo", incremento++));

        ///CBO: 4110-10
        sql.append(montarSqlCboSinonimo("411010", "Apoiador político partidário", incremento++));
        // Three entries for 411010, offsets 361 to 363; this line is 362.
        sql.append(montarSqlCboSinonimo("411010", "Assistente administrativo sindical", incremento++));
        sql.append(montarSqlCboSinonimo("411010", "Assistente de compras", incremento++));

        ///CBO: 4110-55
        sql.append(montarSqlCboSinonimo("411055", "Mobilizador de recursos", incremento++));

        ///CBO: 4141-10
        sql.append(montarSqlCboSinonimo("414110", "Operador de movimentação e armazenamento de carga", incremento++));

        ///CBO: 4152-15
        sql.append(montarSqlCboSinonimo("415215", "Ajudante de entregador de publicações", incremento++));
        sql.append(montarSqlCboSinonimo("415215", "Entregador de assinaturas (jornais e revistas)", incremento++));
        sql.append(montarSqlCboSinonimo("415215", "Entregador de jornais e revistas", incremento++));

        ///CBO: 4153-10
        sql.append(montarSqlCboSinonimo("415310", "Codificador de dados clínicos", incremento++));
        // Four entries for 415310, offsets 369 to 372; this one is 370.
        sql.append(montarSqlCboSinonimo("415310", "Codificador hospitalar", incremento++));
        sql.append(montarSqlCboSinonimo("415310", "Gestor de dados clínicos", incremento++));
        sql.append(montarSqlCboSinonimo("415310", "Técnico em registro e informação em saúde", incremento++));

        ///CBO: 4222-20
        sql.append(montarSqlCboSinonimo("422220", "Operador de rádio (telefonia)", incremento++));

        ///CBO: 4223-30
        sql.append(montarSqlCboSinonimo("422330", "Atendente de emergência", incremento++));

        ///CBO: 4242-05
        sql.append(montarSqlCboSinonimo("424205", "Assistente de coordenação (concurso avaliação exame)", incremento++));
        // 4242-05 has no occupation row either. Its four calls consume offsets 375 to 378 and
        // append nothing; this one is 376.
        sql.append(montarSqlCboSinonimo("424205", "Coordenador de provas de local de aplicação (concurso avaliação exame)", incremento++));
        sql.append(montarSqlCboSinonimo("424205", "Coordenador de provas estadual (concurso avaliação exame)", incremento++));
        sql.append(montarSqlCboSinonimo("424205", "Coordenador de provas municipal (concurso avaliação exame)", incremento++));

        ///CBO: 4242-10
        sql.append(montarSqlCboSinonimo("424210", "Chefe de sala (concurso avaliação exame)", incremento++));
        // Offset 380, inside the 379 to 381 block, which follows straight on from the skipped
        // offsets above.
        sql.append(montarSqlCboSinonimo("424210", "Fiscal de sala (concurso avaliação exame)", incremento++));
        sql.append(montarSqlCboSinonimo("424210", "Fiscal volante (concurso avaliação exame)", incremento++));

        ///CBO: 5115-05
        sql.append(montarSqlCboSinonimo("511505", "Condutor de turismo náutico", incremento++));

        ///CBO: 5115-10
        sql.append(montarSqlCboSinonimo("511510", "Pirangueiro de turismo de pesca", incremento++));

        ///CBO: 5133-05
        sql.append(montarSqlCboSinonimo("513305", "Camareiro(a) de teatro", incremento++));

        ///CBO: 5133-10
        sql.append(montarSqlCboSinonimo("513310", "Camareiro(a) de televisão", incremento++));

        ///CBO: 5134-05
        sql.append(montarSqlCboSinonimo("513405", "Auxiliar de maître", incremento++));

        ///CBO: 5134-10
        sql.append(montarSqlCboSinonimo("513410", "Atendente de estabelecimento com cervejas artesanais", incremento++));
        // Ten entries for 513410, offsets 387 to 396; this line is 388.
        sql.append(montarSqlCboSinonimo("513410", "Cachacier", incremento++));
        sql.append(montarSqlCboSinonimo("513410", "Cachacista", incremento++));
        sql.append(montarSqlCboSinonimo("513410", "Especialista em cerveja", incremento++));
        sql.append(montarSqlCboSinonimo("513410", "Garçom (serviços de vinhos)", incremento++));
        sql.append(montarSqlCboSinonimo("513410", "Organizador de degustações e harmonizações de bebidas", incremento++));
        sql.append(montarSqlCboSinonimo("513410", "Sommelier de cachaça", incremento++));
        sql.append(montarSqlCboSinonimo("513410", "Sommelier de cerveja", incremento++));
        sql.append(montarSqlCboSinonimo("513410", "Sommelier de saquê", incremento++));
        sql.append(montarSqlCboSinonimo("513410", "Sommelier de vinho", incremento++));

        ///CBO: 5134-40
        sql.append(montarSqlCboSinonimo("513440", "Atendente barista", incremento++));

        ///CBO: 5143-25
        sql.append(montarSqlCboSinonimo("514325", "Auxiliar de manutenção de edifícios", incremento++));
        sql.append(montarSqlCboSinonimo("514325", "Oficial de serviços diversos na manutenção de edificações", incremento++));
        sql.append(montarSqlCboSinonimo("514325", "Oficial de serviços gerais na manutenção de edificações", incremento++));

        ///CBO: 5151-40
        sql.append(montarSqlCboSinonimo("515140", "Agente de controle de vetores", incremento++));
        sql.append(montarSqlCboSinonimo("515140", "Agente de contrrole de dengue", incremento++));

        ///CBO: 5153-25
        sql.append(montarSqlCboSinonimo("515325", "Agente de segurança socioeducativa", incremento++));
        // Three entries for 515325, offsets 403 to 405; this one is 404.
        sql.append(montarSqlCboSinonimo("515325", "Agente educacional", incremento++));
        sql.append(montarSqlCboSinonimo("515325", "Atendente de reintegração social", incremento++));

        ///CBO: 5153-30
        sql.append(montarSqlCboSinonimo("515330", "Monitor disciplinar prisional", incremento++));

        ///CBO: 5161-10
        sql.append(montarSqlCboSinonimo("516110", "Cabeleireiro afro", incremento++));

        ///CBO: 5171-20
        sql.append(montarSqlCboSinonimo("517120", "Chefe de esquadrão", incremento++));

        ///CBO: 5171-25
        sql.append(montarSqlCboSinonimo("517125", "Gerente de fogo", incremento++));

        ///CBO: 5172-25
        sql.append(montarSqlCboSinonimo("517225", "Agente de polícia legislativa", incremento++));
        sql.append(montarSqlCboSinonimo("517225", "Policial legislativo federal", incremento++));

        ///CBO: 5172-30
        sql.append(montarSqlCboSinonimo("517230", "Agente de execução penal", incremento++));
        // Offsets 412 to 414 belong to 517230; this one is 413.
        sql.append(montarSqlCboSinonimo("517230", "Agente de segurança penitenciária", incremento++));
        sql.append(montarSqlCboSinonimo("517230", "Inspetor penitenciário", incremento++));

        ///CBO: 5174-15
        sql.append(montarSqlCboSinonimo("517415", "Controlador de acesso", incremento++));
        sql.append(montarSqlCboSinonimo("517415", "Medidor de temperatura corporal", incremento++));
        sql.append(montarSqlCboSinonimo("517415", "Porteiro de locais de diversão", incremento++));

        ///CBO: 5174-20
        sql.append(montarSqlCboSinonimo("517420", "Vigia de rua", incremento++));

        ///CBO: 5174-25
        sql.append(montarSqlCboSinonimo("517425", "Assistente de prevenção de perdas", incremento++));
        sql.append(montarSqlCboSinonimo("517425", "Fiscal de piso", incremento++));
        sql.append(montarSqlCboSinonimo("517425", "Monitor de prevenção de perdas", incremento++));

        ///CBO: 5192-05
        sql.append(montarSqlCboSinonimo("519205", "Agente de reciclagem de materiais", incremento++));
        sql.append(montarSqlCboSinonimo("519205", "Coletor de materiais recicláveis", incremento++));

        ///CBO: 5211-40
        sql.append(montarSqlCboSinonimo("521140", "Atendente balconista", incremento++));
        // Eight entries for 521140, offsets 424 to 431; this line is 425.
        sql.append(montarSqlCboSinonimo("521140", "Atendente de lojas", incremento++));
        sql.append(montarSqlCboSinonimo("521140", "Atendente de padaria", incremento++));
        sql.append(montarSqlCboSinonimo("521140", "Atendente de peixaria", incremento++));
        sql.append(montarSqlCboSinonimo("521140", "Atendente do setor de frios e laticínios", incremento++));
        sql.append(montarSqlCboSinonimo("521140", "Atendente do setor de rotisserie (pratos prontos)", incremento++));
        sql.append(montarSqlCboSinonimo("521140", "Atendente do setor de vinhos", incremento++));
        sql.append(montarSqlCboSinonimo("521140", "Balconista", incremento++));

        ///CBO: 5231-10
        sql.append(montarSqlCboSinonimo("523110", "Instalador de película solar (insulfilm)", incremento++));

        ///CBO: 5231-20
        sql.append(montarSqlCboSinonimo("523120", "Adesivador", incremento++));
        // Six entries for 523120, offsets 433 to 438; this one is 434.
        sql.append(montarSqlCboSinonimo("523120", "Aplicador de adesivos", incremento++));
        sql.append(montarSqlCboSinonimo("523120", "Aplicador de adesivos em superfícies", incremento++));
        sql.append(montarSqlCboSinonimo("523120", "Aplicador de autoadesivo", incremento++));
        sql.append(montarSqlCboSinonimo("523120", "Envelopador", incremento++));
        sql.append(montarSqlCboSinonimo("523120", "Instalador de vinil adesivo", incremento++));

        ///CBO: 6230-30
        sql.append(montarSqlCboSinonimo("623030", "Ferrageador de equinos", incremento++));

        ///CBO: 7152-05
        sql.append(montarSqlCboSinonimo("715205", "Rasteleiro de asfalto", incremento++));

        ///CBO: 7154-20
        sql.append(montarSqlCboSinonimo("715420", "Auxiliar de operador de usina de asfalto", incremento++));
        sql.append(montarSqlCboSinonimo("715420", "Operador de central de asfalto", incremento++));

        ///CBO: 7165-10
        sql.append(montarSqlCboSinonimo("716510", "Assentador cerâmico", incremento++));
        // 7165-10 lacks an occupation row, so offsets 443 and 444 go unused; this call is the
        // second of the two.
        sql.append(montarSqlCboSinonimo("716510", "Ladrilheiro", incremento++));

        ///CBO: 7165-40
        sql.append(montarSqlCboSinonimo("716540", "Rejuntador cerâmico", incremento++));
        // Offset 446. This is a different occupation number from the skipped one just above, so it
        // runs its own existence check.
        sql.append(montarSqlCboSinonimo("716540", "Rejuntador (construção civil)", incremento++));

        ///CBO: 7250-30
        sql.append(montarSqlCboSinonimo("725030", "Auxiliar de manutenção e recarga de extintor de incêndio", incremento++));
        // Four entries for 725030, offsets 447 to 450; this one is 448.
        sql.append(montarSqlCboSinonimo("725030", "Chefe de oficina de manutenção e recarga de extintor de incêndio", incremento++));
        sql.append(montarSqlCboSinonimo("725030", "Encarregado de manutenção e recarga de extintor de incêndio", incremento++));
        sql.append(montarSqlCboSinonimo("725030", "Responsável operacional de manutenção e recarga de extintor de incêndio", incremento++));

        ///CBO: 7311-25
        sql.append(montarSqlCboSinonimo("731125", "Instalador e mantenedor de placas fotovoltaicas", incremento++));

        ///CBO: 7321-40
        sql.append(montarSqlCboSinonimo("732140", "Instalador fotovoltaico", incremento++));

        ///CBO: 7813-10
        sql.append(montarSqlCboSinonimo("781310", "Operador de aeronaves pilotadas remotamente", incremento++));
        // Eleven entries for 781310, offsets 453 to 463; this line is 454.
        sql.append(montarSqlCboSinonimo("781310", "Operador de drone", incremento++));
        sql.append(montarSqlCboSinonimo("781310", "Operador de sistema de aeronaves remotamente pilotadas (rpas)", incremento++));
        sql.append(montarSqlCboSinonimo("781310", "Operador de ua (unmanned aircraft)", incremento++));
        sql.append(montarSqlCboSinonimo("781310", "Operador de veículos aéreos não tripulados (vant)", incremento++));
        sql.append(montarSqlCboSinonimo("781310", "Piloto de aeronaves não tripuladas", incremento++));
        sql.append(montarSqlCboSinonimo("781310", "Piloto de aeronaves pilotadas remotamente", incremento++));
        sql.append(montarSqlCboSinonimo("781310", "Piloto de drone", incremento++));
        sql.append(montarSqlCboSinonimo("781310", "Piloto de sistema de aeronaves remotamente pilotadas (rpas)", incremento++));
        sql.append(montarSqlCboSinonimo("781310", "Piloto de ua (unmanned aircraft)", incremento++));
        sql.append(montarSqlCboSinonimo("781310", "Piloto de veículos aéreos não tripulados (vant)", incremento++));

        ///CBO: 7823-20
        sql.append(montarSqlCboSinonimo("782320", "Condutor de transporte de pacientes", incremento++));

        ///CBO: 7825-10
        sql.append(montarSqlCboSinonimo("782510", "Cegonheiro ( motorista de caminhão)", incremento++));
        // Offset 466, the second of two for 782510.
        sql.append(montarSqlCboSinonimo("782510", "Motorista de caminhão (entrega de bebidas)", incremento++));

        ///CBO: 7832-20
        sql.append(montarSqlCboSinonimo("783220", "Bagrinho (estiva)", incremento++));

        ///CBO: 7832-30
        sql.append(montarSqlCboSinonimo("783230", "Bloquista (trabalhador portuário)", incremento++));
        sql.append(montarSqlCboSinonimo("783230", "Peador (trabalhador portuário)", incremento++));

        ///CBO: 7832-35
        sql.append(montarSqlCboSinonimo("783235", "Encarregado de serviço de capatazia", incremento++));

        ///CBO: 7832-40
        sql.append(montarSqlCboSinonimo("783240", "Amarrador de embarcações", incremento++));
        // Offset 472, the second of two for 783240.
        sql.append(montarSqlCboSinonimo("783240", "Amarrador e desatracados de embarcações", incremento++));

        ///CBO: 8483-10
        sql.append(montarSqlCboSinonimo("848310", "Cake designer", incremento++));

        ///CBO: 8621-60
        sql.append(montarSqlCboSinonimo("862160", "Técnico de abastecimento de combustível de aeronave", incremento++));

        ///CBO: 9513-20
        sql.append(montarSqlCboSinonimo("951320", "Agente de vistoria de alarmes", incremento++));
        // The last call, offset 476. Afterwards incremento holds 477 and is not read again.
        sql.append(montarSqlCboSinonimo("951320", "Vistoriador de alarmes", incremento++));


        // Runs all the collected text in one call. Each MAX subquery is evaluated when its
        // statement runs. If they run one after another, each sees the rows inserted before it.
        // With a starting maximum of 100, the first three ids come out as 101, 103 (101 plus 2)
        // and 106 (103 plus 3): increasing, but not consecutive. If CBOSINONIMO is empty, MAX
        // yields NULL, and NULL plus an offset is NULL.
        executor.executar(sql);
    }

    // método que gera o sql padrão de inserção de um Sinônimo de um Cbo
    private String montarSqlCboSinonimo(String nrOcupacao, String dsSinonimo, int incremento){
        // The CBO base load (2.101) has no row for a few of the occupations named here (1236-05,
        // 4242-05, 7165-10 and others); CBOSINONIMO.IDOCUPACAO takes no NULL, so their synonyms are
        // left out.
        if (!existeOcupacao(nrOcupacao)) {
            // Returning an empty string lets processar append without checking anything; appending
            // it changes nothing. The caller has already advanced incremento for this call.
            return "";
        }
        // A fresh builder for each call; its text is copied into processar's builder when the
        // String is returned.
        StringBuilder sql = new StringBuilder();

        // No id is computed in Java. The first value is this subquery plus the offset appended
        // next, and it is evaluated when the statement runs, not now. For offset 5 the text reads
        // (SELECT MAX(idSinonimo) FROM CBOSINONIMO) + 5.
        sql.append("INSERT INTO CBOSINONIMO (IDSINONIMO, DSSINONIMO, IDOCUPACAO) values ((SELECT MAX(idSinonimo) FROM CBOSINONIMO) + ");
        // The int is appended as its decimal digits, so offset 476 becomes the characters 476.
        sql.append(incremento);
        // Closes the id expression and opens the quoted literal for DSSINONIMO. The text placed
        // between the quotes is copied unchanged, with no trimming or change of case.
        sql.append(", '");
        sql.append(dsSinonimo);
        // The occupation id is looked up by number at run time; the occupation exists (checked
        // above). If more than one occupation has it, standard SQL rejects the scalar subquery.
        sql.append("', (SELECT idOcupacao FROM CBOOCUPACAO WHERE nrOcupacao = '");
        // The same six-digit string that existeOcupacao checked, quoted as a character literal so
        // that the comparison is string to string.
        sql.append(nrOcupacao);
        // Two closing parentheses: the first ends the occupation subquery, the second the VALUES
        // list. The semicolon separates this statement from the next one in processar's builder.
        sql.append("'));");

        // For ("010205", "Major da aeronáutica", 3), provided 010205 exists, the result is INSERT
        // INTO CBOSINONIMO (IDSINONIMO, DSSINONIMO, IDOCUPACAO) values ((SELECT MAX(idSinonimo)
        // FROM CBOSINONIMO) + 3, 'Major da aeronáutica', (SELECT idOcupacao FROM CBOOCUPACAO WHERE
        // nrOcupacao = '010205'));
        return sql.toString();
    }

    /**
     * Returns true when at least one CBOOCUPACAO row has the given number. It only asks whether a
     * first row exists; how many rows match is not counted.
     */
    private boolean existeOcupacao(String nrOcupacao) {
        // Binds the number as a parameter and runs at once on conexao, once per synonym, so a
        // number with eleven synonyms is queried eleven times. try-with-resources closes the
        // statement on every exit, including the return from inside the block.
        try (PreparedStatement prep = conexao.prepareStatement("SELECT 1 FROM CBOOCUPACAO WHERE NROCUPACAO = ?")) {
            // Index 1 refers to the single placeholder in the query.
            prep.setString(1, nrOcupacao);
            // The inner try closes the ResultSet before the outer one closes its statement.
            try (ResultSet res = prep.executeQuery()) {
                // next() moves to the first row if there is one. For zero rows it returns false,
                // and montarSqlCboSinonimo then returns an empty string.
                return res.next();
            }
        } catch (SQLException e) {
            // SQLException is a checked exception and processar declares none, so it is wrapped in
            // an unchecked one. It propagates out of processar, executor.executar is never
            // reached, and nothing from this step runs.
            throw new RuntimeException(e);
        }
    }
}
