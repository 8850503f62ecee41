/*
 * Back-fills MATRICULASRH in nine tables. For each entry of MAP_TABELAS_IDS it reads every row's
 * id and registration column, derives a value with converterMatricula, and appends one UPDATE per
 * convertible row. All statements go into one script that a single executor call runs, and the
 * call is skipped when the script is empty. The MATRICULASRH columns must already exist, and
 * Atualizacao022 to Atualizacao030 provide them.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Atualizacao031 extends AtualizacaoDeBancoBase {

    /**
     * Maps each table name to its primary key column. Map.of iteration order is unspecified, which
     * is harmless because each UPDATE touches only its own row.
     */
    private static final Map<String, String> MAP_TABELAS_IDS = Map.of(
            "CONTRABCOMVINC", "IDCONTRABCOMVINC"
            , "CONTRABSEMVINC", "IDCONTRABSEMVINC"
            , "BENEFICIO", "IDBENEFICIO"
            , "AFASTAMENTO", "IDAFASTAMENTO"
            , "CESSAO", "IDCESSAO"
            , "REINTEGRACAO", "IDREINTEGRACAO"
            , "TERMINO", "IDTERMINO"
            , "DESLIGAMENTO", "IDDESLIGAMENTO"
            , "TERMINOBENEFICIO", "IDTERMINOBENEFICIO"
    );

    public Atualizacao031(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {

        StringBuilder script = new StringBuilder();

        MAP_TABELAS_IDS.keySet()
                .forEach(tabela-> script.append(gerarScriptInserirMatriculaSrh(tabela, MAP_TABELAS_IDS.get(tabela))));

        // If no table has a convertible row, the builder stays empty, so executar is never called
        // with an empty script.
        if (script.length() > 0) {
            executor.executar(script.toString());
        }
    }

    private List<RegistrosVO> carregarRegistros(String tabela, String idTabela) {
        // BENEFICIO and TERMINOBENEFICIO read NRBENEFICIO; the other seven tables read MATRICULA.
        String identificadorMatricula = identificadorMatricula(tabela);

        List<RegistrosVO> registros = new ArrayList<>();

        StringBuilder sql = new StringBuilder();
        sql.append(" SELECT ");
        sql.append(" 	TMP.").append(idTabela).append(", ");
        sql.append(" 	TMP.").append(identificadorMatricula);
        sql.append(" FROM ").append(tabela).append(" TMP ");

        // An SQLException is rethrown unchecked and stops processar before any UPDATE runs. Any
        // other exception is printed, and the rows read so far are returned.
        try (PreparedStatement prep = this.conexao.prepareStatement(sql.toString());
             ResultSet res = prep.executeQuery()) {
            while (res.next()) {
                RegistrosVO registro = new RegistrosVO(
                        res.getInt(idTabela),
                        res.getString(identificadorMatricula)
                );
                registros.add(registro);
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return registros;
    }

    class RegistrosVO {
        private Integer idRegistro;
        private String matricula;

        public RegistrosVO(Integer idPessoaPublica, String matricula) {
            this.idRegistro = idPessoaPublica;
            this.matricula = matricula;
        }

        public Integer getIdRegistro() {
            return idRegistro;
        }

        public String getMatricula() {
            return matricula;
        }
    }

    private String identificadorMatricula(String tabela) {
        return tabela.equalsIgnoreCase("TERMINOBENEFICIO") || tabela.equalsIgnoreCase("BENEFICIO") ? "NRBENEFICIO" : "MATRICULA";
    }

    private StringBuilder gerarScriptInserirMatriculaSrh(String tabela, String idTabela) {

        List<RegistrosVO> listaRegistros = carregarRegistros(tabela, idTabela);
        StringBuilder sql = new StringBuilder();

        for (RegistrosVO registroModelView : listaRegistros) {
            String matriculaSrh = converterMatricula(registroModelView.getMatricula());
            if (matriculaSrh != null) {
                // Single quotes are doubled so the value stays one SQL string literal. The integer
                // id is appended unquoted.
                sql.append(" UPDATE ").append(tabela).append(" SET MATRICULASRH = '").append(matriculaSrh.replace("'", "''")).append("' ")
                        .append("WHERE ").append(idTabela).append(" = ").append(registroModelView.getIdRegistro()).append("; ");
            }
        }

        return sql;
    }

    // Matrícula no formato "x-y-z": devolve a terceira parte, ou null se o formato não bater
    private String converterMatricula(String matricula) {
        if (matricula!= null && !matricula.isBlank()) {
            // Example: "12-34-5678" gives "5678", while "12345" and "1-2-3-4" give null. split
            // drops trailing empty strings, so "1-2-" has two parts and also gives null.
            String[] arrayMatricula = matricula.split("-");
            if (arrayMatricula.length == 3)
                return arrayMatricula[2];
        }

        return null;
    }
}
