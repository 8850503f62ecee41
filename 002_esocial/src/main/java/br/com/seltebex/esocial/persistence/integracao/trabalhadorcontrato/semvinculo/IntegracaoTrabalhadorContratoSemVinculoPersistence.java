/*
 * Reads worker–contract link records and contract records, always scoped to one client id. Each
 * method builds HQL-style query text with ConsultaComParametros, binds named parameters and runs
 * it through the shared Conexao. Rows are versioned by dataFim and count as removed when
 * dataExclusao is set, so most queries choose a version with a correlated MAX or MIN subquery: MAX
 * for the current version and MIN for the initial registration. List methods go through
 * conexao.buscar and single-record methods through buscarPrimeiroResultado. Three of the
 * single-record methods order by contract id so the lowest id comes first.
 */
package br.com.seltebex.esocial.persistence.integracao.trabalhadorcontrato.semvinculo;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoSemVinculoTrabalhadorModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;

import java.math.BigInteger;
import java.util.List;
import java.util.UUID;

/**
 * The connection is the only state, and each method builds its own ConsultaComParametros, so calls
 * never share query text or bound parameters.
 */
public class IntegracaoTrabalhadorContratoSemVinculoPersistence {

    /**
     * Every query runs on this connection, so the caller decides which connection the queries see.
     */
    private Conexao conexao;

    public IntegracaoTrabalhadorContratoSemVinculoPersistence(Conexao conexao) {
        this.conexao = conexao;
    }

    /**
     * Lists the links of a CPF whose contract version is the newest live version of its matricula
     * and whose dataFim also equals MAXIMA_COMPETENCIA_FINAL_NUMERICO. Both conditions on
     * contrato.dataFim must hold. For example, with live versions a < b for one matricula, the MAX
     * is b, and a row matches only if b equals the constant; if it does not, that matricula yields
     * nothing.
     */
    @SuppressWarnings("unchecked")
    public List<ContratoSemVinculoTrabalhadorModel> buscarTodosVinculosTrabalhadorContratoSemVinculo(String cpf, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT vinculo ");
        consulta.concatenar(" FROM ContratoSemVinculoTrabalhadorModel vinculo ");
        consulta.concatenar(" JOIN vinculo.contratoTrabalhadorSemVinculo contrato ");
        consulta.concatenar(" JOIN vinculo.trabalhador trabalhador ");
        consulta.concatenar(" JOIN trabalhador.pessoa pessoa");
        consulta.concatenar(" WHERE contrato.idCliente = :idCliente ");
        consulta.concatenar(" AND contrato.dataFim = ( ");
        consulta.concatenar(" 		SELECT MAX(contratoTrabalhadorSemVinculo.dataFim) ");
        consulta.concatenar(" 		FROM ContratoTrabalhadorSemVinculoModel contratoTrabalhadorSemVinculo ");
        consulta.concatenar(" 		WHERE contratoTrabalhadorSemVinculo.matricula = contrato.matricula ");
        consulta.concatenar(" 		AND contratoTrabalhadorSemVinculo.dataExclusao IS NULL ");
        consulta.concatenar(" 		AND contratoTrabalhadorSemVinculo.idCliente = :idCliente ");
        consulta.concatenar(" ) ");
        consulta.concatenar(" AND pessoa.cpf = :cpf ");
        consulta.concatenar(" AND contrato.dataExclusao IS NULL ");
        consulta.concatenar(" AND contrato.dataFim = :dataFim ");
        consulta.concatenar(" AND trabalhador.dataExclusao IS NULL ");
        // Keeps only the worker version with the greatest dataFim among all links to this same
        // contract, so older worker versions linked to it drop out. This subquery ignores
        // dataExclusao, while the previous condition still requires the chosen version to be live.
        consulta.concatenar(" AND trabalhador.dataFim = ( ");
        consulta.concatenar(" 	SELECT MAX(trabalhador2.dataFim) ");
        consulta.concatenar(" 	FROM ContratoSemVinculoTrabalhadorModel vinculo2 ");
        consulta.concatenar(" 	JOIN vinculo2.trabalhador trabalhador2 ");
        consulta.concatenar(" 	JOIN vinculo2.contratoTrabalhadorSemVinculo contrato2 ");
        consulta.concatenar(" 	JOIN trabalhador2.pessoa pessoa2 ");
        consulta.concatenar(" 	WHERE contrato2.idContratoTrabalhadorSemVinculo = contrato.idContratoTrabalhadorSemVinculo ");
        consulta.concatenar(" ) ");

        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("cpf", cpf);
        consulta.adicionarParametro("dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);

        return conexao.buscar(consulta);
    }

    /**
     * Returns the initial registration of a matricula: the live contract version with the smallest
     * dataFim among the live versions of the same client and matricula. Because it selects through
     * the link entity, only contracts with at least one link are found, and a contract with
     * several links appears once per link. The ORDER BY on id plus taking the first result reduces
     * this to one row, the lowest id when several versions share the minimum.
     */
    @SuppressWarnings("unchecked")
    public ContratoTrabalhadorSemVinculoModel buscarCadastroInicial(String matricula, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT contrato ");
        consulta.concatenar(" FROM ContratoSemVinculoTrabalhadorModel vinculo ");
        consulta.concatenar(" JOIN vinculo.contratoTrabalhadorSemVinculo contrato ");
        consulta.concatenar(" WHERE contrato.dataExclusao IS NULL ");
        consulta.concatenar(" AND contrato.idCliente = :idCliente ");
        consulta.concatenar(" AND contrato.matricula = :matricula ");
        consulta.concatenar(" AND contrato.dataFim = ( ");
        consulta.concatenar(" 	SELECT MIN(contrato2.dataFim) ");
        consulta.concatenar(" 	FROM ContratoTrabalhadorSemVinculoModel contrato2 ");
        consulta.concatenar(" 	WHERE contrato2.dataExclusao IS NULL ");
        consulta.concatenar(" 	AND contrato.idCliente = contrato2.idCliente ");
        consulta.concatenar(" 	AND contrato.matricula = contrato2.matricula ");
        consulta.concatenar(" ) ");
        consulta.concatenar(" ORDER BY contrato.idContratoTrabalhadorSemVinculo ASC ");

        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("matricula", matricula);

        return (ContratoTrabalhadorSemVinculoModel) conexao.buscarPrimeiroResultado(consulta);
    }

    /**
     * Lists the links of a CPF whose contract is live and has dataFim equal to the constant,
     * without requiring that version to be the newest of its matricula, unlike
     * buscarTodosVinculosTrabalhadorContratoSemVinculo.
     */
    @SuppressWarnings("unchecked")
    public List<ContratoSemVinculoTrabalhadorModel> buscarTodosVinculosVigentesTrabalhadorContratoSemVinculo(String cpf, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT vinculo ");
        consulta.concatenar(" FROM ContratoSemVinculoTrabalhadorModel vinculo ");
        consulta.concatenar(" JOIN vinculo.contratoTrabalhadorSemVinculo contrato ");
        consulta.concatenar(" JOIN vinculo.trabalhador trabalhador ");
        consulta.concatenar(" JOIN trabalhador.pessoa pessoa");
        consulta.concatenar(" WHERE contrato.idCliente = :idCliente ");
        consulta.concatenar(" AND pessoa.cpf = :cpf ");
        consulta.concatenar(" AND contrato.dataExclusao IS NULL ");
        consulta.concatenar(" AND contrato.dataFim = :dataFim ");
        consulta.concatenar(" AND trabalhador.dataExclusao IS NULL ");
        // The worker must be the version with the greatest dataFim among all of the client's
        // worker records for this CPF, across every contract. The subquery also counts excluded
        // versions, so when the newest version is excluded, the dataExclusao check above rejects
        // it and no link matches.
        consulta.concatenar(" AND trabalhador.dataFim = ( ");
        consulta.concatenar(" SELECT MAX(trabalhador2.dataFim) ");
        consulta.concatenar(" FROM TrabalhadorModel trabalhador2 ");
        consulta.concatenar(" JOIN trabalhador2.pessoa pessoa2 ");
        consulta.concatenar(" WHERE trabalhador2.idCliente = :idCliente ");
        consulta.concatenar(" AND pessoa2.cpf = pessoa.cpf ");
        consulta.concatenar(" ) ");


        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("cpf", cpf);
        consulta.adicionarParametro("dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);

        return conexao.buscar(consulta);
    }

    /**
     * Finds the client's live contracts that start exactly at the given competencia and are linked
     * to at least one live worker with this CPF, then returns every link of those contracts. The
     * outer query does not filter links by CPF, so links of other workers on the same contract are
     * included.
     */
    @SuppressWarnings("unchecked")
    public List<ContratoSemVinculoTrabalhadorModel> buscarTodosVinculosNaCompetenciaDoTrabalhador(String cpf, Integer competecia,
            UUID idCliente) {

        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT vinculo ");
        consulta.concatenar(" FROM ContratoSemVinculoTrabalhadorModel vinculo ");
        consulta.concatenar(" JOIN vinculo.contratoTrabalhadorSemVinculo contrato ");
        consulta.concatenar(" WHERE contrato.idCliente = :idCliente ");
        consulta.concatenar(" AND EXISTS ( ");
        consulta.concatenar("    SELECT 1 ");
        consulta.concatenar("    FROM ContratoSemVinculoTrabalhadorModel vinculo2 ");
        consulta.concatenar("    JOIN vinculo2.trabalhador trabalhador ");
        consulta.concatenar("    JOIN trabalhador.pessoa pessoa");
        consulta.concatenar("    WHERE pessoa.cpf = :cpf ");
        consulta.concatenar("    AND trabalhador.dataExclusao IS NULL ");
        // The EXISTS is correlated through the contract id, so the CPF check applies to each outer
        // contract rather than to the link being returned.
        consulta.concatenar("    AND vinculo2.contratoTrabalhadorSemVinculo.idContratoTrabalhadorSemVinculo = contrato.idContratoTrabalhadorSemVinculo ");
        consulta.concatenar(" ) ");
        consulta.concatenar(" AND contrato.dataExclusao IS NULL ");
        consulta.concatenar(" AND contrato.dataInicio = :competencia ");

        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("cpf", cpf);
        consulta.adicionarParametro("competencia", competecia);

        return conexao.buscar(consulta);
    }

    /**
     * Returns the current link for a CPF and matricula. The contract must be the newest live
     * version of the matricula, and the worker the newest live version of that CPF within the
     * worker's client. Both subqueries filter on dataExclusao, so an excluded newer version is
     * skipped and the latest remaining one wins. Ascending contract id decides which match comes
     * first.
     */
    public ContratoSemVinculoTrabalhadorModel buscarVinculoTrabalhadorContratoSemVinculoVigente(String cpf, String matricula, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT vinculo ");
        consulta.concatenar(" FROM ContratoSemVinculoTrabalhadorModel vinculo ");
        consulta.concatenar(" JOIN vinculo.contratoTrabalhadorSemVinculo contrato ");
        consulta.concatenar(" JOIN vinculo.trabalhador trabalhador ");
        consulta.concatenar(" JOIN trabalhador.pessoa pessoa");
        consulta.concatenar(" WHERE contrato.idCliente = :idCliente ");
        consulta.concatenar(" AND pessoa.cpf = :cpf ");
        consulta.concatenar(" AND contrato.matricula = :matricula ");
        consulta.concatenar(" AND contrato.dataExclusao IS NULL ");
        consulta.concatenar(" AND contrato.dataFim = ( ");
        consulta.concatenar(" 	SELECT MAX(contrato2.dataFim) ");
        consulta.concatenar(" 	FROM ContratoTrabalhadorSemVinculoModel contrato2 ");
        consulta.concatenar(" 	WHERE contrato2.dataExclusao IS NULL ");
        consulta.concatenar(" 	AND contrato2.idCliente = contrato.idCliente ");
        consulta.concatenar(" 	AND contrato2.matricula = contrato.matricula ");
        consulta.concatenar(" ) ");
        consulta.concatenar(" AND trabalhador.dataFim = ( ");
        consulta.concatenar(" 	SELECT MAX(trabalhador2.dataFim) ");
        consulta.concatenar(" 	FROM TrabalhadorModel trabalhador2 ");
        consulta.concatenar(" 	JOIN trabalhador2.pessoa pessoa2 ");
        consulta.concatenar(" 	WHERE trabalhador2.dataExclusao IS NULL ");
        consulta.concatenar(" 	AND trabalhador2.idCliente = trabalhador.idCliente ");
        consulta.concatenar(" 	AND pessoa2.cpf = pessoa.cpf ");
        consulta.concatenar(" ) ");
        consulta.concatenar(" ORDER BY contrato.idContratoTrabalhadorSemVinculo ASC ");

        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("matricula", matricula);
        consulta.adicionarParametro("cpf", cpf);

        return (ContratoSemVinculoTrabalhadorModel) conexao.buscarPrimeiroResultado(consulta);
    }

    /**
     * Returns the link for the initial registration of a CPF and matricula, pairing the earliest
     * contract version with the earliest worker version. Unlike buscarCadastroInicial, both MIN
     * subqueries span all versions, excluded ones included, while the outer query still requires a
     * live contract. So when the earliest contract version of the matricula is excluded, no row
     * matches.
     */
    @SuppressWarnings("unchecked")
    public ContratoSemVinculoTrabalhadorModel buscarVinculoContratoTrabalhadorCadIni(String cpf, String matricula, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT vinculo ");
        consulta.concatenar(" FROM ContratoSemVinculoTrabalhadorModel vinculo ");
        consulta.concatenar(" JOIN vinculo.contratoTrabalhadorSemVinculo contrato ");
        consulta.concatenar(" JOIN vinculo.trabalhador trabalhador ");
        consulta.concatenar(" JOIN trabalhador.pessoa pessoa ");
        consulta.concatenar(" WHERE contrato.dataExclusao IS NULL ");
        consulta.concatenar(" AND contrato.idCliente = :idCliente ");
        consulta.concatenar(" AND pessoa.cpf = :cpf ");
        consulta.concatenar(" AND contrato.matricula = :matricula ");
        consulta.concatenar(" AND contrato.dataFim = ( ");
        consulta.concatenar(" 	SELECT MIN(contrato2.dataFim) ");
        consulta.concatenar(" 	FROM ContratoTrabalhadorSemVinculoModel contrato2 ");
        consulta.concatenar(" 	WHERE contrato.idCliente = contrato2.idCliente ");
        consulta.concatenar(" 	AND contrato.matricula = contrato2.matricula ");
        consulta.concatenar(" ) ");
        consulta.concatenar(" AND trabalhador.dataFim = ( ");
        consulta.concatenar(" 	SELECT MIN(trabalhador2.dataFim) ");
        consulta.concatenar(" 	FROM TrabalhadorModel trabalhador2 ");
        consulta.concatenar("   JOIN trabalhador2.pessoa pessoa2 ");
        consulta.concatenar(" 	WHERE trabalhador2.idCliente = trabalhador.idCliente ");
        consulta.concatenar(" 	AND pessoa2.cpf = pessoa.cpf ");
        consulta.concatenar(" ) ");
        consulta.concatenar(" ORDER BY contrato.idContratoTrabalhadorSemVinculo ASC ");

        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("cpf", cpf);
        consulta.adicionarParametro("matricula", matricula);

        return (ContratoSemVinculoTrabalhadorModel) conexao.buscarPrimeiroResultado(consulta);
    }

    /**
     * Reads the contract entity directly, so unlike buscarCadastroInicial a contract with no link
     * is still found. It returns the live version of the matricula with the greatest dataFim.
     * There is no ORDER BY, so when several live versions share that dataFim, the database decides
     * which comes first.
     */
    @SuppressWarnings("unchecked")
    public ContratoTrabalhadorSemVinculoModel buscarContratoVigente(String matricula, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT contrato ");
        consulta.concatenar(" FROM ContratoTrabalhadorSemVinculoModel contrato ");
        consulta.concatenar(" WHERE contrato.dataExclusao IS NULL ");
        consulta.concatenar(" AND contrato.idCliente = :idCliente ");
        consulta.concatenar(" AND contrato.matricula = :matricula ");
        consulta.concatenar(" AND contrato.dataFim = ( ");
        consulta.concatenar("	SELECT MAX(contrato2.dataFim) ");
        consulta.concatenar(" 	FROM ContratoTrabalhadorSemVinculoModel contrato2 ");
        consulta.concatenar(" 	WHERE contrato2.dataExclusao IS NULL ");
        consulta.concatenar(" 	AND contrato2.idCliente = contrato.idCliente ");
        consulta.concatenar(" 	AND contrato2.matricula = contrato.matricula ");
        consulta.concatenar(" ) ");

        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("matricula", matricula);

        return (ContratoTrabalhadorSemVinculoModel) conexao.buscarPrimeiroResultado(consulta);
    }

    /**
     * Loads one link by exact contract and worker ids, with no version subquery. The link, the
     * contract and the worker must all be live, and both contract and worker must belong to the
     * client, so an id belonging to another client yields no row.
     */
    public ContratoSemVinculoTrabalhadorModel carregarVinculoContratoTrabalhador(BigInteger idContratoTrabalhadorSemVinculo, BigInteger idTrabalhador,
            UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT vinculo ");
        consulta.concatenar(" FROM ContratoSemVinculoTrabalhadorModel vinculo ");
        consulta.concatenar(" JOIN vinculo.contratoTrabalhadorSemVinculo contrato ");
        consulta.concatenar(" JOIN vinculo.trabalhador trabalhador ");
        consulta.concatenar(" WHERE vinculo.dataExclusao IS NULL ");
        consulta.concatenar(" AND contrato.dataExclusao IS NULL ");
        consulta.concatenar(" AND contrato.idCliente = :idCliente ");
        consulta.concatenar(" AND contrato.idContratoTrabalhadorSemVinculo = :idContratoTrabalhadorSemVinculo ");
        consulta.concatenar(" AND trabalhador.dataExclusao IS NULL ");
        // The single :idCliente binding is applied to both the contract and the worker conditions.
        consulta.concatenar(" AND trabalhador.idCliente = :idCliente ");
        consulta.concatenar(" AND trabalhador.idTrabalhador = :idTrabalhador ");

        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("idContratoTrabalhadorSemVinculo", idContratoTrabalhadorSemVinculo);
        consulta.adicionarParametro("idTrabalhador", idTrabalhador);

        return (ContratoSemVinculoTrabalhadorModel) conexao.buscarPrimeiroResultado(consulta);
    }

}
