/*
 * Reformats the descricao text of loteitem and pendencia rows whose arquivo is one of nine listed
 * codes. processar runs one select per table and passes each result to tratarResultSet along with
 * that table's name and key column. tratarResultSet rewrites each description and issues an update
 * only when something changed.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao004;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;

import javax.swing.text.MaskFormatter;

public class Atualizacao035 extends AtualizacaoDeBancoBase {

    public Atualizacao035(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        try {
            // The loteitem pass runs and closes its statement before the pendencia pass opens a
            // new one.
            try (PreparedStatement stmt = conexao.prepareStatement(
                    " SELECT descricao, idloteitem FROM loteitem WHERE arquivo IN('S_2200', 'S_2205', 'S_2206', 'S_2299', 'S_2299_3_FASE', 'S_2300', 'S_2306', 'S_2399', 'S_2399_3_FASE'); ");
                    ResultSet rs = stmt.executeQuery()) {
                this.tratarResultSet(rs, "loteitem", "idloteitem");
            }
            try (PreparedStatement stmt = conexao.prepareStatement(" SELECT descricao, idpendencia FROM pendencia WHERE arquivo IN('S_2200', 'S_2205', 'S_2206', 'S_2299', 'S_2299_3_FASE', 'S_2300', 'S_2306', 'S_2399', 'S_2399_3_FASE'); ");
                    ResultSet rs = stmt.executeQuery()) {
                this.tratarResultSet(rs, "pendencia", "idpendencia");
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Walks the rows and builds the new description in two independent steps. The first masks a
     * leading unformatted number. The second cuts off a trailing date part. An update on the same
     * connection runs while the ResultSet is still open. The table and column names are
     * concatenated into the SQL, and here they come only from processar's fixed literals.
     */
    private void tratarResultSet(ResultSet rs, String tabela, String campoId) throws SQLException {
        while (rs.next()) {
            String descricao = rs.getString("descricao");
            boolean deveAtualizar = false;

            // A '.' at index 3 means the number is already masked. Otherwise the first 11
            // characters are treated as raw digits, so "12345678901 - X" becomes "123.456.789-01 -
            // X".
            if (descricao.charAt(3) != '.') {
                String cpf = descricao.substring(0, 11);
                descricao = descricao.substring(11);
                try {
                    MaskFormatter mascara = new MaskFormatter("###.###.###-##");
                    // With literals excluded from the value, the mask inserts the dots and the
                    // dash itself into the 11 digits.
                    mascara.setValueContainsLiteralCharacters(false);
                    cpf = mascara.valueToString(cpf);
                } catch (ParseException e) {
                    // If masking fails, the exception is only printed and the raw 11 characters
                    // are put back. The row is still marked for update.
                    e.printStackTrace();
                }
                descricao = cpf + descricao;
                deveAtualizar = true;
            }

            // Everything from the first " - Data desl" is removed, so "A - Data desl 1" becomes
            // "A". The " - Data térm" marker is checked only when the first one is absent.
            if (descricao.contains(" - Data desl")) {
                descricao = descricao.substring(0, descricao.indexOf(" - Data desl"));
                deveAtualizar = true;
            } else if (descricao.contains(" - Data térm")) {
                descricao = descricao.substring(0, descricao.indexOf(" - Data térm"));
                deveAtualizar = true;
            }

            // Rows where neither step applied are not written back.
            if (deveAtualizar) {
                try (PreparedStatement stmtUpdade = this.conexao.prepareStatement(
                        " UPDATE " + tabela + " SET descricao = ? WHERE " + campoId + " = ?; ")) {
                    stmtUpdade.setString(1, descricao);
                    stmtUpdade.setString(2, rs.getString(campoId));
                    stmtUpdade.execute();
                }
            }
        }
    }
}
