/*
 * Makes sure PARAMETRO holds rows with EXECUTAREXCLUSAOBENFICIARIO on. If the table has any row,
 * the flag is set true on every row; otherwise one row is inserted for each IDCLIENTE in
 * CONFIGURACAO. Reads use the inherited conexao and writes use the executor. Any SQLException is
 * rethrown unchecked.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class Atualizacao284 extends AtualizacaoDeBancoBase {

    public Atualizacao284(final Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        try {
            if(verificarTabelaParametroPreenchida()) {
                //Atualizar valores tabela PARAMETRO
                atualizarTabelaParametro();
            } else {
                inserirTabelaParametro();
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns true as soon as the first row comes back and false for an empty table; only whether
     * a row exists matters.
     */
    private boolean verificarTabelaParametroPreenchida() throws SQLException {
        final StringBuilder sql = new StringBuilder();

        sql.append(" SELECT IDPARAMETRO FROM PARAMETRO ");

        try (final PreparedStatement stmt = conexao.prepareStatement(sql.toString())) {
            final ResultSet rs = stmt.executeQuery();

            if (rs.next()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Has no WHERE clause, so every PARAMETRO row gets the flag, whatever client it belongs to.
     */
    private void atualizarTabelaParametro() {
        StringBuilder sql = new StringBuilder();

        sql.append(" UPDATE PARAMETRO SET EXECUTAREXCLUSAOBENFICIARIO = true");

        executor.executar(sql);
    }

    private void inserirTabelaParametro() throws SQLException {
        StringBuilder sql = new StringBuilder();

        sql.append(" SELECT IDCLIENTE FROM CONFIGURACAO ");

        try (final PreparedStatement stmt = conexao.prepareStatement(sql.toString())) {
            final ResultSet rs = stmt.executeQuery();
            // Ids are numbered from 1 in the order the CONFIGURACAO rows are returned, so two
            // clients get ids 1 and 2. Starting at 1 relies on the empty table that the caller
            // checked.
            int idParamentro = 1;

            while (rs.next()) {
                sql = new StringBuilder();
                //Inserir dados tabela PARAMETRO
                sql.append(" INSERT INTO PARAMETRO(IDPARAMETRO, EXECUTARLIMPEZAAOINICIAR, EXECUTAREXCLUSAOBENFICIARIO, IDCLIENTE, IDUSUARIOCRIADOR, DATACRIACAO, IDUSUARIOATUALIZADOR, DATAATUALIZACAO )");
                sql.append(" VALUES( ");
                sql.append(idParamentro++);
                sql.append(", true, true, '");
                sql.append(rs.getString(1));
                // The creator, updater and both timestamps are fixed literals, the same for every
                // row, because those columns are NOT NULL.
                sql.append("', 'd083dd62-bf93-4638-9a04-fff38aea924d', '2022-08-19 00:00:00.000', 'd083dd62-bf93-4638-9a04-fff38aea924d', '2022-08-19 00:00:00.000'); ");

                executor.executar(sql);
            }
        }
    }

}
