/*
 * Reads and deletes benefit-related records for one client through a shared Conexao, using
 * parameterized queries built fragment by fragment with ConsultaComParametros. Every query filters
 * by idCliente, and most also skip soft-deleted rows (dataExclusao IS NULL). The read methods
 * cover a benefit number's history, its open terminations and reactivations, the beneficiary's
 * name, the benefit records just before and after a given one in dataFim order, and the linked
 * beneficiaries. removerVinculoPeloIdBeneficio is the only method here that deletes anything, and
 * it removes only the BeneficiarioBeneficioModel link rows.
 */
package br.com.seltebex.esocial.persistence.beneficio;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.beneficiario.BeneficiarioModel;
import br.com.seltebex.esocial.model.beneficio.BeneficiarioBeneficioModel;
import br.com.seltebex.esocial.model.beneficio.BeneficioModel;
import br.com.seltebex.esocial.model.reativacaobeneficio.ReativacaoBeneficioModel;
import br.com.seltebex.esocial.model.terminobeneficio.TerminoBeneficioModel;

import java.math.BigInteger;
import java.util.List;
import java.util.UUID;

public class BeneficioExcluirPersistence {
	/**
	 * Single connection used for every query and delete; this class never opens or closes it, so
	 * its lifetime belongs to the caller.
	 */
	private Conexao conexao;

	public BeneficioExcluirPersistence(Conexao conexao) {
		this.conexao = conexao;
	}

	/**
	 * Returns every non-deleted benefit record with this number for the client, newest dataInicio
	 * first; compare buscarHistoricoBeneficioPeloNrBeneficio, which orders by dataFim instead.
	 */
	public List<BeneficioModel> buscarHistoricoBeneficio(String nrBeneficio, UUID idCliente) {
		final ConsultaComParametros consulta = new ConsultaComParametros();

		consulta.concatenar(" SELECT beneficio ");
		consulta.concatenar(" FROM BeneficioModel beneficio ");
		consulta.concatenar(" WHERE beneficio.dataExclusao IS NULL ");
		consulta.concatenar(" AND beneficio.idCliente = :idCliente ");
		consulta.concatenar(" AND beneficio.nrBeneficio = :nrBeneficio ");
		consulta.concatenar(" ORDER BY beneficio.dataInicio DESC ");

		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("nrBeneficio", nrBeneficio);

		return conexao.buscar(consulta);
	}

	/**
	 * Only terminations whose dataFim equals ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO
	 * match, the same marker used by the reactivation and beneficiary-name queries; results are
	 * narrowed to one CPF and benefit number and ordered latest dtTermBeneficio first.
	 */
	public List<TerminoBeneficioModel> buscarTerminosBeneficio(String cpfBenef, String nrBeneficio, UUID idCliente) {
		final ConsultaComParametros consulta = new ConsultaComParametros();

		consulta.concatenar(" SELECT termino ");
		consulta.concatenar(" FROM TerminoBeneficioModel termino ");
		consulta.concatenar(" WHERE termino.dataExclusao IS NULL ");
		consulta.concatenar(" AND termino.idCliente = :idCliente ");
		consulta.concatenar(" AND termino.dataFim = :dataFim ");
		consulta.concatenar(" AND termino.cpfBenef = :cpfBenef ");
		consulta.concatenar(" AND termino.nrBeneficio = :nrBeneficio ");
		consulta.concatenar(" ORDER BY termino.dtTermBeneficio DESC ");

		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
		consulta.adicionarParametro("cpfBenef", cpfBenef);
		consulta.adicionarParametro("nrBeneficio", nrBeneficio);

		return conexao.buscar(consulta);
	}

	/**
	 * Same filter shape as buscarTerminosBeneficio, applied to reactivations and ordered by latest
	 * dtEfetReativ first.
	 */
	public List<ReativacaoBeneficioModel> buscarReativacoesBeneficio(String cpfBenef, String nrBeneficio,
			UUID idCliente) {
		final ConsultaComParametros consulta = new ConsultaComParametros();

		consulta.concatenar(" SELECT reativacao ");
		consulta.concatenar(" FROM ReativacaoBeneficioModel reativacao ");
		consulta.concatenar(" WHERE reativacao.dataExclusao IS NULL ");
		consulta.concatenar(" AND reativacao.idCliente = :idCliente ");
		consulta.concatenar(" AND reativacao.dataFim = :dataFim ");
		consulta.concatenar(" AND reativacao.cpfBenef = :cpfBenef ");
		consulta.concatenar(" AND reativacao.nrBeneficio = :nrBeneficio ");
		consulta.concatenar("ORDER BY reativacao.dtEfetReativ DESC ");

		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
		consulta.adicionarParametro("cpfBenef", cpfBenef);
		consulta.adicionarParametro("nrBeneficio", nrBeneficio);

		return conexao.buscar(consulta);
	}

	/**
	 * Finds the beneficiary row for this CPF whose dataFim holds the maximum-competence marker and
	 * whose dataInicio is the latest among such rows, then returns that person's name, or an empty
	 * string when no row matches.
	 */
	public String buscarNomeBeneficiario(String cpfBenef, UUID idCliente) {
		final ConsultaComParametros consulta = new ConsultaComParametros();

		consulta.concatenar(" SELECT beneficiario ");
		consulta.concatenar(" FROM BeneficiarioModel beneficiario ");
		consulta.concatenar(" JOIN beneficiario.pessoa pessoa ");
		consulta.concatenar(" WHERE beneficiario.dataFim = :dataFim ");
		consulta.concatenar(" AND beneficiario.idCliente = :idCliente ");
		consulta.concatenar(" AND beneficiario.dataExclusao IS NULL ");
		consulta.concatenar(" AND pessoa.cpf = :cpfBenef ");
		consulta.concatenar(" AND beneficiario.dataInicio = ( ");
		consulta.concatenar("    SELECT MAX(beneficiario2.dataInicio) ");
		consulta.concatenar("    FROM BeneficiarioModel beneficiario2 ");
		consulta.concatenar("    JOIN beneficiario2.pessoa pessoa2 ");
		consulta.concatenar("    WHERE beneficiario2.dataFim = :dataFim ");
		// The subquery is correlated on the outer row's client and CPF rather than on parameters,
		// so MAX(dataInicio) is computed per person within the same client.
		consulta.concatenar("    AND beneficiario2.idCliente = beneficiario.idCliente ");
		consulta.concatenar(" \t AND beneficiario2.dataExclusao IS NULL ");
		consulta.concatenar("    AND pessoa2.cpf = pessoa.cpf ");
		consulta.concatenar(" ) ");

		consulta.adicionarParametro("dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("cpfBenef", cpfBenef);

		final BeneficiarioModel beneficiario = (BeneficiarioModel) conexao.buscarResultadoUnico(consulta);

		if (beneficiario != null) {
			// The inner JOIN on pessoa means any row returned here has an associated pessoa to
			// read the name from.
			return beneficiario.getPessoa().getNome();
		} else {
			return "";
		}
	}

	/**
	 * Looks up one benefit by id without a dataExclusao filter, so a soft-deleted record is
	 * returned as well.
	 */
	public BeneficioModel buscar(BigInteger idBeneficio, UUID idCliente) {
		final ConsultaComParametros consulta = new ConsultaComParametros();

		consulta.concatenar(" SELECT beneficio ");
		consulta.concatenar(" FROM BeneficioModel beneficio ");
		consulta.concatenar(" WHERE beneficio.idCliente = :idCliente ");
		consulta.concatenar(" AND beneficio.idBeneficio = :idBeneficio ");

		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("idBeneficio", idBeneficio);

		return (BeneficioModel) conexao.buscarResultadoUnico(consulta);
	}

	/**
	 * Walks the link table to the beneficiaries of one benefit; only the beneficiary's deletion
	 * flag is checked, not the benefit's, and the latest dataFim comes first.
	 */
	public List<BeneficiarioModel> buscarBeneficiariosPeloBeneficio(BigInteger idBeneficio, UUID idCliente) {
		final ConsultaComParametros consulta = new ConsultaComParametros();

		consulta.concatenar(" SELECT beneficiario ");
		consulta.concatenar(" FROM BeneficiarioBeneficioModel vinculo ");
		consulta.concatenar(" JOIN vinculo.beneficiario beneficiario ");
		consulta.concatenar(" JOIN vinculo.beneficio beneficio ");
		consulta.concatenar(" WHERE beneficiario.dataExclusao IS NULL ");
		consulta.concatenar(" AND beneficiario.idCliente = :idCliente ");
		consulta.concatenar(" AND beneficio.idCliente = :idCliente ");
		consulta.concatenar(" AND beneficio.idBeneficio = :idBeneficio ");
		consulta.concatenar(" ORDER BY beneficiario.dataFim Desc ");

		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("idBeneficio", idBeneficio);

		return conexao.buscar(consulta);
	}

	/**
	 * Finds the benefit record with the same number that ends immediately before the given one.
	 * The innermost query reads the given record's dataFim, the middle query takes the largest
	 * non-deleted dataFim strictly below it, and the outer query returns the record with that
	 * dataFim. Example: dataFim values 202101, 202106 and 202112, with idBeneficio pointing at
	 * 202112, yields the 202106 record. When nothing ends earlier, MAX is null and no row matches.
	 */
	public BeneficioModel buscarAnterior(BigInteger idBeneficio, UUID idCliente) {
		final ConsultaComParametros consulta = new ConsultaComParametros();

		consulta.concatenar(" SELECT beneficio ");
		consulta.concatenar(" FROM BeneficioModel beneficio ");
		consulta.concatenar(" WHERE beneficio.dataExclusao IS NULL ");
		consulta.concatenar(" AND beneficio.idCliente = :idCliente ");
		consulta.concatenar(" AND beneficio.dataFim = ( ");
		consulta.concatenar("    SELECT MAX(beneficio1.dataFim) ");
		consulta.concatenar("    FROM BeneficioModel beneficio1 ");
		consulta.concatenar("    WHERE beneficio1.dataExclusao IS NULL ");
		consulta.concatenar("    AND beneficio.idCliente = beneficio1.idCliente ");
		// This correlation ties the outer record to the same benefit number, even though the outer
		// WHERE clause never filters nrBeneficio directly.
		consulta.concatenar("    AND beneficio.nrBeneficio = beneficio1.nrBeneficio ");
		consulta.concatenar("    AND beneficio1.dataFim < ( ");
		consulta.concatenar("        SELECT beneficio2.dataFim ");
		consulta.concatenar("        FROM BeneficioModel beneficio2 ");
		consulta.concatenar("        WHERE beneficio1.nrBeneficio = beneficio2.nrBeneficio ");
		consulta.concatenar(" \t\t AND beneficio1.idCliente = beneficio2.idCliente ");
		// The reference record is read without a dataExclusao filter, so a soft-deleted benefit
		// can still serve as the starting point.
		consulta.concatenar("        AND beneficio2.idBeneficio = :idBeneficio ");
		consulta.concatenar("    ) ");
		consulta.concatenar(" ) ");

		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("idBeneficio", idBeneficio);

		return (BeneficioModel) conexao.buscarResultadoUnico(consulta);
	}

	/**
	 * Mirror of buscarAnterior using MIN and ">": with dataFim values 202101, 202106 and 202112
	 * and idBeneficio at 202106, it returns the 202112 record; the newest record has no successor,
	 * so no row matches.
	 */
	public BeneficioModel buscarProximo(BigInteger idBeneficio, UUID idCliente) {
		final ConsultaComParametros consulta = new ConsultaComParametros();

		consulta.concatenar(" SELECT beneficio ");
		consulta.concatenar(" FROM BeneficioModel beneficio ");
		consulta.concatenar(" WHERE beneficio.dataExclusao IS NULL ");
		consulta.concatenar(" AND beneficio.idCliente = :idCliente ");
		consulta.concatenar(" AND beneficio.dataFim = ( ");
		consulta.concatenar("    SELECT MIN(beneficio1.dataFim) ");
		consulta.concatenar("    FROM BeneficioModel beneficio1 ");
		consulta.concatenar("    WHERE beneficio1.dataExclusao IS NULL ");
		consulta.concatenar("    AND beneficio.idCliente = beneficio1.idCliente ");
		consulta.concatenar("    AND beneficio.nrBeneficio = beneficio1.nrBeneficio ");
		consulta.concatenar("    AND beneficio1.dataFim > ( ");
		consulta.concatenar("        SELECT beneficio2.dataFim ");
		consulta.concatenar("        FROM BeneficioModel beneficio2 ");
		consulta.concatenar("        WHERE beneficio1.nrBeneficio = beneficio2.nrBeneficio ");
		consulta.concatenar(" \t\t AND beneficio1.idCliente = beneficio2.idCliente ");
		consulta.concatenar("        AND beneficio2.idBeneficio = :idBeneficio ");
		consulta.concatenar("    ) ");
		consulta.concatenar(" ) ");

		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("idBeneficio", idBeneficio);

		return (BeneficioModel) conexao.buscarResultadoUnico(consulta);
	}

	/**
	 * Deletes, one by one, every link row between beneficiaries and this benefit, whatever the
	 * state of their dataExclusao; the benefit and beneficiary records themselves are not touched.
	 */
	public void removerVinculoPeloIdBeneficio(BigInteger idBeneficio, UUID idCliente) {
		final ConsultaComParametros consulta = new ConsultaComParametros();

		consulta.concatenar(" SELECT vinculo ");
		consulta.concatenar(" FROM BeneficiarioBeneficioModel vinculo ");
		consulta.concatenar(" JOIN vinculo.beneficio beneficio ");
		consulta.concatenar(" WHERE beneficio.idCliente = :idCliente ");
		consulta.concatenar(" AND beneficio.idBeneficio = :idBeneficio ");

		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("idBeneficio", idBeneficio);

		final List<BeneficiarioBeneficioModel> vinculos = conexao.buscar(consulta);

		// Guards against a null or empty result so that excluir is called only when links exist.
		if (vinculos != null && !vinculos.isEmpty()) {
			vinculos.stream().forEach(vinculo -> conexao.excluir(vinculo));
		}
	}

	/**
	 * True when any non-deleted termination exists for this benefit number in the client, whatever
	 * its CPF or dataFim; this is broader than buscarTerminosBeneficio.
	 */
	public boolean isBeneficioComTermino(String nrBeneficio, UUID idCliente) {
		final ConsultaComParametros consulta = new ConsultaComParametros();

		consulta.concatenar(" SELECT termino ");
		consulta.concatenar(" FROM TerminoBeneficioModel termino ");
		consulta.concatenar(" WHERE termino.dataExclusao IS NULL ");
		consulta.concatenar(" AND termino.idCliente = :idCliente ");
		consulta.concatenar(" AND termino.nrBeneficio = :nrBeneficio ");

		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("nrBeneficio", nrBeneficio);

		final List<TerminoBeneficioModel> terminos = conexao.buscar(consulta);

		if (terminos != null && !terminos.isEmpty()) {
			return true;
		}

		return false;
	}

	/**
	 * True when no link joins this beneficiary to a non-deleted benefit. A beneficiary whose only
	 * link points to a benefit with dataExclusao set counts as having no benefit, and so does a
	 * beneficiary that is itself soft-deleted, because the query then finds no rows.
	 */
	public boolean ehBeneficiarioSemBeneficio(BigInteger idBeneficiario, UUID idCliente) {
		final ConsultaComParametros consulta = new ConsultaComParametros();

		consulta.concatenar(" SELECT beneficiario ");
		consulta.concatenar(" FROM BeneficiarioBeneficioModel vinculo ");
		consulta.concatenar(" JOIN vinculo.beneficiario beneficiario ");
		consulta.concatenar(" JOIN vinculo.beneficio beneficio ");
		consulta.concatenar(" WHERE beneficiario.dataExclusao IS NULL ");
		consulta.concatenar(" AND beneficio.dataExclusao IS NULL ");
		consulta.concatenar(" AND beneficiario.idCliente = :idCliente ");
		consulta.concatenar(" AND beneficiario.idBeneficiario = :idBeneficiario ");

		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("idBeneficiario", idBeneficiario);

		final List<BeneficiarioModel> lista = conexao.buscar(consulta);

		if (lista != null && !lista.isEmpty()) {
			return false;
		}

		return true;
	}

	/**
	 * Distinct benefit numbers among the client's non-deleted benefit records, one entry per
	 * number however many history rows it has.
	 */
	public List<String> buscarTodosNrBeneficios(UUID idCliente) {
		final ConsultaComParametros consulta = new ConsultaComParametros();

		consulta.concatenar(" SELECT DISTINCT beneficio.nrBeneficio ");
		consulta.concatenar(" FROM BeneficioModel beneficio ");
		consulta.concatenar(" WHERE beneficio.dataExclusao IS NULL ");
		consulta.concatenar(" AND beneficio.idCliente = :idCliente ");

		consulta.adicionarParametro("idCliente", idCliente);

		return conexao.buscar(consulta);
	}

	/**
	 * Same records as buscarHistoricoBeneficio, ordered by latest dataFim first, which matches the
	 * dataFim sequence used by buscarAnterior and buscarProximo.
	 */
	public List<BeneficioModel> buscarHistoricoBeneficioPeloNrBeneficio(String nrBeneficio, UUID idCliente) {
		final ConsultaComParametros consulta = new ConsultaComParametros();

		consulta.concatenar(" SELECT beneficio ");
		consulta.concatenar(" FROM BeneficioModel beneficio ");
		consulta.concatenar(" WHERE beneficio.dataExclusao IS NULL ");
		consulta.concatenar(" AND beneficio.idCliente = :idCliente ");
		consulta.concatenar(" AND beneficio.nrBeneficio = :nrBeneficio ");
		consulta.concatenar(" ORDER BY beneficio.dataFim DESC ");

		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("nrBeneficio", nrBeneficio);

		return conexao.buscar(consulta);
	}

	/**
	 * Returns the beneficiary linked to this benefit only if that beneficiary row has the greatest
	 * dataFim among the same person's non-deleted beneficiary rows in the client. If the person's
	 * latest row is not the one linked to the benefit, no row matches.
	 */
	public BeneficiarioModel buscarBeneficiarioAtivoPeloBeneficio(BigInteger idBeneficio, UUID idCliente) {
		final ConsultaComParametros consulta = new ConsultaComParametros();

		consulta.concatenar(" SELECT beneficiario ");
		consulta.concatenar(" FROM BeneficiarioBeneficioModel vinculo ");
		consulta.concatenar(" JOIN vinculo.beneficiario beneficiario ");
		consulta.concatenar(" JOIN beneficiario.pessoa pessoa ");
		consulta.concatenar(" JOIN vinculo.beneficio beneficio ");
		consulta.concatenar(" WHERE beneficiario.dataExclusao IS NULL ");
		consulta.concatenar(" AND beneficiario.idCliente = :idCliente ");
		consulta.concatenar(" AND beneficio.idCliente = :idCliente ");
		consulta.concatenar(" AND beneficiario.dataFim = ( ");
		consulta.concatenar("    SELECT MAX(beneficiario2.dataFim) ");
		consulta.concatenar("    FROM BeneficiarioModel beneficiario2 ");
		consulta.concatenar("    JOIN beneficiario2.pessoa pessoa2 ");
		consulta.concatenar("    WHERE beneficiario2.dataExclusao IS NULL ");
		consulta.concatenar("    AND beneficiario2.idCliente = beneficiario.idCliente ");
		// Matching by CPF rather than by beneficiary id means the maximum is taken across every
		// beneficiary record of the same person, not only the linked one.
		consulta.concatenar("    AND pessoa.cpf = pessoa2.cpf ");
		consulta.concatenar(" ) ");
		consulta.concatenar(" AND beneficio.idBeneficio = :idBeneficio ");

		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("idBeneficio", idBeneficio);

		return (BeneficiarioModel) conexao.buscarResultadoUnico(consulta);
	}
}
