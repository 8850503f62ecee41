/*
 * Finds S_2206 batch items that have no receipt and were rejected with one fixed error text, and
 * cleans up each one. For each idregistro found, processar first calls limparContrato and then
 * limparRegistrosDeEnvio. limparContrato treats the id as a contrabcomvinc key, moves the
 * contract's live remunerations to the newest other live contract of the same matricula, and
 * deletes the contract with its worker link and linked rows. limparRegistrosDeEnvio removes the
 * pending, error and batch-item rows. Reads go through conexao and every change is handed to
 * executor.executar. Any SQLException is rethrown unchecked, which stops processing of the
 * remaining rows.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

import java.math.BigInteger;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class Atualizacao002 extends AtualizacaoDeBancoBase{
	
	public Atualizacao002(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		try (PreparedStatement stmt = conexao.prepareStatement(montarSqlBuscaPendenncias());
				ResultSet rs = stmt.executeQuery()) {
			// limparContrato may return early, but limparRegistrosDeEnvio still runs, so the batch
			// rows are removed even when the contract is kept.
			while(rs.next()) {
				// The same idregistro is used as the contract key in limparContrato and as the
				// registro key in the batch tables.
				BigInteger idRegistro = BigInteger.valueOf(rs.getLong("idregistro"));
				limparContrato(idRegistro);
				limparRegistrosDeEnvio(idRegistro);
			}
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * The arquivo, receipt and error-text filters here must stay identical to those in
	 * excluirErroLoteItem and excluirLoteItem, so that the rows found are the ones later deleted.
	 */
	private String montarSqlBuscaPendenncias() {
		StringBuilder sql = new StringBuilder();
		sql.append(" SELECT idregistro ");
		sql.append(" FROM loteitem "); 
		sql.append(" JOIN erroloteitem ON erroloteitem.idloteitem = loteitem.idloteitem ");
		sql.append(" WHERE loteitem.arquivo = 'S_2206' ");
		sql.append(" AND loteitem.numerorecibo IS NULL ");
		sql.append(" AND erroloteitem.descricao = 'O Vínculo Trabalhista já se encontra encerrado na data do evento.';");
		
		return sql.toString();
	}
	
	private void limparContrato(BigInteger idContrato) throws SQLException {
		// Without another active contract of the same matricula the remunerations have nowhere to
		// go, so the contract is kept.
		BigInteger idContratoAtivo = buscarIdContratoAtivo(idContrato);
		if (idContratoAtivo == null) {
			return;
		}
		// Both ids come from the contract row itself, so they must be read before excluirContrato
		// deletes that row.
		BigInteger idCeletista = buscarIdCeletista(idContrato);
		BigInteger idEstatutario = buscarIdEstatutario(idContrato);
		
		// Remunerations and cntcmvin_trab rows carry the contract id, so they are moved or deleted
		// before the contract row is deleted.
		trocarVinculoRemuneracao(idContrato, idContratoAtivo);
		excluirVinculoContratoTrabalhador(idContrato);
		excluirContrato(idContrato);
		// These run after excluirContrato, once the contract row holding these ids is gone; each
		// call skips a null id.
		excluirCeletista(idCeletista);
		excluirEstatutario(idEstatutario);
	}
	
	/**
	 * Returns the idceletista of the contract row, or null when no row has that id; only the first
	 * row is read.
	 */
	private BigInteger buscarIdCeletista(BigInteger idContrato) throws SQLException {
		StringBuilder sql = new StringBuilder();
		sql.append(" SELECT idceletista ");
		sql.append(" FROM contrabcomvinc ");
		sql.append(" WHERE idcontrabcomvinc = ");
		sql.append(idContrato);
		sql.append(";");
		
		BigInteger idCeletista = null;
		try (PreparedStatement stmt = conexao.prepareStatement(sql.toString());
				ResultSet rs = stmt.executeQuery()) {
			if(rs.next()) {
				idCeletista = BigInteger.valueOf(rs.getLong("idceletista"));
			}
		}
		return idCeletista;
	}
	
	/**
	 * Same lookup as buscarIdCeletista, for the idestatutario column.
	 */
	private BigInteger buscarIdEstatutario(BigInteger idContrato) throws SQLException {
		StringBuilder sql = new StringBuilder();
		sql.append(" SELECT idestatutario ");
		sql.append(" FROM contrabcomvinc ");
		sql.append(" WHERE idcontrabcomvinc = ");
		sql.append(idContrato);
		sql.append(";");
		
		BigInteger idEstatutario = null;
		try (PreparedStatement stmt = conexao.prepareStatement(sql.toString());
				ResultSet rs = stmt.executeQuery()) {
			if(rs.next()) {
				idEstatutario = BigInteger.valueOf(rs.getLong("idestatutario"));
			}
		}
		return idEstatutario;
	}

	/**
	 * Moves only remunerations not yet excluded, repointing them to the contract that
	 * buscarIdContratoAtivo returned.
	 */
	private void trocarVinculoRemuneracao(BigInteger idContratoExcluir, BigInteger idContratoAtivo) throws SQLException {
		StringBuilder sql = new StringBuilder();		
		
		sql.append(" SELECT idremuncntcmvin FROM remun_cntcmvin ");
		sql.append(" WHERE dataexclusao IS NULL ");
		sql.append(" AND idcontrabcomvinc = ");
		sql.append(idContratoExcluir);
		sql.append(";");
		
		try (PreparedStatement stmt = conexao.prepareStatement(sql.toString());
				ResultSet rs = stmt.executeQuery()) {
			// Issues one UPDATE per remuneration; for example, rows 100 and 101 on contract 10
			// with active contract 15 give two UPDATEs that set idcontrabcomvinc = 15.
			while(rs.next()) {
				sql = new StringBuilder();
				sql.append("UPDATE remun_cntcmvin SET ");
				sql.append(" idcontrabcomvinc = ");
				sql.append(idContratoAtivo);
				sql.append(" WHERE idremuncntcmvin = ");
				sql.append(BigInteger.valueOf(rs.getLong("idremuncntcmvin")));
				sql.append(";");
				executor.executar(sql);
			}
		}
	}

	/**
	 * Finds a non-excluded contract, other than the given one, with the same matricula; ORDER BY
	 * makes the first row the most recently created. Example: contract 10 shares its matricula
	 * with live contracts 12 and 15, and 15 was created later, so 15 is returned; with no match,
	 * null is returned.
	 */
	private BigInteger buscarIdContratoAtivo(BigInteger idContratoExcluir) throws SQLException {
		StringBuilder sql = new StringBuilder();
		sql.append(" SELECT idcontrabcomvinc FROM contrabcomvinc ");
		sql.append(" WHERE dataexclusao IS NULL ");
		sql.append(" AND idcontrabcomvinc <> ");
		sql.append(idContratoExcluir + " ");
		sql.append(" AND matricula = ( ");
		sql.append("    SELECT matricula FROM contrabcomvinc ");
		sql.append("    WHERE idcontrabcomvinc = ");
		sql.append(idContratoExcluir + " ");
		sql.append(") ORDER BY datacriacao DESC; ");
		
		BigInteger idContratoAtivo = null;
		try (PreparedStatement stmt = conexao.prepareStatement(sql.toString());
				ResultSet rs = stmt.executeQuery()) {
			if(rs.next()) {
				idContratoAtivo = BigInteger.valueOf(rs.getLong("idcontrabcomvinc"));
			}
		}
		
		return idContratoAtivo;
	}

	/**
	 * Deletes every worker link row that carries this contract id.
	 */
	private void excluirVinculoContratoTrabalhador(BigInteger idContrato) {
		StringBuilder sql = new StringBuilder();
		sql.append(" DELETE FROM cntcmvin_trab ");
		sql.append(" WHERE idcontrabcomvinc = ");
		sql.append(idContrato);
		sql.append(";");
		executor.executar(sql);
	}

	private void excluirContrato(BigInteger idContrato) {
		StringBuilder sql = new StringBuilder();
		sql.append(" DELETE FROM contrabcomvinc ");
		sql.append(" WHERE idcontrabcomvinc = ");
		sql.append(idContrato);
		sql.append(";");
		executor.executar(sql);
	}

	private void excluirCeletista(BigInteger idCeletista) {
		if(idCeletista == null) {
			return;
		}
		
		StringBuilder sql = new StringBuilder();
		sql.append(" DELETE FROM celetista ");
		sql.append(" WHERE idceletista = ");
		sql.append(idCeletista);
		sql.append(";");
		executor.executar(sql);
	}

	private void excluirEstatutario(BigInteger idEstatutario) {
		if(idEstatutario == null) {
			return;
		}
		
		StringBuilder sql = new StringBuilder();
		sql.append(" DELETE FROM estatutario ");
		sql.append(" WHERE idestatutario = ");
		sql.append(idEstatutario);
		sql.append(";");
		executor.executar(sql);
	}
	
	/**
	 * Error rows must go before batch items, because excluirErroLoteItem finds its idloteitem
	 * values through the loteitem rows that excluirLoteItem then deletes.
	 */
	private void limparRegistrosDeEnvio(BigInteger idRegistro) {
		excluirPendencias(idRegistro);
		excluirErroLoteItem(idRegistro);
		excluirLoteItem(idRegistro);
	}
	
	/**
	 * Only pendencia rows with arquivo S_2206 for this registro are removed.
	 */
	private void excluirPendencias(BigInteger idRegistro) {
		StringBuilder sql = new StringBuilder();
		sql.append(" DELETE FROM pendencia ");
		sql.append(" WHERE arquivo = 'S_2206' ");
		sql.append(" AND idregistro = ");
		sql.append(idRegistro);
		sql.append(";");
		executor.executar(sql);
	}

	/**
	 * Removes only error rows with the same fixed text, and only on unreceipted S_2206 items of
	 * this registro, so other errors and other items stay.
	 */
	private void excluirErroLoteItem(BigInteger idRegistro) {
		StringBuilder sql = new StringBuilder();
		sql.append(" DELETE FROM erroloteitem ");
		sql.append(" WHERE erroloteitem.descricao = 'O Vínculo Trabalhista já se encontra encerrado na data do evento.' ");
		sql.append(" AND erroloteitem.idloteitem IN( ");
		sql.append("    SELECT idloteitem ");
		sql.append("    FROM loteitem ");
		sql.append("    WHERE loteitem.arquivo = 'S_2206' ");
		sql.append("    AND loteitem.numerorecibo IS NULL ");
		sql.append("    AND loteitem.idregistro = ");
		sql.append(idRegistro);
		sql.append(" );");
		executor.executar(sql);
	}

	/**
	 * Items that already have a numerorecibo are left untouched.
	 */
	private void excluirLoteItem(BigInteger idRegistro) {
		StringBuilder sql = new StringBuilder();
		sql.append(" DELETE FROM loteitem ");
		sql.append(" WHERE loteitem.arquivo = 'S_2206' ");
		sql.append(" AND loteitem.numerorecibo IS NULL ");
		sql.append(" AND loteitem.idregistro = ");
		sql.append(idRegistro);
		sql.append(" ;");
		executor.executar(sql);
	}
}
