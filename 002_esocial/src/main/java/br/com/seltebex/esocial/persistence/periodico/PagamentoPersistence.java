/*
 * Looks up payment data through the shared Conexao for one worker cpf, establishment inscription
 * and period. It can fetch the establishment's closing, the worker's payment, the worker's
 * remunerations, all payments of the establishment, or an active payment other than a given one.
 * Each method builds its own entity query with ConsultaComParametros, limited to idCliente and to
 * rows whose dataExclusao IS NULL. No state is kept between calls.
 */
package br.com.seltebex.esocial.persistence.periodico;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.model.periodico.FechamentoModel;
import br.com.seltebex.esocial.model.periodico.PagamentoModel;
import br.com.seltebex.esocial.model.periodico.RemuneracaoModel;

import java.math.BigInteger;
import java.util.List;
import java.util.UUID;

public class PagamentoPersistence {
	
	/**
	 * Connection supplied once by the constructor and used by every query method.
	 */
	private Conexao conexao;
	
	public PagamentoPersistence(Conexao conexao) {
		this.conexao = conexao;
	}

	/**
	 * Same query as FechamentoPersistence.buscarFechamentoPeloEstabelecimentoPeriodoApuracao, so
	 * the two classes return the same closing only while both filters are edited together.
	 */
	public FechamentoModel buscarFechamentoPeloEstabelecimentoPeriodoApuracao(String nrInscEstabelecimento,
			Integer periodoApuracao, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT fechamento ");
		consulta.concatenar(" FROM FechamentoModel fechamento ");
		consulta.concatenar(" WHERE fechamento.dataExclusao IS NULL ");
		consulta.concatenar(" AND fechamento.idCliente = :idCliente ");
		consulta.concatenar(" AND fechamento.nrInscEstabelecimento = :nrInscEstabelecimento ");
		consulta.concatenar(" AND fechamento.periodoApuracao = :periodoApuracao ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("nrInscEstabelecimento", nrInscEstabelecimento);
		consulta.adicionarParametro("periodoApuracao", periodoApuracao);
		return (FechamentoModel) conexao.buscarResultadoUnico(consulta);
	}
	
	/**
	 * Narrows the establishment-and-period filter to one cpf and returns the single active payment
	 * that buscarResultadoUnico yields.
	 */
	public PagamentoModel buscarPagamentoPeloCpfEstabelecimentoPeriodoApuracao(String cpf, String nrInscEstabelecimento, Integer periodoApuracao, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT pagamento ");
		consulta.concatenar(" FROM PagamentoModel pagamento ");
		consulta.concatenar(" WHERE pagamento.dataExclusao IS NULL ");
		consulta.concatenar(" AND pagamento.idCliente = :idCliente ");
		consulta.concatenar(" AND pagamento.cpf = :cpf ");
		consulta.concatenar(" AND pagamento.nrInscEstabelecimento = :nrInscEstabelecimento");
		consulta.concatenar(" AND pagamento.periodoApuracao = :periodoApuracao ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("cpf", cpf);
		consulta.adicionarParametro("nrInscEstabelecimento", nrInscEstabelecimento);
		consulta.adicionarParametro("periodoApuracao", periodoApuracao);
		return (PagamentoModel) conexao.buscarResultadoUnico(consulta);
	}

	/**
	 * Returns every active RemuneracaoModel for the same cpf, inscription, period and client key
	 * that buscarPagamentoPeloCpfEstabelecimentoPeriodoApuracao uses. Together the two methods
	 * give a worker's payment and its remunerations for a period.
	 */
	public List<RemuneracaoModel> buscarRemuneracoesPeloCpfEstabelecimentoPeriodoApuracao(String cpf, String nrInscEstabelecimento, Integer periodoApuracao, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT remuneracao ");
		consulta.concatenar(" FROM RemuneracaoModel remuneracao ");
		consulta.concatenar(" WHERE remuneracao.dataExclusao IS NULL ");
		consulta.concatenar(" AND remuneracao.idCliente = :idCliente ");
		consulta.concatenar(" AND remuneracao.cpf = :cpf ");
		consulta.concatenar(" AND remuneracao.nrInscEstabelecimento = :nrInscEstabelecimento ");
		consulta.concatenar(" AND remuneracao.periodoApuracao = :periodoApuracao ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("cpf", cpf);
		consulta.adicionarParametro("nrInscEstabelecimento", nrInscEstabelecimento);
		consulta.adicionarParametro("periodoApuracao", periodoApuracao);
		return conexao.buscar(consulta);
	}

	/**
	 * Same filter as FechamentoPersistence.buscarPagamentosPeloEstabelecimentoPeriodoApuracao,
	 * returning all active payments of the establishment for the period.
	 */
	public List<PagamentoModel> buscarPagamentoEstabelecimentoPeriodoApuracao(String nrInscEstabelecimento, Integer periodoApuracao, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT pagamento ");
		consulta.concatenar(" FROM PagamentoModel pagamento ");
		consulta.concatenar(" WHERE pagamento.dataExclusao IS NULL ");
		consulta.concatenar(" AND pagamento.idCliente = :idCliente ");
		consulta.concatenar(" AND pagamento.nrInscEstabelecimento = :nrInscEstabelecimento");
		consulta.concatenar(" AND pagamento.periodoApuracao = :periodoApuracao ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("nrInscEstabelecimento", nrInscEstabelecimento);
		consulta.adicionarParametro("periodoApuracao", periodoApuracao);
		return conexao.buscar(consulta);
	}

	/**
	 * Looks for an active payment with the same cpf, inscription, period and client but a
	 * different idPagamento. A caller that already holds one payment can use it to detect a second
	 * active payment for the same key.
	 */
	public PagamentoModel buscarOutroPagamentoAtivoPeloCpfEstabelecimentoPeriodoApuracao(String cpf,
			String nrInscEstabelecimento, Integer periodoApuracao, UUID idCliente, BigInteger idPagamentoIgnorado) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT pagamento ");
		consulta.concatenar(" FROM PagamentoModel pagamento ");
		consulta.concatenar(" WHERE pagamento.dataExclusao IS NULL ");
		consulta.concatenar(" AND pagamento.idCliente = :idCliente ");
		consulta.concatenar(" AND pagamento.cpf = :cpf ");
		consulta.concatenar(" AND pagamento.nrInscEstabelecimento = :nrInscEstabelecimento ");
		consulta.concatenar(" AND pagamento.periodoApuracao = :periodoApuracao ");
		consulta.concatenar(" AND pagamento.idPagamento <> :idPagamentoIgnorado ");
		// Oldest dataCriacao first, with idPagamento breaking ties, so among several other
		// payments the earliest comes first and repeated calls pick the same row.
		consulta.concatenar(" ORDER BY pagamento.dataCriacao ASC, pagamento.idPagamento ASC ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("cpf", cpf);
		consulta.adicionarParametro("nrInscEstabelecimento", nrInscEstabelecimento);
		consulta.adicionarParametro("periodoApuracao", periodoApuracao);
		consulta.adicionarParametro("idPagamentoIgnorado", idPagamentoIgnorado);
		return (PagamentoModel) conexao.buscarPrimeiroResultado(consulta);
	}
	
}
