/*
 * Runs ScriptParaRodarBkpCliente.main with standard output captured and checks the script it
 * prints. The part for the account database comes first, then the cliente insert, then the part
 * for the eSocial database. That last part must execute command by command on a database the
 * updater has brought up.
 */
package br.com.seltebex.esocial;

import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.seltebex.esocial.model.atualizador.core.ConexaoUtil;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.Statement;

import org.junit.jupiter.api.Test;

class ScriptParaRodarBkpClienteTest {

    /**
     * Marker line that divides the printed script; the text after it is the eSocial part.
     */
    private static final String MARCA_ESOCIAL = "-- EXECUTAR NA BASE DO ESOCIAL";

    @Test
    void imprimeOScriptDaBaseDoContaEDepoisODaBaseDoEsocial() {
        String script = imprimirScript();

        int conta = script.indexOf("-- EXECUTAR NA BASE DO CONTA");
        int cliente = script.indexOf("INSERT INTO cliente(");
        int esocial = script.indexOf(MARCA_ESOCIAL);
        assertTrue(conta >= 0 && conta < cliente && cliente < esocial, script);
        assertTrue(script.contains("INSERT INTO liberado_esocial(idcliente) VALUES('5ca1a169-79c9-4af9-b26f-21bb9ee8815d')"), script);
    }

    /** The eSocial part runs on a database the updater brought up; rolled back afterwards. */
    @Test
    void parteDoEsocialRodaNoBancoAtualizado() throws Exception {
        ServicoDeTeste.iniciar();
        // Index 1 is the text after the first marker; if the marker appeared twice, only the text
        // up to the second one would run.
        String parteEsocial = imprimirScript().split(MARCA_ESOCIAL)[1];

        try (Connection conexao = new ConexaoUtil().pegarNovaConexaoJdbc(); Statement st = conexao.createStatement()) {
            try {
                // Each ';' ends a command; blank pieces, such as the text after the last ';', are
                // skipped.
                for (String comando : parteEsocial.split(";")) {
                    if (!comando.isBlank()) {
                        st.execute(comando);
                    }
                }
            } finally {
                // Rolling back in finally undoes whatever ran, also when a command throws, so the
                // database the other tests share keeps its state.
                conexao.rollback();
            }
        }
    }

    /**
     * Swaps System.out for a UTF-8 buffer while main runs and restores the original in finally, so
     * later output still reaches the console even when main throws.
     */
    private static String imprimirScript() {
        PrintStream saida = System.out;
        ByteArrayOutputStream capturada = new ByteArrayOutputStream();
        System.setOut(new PrintStream(capturada, true, StandardCharsets.UTF_8));
        try {
            ScriptParaRodarBkpCliente.main(new String[0]);
        } finally {
            System.setOut(saida);
        }
        return capturada.toString(StandardCharsets.UTF_8);
    }
}
