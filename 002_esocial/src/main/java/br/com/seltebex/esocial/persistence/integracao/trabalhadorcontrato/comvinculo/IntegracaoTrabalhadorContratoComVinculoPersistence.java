/*
 * Queries the links between workers and contracts with a bond for one client, through a single
 * Conexao shared by every method. Each method builds an entity query and its named parameters in a
 * fresh ConsultaComParametros and hands it to the connection for a list or a first row. Contract
 * and worker rows exist in versions told apart by dataFim. "Current" means the row with the
 * greatest dataFim for the same client and matricula (or CPF), and "initial" means the smallest.
 * Rows with a non-null dataExclusao are treated as deleted and filtered out. The methods keep no
 * state between calls, so they can be called in any order.
 */
package br.com.seltebex.esocial.persistence.integracao.trabalhadorcontrato.comvinculo;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoComVinculoTrabalhadorModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;

import java.math.BigInteger;
import java.util.List;
import java.util.UUID;

public class IntegracaoTrabalhadorContratoComVinculoPersistence {

	private Conexao conexao;

	public IntegracaoTrabalhadorContratoComVinculoPersistence(Conexao conexao) {
		this.conexao = conexao;
	}

	/**
	 * Returns the link that joins the latest contract version for this matricula with the latest
	 * worker version for this CPF. It returns the one with the lowest contract id when several
	 * links match.
	 */
	public ContratoComVinculoTrabalhadorModel buscarVinculoContratoTrabalhadorVigente(String cpf, String matricula, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT vinculo ");
		consulta.concatenar(" FROM ContratoComVinculoTrabalhadorModel vinculo ");
		consulta.concatenar(" JOIN vinculo.contratoTrabalhadorComVinculo contrato ");
		consulta.concatenar(" JOIN vinculo.trabalhador trabalhador ");
		consulta.concatenar(" JOIN trabalhador.pessoa pessoa ");
		consulta.concatenar(" WHERE contrato.dataExclusao IS NULL ");
		consulta.concatenar(" AND contrato.idCliente = :idCliente ");
		consulta.concatenar(" AND pessoa.cpf = :cpf ");
		consulta.concatenar(" AND contrato.matricula = :matricula ");
		// Keeps only the contract version with the greatest dataFim among non-deleted rows of the
		// same client and matricula. For example, if versions end at 10 and 20, only the 20 row
		// survives.
		consulta.concatenar(" AND contrato.dataFim = ( ");
		consulta.concatenar(" 	SELECT MAX(contrato2.dataFim) ");
		consulta.concatenar(" 	FROM ContratoTrabalhadorComVinculoModel contrato2 ");
		consulta.concatenar(" 	WHERE contrato2.dataExclusao IS NULL ");
		consulta.concatenar(" 	AND contrato2.idCliente = contrato.idCliente ");
		consulta.concatenar(" 	AND contrato2.matricula = contrato.matricula ");
		consulta.concatenar(" ) ");

		// Separately pins the worker side to the row with the greatest dataFim among this client's
		// worker rows for the same CPF, so links to older worker versions are dropped.
		consulta.concatenar(" AND trabalhador.dataFim = ( ");
		consulta.concatenar(" 	SELECT MAX(trabalhador2.dataFim) ");
		consulta.concatenar(" 	FROM TrabalhadorModel trabalhador2 ");
		consulta.concatenar("   JOIN trabalhador2.pessoa pessoa2 ");
		consulta.concatenar(" 	WHERE trabalhador2.idCliente = :idCliente ");
		consulta.concatenar(" 	AND pessoa2.cpf = pessoa.cpf ");
		consulta.concatenar(" ) ");

		// Gives a fixed order, so the first result taken below is the same on every call when
		// several links pass the filters.
		consulta.concatenar(" ORDER BY contrato.idContratoTrabalhadorComVinculo ASC ");

		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("cpf", cpf);
		consulta.adicionarParametro("matricula", matricula);

		return (ContratoComVinculoTrabalhadorModel) conexao.buscarPrimeiroResultado(consulta);
	}

	/**
	 * Returns the earliest contract version, the one with the smallest dataFim, for the matricula.
	 * The MIN is computed over all non-deleted contract rows, but the outer join requires a link.
	 * If that earliest version has no link, nothing is returned.
	 */
	public ContratoTrabalhadorComVinculoModel buscarCadastroInicial(String matricula, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT contrato ");
		consulta.concatenar(" FROM ContratoComVinculoTrabalhadorModel vinculo ");
		consulta.concatenar(" JOIN vinculo.contratoTrabalhadorComVinculo contrato ");
		consulta.concatenar(" WHERE contrato.dataExclusao IS NULL ");
		consulta.concatenar(" AND contrato.idCliente = :idCliente ");
		consulta.concatenar(" AND contrato.matricula = :matricula ");
		consulta.concatenar(" AND contrato.dataFim = ( ");
		consulta.concatenar(" 	SELECT MIN(contrato2.dataFim) ");
		consulta.concatenar(" 	FROM ContratoTrabalhadorComVinculoModel contrato2 ");
		consulta.concatenar(" 	WHERE contrato2.dataExclusao IS NULL ");
		consulta.concatenar(" 	AND contrato.idCliente = contrato2.idCliente ");
		consulta.concatenar(" 	AND contrato.matricula = contrato2.matricula ");
		consulta.concatenar(" ) ");
		consulta.concatenar(" ORDER BY contrato.idContratoTrabalhadorComVinculo ASC ");

		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("matricula", matricula);

		return (ContratoTrabalhadorComVinculoModel) conexao.buscarPrimeiroResultado(consulta);
	}

	/**
	 * Lists every link for the CPF whose contract is still open, meaning its dataFim equals
	 * ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO and it is not deleted. Each link is paired
	 * with its newest non-deleted worker row.
	 */
	@SuppressWarnings("deprecation")
	public List<ContratoComVinculoTrabalhadorModel> buscarTodosVinculosAtivosDoTrabalhador(String cpf, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT vinculo ");
		consulta.concatenar(" FROM ContratoComVinculoTrabalhadorModel vinculo ");
		consulta.concatenar(" JOIN vinculo.contratoTrabalhadorComVinculo contrato ");
		consulta.concatenar(" JOIN vinculo.trabalhador trabalhador ");
		consulta.concatenar(" JOIN trabalhador.pessoa pessoa");
		consulta.concatenar(" WHERE contrato.idCliente = :idCliente ");
		consulta.concatenar(" AND pessoa.cpf = :cpf ");
		consulta.concatenar(" AND contrato.dataExclusao IS NULL ");
		consulta.concatenar(" AND contrato.dataFim = :dataFim ");

		consulta.concatenar(" AND trabalhador.dataExclusao IS NULL ");
		// The subquery is limited to links of the same contract id. So the worker kept is the one
		// with the greatest dataFim among the workers linked to that contract, not among all of
		// the CPF's workers.
		consulta.concatenar(" AND trabalhador.dataFim = ( ");
		consulta.concatenar(" 	SELECT MAX(trabalhador2.dataFim) ");
		consulta.concatenar(" 	FROM ContratoComVinculoTrabalhadorModel vinculo2 ");
		consulta.concatenar(" 	JOIN vinculo2.trabalhador trabalhador2 ");
		consulta.concatenar(" 	JOIN vinculo2.contratoTrabalhadorComVinculo contrato2 ");
		consulta.concatenar(" 	JOIN trabalhador2.pessoa pessoa2 ");
		consulta.concatenar(" 	WHERE contrato2.idContratoTrabalhadorComVinculo = contrato.idContratoTrabalhadorComVinculo ");
		consulta.concatenar(" ) ");

		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("cpf", cpf);
		consulta.adicionarParametro("dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);

		return conexao.buscar(consulta);
	}

	/**
	 * Lists links for contracts that start exactly in the given competencia and that have at least
	 * one non-deleted worker with this CPF. The outer query does not filter the link by worker, so
	 * it returns every link of each matching contract.
	 */
	public List<ContratoComVinculoTrabalhadorModel> buscarTodosVinculosNaCompetenciaDoTrabalhador(String cpf, Integer competencia, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT vinculo ");
		consulta.concatenar(" FROM ContratoComVinculoTrabalhadorModel vinculo ");
		consulta.concatenar(" JOIN vinculo.contratoTrabalhadorComVinculo contrato ");
		consulta.concatenar(" WHERE contrato.idCliente = :idCliente ");
		consulta.concatenar(" AND EXISTS ( ");
		consulta.concatenar("    SELECT 1 ");
		consulta.concatenar("    FROM ContratoComVinculoTrabalhadorModel vinculo2 ");
		consulta.concatenar("    JOIN vinculo2.trabalhador trabalhador ");
		consulta.concatenar("    JOIN trabalhador.pessoa pessoa");
		consulta.concatenar("    WHERE pessoa.cpf = :cpf ");
		consulta.concatenar("    AND trabalhador.dataExclusao IS NULL ");
		consulta.concatenar("    AND vinculo2.contratoTrabalhadorComVinculo.idContratoTrabalhadorComVinculo = contrato.idContratoTrabalhadorComVinculo ");
		consulta.concatenar(" ) ");
		consulta.concatenar(" AND contrato.dataExclusao IS NULL ");
		// This is an equality test, not a range. A contract that began earlier and is still
		// running is not returned for a later competencia.
		consulta.concatenar(" AND contrato.dataInicio = :competencia ");

		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("cpf", cpf);
		consulta.adicionarParametro("competencia", competencia);

		return conexao.buscar(consulta);
	}

	/**
	 * Reads the contract table directly, so no link is needed, and returns the version with the
	 * greatest dataFim for the matricula. Without an ORDER BY, which row comes back on a dataFim
	 * tie is up to the database.
	 */
	public ContratoTrabalhadorComVinculoModel buscarContratoVigente(String matricula, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT contrato ");
		consulta.concatenar(" FROM ContratoTrabalhadorComVinculoModel contrato ");
		consulta.concatenar(" WHERE contrato.dataExclusao IS NULL ");
		consulta.concatenar(" AND contrato.idCliente = :idCliente ");
		consulta.concatenar(" AND contrato.matricula = :matricula ");
		consulta.concatenar(" AND contrato.dataFim = ( ");
		consulta.concatenar("	SELECT MAX(contrato2.dataFim) ");
		consulta.concatenar(" 	FROM ContratoTrabalhadorComVinculoModel contrato2 ");
		consulta.concatenar(" 	WHERE contrato2.dataExclusao IS NULL ");
		consulta.concatenar(" 	AND contrato2.idCliente = contrato.idCliente ");
		consulta.concatenar(" 	AND contrato2.matricula = contrato.matricula ");
		consulta.concatenar(" ) ");

		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("matricula", matricula);

		return (ContratoTrabalhadorComVinculoModel) conexao.buscarPrimeiroResultado(consulta);
	}

	/**
	 * Fetches the exact link for a contract id and a worker id. The link, the contract and the
	 * worker must all be non-deleted. Among these queries, only this one also checks the link's
	 * own dataExclusao.
	 */
	public ContratoComVinculoTrabalhadorModel carregarVinculoContratoTrabalhador(BigInteger idContratoTrabalhadorComVinculo, BigInteger idTrabalhador, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT vinculo ");
		consulta.concatenar(" FROM ContratoComVinculoTrabalhadorModel vinculo ");
		consulta.concatenar(" JOIN vinculo.contratoTrabalhadorComVinculo contrato ");
		consulta.concatenar(" JOIN vinculo.trabalhador trabalhador ");
		consulta.concatenar(" WHERE vinculo.dataExclusao IS NULL ");
		consulta.concatenar(" AND contrato.dataExclusao IS NULL ");
		consulta.concatenar(" AND contrato.idCliente = :idCliente ");
		consulta.concatenar(" AND contrato.idContratoTrabalhadorComVinculo = :idContratoTrabalhadorComVinculo ");
		consulta.concatenar(" AND trabalhador.dataExclusao IS NULL ");
		// The same idCliente value is bound for both contract and worker, so both must belong to
		// the same client for a row to match.
		consulta.concatenar(" AND trabalhador.idCliente = :idCliente ");
		consulta.concatenar(" AND trabalhador.idTrabalhador = :idTrabalhador ");

		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("idContratoTrabalhadorComVinculo", idContratoTrabalhadorComVinculo);
		consulta.adicionarParametro("idTrabalhador", idTrabalhador);

		return (ContratoComVinculoTrabalhadorModel) conexao.buscarPrimeiroResultado(consulta);
	}

}
