/*
 * Seeds one controleconsultaagendada row per idcliente found in configuracao, but only while that
 * table is still empty. processar reads the highest existing id through
 * buscarUltimoIdControleConsultaAgendada and stops unless it is zero. It then reads the client ids
 * and runs one INSERT per client, built by montarComandoInsert, numbering ids upward from 1.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao004;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Criação de registro ControleConsultaAgendada para cada cliente cadastrado
 */
public class Atualizacao016 extends AtualizacaoDeBancoBase {

    public Atualizacao016(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        try {
            Integer idControleConsulta = buscarUltimoIdControleConsultaAgendada();

            // Any existing row makes the maximum nonzero, so a second run after a successful pass
            // inserts nothing.
            if (idControleConsulta != 0) {
                return;
            }

            List<String> listaIdClientes = buscarListaDeIdClientesDaConfiguracao();

            // With no configuracao rows there is nothing to seed, and the table stays empty.
            if (listaIdClientes.isEmpty()) {
                return;
            }

            for (String idCliente : listaIdClientes) {
                // The pre-increment starts numbering at 1: with three clients the rows get ids 1,
                // 2 and 3, each with execucaododia 0 and the same fixed dataultimaconsulta.
                executor.executar(montarComandoInsert(++idControleConsulta, idCliente));
            }

        } catch (SQLException e) {
            // processar declares no checked exceptions, so the SQLException is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    private Integer buscarUltimoIdControleConsultaAgendada() throws SQLException {
        // COALESCE turns the NULL that MAX returns on an empty table into 0, the value processar
        // treats as empty.
        try (PreparedStatement stmt = conexao.prepareStatement("SELECT COALESCE(MAX(idcontroleconsultaagendada), 0) AS id FROM controleconsultaagendada");
             ResultSet rs = stmt.executeQuery()) {

            if (rs.next()) {
                return rs.getInt("id");
            }

            return 0;
        }
    }

    private List<String> buscarListaDeIdClientesDaConfiguracao() throws SQLException {
        List<String> lista = new ArrayList<>();

        try (PreparedStatement stmt = conexao.prepareStatement("SELECT idcliente FROM configuracao");
             ResultSet rs = stmt.executeQuery()) {

            while (rs.next()) {
                lista.add(rs.getString("idcliente"));
            }
        }

        return lista;
    }

    private String montarComandoInsert(Integer idControleConsulta, String idCliente) {
        StringBuilder sql = new StringBuilder();

        sql.append("INSERT INTO controleconsultaagendada(idcontroleconsultaagendada, execucaododia, dataultimaconsulta, idcliente) VALUES(");
        sql.append(idControleConsulta);
        sql.append(", ");
        sql.append(0);
        sql.append(", '2023-09-01', '");
        sql.append(idCliente);
        sql.append("');");

        return sql.toString();
    }


}
