/*
 * Checks the LOG and LOGCAMPO rows that Conexao writes when entities are updated, deleted,
 * logically deleted or inserted without the update log, using a real database. Setup runs once: it
 * recreates an isolated schema, builds the log tables with the two updater steps, adds a plain
 * test table and opens an EntityManagerFactory bound to that schema. Each test writes through a
 * Conexao opened with one fixed logged user. It then reads the outcome back over separate JDBC
 * connections, so it sees only committed data.
 */
package br.com.seltebex.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001.Atualizacao001;
import br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001.Atualizacao002;
import br.com.seltebex.esocial.model.comum.log.EsocialLogCampoModel;
import br.com.seltebex.esocial.model.comum.log.EsocialLogModel;
import br.com.seltebex.utils.configuracao.ConfiguracaoDTO;
import br.com.seltebex.utils.configuracao.ConfiguracaoFactory;
import br.com.seltebex.utils.dao.interfaces.EntidadeComLog;
import br.com.seltebex.utils.dao.interfaces.EntidadeComLogEExclusaoLogica;
import br.com.seltebex.utils.dao.interfaces.TipoDeLog;
import br.com.seltebex.utils.dao.interfaces.UsuarioLogado;

import jakarta.persistence.Entity;
import jakarta.persistence.EntityManagerFactory;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Type;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The change log that Conexao writes, against the test database of config.properties. Everything
 * lives in a schema of its own, dropped before and after, with LOG and LOGCAMPO made by the
 * updater's own steps.
 */
class ConexaoRegistroDeLogTest {

    /**
     * The schema name is used both as the URL parameter and in the DROP and CREATE statements.
     */
    private static final String ESQUEMA = "teste_registro_log";
    /**
     * The id is random per run. Tests compare it, as text, with IDUSUARIO and IDUSUARIOCRIADOR.
     */
    private static final UUID ID_USUARIO = UUID.randomUUID();
    /**
     * The UsuarioLogado is given as a lambda that always returns ID_USUARIO.
     */
    private static final UsuarioLogado USUARIO = () -> ID_USUARIO;

    /**
     * These are set once in criarTabelas and shared by every test and helper.
     */
    private static ConfiguracaoDTO configuracao;
    private static String urlDoEsquema;
    private static EntityManagerFactory fabrica;

    /**
     * Maps every column of TESTE_REGISTRO_LOG and carries logical deletion, so both excluir and
     * excluirLogicamente can be exercised on it.
     */
    @Entity
    @Table(name = "TESTE_REGISTRO_LOG")
    @Getter
    @Setter
    public static class EntidadeTeste implements EntidadeComLogEExclusaoLogica {
        /**
         * uuid-char keeps the UUID as text, matching the VARCHAR(36) column. The generated id is
         * set on the instance passed in, and the tests read it from there after commit.
         */
        @Id
        @GenericGenerator(name = "EntidadeTesteUUIDGenerator", strategy = "org.hibernate.id.UUIDGenerator")
        @GeneratedValue(generator = "EntidadeTesteUUIDGenerator")
        @Type(type = "uuid-char")
        private UUID idEntidadeTeste;
        private String descricao;
        private Integer quantidade;
        @Type(type = "uuid-char")
        private UUID idUsuarioCriador;
        private Timestamp dataCriacao;
        @Type(type = "uuid-char")
        private UUID idUsuarioAtualizador;
        private Timestamp dataAtualizacao;
        @Type(type = "uuid-char")
        private UUID idUsuarioExcluidor;
        private Timestamp dataExclusao;
    }

    /** The same table, mapped by an entity that has the change log but no logical deletion. */
    @Entity
    @Table(name = "TESTE_REGISTRO_LOG")
    @Getter
    @Setter
    public static class EntidadeSomenteComLog implements EntidadeComLog {
        /**
         * Uses its own generator name so that its definition stays apart from the one in
         * EntidadeTeste.
         */
        @Id
        @GenericGenerator(name = "EntidadeSomenteComLogUUIDGenerator", strategy = "org.hibernate.id.UUIDGenerator")
        @GeneratedValue(generator = "EntidadeSomenteComLogUUIDGenerator")
        @Type(type = "uuid-char")
        private UUID idEntidadeTeste;
        /**
         * quantidade and the exclusion columns are not mapped here, so inserts through this entity
         * leave them null.
         */
        private String descricao;
        @Type(type = "uuid-char")
        private UUID idUsuarioCriador;
        private Timestamp dataCriacao;
        @Type(type = "uuid-char")
        private UUID idUsuarioAtualizador;
        private Timestamp dataAtualizacao;
    }

    /**
     * Runs once before all tests. The order matters: schema first, then the log tables, then the
     * test table, then the factory.
     */
    @BeforeAll
    static void criarTabelas() throws SQLException {
        configuracao = new ConfiguracaoFactory().lerConfigProperties();
        urlDoEsquema = configuracao.getBdUrl() + (configuracao.getBdUrl().contains("?") ? "&" : "?") + "currentSchema=" + ESQUEMA;
        // Runs against the base URL because the schema may not exist yet. Dropping first clears
        // what an interrupted run left behind.
        executar(configuracao.getBdUrl(), "DROP SCHEMA IF EXISTS " + ESQUEMA + " CASCADE; CREATE SCHEMA " + ESQUEMA);
        try (Connection conexao = abrir(urlDoEsquema)) {
            // With autocommit off, both updater steps are committed together below. If either one
            // throws, commit is never reached.
            conexao.setAutoCommit(false);
            // Each step receives the connection through setConexao before processar runs.
            Atualizacao001 tabelaLog = new Atualizacao001(1.001);
            tabelaLog.setConexao(conexao);
            tabelaLog.processar();
            Atualizacao002 tabelaLogCampo = new Atualizacao002(1.002);
            tabelaLogCampo.setConexao(conexao);
            tabelaLogCampo.processar();
            conexao.commit();
        }
        // The columns match EntidadeTeste field for field. Ids and users are VARCHAR(36) so they
        // can hold uuid-char values.
        executar(urlDoEsquema, "CREATE TABLE TESTE_REGISTRO_LOG (IDENTIDADETESTE VARCHAR(36) PRIMARY KEY, DESCRICAO VARCHAR(100),"
                + " QUANTIDADE INTEGER, IDUSUARIOCRIADOR VARCHAR(36), DATACRIACAO TIMESTAMP, IDUSUARIOATUALIZADOR VARCHAR(36),"
                + " DATAATUALIZACAO TIMESTAMP, IDUSUARIOEXCLUIDOR VARCHAR(36), DATAEXCLUSAO TIMESTAMP)");
        // Registers the log models next to the two test entities, all pointed at the schema URL.
        fabrica = PersistenceManagerFactory.criarFabrica(configuracao.getTpSgdb(), urlDoEsquema, configuracao.getBdUsuario(),
                configuracao.getBdSenha(), List.of(EntidadeTeste.class, EntidadeSomenteComLog.class, EsocialLogModel.class, EsocialLogCampoModel.class));
    }

    @AfterAll
    static void apagarTabelas() throws SQLException {
        // The factory is null when setup failed before creating it.
        if (fabrica != null) {
            fabrica.close();
        }
        // Dropping the schema with CASCADE also removes LOG and LOGCAMPO.
        executar(configuracao.getBdUrl(), "DROP SCHEMA IF EXISTS " + ESQUEMA + " CASCADE");
    }

    /**
     * Changes one field and expects one ALTERACAO entry that lists only that field.
     */
    @Test
    void atualizarRegistraSomenteOsCamposAlterados() throws SQLException {
        EntidadeTeste entidade = inserir("anterior", 7);
        // A plain insert leaves no LOG row for this key.
        assertEquals(0, buscarLogs(entidade).size());

        // Only descricao changes and quantidade stays 7, so exactly one LOGCAMPO row is expected.
        entidade.setDescricao("novo");
        try (Conexao conexao = new Conexao(fabrica.createEntityManager(), USUARIO)) {
            conexao.beginTransaction();
            conexao.atualizar(entidade);
            conexao.commitTransaction();
        }

        List<Map<String, Object>> logs = buscarLogs(entidade);
        assertEquals(1, logs.size());
        // acao holds the enum's ordinal, not its name.
        assertEquals(TipoDeLog.ALTERACAO.ordinal(), logs.get(0).get("acao"));
        assertEquals(ID_USUARIO.toString(), logs.get(0).get("idusuario"));
        // nometabela holds the table name, while NOMECAMPO holds Java field names such as
        // descricao.
        assertEquals("TESTE_REGISTRO_LOG", logs.get(0).get("nometabela"));
        Map<String, String[]> campos = buscarCampos((String) logs.get(0).get("idlog"));
        assertEquals(1, campos.size());
        // In each pair, [0] is the value before the change and [1] the value after.
        assertEquals("anterior", campos.get("descricao")[0]);
        assertEquals("novo", campos.get("descricao")[1]);
    }

    /**
     * Proves that changes made to the object returned by atualizar are persisted.
     */
    @Test
    void atualizarDevolveACopiaGerenciadaCujasMudancasSaoGravadas() throws SQLException {
        EntidadeTeste entidade = inserir("gerenciada", 2);

        try (Conexao conexao = new Conexao(fabrica.createEntityManager(), USUARIO)) {
            conexao.beginTransaction();
            EntidadeTeste atualizada = conexao.atualizar(entidade);
            // This change is made after atualizar and before commit, on the returned copy, not on
            // entidade.
            atualizada.setQuantidade(9);
            conexao.commitTransaction();
        }

        // A fresh JDBC connection reads the committed row, so an EntityManager cache cannot
        // produce the 9.
        try (Connection conexao = abrir(urlDoEsquema);
                PreparedStatement comando = conexao.prepareStatement("SELECT QUANTIDADE FROM TESTE_REGISTRO_LOG WHERE IDENTIDADETESTE = ?")) {
            comando.setString(1, entidade.getIdEntidadeTeste().toString());
            try (ResultSet resultado = comando.executeQuery()) {
                resultado.next();
                assertEquals(9, resultado.getInt(1));
            }
        }
    }

    /**
     * Expects a physical delete to log the row's last values.
     */
    @Test
    void excluirRegistraOsValoresDaLinhaExcluida() throws SQLException {
        EntidadeTeste entidade = inserir("excluida", 3);

        try (Conexao conexao = new Conexao(fabrica.createEntityManager(), USUARIO)) {
            conexao.beginTransaction();
            conexao.excluir(entidade);
            conexao.commitTransaction();
        }

        List<Map<String, Object>> logs = buscarLogs(entidade);
        assertEquals(1, logs.size());
        assertEquals(TipoDeLog.EXCLUSAO.ordinal(), logs.get(0).get("acao"));
        Map<String, String[]> campos = buscarCampos((String) logs.get(0).get("idlog"));
        assertEquals("excluida", campos.get("descricao")[0]);
        // Values are logged as text, so quantidade 3 appears as "3". The new value of each field
        // is null.
        assertEquals("3", campos.get("quantidade")[0]);
        assertNull(campos.get("descricao")[1]);
        // dataExclusao was null when the row was deleted, and no LOGCAMPO row exists for it.
        assertNull(campos.get("dataExclusao"));
    }

    /**
     * Expects a logical delete to log only the two exclusion fields, each changing from null.
     */
    @Test
    void excluirLogicamenteRegistraExcluidorEDataDaExclusao() throws SQLException {
        EntidadeTeste entidade = inserir("logica", 1);

        try (Conexao conexao = new Conexao(fabrica.createEntityManager(), USUARIO)) {
            conexao.beginTransaction();
            conexao.excluirLogicamente(entidade);
            conexao.commitTransaction();
        }

        List<Map<String, Object>> logs = buscarLogs(entidade);
        assertEquals(1, logs.size());
        assertEquals(TipoDeLog.EXCLUSAO_LOGICA.ordinal(), logs.get(0).get("acao"));
        Map<String, String[]> campos = buscarCampos((String) logs.get(0).get("idlog"));
        // Only two fields change: the excluder and the exclusion date.
        assertEquals(2, campos.size());
        assertNull(campos.get("idUsuarioExcluidor")[0]);
        // The excluder is taken from USUARIO, the user the Conexao was opened with.
        assertEquals(ID_USUARIO.toString(), campos.get("idUsuarioExcluidor")[1]);
        assertNull(campos.get("dataExclusao")[0]);
    }

    /**
     * Runs on an entity without logical deletion and checks that the creator is still filled in.
     */
    @Test
    void inserirSemLogAtualizacaoGravaEntidadeSomenteComLog() throws SQLException {
        EntidadeSomenteComLog entidade = new EntidadeSomenteComLog();
        entidade.setDescricao("somente log");

        try (Conexao conexao = new Conexao(fabrica.createEntityManager(), USUARIO)) {
            conexao.beginTransaction();
            conexao.inserirSemLogAtualizacao(entidade);
            conexao.commitTransaction();
        }

        try (Connection conexao = abrir(urlDoEsquema);
                PreparedStatement comando = conexao.prepareStatement("SELECT IDUSUARIOCRIADOR FROM TESTE_REGISTRO_LOG WHERE IDENTIDADETESTE = ?")) {
            comando.setString(1, entidade.getIdEntidadeTeste().toString());
            try (ResultSet resultado = comando.executeQuery()) {
                resultado.next();
                // IDUSUARIOCRIADOR holds the logged user even though the update log is skipped.
                assertEquals(ID_USUARIO.toString(), resultado.getString(1));
            }
        }
    }

    /**
     * Each call opens its own EntityManager and transaction, which try-with-resources closes. The
     * same instance is returned, now holding its generated id.
     */
    private static EntidadeTeste inserir(String descricao, Integer quantidade) {
        EntidadeTeste entidade = new EntidadeTeste();
        entidade.setDescricao(descricao);
        entidade.setQuantidade(quantidade);
        try (Conexao conexao = new Conexao(fabrica.createEntityManager(), USUARIO)) {
            conexao.beginTransaction();
            conexao.inserir(entidade);
            conexao.commitTransaction();
        }
        return entidade;
    }

    /**
     * Finds LOG rows by VALORCHAVEPRIMARIA, the entity id as text. Each row becomes a map keyed by
     * lowercase labels; JDBC matches column labels without regard to case.
     */
    private static List<Map<String, Object>> buscarLogs(EntidadeTeste entidade) throws SQLException {
        try (Connection conexao = abrir(urlDoEsquema);
                PreparedStatement comando = conexao.prepareStatement(
                        "SELECT IDLOG, IDUSUARIO, ACAO, NOMETABELA FROM LOG WHERE VALORCHAVEPRIMARIA = ?")) {
            comando.setString(1, entidade.getIdEntidadeTeste().toString());
            List<Map<String, Object>> logs = new ArrayList<>();
            try (ResultSet resultado = comando.executeQuery()) {
                while (resultado.next()) {
                    Map<String, Object> log = new HashMap<>();
                    for (String coluna : List.of("idlog", "idusuario", "acao", "nometabela")) {
                        log.put(coluna, resultado.getObject(coluna));
                    }
                    logs.add(log);
                }
            }
            return logs;
        }
    }

    /**
     * Field name to {previous value, new value}.
     */
    private static Map<String, String[]> buscarCampos(String idLog) throws SQLException {
        // Produces one entry per NOMECAMPO. A repeated field name would replace the earlier pair
        // in the HashMap.
        try (Connection conexao = abrir(urlDoEsquema);
                PreparedStatement comando = conexao.prepareStatement(
                        "SELECT NOMECAMPO, VALORANTERIOR, VALORNOVO FROM LOGCAMPO WHERE IDLOG = ?")) {
            comando.setString(1, idLog);
            Map<String, String[]> campos = new HashMap<>();
            try (ResultSet resultado = comando.executeQuery()) {
                while (resultado.next()) {
                    campos.put(resultado.getString(1), new String[] { resultado.getString(2), resultado.getString(3) });
                }
            }
            return campos;
        }
    }

    /**
     * Opens a new connection on every call; the caller must close it.
     */
    private static Connection abrir(String url) throws SQLException {
        return DriverManager.getConnection(url, configuracao.getBdUsuario(), configuracao.getBdSenha());
    }

    /**
     * Runs one statement on a connection with JDBC's default autocommit on, so no explicit commit
     * is needed.
     */
    private static void executar(String url, String sql) throws SQLException {
        try (Connection conexao = abrir(url); Statement comando = conexao.createStatement()) {
            comando.execute(sql);
        }
    }
}
