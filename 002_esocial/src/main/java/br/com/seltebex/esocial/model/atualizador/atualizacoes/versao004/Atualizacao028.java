/*
 * Copies every row of informacaoempregador into EMPREGADOR, translating the stored codes into enum
 * names and renaming the columns along the way. processar reads the source rows with the query
 * from montarSqlCaregarInformacaoEmpregador. For each row it fills the single insert built by
 * montarSqlInserirEmpregador, executes it, and then calls atualizaeLoteItem. That call points the
 * matching S_1000 loteitem rows at the new key. New keys are numbered in memory as the rows are
 * read.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao004;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;
import br.com.seltebex.esocial.model.types.ConstrutoraType;
import br.com.seltebex.esocial.model.types.CooperativaType;
import br.com.seltebex.esocial.model.types.DesoneracaoFolhaType;
import br.com.seltebex.esocial.model.types.IndicativoProdutorRuralType;
import br.com.seltebex.esocial.model.types.PontoEletronicoType;
import br.com.seltebex.esocial.model.types.SimType;

import java.math.BigInteger;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

public class Atualizacao028 extends AtualizacaoDeBancoBase {

    public Atualizacao028(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        // Sequential key counter for the new EMPREGADOR rows. It is incremented before each
        // insert, so the first row read gets 1 and the third gets 3. The query has no ORDER BY, so
        // which source row gets which number depends on the order the database returns them.
        BigInteger idEmpregador = BigInteger.ZERO;
        // The select and the insert are each prepared once. The insert's parameters are
        // overwritten on every row, and all three resources are closed by try-with-resources even
        // when an exception escapes the loop.
        try (PreparedStatement stmt = conexao.prepareStatement(this.montarSqlCaregarInformacaoEmpregador());
                ResultSet rs = stmt.executeQuery();
                PreparedStatement stmtInserir = conexao.prepareStatement(this.montarSqlInserirEmpregador())) {
            while (rs.next()) {
                // Parameter position, reset for each row. Every branch below must advance it
                // exactly once, so the 30 values land in the same order as the 30 columns of the
                // insert.
                int i = 1;
                idEmpregador = idEmpregador.add(BigInteger.ONE);
                // The old key is kept so atualizaeLoteItem can find the loteitem rows that still
                // reference it.
                String idInformacaoEmpregador = rs.getString("idinformacaoempregador");
                stmtInserir.setObject(i++, idEmpregador);
                stmtInserir.setString(i++, rs.getString("classificacaotributaria"));
                // Each coded column follows the same pattern. A NULL stays NULL, and any other
                // stored code is looked up with retornarEnumPeloCodigoExportacao of its type. The
                // enum constant's name, not the code, is what gets written.
                String aux = rs.getString("ehcooperativa");
                if (aux == null) {
                    stmtInserir.setNull(i++, Types.VARCHAR);
                } else {
                    stmtInserir.setString(i++, CooperativaType.retornarEnumPeloCodigoExportacao(aux).name());
                }
                aux = rs.getString("ehconstrutora");
                if (aux == null) {
                    stmtInserir.setNull(i++, Types.VARCHAR);
                } else {
                    stmtInserir.setString(i++, ConstrutoraType.retornarEnumPeloCodigoExportacao(aux).name());
                }
                aux = rs.getString("indicativodesoneracao");
                if (aux == null) {
                    stmtInserir.setNull(i++, Types.VARCHAR);
                } else {
                    stmtInserir.setString(i++, DesoneracaoFolhaType.retornarEnumPeloCodigoExportacao(aux).name());
                }
                aux = rs.getString("indicativoprevidenciarural");
                if (aux == null) {
                    stmtInserir.setNull(i++, Types.VARCHAR);
                } else {
                    stmtInserir.setString(i++, IndicativoProdutorRuralType.retornarEnumPeloCodigoExportacao(aux).name());
                }
                aux = rs.getString("indicativoporte");
                if (aux == null) {
                    stmtInserir.setNull(i++, Types.VARCHAR);
                } else {
                    stmtInserir.setString(i++, SimType.retornarEnumPeloCodigoExportacao(aux).name());
                }
                aux = rs.getString("registropontoeletronico");
                if (aux == null) {
                    stmtInserir.setNull(i++, Types.VARCHAR);
                } else {
                    stmtInserir.setString(i++, PontoEletronicoType.retornarEnumPeloCodigoExportacao(aux).name());
                }
                stmtInserir.setString(i++, rs.getString("cnpjentefederativo"));
                stmtInserir.setString(i++, rs.getString("ministeriolei"));
                stmtInserir.setString(i++, rs.getString("certificado"));
                stmtInserir.setDate(i++, rs.getDate("dataemissaocertificado"));
                stmtInserir.setDate(i++, rs.getDate("vencimentocertificado"));
                stmtInserir.setString(i++, rs.getString("numerorenovacao"));
                stmtInserir.setDate(i++, rs.getDate("datarenovacao"));
                stmtInserir.setDate(i++, rs.getDate("datadiario"));
                stmtInserir.setString(i++, rs.getString("paginadiario"));
                // Only the code "1" is converted through SimType. Any other value, including NULL,
                // is stored as NULL.
                aux = rs.getString("isencaomultainternacional");
                if (aux != null && "1".equals(aux)) {
                    stmtInserir.setString(i++, SimType.retornarEnumPeloCodigoExportacao(aux).name());
                } else {
                    stmtInserir.setNull(i++, Types.VARCHAR);
                }
                // FIMVALIDMANUAL is written as false for every migrated row.
                stmtInserir.setBoolean(i++, Boolean.FALSE);
                stmtInserir.setString(i++, rs.getString("idcliente"));
                // getInt returns 0 for a SQL NULL, so a missing iniciovalidade or fimvalidade is
                // written here as 0 rather than NULL.
                stmtInserir.setInt(i++, rs.getInt("iniciovalidade"));
                stmtInserir.setInt(i++, rs.getInt("fimvalidade"));
                // Here 0 is treated as absent. Both a stored 0 and a SQL NULL, which getInt also
                // reads as 0, become NULL, while a stored 5 is copied as 5.
                Integer intAux = rs.getInt("alteracaoiniciovalidade");
                if (intAux == 0) {
                    stmtInserir.setNull(i++, Types.INTEGER);
                } else {
                    stmtInserir.setInt(i++, intAux);
                }
                intAux = rs.getInt("alteracaofimvalidade");
                if (intAux == 0) {
                    stmtInserir.setNull(i++, Types.INTEGER);
                } else {
                    stmtInserir.setInt(i++, intAux);
                }
                stmtInserir.setString(i++, rs.getString("idusuariocriador"));
                stmtInserir.setTimestamp(i++, rs.getTimestamp("datacriacao"));
                stmtInserir.setString(i++, rs.getString("idusuarioatualizador"));
                stmtInserir.setTimestamp(i++, rs.getTimestamp("dataatualizacao"));
                stmtInserir.setString(i++, rs.getString("idusuarioexcluidor"));
                stmtInserir.setTimestamp(i++, rs.getTimestamp("dataexclusao"));
                // The insert runs before the loteitem update, so the new key already exists when
                // loteitem is pointed at it.
                stmtInserir.execute();
                this.atualizaeLoteItem(idInformacaoEmpregador, idEmpregador);
            }
        } catch (SQLException e) {
            // processar declares no checked exceptions, so any SQLException is rethrown wrapped
            // and stops the loop at the failing row.
            throw new RuntimeException(e);
        }


    }

    /**
     * Builds the select over every row of informacaoempregador, with no filter, including rows
     * that carry exclusion data. The column names must match the labels read in processar.
     */
    private String montarSqlCaregarInformacaoEmpregador() {
        StringBuilder sql = new StringBuilder();
        sql.append(" SELECT idinformacaoempregador, ");
        sql.append("    classificacaotributaria, ");
        sql.append("    ehcooperativa, ");
        sql.append("    ehconstrutora, ");
        sql.append("    indicativodesoneracao, ");
        sql.append("    indicativoprevidenciarural, ");
        sql.append("    indicativoporte, ");
        sql.append("    registropontoeletronico, ");
        sql.append("    cnpjentefederativo, ");
        sql.append("    ministeriolei, ");
        sql.append("    certificado, ");
        sql.append("    dataemissaocertificado, ");
        sql.append("    vencimentocertificado, ");
        sql.append("    numerorenovacao, ");
        sql.append("    datarenovacao, ");
        sql.append("    datadiario, ");
        sql.append("    paginadiario, ");
        sql.append("    isencaomultainternacional, ");
        sql.append("    idcliente, ");
        sql.append("    iniciovalidade, ");
        sql.append("    fimvalidade, ");
        sql.append("    alteracaoiniciovalidade, ");
        sql.append("    alteracaofimvalidade, ");
        sql.append("    idusuariocriador, ");
        sql.append("    datacriacao, ");
        sql.append("    idusuarioatualizador, ");
        sql.append("    dataatualizacao, ");
        sql.append("    idusuarioexcluidor, ");
        sql.append("    dataexclusao ");
        sql.append(" FROM informacaoempregador ");
        return sql.toString();
    }

    /**
     * Builds the insert statement. The column order here is the binding order used in processar,
     * for example FIMVALIDMANUAL sits between INDACORDOISENMULTA and IDCLIENTE to match the
     * setBoolean call, and there are exactly 30 placeholders for the 30 columns.
     */
    private String montarSqlInserirEmpregador() {
        StringBuilder sql = new StringBuilder();
        sql.append(" INSERT INTO EMPREGADOR ( ");
        sql.append(" 	IDEMPREGADOR, ");
        sql.append(" 	CLASSTRIB, ");
        sql.append(" 	INDCOOP, ");
        sql.append(" 	INDCONSTR, ");
        sql.append(" 	INDDESFOLHA, ");
        sql.append(" 	INDOPCCP, ");
        sql.append(" 	INDPORTE, ");
        sql.append(" 	INDOPTREGELETRON, ");
        sql.append(" 	CNPJEFR, ");
        sql.append(" 	IDEMINLEI, ");
        sql.append(" 	NRCERTIF, ");
        sql.append(" 	DTEMISCERTIF, ");
        sql.append(" 	DTVENCCERTIF, ");
        sql.append(" 	NRPROTRENOV, ");
        sql.append(" 	DTPROTRENOV, ");
        sql.append(" 	DTDOU, ");
        sql.append(" 	PAGDOU, ");
        sql.append(" 	INDACORDOISENMULTA, ");
        sql.append(" 	FIMVALIDMANUAL, ");
        sql.append("	IDCLIENTE, ");
        sql.append("	INIVALID, ");
        sql.append("	FIMVALID, ");
        sql.append("	INIVALIDNOVAVALIDADE, ");
        sql.append("	FIMVALIDNOVAVALIDADE, ");
        sql.append("	IDUSUARIOCRIADOR, ");
        sql.append("	DATACRIACAO, ");
        sql.append("	IDUSUARIOATUALIZADOR, ");
        sql.append("	DATAATUALIZACAO, ");
        sql.append("	IDUSUARIOEXCLUIDOR, ");
        sql.append("	DATAEXCLUSAO ");
        sql.append(" ) ");
        sql.append(" VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
        return sql.toString();
    }

    /**
     * For loteitem rows of arquivo S_1000 whose idArquivo holds the old key, this clears idArquivo
     * and stores the new key in idRegistro. The WHERE clause is evaluated against the values
     * before the update, so clearing idArquivo in the same statement does not stop the match. A
     * new statement is prepared on each call.
     */
    private void atualizaeLoteItem(String idInformacaoEmpregador, BigInteger idEmpregador) throws SQLException {
        StringBuilder sql = new StringBuilder();
        sql.append(" UPDATE loteitem SET ");
        sql.append(" idArquivo = ?, ");
        sql.append(" idRegistro = ? ");
        sql.append(" WHERE arquivo = ? ");
        sql.append(" AND idArquivo = ? ");
        try (PreparedStatement stmt = conexao.prepareStatement(sql.toString())) {
            int i = 1;
            stmt.setNull(i++, Types.VARCHAR);
            stmt.setObject(i++, idEmpregador);
            // The literal limits the update to S_1000 items. Items of other arquivo values sharing
            // the same idArquivo are left untouched.
            stmt.setString(i++, "S_1000");
            stmt.setString(i, idInformacaoEmpregador);
            stmt.execute();
        }
    }
}
