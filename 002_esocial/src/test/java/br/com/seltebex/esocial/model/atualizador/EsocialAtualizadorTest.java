/*
 * Checks the database updater through the started service and also directly. It reads the version
 * tables after startup and two table rows that particular updates write. It also runs
 * Atualizacao309 by hand inside a transaction that is rolled back. Every test calls
 * ServicoDeTeste.iniciar first, so whichever test runs first triggers the single start on an empty
 * database and the rest share its result.
 */
package br.com.seltebex.esocial.model.atualizador;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.seltebex.esocial.ServicoDeTeste;
import br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002.Atualizacao309;
import br.com.seltebex.esocial.model.atualizador.core.ConexaoUtil;
import br.com.seltebex.esocial.model.atualizador.core.listar.ListadorDeAtualizacoesDeBanco;
import br.com.seltebex.esocial.model.atualizador.core.listar.ListagemDasAtualizacoes;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

class EsocialAtualizadorTest {

    /**
     * ServicoDeTeste empties the test database and starts the service through its main, whose
     * updater applies every update; the version tables tell what it did.
     */
    @Test
    void bancoVazioRecebeTodasAsAtualizacoesEmOrdemESegundaExecucaoNaoTemPendentes() throws Exception {
        ServicoDeTeste.iniciar();

        List<Double> aplicadas = new ArrayList<>();
        double versaoDoBanco;
        try (Connection conexao = new ConexaoUtil().pegarNovaConexaoJdbc(); Statement st = conexao.createStatement()) {
            // Row 1 holds the database's current version number, and the history is read in the
            // order the updates were applied.
            ResultSet versao = st.executeQuery("SELECT NUMEROVERSAOBANCO FROM VERSAO_ESOCIAL WHERE IDVERSAO = 1");
            versao.next();
            versaoDoBanco = versao.getDouble(1);
            ResultSet historico = st.executeQuery("SELECT NUMEROVERSAOBANCO FROM VERSAO_HISTORICO ORDER BY QUANDO");
            while (historico.next()) {
                aplicadas.add(historico.getDouble(1));
            }
        }
        // There must be one history row per Atualizacao class found on the classpath.
        assertEquals(contarClassesDeAtualizacao(), aplicadas.size());
        // Versions must rise strictly in time order, so a repeated or lower number fails.
        for (int i = 1; i < aplicadas.size(); i++) {
            assertTrue(aplicadas.get(i - 1) < aplicadas.get(i), "aplicada fora de ordem: " + aplicadas.get(i));
        }
        // A second listing after startup must find nothing pending and end at the stored version.
        ListagemDasAtualizacoes segundaExecucao = new ListadorDeAtualizacoesDeBanco().listarAtualizacoesPendentes();
        // The doubles are compared with a tolerance of 0.0001, finer than the third decimal that
        // numbers such as 2.309 use.
        assertEquals(segundaExecucao.getUltimoNumeroVersao(), versaoDoBanco, 0.0001);
        assertTrue(segundaExecucao.getAtualizacoesPendentes().isEmpty());
    }

    @Test
    void motivoDeAfastamento33TerminaNaVesperaDoS10ComOsDemais() throws Exception {
        ServicoDeTeste.iniciar();

        try (Connection conexao = new ConexaoUtil().pegarNovaConexaoJdbc(); Statement st = conexao.createStatement()) {
            ResultSet termino = st.executeQuery("SELECT termino FROM tabela18 WHERE idtabela18 = 33");
            termino.next();
            // Date.toString formats the value as yyyy-mm-dd.
            assertEquals("2021-07-18", termino.getDate(1).toString());
        }
    }

    @Test
    void motivoDeDesligamento33RecebeSuasCategorias() throws Exception {
        ServicoDeTeste.iniciar();

        try (Connection conexao = new ConexaoUtil().pegarNovaConexaoJdbc(); Statement st = conexao.createStatement()) {
            ResultSet categorias = st.executeQuery("SELECT cod_categ FROM tabela19 WHERE codigo = '33'");
            categorias.next();
            assertEquals("Todos, exceto [104]", categorias.getString(1));
        }
    }

    @Test
    void pendenciaRepetidaGuardaUmaCopiaEAsDeOutroArquivo() throws Exception {
        ServicoDeTeste.iniciar();

        try (Connection conexao = new ConexaoUtil().pegarNovaConexaoJdbc()) {
            // Auto-commit is off, so the inserts, the update and the check stay in one transaction
            // that the rollback below undoes.
            conexao.setAutoCommit(false);
            try (PreparedStatement insercao = conexao.prepareStatement("INSERT INTO pendencia (idpendencia, idcliente, arquivo, tipoenvio, "
                    + "datacriacao, descricao, idregistro) VALUES (?, '0b7f3c2e-6f7a-4c1e-9d55-2f1a8e4b6c01', ?, 1, now(), 'REPETIDA', 909309)")) {
                // Two rows share arquivo and idregistro and one row differs: the update should
                // keep one S_2200 and the S_2206.
                for (String arquivo : new String[] {"S_2200", "S_2200", "S_2206"}) {
                    insercao.setString(1, UUID.randomUUID().toString());
                    insercao.setString(2, arquivo);
                    insercao.executeUpdate();
                }
            }
            // Built with version 2.309 and given this connection, so it runs inside the test's own
            // transaction and not through the updater.
            Atualizacao309 atualizacao = new Atualizacao309(2.309);
            atualizacao.setConexao(conexao);

            atualizacao.processar();

            try (Statement st = conexao.createStatement()) {
                // string_agg ordered by arquivo yields a fixed string to compare.
                ResultSet restantes = st.executeQuery("SELECT string_agg(arquivo, ',' ORDER BY arquivo) FROM pendencia WHERE idregistro = 909309");
                restantes.next();
                assertEquals("S_2200,S_2206", restantes.getString(1));
            }
            // Undoes the inserted rows and whatever the update changed.
            conexao.rollback();
        }
    }

    private int contarClassesDeAtualizacao() throws Exception {
        // Reads the compiled atualizacoes package as a directory, which needs the classes on the
        // file system and not inside a jar; each subfolder is one version.
        File raiz = new File(EsocialAtualizador.class.getResource("atualizacoes").toURI());
        int quantidade = 0;
        for (File versao : raiz.listFiles()) {
            for (File arquivo : versao.listFiles()) {
                // Only names like Atualizacao309.class count; nested or anonymous classes such as
                // Atualizacao309$1.class do not match.
                if (arquivo.getName().matches("Atualizacao\\d{3}\\.class")) {
                    quantidade++;
                }
            }
        }
        return quantidade;
    }
}
