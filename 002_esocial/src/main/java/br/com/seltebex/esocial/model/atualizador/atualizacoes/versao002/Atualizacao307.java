/*
 * Backfills PENDENCIA.PERIODOAPURACAO by copying the period from the record that each pending row
 * points to through IDREGISTRO. processar runs three passes in a fixed sequence: the periodic
 * events S_1200, S_1202, S_1207 and S_1210 look up PERIODICOAGRUPADOR, S_1298 looks up REABERTURA
 * and S_1299 looks up FECHAMENTO. Each pass selects its pending rows, runs one lookup per row and
 * updates that row only when the lookup finds something. The passes select disjoint ARQUIVO
 * values, so none overwrites another's result.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class Atualizacao307 extends AtualizacaoDeBancoBase {

    public Atualizacao307(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        try {
            processarPendenciasPeriodicos();
            processarPendenciasReabertura();
            processarPendenciasFechamento();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    private void  processarPendenciasPeriodicos() throws SQLException {
        StringBuilder consultaPendencia = new StringBuilder();
        consultaPendencia.append(" SELECT IDPENDENCIA, IDREGISTRO, ARQUIVO ");
        consultaPendencia.append(" FROM PENDENCIA ");
        // Only these four periodic event codes take their period from PERIODICOAGRUPADOR.
        consultaPendencia.append(" WHERE ARQUIVO IN('S_1200', 'S_1202', 'S_1207', 'S_1210') ");

        StringBuilder consultaPeriodico = new StringBuilder();
        consultaPeriodico.append(" SELECT PERIODOAPURACAO ");
        consultaPeriodico.append(" FROM PERIODICOAGRUPADOR ");
        // EVENTO is matched against the pending row's ARQUIVO text, so both must use the same
        // codes, such as S_1200.
        consultaPeriodico.append(" WHERE EVENTO = ? ");
        // For these rows IDREGISTRO is the PERIODICOAGRUPADOR id.
        consultaPeriodico.append(" AND IDPERIODICOAGRUPADOR = ? ");

        StringBuilder atualizar = new StringBuilder();
        atualizar.append(" UPDATE PENDENCIA SET ");
        atualizar.append(" PERIODOAPURACAO = ? ");
        atualizar.append(" WHERE IDPENDENCIA = ? ");

        PreparedStatement stmtPendencia = conexao.prepareStatement(consultaPendencia.toString());
        ResultSet rsPendencia = stmtPendencia.executeQuery();
        while(rsPendencia.next()) {
            // The lookup is prepared again for every pending row and closed at the end of that
            // iteration.
            PreparedStatement stmtPeriodico = conexao.prepareStatement(consultaPeriodico.toString());
            stmtPeriodico.setString(1, rsPendencia.getString("ARQUIVO"));
            stmtPeriodico.setLong(2, rsPendencia.getLong("IDREGISTRO"));
            ResultSet rsPeriodico = stmtPeriodico.executeQuery();
            // Only the first lookup row is used; with no match the pending row keeps its current
            // PERIODOAPURACAO.
            if (rsPeriodico.next()) {
                PreparedStatement stmtAtualizar = conexao.prepareStatement(atualizar.toString());
                // getInt reads a NULL period as 0, which is then written to the pending row.
                stmtAtualizar.setInt(1, rsPeriodico.getInt("PERIODOAPURACAO"));
                // IDPENDENCIA is read and bound as a string.
                stmtAtualizar.setString(2, rsPendencia.getString("IDPENDENCIA"));
                stmtAtualizar.execute();
                stmtAtualizar.close();
            }
            stmtPeriodico.close();
        }
        stmtPendencia.close();
    }

    private void processarPendenciasReabertura() throws SQLException {
        StringBuilder consultaPendencia = new StringBuilder();
        consultaPendencia.append(" SELECT IDPENDENCIA, IDREGISTRO ");
        consultaPendencia.append(" FROM PENDENCIA ");
        // For S_1298 rows IDREGISTRO is a REABERTURA id.
        consultaPendencia.append(" WHERE ARQUIVO = 'S_1298' ");

        StringBuilder consultaReabertura = new StringBuilder();
        consultaReabertura.append(" SELECT PERIODOAPURACAO ");
        consultaReabertura.append(" FROM REABERTURA ");
        consultaReabertura.append(" WHERE IDREABERTURA = ? ");

        StringBuilder atualizar = new StringBuilder();
        atualizar.append(" UPDATE PENDENCIA SET ");
        atualizar.append(" PERIODOAPURACAO = ? ");
        atualizar.append(" WHERE IDPENDENCIA = ? ");

        PreparedStatement stmtPendencia = conexao.prepareStatement(consultaPendencia.toString());
        ResultSet rsPendencia = stmtPendencia.executeQuery();
        while(rsPendencia.next()) {
            // Despite its name, this statement queries REABERTURA by IDREABERTURA.
            PreparedStatement stmtPeriodico = conexao.prepareStatement(consultaReabertura.toString());
            stmtPeriodico.setLong(1, rsPendencia.getLong("IDREGISTRO"));
            ResultSet rsPeriodico = stmtPeriodico.executeQuery();
            // Same rule as the periodic pass: first row only, no match leaves the row unchanged,
            // and a NULL period becomes 0.
            if (rsPeriodico.next()) {
                PreparedStatement stmtAtualizar = conexao.prepareStatement(atualizar.toString());
                stmtAtualizar.setInt(1, rsPeriodico.getInt("PERIODOAPURACAO"));
                stmtAtualizar.setString(2, rsPendencia.getString("IDPENDENCIA"));
                stmtAtualizar.execute();
                stmtAtualizar.close();
            }
            stmtPeriodico.close();
        }
        stmtPendencia.close();
    }

    private void processarPendenciasFechamento() throws SQLException {
        StringBuilder consultaPendencia = new StringBuilder();
        consultaPendencia.append(" SELECT IDPENDENCIA, IDREGISTRO ");
        consultaPendencia.append(" FROM PENDENCIA ");
        // For S_1299 rows IDREGISTRO is a FECHAMENTO id; the loop below mirrors the reopening
        // pass.
        consultaPendencia.append(" WHERE ARQUIVO = 'S_1299' ");

        StringBuilder consultaFechamento = new StringBuilder();
        consultaFechamento.append(" SELECT PERIODOAPURACAO ");
        consultaFechamento.append(" FROM FECHAMENTO ");
        consultaFechamento.append(" WHERE IDFECHAMENTO = ? ");

        StringBuilder atualizar = new StringBuilder();
        atualizar.append(" UPDATE PENDENCIA SET ");
        atualizar.append(" PERIODOAPURACAO = ? ");
        atualizar.append(" WHERE IDPENDENCIA = ? ");

        PreparedStatement stmtPendencia = conexao.prepareStatement(consultaPendencia.toString());
        ResultSet rsPendencia = stmtPendencia.executeQuery();
        while(rsPendencia.next()) {
            PreparedStatement stmtPeriodico = conexao.prepareStatement(consultaFechamento.toString());
            stmtPeriodico.setLong(1, rsPendencia.getLong("IDREGISTRO"));
            ResultSet rsPeriodico = stmtPeriodico.executeQuery();
            if (rsPeriodico.next()) {
                PreparedStatement stmtAtualizar = conexao.prepareStatement(atualizar.toString());
                stmtAtualizar.setInt(1, rsPeriodico.getInt("PERIODOAPURACAO"));
                stmtAtualizar.setString(2, rsPendencia.getString("IDPENDENCIA"));
                stmtAtualizar.execute();
                stmtAtualizar.close();
            }
            stmtPeriodico.close();
        }
        stmtPendencia.close();
    }
}
