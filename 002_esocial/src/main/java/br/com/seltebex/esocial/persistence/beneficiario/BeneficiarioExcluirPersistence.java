/*
 * Reads and removes beneficiary records, their links to benefits, and the termination and
 * reactivation events of a benefit number, always within one client. Each method builds a query
 * string piece by piece in a ConsultaComParametros, binds named parameters, and runs it through
 * the Conexao passed to the constructor, which is the only state the class keeps. Every method
 * filters by idCliente, and most of the reads skip rows with a dataExclusao set, treating those as
 * deleted. Both removal methods first load the matching link entities and then delete them one at
 * a time, so the caller's Conexao decides how those deletes are grouped or committed.
 */
package br.com.seltebex.esocial.persistence.beneficiario;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.model.beneficiario.BeneficiarioModel;
import br.com.seltebex.esocial.model.beneficio.BeneficiarioBeneficioModel;
import br.com.seltebex.esocial.model.beneficio.BeneficioModel;
import br.com.seltebex.esocial.model.reativacaobeneficio.ReativacaoBeneficioModel;
import br.com.seltebex.esocial.model.terminobeneficio.TerminoBeneficioModel;

import java.math.BigInteger;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class BeneficiarioExcluirPersistence {
	/**
	 * Connection used for every query and every delete. It is set only in the constructor, so all
	 * calls on one instance go through the same Conexao.
	 */
	private Conexao conexao;

	public BeneficiarioExcluirPersistence(Conexao conexao) {
		this.conexao = conexao;
	}

	/**
	 * Busca o histórico (todos beneficiarios) por CPF
	 */
	public List<BeneficiarioModel> buscarHistoricoBeneficiario(String cpfBenef, UUID idCliente) {
		// Matches by CPF through the pessoa join rather than by beneficiary id, so every
		// non-deleted record of the same person under this client is returned, newest dataInicio
		// first. The filter and ordering are the same as in buscarHistoricoBeneficiarioPeloCpf.
		final ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT beneficiario ");
		consulta.concatenar(" FROM BeneficiarioModel beneficiario ");
		consulta.concatenar(" JOIN beneficiario.pessoa pessoa ");
		consulta.concatenar(" WHERE beneficiario.dataExclusao IS NULL ");
		consulta.concatenar(" AND beneficiario.idCliente = :idCliente ");
		consulta.concatenar(" AND pessoa.cpf = :cpfBenef ");
		consulta.concatenar(" ORDER BY beneficiario.dataInicio DESC ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("cpfBenef", cpfBenef);
		return conexao.buscar(consulta);
	}

	/**
	 * Returns the non-deleted benefits linked to any beneficiary record with this CPF, leaving out
	 * those whose number equals nrBeneficio. There is no DISTINCT, so a benefit linked to two
	 * records of the same CPF comes back once per link. Only the benefit's dataExclusao is checked
	 * here; the beneficiary's is not.
	 */
	public List<BeneficioModel> buscarBeneficioExcluindoNrBeneficio(String cpfBenef, String nrBeneficio,
			UUID idCliente) {
		final ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT beneficio ");
		consulta.concatenar(" FROM BeneficiarioBeneficioModel vinculos ");
		consulta.concatenar(" JOIN vinculos.beneficio beneficio ");
		consulta.concatenar(" JOIN vinculos.beneficiario beneficiario ");
		consulta.concatenar(" JOIN beneficiario.pessoa pessoa");
		consulta.concatenar(" WHERE beneficio.dataExclusao IS NULL ");
		consulta.concatenar(" AND beneficio.idCliente = :idCliente ");
		consulta.concatenar(" AND beneficio.nrBeneficio <> :nrBeneficio ");
		consulta.concatenar(" AND pessoa.cpf = :cpfBenef ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("nrBeneficio", nrBeneficio);
		consulta.adicionarParametro("cpfBenef", cpfBenef);
		return conexao.buscar(consulta);
	}

	/**
	 * Fetches one beneficiary by id within the client. Unlike the history queries, it does not
	 * check dataExclusao, so it can also return a record marked as deleted.
	 */
	public BeneficiarioModel buscar(BigInteger idBeneficiario, UUID idCliente) {
		final ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT beneficiario ");
		consulta.concatenar(" FROM BeneficiarioModel beneficiario ");
		consulta.concatenar(" WHERE beneficiario.idCliente = :idCliente ");
		consulta.concatenar(" AND beneficiario.idBeneficiario = :idBeneficiario ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("idBeneficiario", idBeneficiario);
		return (BeneficiarioModel) conexao.buscarResultadoUnico(consulta);
	}

	public List<String> buscarTodosNrBeneficiosDoBeneficiario(BigInteger idBeneficiario, UUID idCliente) {
		final ConsultaComParametros consulta = new ConsultaComParametros();
		// DISTINCT collapses benefit rows that share a number, so each nrBeneficio appears once
		// even when the beneficiary is linked to several rows with that number. The client is
		// checked on both the benefit and the beneficiary side of the link.
		consulta.concatenar(" SELECT DISTINCT beneficio.nrBeneficio ");
		consulta.concatenar(" FROM BeneficiarioBeneficioModel vinculo ");
		consulta.concatenar(" JOIN vinculo.beneficiario beneficiario ");
		consulta.concatenar(" JOIN vinculo.beneficio beneficio ");
		consulta.concatenar(" WHERE beneficio.dataExclusao IS NULL ");
		consulta.concatenar(" AND beneficio.idCliente = :idCliente ");
		consulta.concatenar(" AND beneficiario.idCliente = :idCliente ");
		consulta.concatenar(" AND beneficiario.idBeneficiario = :idBeneficiario ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("idBeneficiario", idBeneficiario);
		return conexao.buscar(consulta);
	}

	/**
	 * Busca o beneficiario do mesmo CPF com a maior dataFim anterior à do beneficiario informado
	 */
	public BeneficiarioModel buscarAnterior(BigInteger idBeneficiario, UUID idCliente) {
		final ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT beneficiario ");
		consulta.concatenar(" FROM BeneficiarioModel beneficiario ");
		consulta.concatenar(" JOIN beneficiario.pessoa pessoa ");
		consulta.concatenar(" WHERE beneficiario.dataExclusao IS NULL ");
		consulta.concatenar(" AND beneficiario.idCliente = :idCliente ");
		// The outer row is accepted only when its dataFim equals the largest dataFim, among the
		// same CPF's non-deleted records, that lies strictly before the given record's dataFim.
		// Example: records ending Jan 2020, Jun 2021 and Dec 2022, with the Dec 2022 record given,
		// yield the Jun 2021 record. If two records share that date, both match the outer filter.
		consulta.concatenar(" AND beneficiario.dataFim = ( ");
		consulta.concatenar("    SELECT MAX(beneficiario1.dataFim) ");
		consulta.concatenar("    FROM BeneficiarioModel beneficiario1 ");
		consulta.concatenar("    JOIN beneficiario1.pessoa pessoa1 ");
		consulta.concatenar("    WHERE beneficiario1.dataExclusao IS NULL ");
		consulta.concatenar("    AND beneficiario.idCliente = beneficiario1.idCliente ");
		consulta.concatenar("    AND pessoa.cpf = pessoa1.cpf ");
		// The comparison is strict, so the given record never qualifies as its own predecessor.
		// Under SQL null rules, a null dataFim on the given record leaves the comparison unknown
		// and nothing is found.
		consulta.concatenar("    AND beneficiario1.dataFim < ( ");
		// This innermost subquery only reads the given record's dataFim. It requires the same CPF
		// and client as the candidate, so records of other people are never compared.
		consulta.concatenar("        SELECT beneficiario2.dataFim ");
		consulta.concatenar("        FROM BeneficiarioModel beneficiario2 ");
		consulta.concatenar("        JOIN beneficiario2.pessoa pessoa2 ");
		consulta.concatenar("        WHERE pessoa1.cpf = pessoa2.cpf ");
		consulta.concatenar(" \t\t AND beneficiario1.idCliente = beneficiario2.idCliente ");
		consulta.concatenar("        AND beneficiario2.idBeneficiario = :idBeneficiario ");
		consulta.concatenar("    ) ");
		consulta.concatenar(" ) ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("idBeneficiario", idBeneficiario);
		return (BeneficiarioModel) conexao.buscarResultadoUnico(consulta);
	}

	/**
	 * Busca o beneficiario do mesmo CPF com a menor dataFim posterior à do beneficiario informado
	 */
	public BeneficiarioModel buscarProximo(BigInteger idBeneficiario, UUID idCliente) {
		final ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT beneficiario ");
		consulta.concatenar(" FROM BeneficiarioModel beneficiario ");
		consulta.concatenar(" JOIN beneficiario.pessoa pessoa ");
		consulta.concatenar(" WHERE beneficiario.dataExclusao IS NULL ");
		consulta.concatenar(" AND beneficiario.idCliente = :idCliente ");
		// Mirror of buscarAnterior, using MIN and a later date. Example: records ending Jan 2020,
		// Jun 2021 and Dec 2022, with the Jan 2020 record given, yield the Jun 2021 record. A
		// record with the latest dataFim has no successor and gets no match.
		consulta.concatenar(" AND beneficiario.dataFim = ( ");
		consulta.concatenar("    SELECT MIN(beneficiario1.dataFim) ");
		consulta.concatenar("    FROM BeneficiarioModel beneficiario1 ");
		consulta.concatenar("    JOIN beneficiario1.pessoa pessoa1 ");
		consulta.concatenar("    WHERE beneficiario1.dataExclusao IS NULL ");
		consulta.concatenar("    AND beneficiario.idCliente = beneficiario1.idCliente ");
		consulta.concatenar("    AND pessoa.cpf = pessoa1.cpf ");
		// The strict greater-than keeps the given record out of the candidates. Records with a
		// null dataFim are ignored by MIN and by the comparison.
		consulta.concatenar("    AND beneficiario1.dataFim > ( ");
		consulta.concatenar("        SELECT beneficiario2.dataFim ");
		consulta.concatenar("        FROM BeneficiarioModel beneficiario2 ");
		consulta.concatenar("        JOIN beneficiario2.pessoa pessoa2 ");
		consulta.concatenar("        WHERE pessoa1.cpf = pessoa2.cpf ");
		consulta.concatenar(" \t\t AND beneficiario1.idCliente = beneficiario2.idCliente ");
		consulta.concatenar("        AND beneficiario2.idBeneficiario = :idBeneficiario ");
		consulta.concatenar("    ) ");
		consulta.concatenar(" ) ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("idBeneficiario", idBeneficiario);
		return (BeneficiarioModel) conexao.buscarResultadoUnico(consulta);
	}

	/**
	 * Deletes every link between this beneficiary and any benefit, with no dataExclusao filter, so
	 * links to deleted benefits go too. The entities are loaded first because conexao.excluir
	 * takes an entity rather than a query. Each delete is a separate call.
	 */
	public void removerVinculoPeloIdBeneficiario(BigInteger idBeneficiario, UUID idCliente) {
		final ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT vinculo ");
		consulta.concatenar(" FROM BeneficiarioBeneficioModel vinculo ");
		consulta.concatenar(" JOIN vinculo.beneficiario beneficiario ");
		consulta.concatenar(" WHERE beneficiario.idCliente = :idCliente ");
		consulta.concatenar(" AND beneficiario.idBeneficiario = :idBeneficiario ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("idBeneficiario", idBeneficiario);
		List<BeneficiarioBeneficioModel> vinculos = conexao.buscar(consulta);
		// Guards against buscar returning null as well as an empty list. Either way nothing is
		// deleted.
		if (vinculos != null && !vinculos.isEmpty()) {
			vinculos.stream().forEach(v -> conexao.excluir(v));
		}
	}

	/**
	 * Same load-then-delete pattern as removerVinculoPeloIdBeneficiario, narrowed to the links
	 * between one beneficiary and one benefit. Both ends of each link must belong to the client.
	 */
	public void removerVinculoPeloIdBeneficio(BigInteger idBeneficiario, BigInteger idBeneficio, UUID idCliente) {
		final ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT vinculo ");
		consulta.concatenar(" FROM BeneficiarioBeneficioModel vinculo ");
		consulta.concatenar(" JOIN vinculo.beneficiario beneficiario ");
		consulta.concatenar(" JOIN vinculo.beneficio beneficio ");
		consulta.concatenar(" WHERE beneficiario.idCliente = :idCliente ");
		consulta.concatenar(" AND beneficio.idCliente = :idCliente ");
		consulta.concatenar(" AND beneficiario.idBeneficiario = :idBeneficiario ");
		consulta.concatenar(" AND beneficio.idBeneficio = :idBeneficio ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("idBeneficiario", idBeneficiario);
		consulta.adicionarParametro("idBeneficio", idBeneficio);
		List<BeneficiarioBeneficioModel> vinculos = conexao.buscar(consulta);
		if (vinculos != null && !vinculos.isEmpty()) {
			vinculos.stream().forEach(v -> conexao.excluir(v));
		}
	}

	/**
	 * Reports whether the benefit is still linked to at least one beneficiary other than the one
	 * given. It loads the full link entities only to test that the list is not empty, and it does
	 * not look at dataExclusao on either side.
	 */
	public boolean temVinculoBeneficioOutroBeneficiario(BigInteger idBeneficiario, BigInteger idBeneficio,
			UUID idCliente) {
		final ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT vinculo ");
		consulta.concatenar(" FROM BeneficiarioBeneficioModel vinculo ");
		consulta.concatenar(" JOIN vinculo.beneficiario beneficiario ");
		consulta.concatenar(" JOIN vinculo.beneficio beneficio ");
		consulta.concatenar(" WHERE beneficiario.idCliente = :idCliente ");
		consulta.concatenar(" AND beneficio.idCliente = :idCliente ");
		consulta.concatenar(" AND beneficiario.idBeneficiario <> :idBeneficiario ");
		consulta.concatenar(" AND beneficio.idBeneficio = :idBeneficio ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("idBeneficiario", idBeneficiario);
		consulta.adicionarParametro("idBeneficio", idBeneficio);
		List<BeneficiarioBeneficioModel> vinculos = conexao.buscar(consulta);
		// A null or empty result both count as no other link.
		if (vinculos != null && !vinculos.isEmpty()) {
			return true;
		}
		return false;
	}

	/**
	 * Returns the non-deleted benefit rows that carry this number and are linked to this
	 * beneficiary, with the most recent dataInicio first, so index 0 is the latest one.
	 */
	public List<BeneficioModel> buscarTodosBeneficiosDoBeneficiarioPeloNrBeneficio(String nrBeneficio,
			BigInteger idBeneficiario, UUID idCliente) {
		final ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT beneficio ");
		consulta.concatenar(" FROM BeneficiarioBeneficioModel vinculo ");
		consulta.concatenar(" JOIN vinculo.beneficiario beneficiario ");
		consulta.concatenar(" JOIN vinculo.beneficio beneficio ");
		consulta.concatenar(" WHERE beneficio.dataExclusao IS NULL ");
		consulta.concatenar(" AND beneficio.idCliente = :idCliente ");
		consulta.concatenar(" AND beneficiario.idCliente = :idCliente ");
		consulta.concatenar(" AND beneficio.nrBeneficio = :nrBeneficio ");
		consulta.concatenar(" AND beneficiario.idBeneficiario = :idBeneficiario ");
		consulta.concatenar(" ORDER BY beneficio.dataInicio DESC ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("nrBeneficio", nrBeneficio);
		consulta.adicionarParametro("idBeneficiario", idBeneficiario);
		return conexao.buscar(consulta);
	}

	public TerminoBeneficioModel buscarTerminoBeneficioAposData(String nrBeneficio, Date data, UUID idCliente) {
		final ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT termino ");
		consulta.concatenar(" FROM TerminoBeneficioModel termino ");
		consulta.concatenar(" WHERE termino.dataExclusao IS NULL ");
		consulta.concatenar(" AND termino.idCliente = :idCliente ");
		consulta.concatenar(" AND termino.nrBeneficio = :nrBeneficio ");
		// Picks the termination with the earliest dtTermBeneficio strictly after data for this
		// benefit number. Example: terminations on 10 Mar and 5 Apr with data set to 10 Mar yield
		// the 5 Apr one, since an equal date is excluded. Two non-deleted terminations on that
		// same earliest date would both match.
		consulta.concatenar(" AND termino.dtTermBeneficio = ( ");
		consulta.concatenar("    SELECT MIN(termino1.dtTermBeneficio) ");
		consulta.concatenar("    FROM TerminoBeneficioModel termino1 ");
		consulta.concatenar("    WHERE termino1.dataExclusao IS NULL ");
		consulta.concatenar("    AND termino.idCliente = termino1.idCliente ");
		consulta.concatenar("    AND termino.nrBeneficio = termino1.nrBeneficio ");
		consulta.concatenar("    AND termino1.dtTermBeneficio > :data ");
		consulta.concatenar(" ) ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("nrBeneficio", nrBeneficio);
		consulta.adicionarParametro("data", data);
		return (TerminoBeneficioModel) conexao.buscarResultadoUnico(consulta);
	}

	public ReativacaoBeneficioModel buscarReativacaoBeneficioAposData(String nrBeneficio, Date data, UUID idCliente) {
		final ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT reativacao ");
		consulta.concatenar(" FROM ReativacaoBeneficioModel reativacao ");
		consulta.concatenar(" WHERE reativacao.dataExclusao IS NULL ");
		consulta.concatenar(" AND reativacao.idCliente = :idCliente ");
		consulta.concatenar(" AND reativacao.nrBeneficio = :nrBeneficio ");
		// Same earliest-after-date lookup as buscarTerminoBeneficioAposData, applied to
		// reactivations through dtEfetReativ. A reactivation dated exactly on data is not
		// returned.
		consulta.concatenar(" AND reativacao.dtEfetReativ = ( ");
		consulta.concatenar("    SELECT MIN(reativacao1.dtEfetReativ) ");
		consulta.concatenar("    FROM ReativacaoBeneficioModel reativacao1 ");
		consulta.concatenar("    WHERE reativacao1.dataExclusao IS NULL ");
		consulta.concatenar("    AND reativacao.idCliente = reativacao1.idCliente ");
		consulta.concatenar("    AND reativacao.nrBeneficio = reativacao1.nrBeneficio ");
		consulta.concatenar("    AND reativacao1.dtEfetReativ > :data ");
		consulta.concatenar(" ) ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("nrBeneficio", nrBeneficio);
		consulta.adicionarParametro("data", data);
		return (ReativacaoBeneficioModel) conexao.buscarResultadoUnico(consulta);
	}

	public List<String> buscarTodosCpfsBeneficiarios(UUID idCliente) {
		final ConsultaComParametros consulta = new ConsultaComParametros();
		// DISTINCT gives each CPF once even when the person has several non-deleted beneficiary
		// records under the client.
		consulta.concatenar(" SELECT DISTINCT pessoa.cpf ");
		consulta.concatenar(" FROM BeneficiarioModel beneficiario ");
		consulta.concatenar(" JOIN beneficiario.pessoa pessoa ");
		consulta.concatenar(" WHERE beneficiario.dataExclusao IS NULL ");
		consulta.concatenar(" AND beneficiario.idCliente = :idCliente ");
		consulta.adicionarParametro("idCliente", idCliente);
		return conexao.buscar(consulta);
	}

	public List<BeneficiarioModel> buscarHistoricoBeneficiarioPeloCpf(String cpf, UUID idCliente) {
		// Full non-deleted history of one CPF under the client, newest dataInicio first. It gives
		// the same result as buscarHistoricoBeneficiario, with the parameter bound as cpf.
		final ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT beneficiario ");
		consulta.concatenar(" FROM BeneficiarioModel beneficiario ");
		consulta.concatenar(" JOIN beneficiario.pessoa pessoa ");
		consulta.concatenar(" WHERE beneficiario.dataExclusao IS NULL ");
		consulta.concatenar(" AND beneficiario.idCliente = :idCliente ");
		consulta.concatenar(" AND pessoa.cpf = :cpf ");
		consulta.concatenar(" ORDER BY beneficiario.dataInicio DESC ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("cpf", cpf);
		return conexao.buscar(consulta);
	}

}
