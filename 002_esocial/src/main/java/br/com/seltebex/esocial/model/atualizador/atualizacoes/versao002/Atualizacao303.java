/*
 * Turns on EXECUTARLIMPEZACESSAO in PARAMETRO, choosing a path by whether the table has any row.
 * With rows, every row gets the flag set to true; with an empty table, one row is inserted per
 * CONFIGURACAO row, with all five flags true and that row's client id copied.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class Atualizacao303 extends AtualizacaoDeBancoBase {

    public Atualizacao303(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        try {
            // One existing row is enough to take the update path, so clients that lack a PARAMETRO
            // row then get none inserted.
            if (verificarTabelaParametroPreenchida()) {
                atualizarTabelaParametro();
            } else {
                inserirTabelaParametro();
            }
        } catch (SQLException e) {
            // processar declares no checked exceptions, so SQL failures are rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    private boolean verificarTabelaParametroPreenchida() throws SQLException {
        StringBuilder sql = new StringBuilder();
        sql.append(" SELECT IDPARAMETRO FROM PARAMETRO ");

        try (PreparedStatement stmt = conexao.prepareStatement(sql.toString());) {
            ResultSet rs = stmt.executeQuery();

            if (rs.next()) {
                return true;
            }
        }
        return  false;
    }

    private void atualizarTabelaParametro() {
        StringBuilder sql = new StringBuilder();
        // There is no WHERE clause, so the flag becomes true on every existing row.
        sql.append(" UPDATE PARAMETRO SET EXECUTARLIMPEZACESSAO = true");

        executor.executar(sql);
    }

    private void inserirTabelaParametro() throws SQLException {
        StringBuilder sql = new StringBuilder();
        sql.append(" SELECT IDCLIENTE FROM CONFIGURACAO ");

        try (PreparedStatement stmt = conexao.prepareStatement(sql.toString());) {
            ResultSet rs = stmt.executeQuery();

            // Ids start at 1 because this path runs only when PARAMETRO is empty; three
            // CONFIGURACAO rows give ids 1, 2 and 3.
            int idParamentro = 1;
            while (rs.next()) {
                sql = new StringBuilder();
                sql.append(" INSERT INTO PARAMETRO(IDPARAMETRO, EXECUTARLIMPEZAAOINICIAR, EXECUTAREXCLUSAOBENFICIARIO, IDCLIENTE, IDUSUARIOCRIADOR, DATACRIACAO, IDUSUARIOATUALIZADOR, DATAATUALIZACAO, EXECUTARLIMPEZAAFASTCADINI, EXECUTARLIMPEZAPERAQUISAFAST, EXECUTARLIMPEZACESSAO ) ");
                sql.append(" VALUES( ");
                sql.append(idParamentro++);
                sql.append(", true, true, '");
                sql.append(rs.getString(1));
                // Creator, updater and both timestamps are fixed values; the last three trues fill
                // the last three flag columns, EXECUTARLIMPEZACESSAO among them.
                sql.append("', 'd083dd62-bf93-4638-9a04-fff38aea924d', '2022-09-09 00:00:00.000', 'd083dd62-bf93-4638-9a04-fff38aea924d', '2022-09-09 00:00:00.000', true, true, true ); ");
                executor.executar(sql);
            }
        }
    }
}
