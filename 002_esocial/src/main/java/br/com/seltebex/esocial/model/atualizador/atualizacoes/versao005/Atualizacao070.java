/*
 * Copies active rubrica rows whose table id starts with EQS into two new rubrica rows each, coded
 * APO…MG and PEN…MG, and adds a pendencia row for every copy. The constructor builds the SQL
 * strings once. processar stops if any code already ends in MG. Otherwise it reads the highest
 * rubrica id and walks the query result, giving each copy the next id. One Rubrica object holds
 * each row and is reused for both copies. Any SQLException is rethrown wrapped in a
 * RuntimeException.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao005;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class Atualizacao070 extends AtualizacaoDeBancoBase {

    private static final String PRE_FIXO_APOSENTADO = "APO";
    private static final String PRE_FIXO_PENCIONISTA = "PEN";

    private static final String POS_FIXO = "MG";

    /**
     * These are source codes whose copies get IRRF incidence code 76 instead of the value read
     * from the row. This list is checked before the 77 list.
     */
    private static final List<String> LISTA_COD_RUBR_PARA_IRRF_76 = Arrays.asList("21005", "61271", "21006", "61251");
    /**
     * These are source codes whose copies get IRRF incidence code 77. A code matches here only
     * when it is not in the 76 list.
     */
    private static final List<String> LISTA_COD_RUBR_PARA_IRRF_77 = Arrays.asList("41001", "61281", "41001", "61261");

    private String sqlConsulta;
    private String sqlCarregaIdRubrica;
    private String sqlInserirRubrica;
    private String sqlInserirPendencia;

    public Atualizacao070(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);

        var sql = new StringBuilder();
        sql.append(" SELECT codrubr, idetabrubr, inivalid, fimvalid, dscrubr, natrubr, tprubr, codinccp, codincirrf, ");
        sql.append(" 	codinccprp, tetoremun, observacao, idcliente, codincpispasep ");
        sql.append(" FROM rubrica ");
        // Only rows with no exclusion date are copied. A row's code must not already be an APO…MG
        // or PEN…MG copy, and its table id must start with EQS.
        sql.append(" WHERE dataexclusao IS NULL ");
        sql.append(" AND NOT codrubr LIKE 'APO%MG' ");
        sql.append(" AND NOT codrubr LIKE 'PEN%MG' ");
        sql.append(" AND idetabrubr LIKE 'EQS%' ");
        this.sqlConsulta = sql.toString();

        // COALESCE turns the NULL maximum of an empty table into 0, so the first copy then gets id
        // 1.
        this.sqlCarregaIdRubrica = " SELECT COALESCE(MAX(idrubrica), 0) AS id FROM rubrica ";

        sql = new StringBuilder();
        sql.append(" INSERT INTO rubrica (idrubrica, codrubr, idetabrubr, inivalid, fimvalid, ");
        sql.append(" 	dscrubr, natrubr, tprubr, codinccp, codincirrf, ");
        sql.append("	codincfgts, codinccprp, tetoremun, observacao, idcliente, ");
        sql.append("	idusuariocriador, datacriacao, idusuarioatualizador, dataatualizacao, codincpispasep) ");
        // The twenty placeholders are bound in this column order by inserirNoBancoRubrica.
        // codincfgts is not read from the source row.
        sql.append(" VALUES( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? ); ");
        this.sqlInserirRubrica = sql.toString();

        sql = new StringBuilder();
        sql.append(" INSERT INTO pendencia (idpendencia, idcliente, arquivo, tipoenvio, datacriacao, descricao, idregistro ) ");
        sql.append(" VALUES(?, ?, ?, ?, ?, ?, ? ); ");
        this.sqlInserirPendencia = sql.toString();
    }

    @Override
    public void processar() {
        try {
            // Any code ending in MG, even in a row marked as excluded, makes the whole step a
            // no-op. Running it again therefore adds no copies.
            if (verbasMgJaForamCriadas()) {
                return;
            }

            Integer id = buscarUltimoIdUsadoRubrica();

            try (var stmt = conexao.prepareStatement(sqlConsulta);
                 var rs = stmt.executeQuery()) {

                while (rs.next()) {
                    var rubrica = new Rubrica();
                    rubrica.carregarDados(rs);

                    if (!Character.isDigit(rubrica.codRubr.charAt(0))) {
                        continue;
                    }

                    // The original code is kept because codRubr is overwritten for the first copy,
                    // and both new codes are built from it.
                    String codRubr = rubrica.codRubr;

                    // For example, with highest id 50 and source code 1000, this copy becomes id
                    // 51 with code APO1000MG, and the next becomes id 52 with PEN1000MG.
                    rubrica.id = ++id;
                    rubrica.codRubr = PRE_FIXO_APOSENTADO + codRubr + POS_FIXO;

                    // id and codRubr must be set before both inserts, because the pendencia row
                    // takes its description and idregistro from the same fields.
                    inserirNoBancoRubrica(rubrica);
                    inserirNoBancoPendencia(rubrica);

                    rubrica.id = ++id;
                    rubrica.codRubr = PRE_FIXO_PENCIONISTA + codRubr + POS_FIXO;

                    inserirNoBancoRubrica(rubrica);
                    inserirNoBancoPendencia(rubrica);
                }
            }

        } catch (SQLException e) {
            // processar declares no checked exceptions, so SQLException is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    private boolean verbasMgJaForamCriadas() throws SQLException {
        try (var stmt = conexao.prepareStatement(" SELECT DISTINCT 1 FROM rubrica WHERE codrubr LIKE '%MG' ");
             var rs = stmt.executeQuery()) {
            if (rs.next()) {
                return true;
            }
        }

        return false;
    }

    private Integer buscarUltimoIdUsadoRubrica() throws SQLException {
        try (var stmt = conexao.prepareStatement(sqlCarregaIdRubrica);
             var rs = stmt.executeQuery()) {
            if (rs.next()) {
                // Because of COALESCE this yields 0 on an empty table. The fallback 0 below covers
                // a result with no row.
                return rs.getInt("id");
            }
        }

        return 0;
    }

    private void inserirNoBancoRubrica(Rubrica rubrica) throws SQLException {
        int indice = 1;

        try (var stmt = conexao.prepareStatement(sqlInserirRubrica)) {
            stmt.setInt(indice++, rubrica.id);
            stmt.setString(indice++, rubrica.codRubr);
            stmt.setString(indice++, rubrica.ideTabRubr);
            // Validity start and end are stored as integers. getInt in carregarDados gives 0 for a
            // NULL column.
            stmt.setInt(indice++, rubrica.iniValid);
            stmt.setInt(indice++, rubrica.fimValid);
            stmt.setString(indice++, rubrica.dscRubr);
            stmt.setString(indice++, rubrica.natRubr);
            stmt.setString(indice++, rubrica.tpRubr);
            stmt.setString(indice++, rubrica.codIncCp);
            stmt.setString(indice++, rubrica.codIncIrrf);
            stmt.setString(indice++, rubrica.codIncFgts);
            stmt.setString(indice++, rubrica.codIncCpRp);
            stmt.setString(indice++, rubrica.tetoRemun);
            stmt.setString(indice++, rubrica.observacao);
            stmt.setString(indice++, rubrica.idCliente);
            stmt.setString(indice++, rubrica.idUsuario);
            stmt.setDate(indice++, rubrica.data);
            stmt.setString(indice++, rubrica.idUsuario);
            stmt.setDate(indice++, rubrica.data);
            stmt.setString(indice++, rubrica.codIncPisPasep);
            stmt.execute();
        }
    }

    private void inserirNoBancoPendencia(Rubrica rubrica) throws SQLException {
        int indice = 1;

        try (var stmt = conexao.prepareStatement(sqlInserirPendencia)) {
            stmt.setString(indice++, UUID.randomUUID().toString());
            stmt.setString(indice++, rubrica.idCliente);
            stmt.setString(indice++, "S_1010");
            stmt.setInt(indice++, 0);
            stmt.setDate(indice++, rubrica.data);
            // The description is built from the renamed code as code - table id - description, so
            // each copy gets its own pendencia text.
            stmt.setString(indice++, rubrica.codRubr + " - " + rubrica.ideTabRubr + " - " + rubrica.dscRubr);
            // idregistro links the pendencia to the rubrica id just inserted.
            stmt.setInt(indice++, rubrica.id);
            stmt.execute();
        }
    }

    /**
     * Mutable holder for one source row. processar changes only id and codRubr between the two
     * copies, so every other value is shared.
     */
    private class Rubrica {
        public Integer id;
        public String codRubr;
        public String ideTabRubr;
        public Integer iniValid;
        public Integer fimValid;
        public String dscRubr;
        public String natRubr;
        public String tpRubr;
        public String codIncCp;
        public String codIncIrrf;
        public String codIncFgts;
        public String codIncCpRp;
        public String tetoRemun;
        public String observacao;
        public String idCliente;
        public String codIncPisPasep;

        /**
         * Fixed user id written as both creator and updater of each copied rubrica.
         */
        public String idUsuario = "d083dd62-bf93-4638-9a04-fff38aea924d";
        /**
         * Taken when the Rubrica is created, so both copies of a row and their pendencias share
         * one date.
         */
        public Date data = new Date(System.currentTimeMillis());

        public void carregarDados(ResultSet rs) throws SQLException {

            this.codRubr = rs.getString("codrubr");
            this.ideTabRubr = rs.getString("idetabrubr");
            this.iniValid = rs.getInt("inivalid");
            this.fimValid = rs.getInt("fimvalid");
            this.dscRubr = rs.getString("dscrubr");
            this.natRubr = rs.getString("natrubr");
            this.tpRubr = rs.getString("tprubr");
            this.codIncCp = rs.getString("codinccp");
            // Uses the source code, since carregarDados runs before processar renames codRubr.
            this.codIncIrrf = definirCodIndIrrf(this.codRubr, rs.getString("codincirrf"));
            // Every copy gets NAO_BASE here, whatever the source row holds. The query does not
            // select codincfgts.
            this.codIncFgts = "NAO_BASE";
            this.codIncCpRp = rs.getString("codinccprp");
            this.tetoRemun = rs.getString("tetoremun");
            this.observacao = rs.getString("observacao");
            this.idCliente = rs.getString("idcliente");
            this.codIncPisPasep = rs.getString("codincpispasep");
        }

        private String definirCodIndIrrf(String codRubr, String codIncIrrf) {
            if (LISTA_COD_RUBR_PARA_IRRF_76.contains(codRubr)) {
                return "76";
            }

            if (LISTA_COD_RUBR_PARA_IRRF_77.contains(codRubr)) {
                return "77";
            }

            return codIncIrrf;
        }
    }
}
