/*
 * Fills PARAMETROSISTEMA with one default row for each idcliente read from the configuracao table.
 * It walks the SELECT result row by row, and for each row it prepares a new INSERT on the same
 * connection with false, false, 0 and that client id. It needs the table that Atualizacao005
 * creates. Any SQLException is rethrown unchecked, which stops the step.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao005;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class Atualizacao006 extends AtualizacaoDeBancoBase {

    public Atualizacao006(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }


    @Override
    public void processar() {
        try (PreparedStatement stmt = conexao.prepareStatement(" SELECT idcliente FROM configuracao; ");
             ResultSet rs = stmt.executeQuery()) {

            // Ids are given from 1 in the order the rows come back, so three clients get 1, 2 and
            // 3; an idcliente that appears twice still gets two rows.
            int id = 1;

            while ( rs.next() ) {

                // indice restarts at 1 for each row because parameter positions count from 1
                // within each statement.
                int indice = 1;
                try (PreparedStatement stmtInserir = conexao.prepareStatement("INSERT INTO PARAMETROSISTEMA(" +
                        "IDPARAMETROSISTEMA, " +
                        "NAORECEBERFECHAMENTO, " +
                        "NAORECEBERREABERTURA, " +
                        "TEMPOESPERAPARATESTE, " +
                        "IDCLIENTE) " +
                        "VALUES (?, ?, ?, ?, ?);")) {


                stmtInserir.setInt(indice++, id++);
                stmtInserir.setBoolean(indice++, false);
                stmtInserir.setBoolean(indice++, false);
                stmtInserir.setInt(indice++, 0);
                stmtInserir.setString(indice++, rs.getString("idcliente"));

                stmtInserir.execute();
                }

            }

        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
