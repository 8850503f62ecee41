/*
 * Applies pending database updates in order and records the version reached after each one.
 * atualizar gets the pending list from ListadorDeAtualizacoesDeBanco, prints a banner and the
 * version, reads the configuration once, then passes each update to processarAtualizacaoBanco with
 * its 1-based position. That method opens a new JDBC connection for the update, gives the
 * connection to it, runs processar and commits, then calls registrarAtualizacao to overwrite the
 * single version row and append a history row. Any failure rolls back and throws a
 * RuntimeException out of the loop, so later updates are not attempted.
 */
package br.com.seltebex.esocial.model.atualizador;

import br.com.seltebex.esocial.AplicacaoEsocialBackend;
import br.com.seltebex.esocial.model.atualizador.core.ConexaoUtil;
import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;
import br.com.seltebex.esocial.model.atualizador.core.listar.ListadorDeAtualizacoesDeBanco;
import br.com.seltebex.esocial.model.atualizador.core.listar.ListagemDasAtualizacoes;
import br.com.seltebex.utils.configuracao.ConfiguracaoDTO;
import br.com.seltebex.utils.configuracao.ConfiguracaoFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class EsocialAtualizador {

    public void atualizar() {

        SimpleDateFormat dataFmt = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

        Date antes = new Date();

        System.out.println(" ----------------------------------------------------------------");
        System.out.println(" Iniciando o atualizador " + dataFmt.format(antes));

        ListadorDeAtualizacoesDeBanco listadorDeAtualizacoesDeBanco = new ListadorDeAtualizacoesDeBanco();

        ListagemDasAtualizacoes listagemDasAtualizacoes = listadorDeAtualizacoesDeBanco.listarAtualizacoesPendentes();

        System.out.println(" ---------------------------------------------------------------- \n"
                + "  ______                   _           _                         \n"
                + " |  ____|                 (_)         | |                        \n"
                + " | |__      __ _   _   _   _   _ __   | |   __ _   _ __     ___  \n"
                + " |  __|    / _` | | | | | | | | '_ \\  | |  / _` | | '_ \\   / _ \\ \n"
                + " | |____  | (_| | | |_| | | | | |_) | | | | (_| | | | | | | (_) |\n"
                + " |______|  \\__, |  \\__,_| |_| | .__/  |_|  \\__,_| |_| |_|  \\___/ \n"
                + " -------------|_|-------------|_|--------------------------------");

        String versao = " Atualizador eSocial v" + AplicacaoEsocialBackend.VERSAO_COMERCIAL
                + "." + listagemDasAtualizacoes.getUltimoNumeroVersaoFormatado();

        System.out.println(versao);

        System.out.println(" ----------------------------------------------------------------");

        // Counted once up front because it is the total in the per-update progress text; the third
        // of five updates prints (3/5).
        Integer quantidadeDeAtualizacoesPendentes = listagemDasAtualizacoes.getAtualizacoesPendentes().size();

        System.out.println(" Existem " + quantidadeDeAtualizacoesPendentes + " atualizações pendentes");

        // Processar cada atualização.
        Integer atualizacaoAtual = 1;
        // Read once and reused to open the connection for every update.
        ConfiguracaoDTO configuracao = new ConfiguracaoFactory().lerConfigProperties();

        // Nothing is caught here, so the first update that throws ends the whole run and the
        // recorded version stays at the last update that finished.
        for (AtualizacaoDeBancoBase atualizacao : listagemDasAtualizacoes.getAtualizacoesPendentes()) {
            processarAtualizacaoBanco(atualizacao, configuracao, quantidadeDeAtualizacoesPendentes, atualizacaoAtual);

            atualizacaoAtual++;
        }

        System.out.println(" ----------------------------------------------------------------");

        Date depois = new Date();

        // Dividing by 1000.0 keeps the fraction, so 1234 ms becomes 1.234 and prints with three
        // decimals under the pattern below.
        Double duracaoEmSegundos = (depois.getTime() - antes.getTime()) / 1000.0;

        DecimalFormat segundoFmt = new DecimalFormat("0.000");

        System.out.println(" Finalizando o atualizador "
                + dataFmt.format(new Date()) + " (Duração: " + segundoFmt.format(duracaoEmSegundos) + " segundos)");

        System.out.println(" ----------------------------------------------------------------");


    }

    /**
     * Runs one update on its own connection, which try-with-resources closes at the end. The
     * progress text is printed without a newline, and the OK line or the blank line on failure
     * completes it.
     */
    private void processarAtualizacaoBanco(
                                            AtualizacaoDeBancoBase atualizacao,
                                            ConfiguracaoDTO configuracao,
                                            Integer quantidadeDeAtualizacoesPendentes,
                                            Integer atualizacaoAtual)
    {
        try (Connection conexao = new ConexaoUtil().pegarNovaConexaoJdbc(configuracao)) {

            Long antes = new Date().getTime();

            try {
                System.out.print(" Processando: " + atualizacao.getDescricao() + " (" + atualizacaoAtual + "/" + quantidadeDeAtualizacoesPendentes + ")");

                // setConexao comes before processar so the update already holds this connection
                // when it runs.
                atualizacao.setConexao(conexao);

                atualizacao.processar();

                // The update's work is committed before the version is recorded, so a later
                // failure while recording cannot undo it.
                conexao.commit();

                // Registrar a versão.
                registrarAtualizacao(atualizacao.getVersaoDaAtualizacao(), conexao);

                System.out.println(" OK! (em " + formataTempoExecucao((new Date().getTime() - antes)) + ")");

            } catch (Exception e) {
                System.out.println(" ");

                try {
                    conexao.rollback();
                } catch (SQLException e1) {
                    // If the rollback itself fails, the new exception takes the rollback's message
                    // but keeps the original failure as its cause.
                    throw new RuntimeException(e1.getMessage(), e);
                }
                // The message includes the update's description, so the output shows which step
                // failed.
                throw new RuntimeException("Problemas na atualização do banco de dados:\n" + atualizacao.getDescricao(), e);
            }
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Sets NUMEROVERSAOBANCO in the VERSAO_ESOCIAL row with IDVERSAO 1, then inserts a
     * VERSAO_HISTORICO row, committing each statement separately.
     */
    private void registrarAtualizacao(
                                      Double numeroVersaoBanco,
                                      Connection conexao)
    {
        String sqlRegistrarVersao =
                " UPDATE VERSAO_ESOCIAL SET NUMEROVERSAOBANCO = ? WHERE IDVERSAO = 1 ";

        try (PreparedStatement prep = conexao.prepareStatement(sqlRegistrarVersao.toString())) {
            try {
                prep.setDouble(1, numeroVersaoBanco);

                prep.executeUpdate();

                conexao.commit();
            } catch (SQLException e) {
                // On a SQL error the statement is rolled back and rethrown with only the message
                // text.
                conexao.rollback();
                throw new RuntimeException(e.getMessage());
            }

        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        // The history time is taken after the version row has been updated and committed.
        Timestamp timestampAtualizacao = new Timestamp(new Date().getTime());

        // The history key is a new random UUID placed in the SQL text, while the version number
        // and the time are bound as parameters.
        String sqlRegistrarHistorico =
                " INSERT INTO VERSAO_HISTORICO(IDVERSAOHISTORICO, NUMEROVERSAOBANCO, QUANDO) "
                        + "VALUES ('" + UUID.randomUUID().toString() + "' , ? , ?) ";

        try (PreparedStatement prep = conexao.prepareStatement(sqlRegistrarHistorico.toString())) {
            try {
                prep.setDouble(1, numeroVersaoBanco);
                prep.setTimestamp(2, timestampAtualizacao);

                prep.executeUpdate();

                conexao.commit();

            } catch (SQLException e) {
                conexao.rollback();
                throw new RuntimeException(e.getMessage());
            }
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Picks a unit by size using integer division: 850 gives "850 ms", 1500 gives "1 segundos",
     * and 125000 gives 125 / 60 = "2 minutos".
     */
    private String formataTempoExecucao(Long tempoDeExecucaoEmMilis) {

        if (tempoDeExecucaoEmMilis < 1000) {
            return tempoDeExecucaoEmMilis + " ms";
        }

        if (tempoDeExecucaoEmMilis < 60000) {
            return tempoDeExecucaoEmMilis / 1000 + " segundos";
        }

        return (tempoDeExecucaoEmMilis / 1000) / 60 + " minutos";
    }
}
