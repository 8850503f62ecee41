/*
 * Looks up, for one client, a worker's payment and remuneration records by CPF, establishment and
 * assessment period, or through a linked desligamento or termino record. Every method builds a
 * ConsultaComParametros by concatenating query fragments and binding named parameters, then hands
 * it to the shared Conexao, which returns one entity or a list. Most queries skip records whose
 * dataExclusao is set; buscarRemuneracaoDesligamento and buscarRemuneracaoTermino do not. The
 * String overload of the period search only normalizes its text before delegating to the Integer
 * one.
 */
package br.com.seltebex.esocial.persistence.periodico;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.periodico.PagamentoModel;
import br.com.seltebex.esocial.model.periodico.RemuneracaoModel;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class RemuneracaoPersistence {

	/**
	 * Single Conexao supplied at construction and used by every query; the class keeps no other
	 * state.
	 */
	private Conexao conexao;

	public RemuneracaoPersistence(Conexao conexao) {
		this.conexao = conexao;
	}

	/**
	 * Returns the one payment matching client, CPF, establishment and period among records with no
	 * dataExclusao; the result of buscarResultadoUnico is cast straight to PagamentoModel.
	 */
	public PagamentoModel buscarPagamentoPeloCpfEstabelecimentoPeriodoApuracao(String cpf, String nrInscEstabelecimento,
			Integer periodoApuracao, UUID idCliente) {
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
	 * Same filters as the payment lookup plus the event, so the caller passes the ArquivoEsocial
	 * entity itself, which the query compares as an entity rather than by any of its fields.
	 */
	public RemuneracaoModel buscarRemuneracaoPeloCpfEstabelecimentoPeriodoApuracaoEvento(String cpf,
			String nrInscEstabelecimento, Integer periodoApuracao, ArquivoEsocial evento, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT remuneracao ");
		consulta.concatenar(" FROM RemuneracaoModel remuneracao ");
		consulta.concatenar(" WHERE remuneracao.dataExclusao IS NULL ");
		consulta.concatenar(" AND remuneracao.idCliente = :idCliente ");
		consulta.concatenar(" AND remuneracao.cpf = :cpf ");
		consulta.concatenar(" AND remuneracao.nrInscEstabelecimento = :nrInscEstabelecimento ");
		consulta.concatenar(" AND remuneracao.periodoApuracao = :periodoApuracao ");
		consulta.concatenar(" AND remuneracao.evento = :evento ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("cpf", cpf);
		consulta.adicionarParametro("nrInscEstabelecimento", nrInscEstabelecimento);
		consulta.adicionarParametro("periodoApuracao", periodoApuracao);
		consulta.adicionarParametro("evento", evento);
		return (RemuneracaoModel) conexao.buscarResultadoUnico(consulta);
	}

	public RemuneracaoModel buscarRemuneracaoDoDesligamento(BigInteger idDesligamento, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT remuneracao ");
		consulta.concatenar(" FROM RemuneracaoModel remuneracao ");
		consulta.concatenar(" JOIN remuneracao.desligamento desligamento ");
		consulta.concatenar(" WHERE remuneracao.dataExclusao IS NULL ");
		consulta.concatenar(" AND remuneracao.idCliente = :idCliente ");
		// The client id is checked on both sides of the join, so a remuneration is found only when
		// it and its desligamento belong to the same client.
		consulta.concatenar(" AND desligamento.idCliente = :idCliente ");
		consulta.concatenar(" AND desligamento.idDesligamento = :idDesligamento ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("idDesligamento", idDesligamento);
		return (RemuneracaoModel) conexao.buscarResultadoUnico(consulta);
	}

	public RemuneracaoModel buscarRemuneracaoDoTermino(BigInteger idTermino, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT remuneracao ");
		consulta.concatenar(" FROM RemuneracaoModel remuneracao ");
		consulta.concatenar(" JOIN remuneracao.termino termino ");
		consulta.concatenar(" WHERE remuneracao.dataExclusao IS NULL ");
		consulta.concatenar(" AND remuneracao.idCliente = :idCliente ");
		consulta.concatenar(" AND termino.idCliente = :idCliente ");
		consulta.concatenar(" AND termino.idTermino= :idTermino ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("idTermino", idTermino);
		return (RemuneracaoModel) conexao.buscarResultadoUnico(consulta);
	}

	/**
	 * Unlike buscarRemuneracaoDoDesligamento, this has no dataExclusao filter and checks the
	 * client only on the remuneration, so it can also return a record already marked with
	 * dataExclusao.
	 */
	public RemuneracaoModel buscarRemuneracaoDesligamento(BigInteger idDesligamento, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT remuneracao ");
		consulta.concatenar(" FROM RemuneracaoModel remuneracao ");
		consulta.concatenar(" JOIN remuneracao.desligamento desligamento ");
		consulta.concatenar(" WHERE remuneracao.idCliente = :idCliente ");
		consulta.concatenar(" AND desligamento.idDesligamento = :idDesligamento ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("idDesligamento", idDesligamento);
		return (RemuneracaoModel) conexao.buscarResultadoUnico(consulta);
	}

	/**
	 * Counterpart of buscarRemuneracaoDesligamento for termino: no dataExclusao filter, and the
	 * client is matched only on the remuneration, not on the termino.
	 */
	public RemuneracaoModel buscarRemuneracaoTermino(BigInteger idTermino, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT remuneracao ");
		consulta.concatenar(" FROM RemuneracaoModel remuneracao ");
		consulta.concatenar(" JOIN remuneracao.termino termino");
		consulta.concatenar(" WHERE remuneracao.idCliente = :idCliente ");
		consulta.concatenar(" AND termino.idTermino = :idTermino ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("idTermino", idTermino);
		return (RemuneracaoModel) conexao.buscarResultadoUnico(consulta);
	}

	/**
	 * periodoApuracao is read as AAAAMM and must not be null, since taking the remainder unboxes
	 * the Integer and would throw NullPointerException.
	 */
	public List<RemuneracaoModel> buscarRemuneracaoPeloCpfPeriodoApuracao(String cpf, Integer periodoApuracao,
			UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT remuneracao ");
		consulta.concatenar(" FROM RemuneracaoModel remuneracao ");
		consulta.concatenar(" WHERE remuneracao.dataExclusao IS NULL ");
		consulta.concatenar(" AND remuneracao.idCliente = :idCliente ");
		consulta.concatenar(" AND remuneracao.cpf = :cpf ");
		consulta.concatenar(" AND remuneracao.periodoApuracao IN( :listaPeriodoApuracao ) ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("cpf", cpf);

		// Em dezembro (AAAAMM com mes 12), inclui tambem o periodo anual (AAAA)
		List<Integer> listaPeriodoApuracao = new ArrayList<>();
		listaPeriodoApuracao.add(periodoApuracao);
		// Example: 202411 % 100 = 11 gives the list [202411]; 202412 % 100 = 12 also adds 202412 /
		// 100 = 2024, giving [202412, 2024].
		Integer mes = periodoApuracao % 100;
		if (mes == 12) {
			listaPeriodoApuracao.add(periodoApuracao / 100);
		}

		// The list feeds the IN clause, so in December the query returns remunerations of both the
		// month and the year.
		consulta.adicionarParametro("listaPeriodoApuracao", listaPeriodoApuracao);
		return conexao.buscar(consulta);
	}

	/**
	 * Accepts the period as text, e.g. "2024-12": hyphens are stripped to "202412" and parsed, so
	 * any other non-digit character makes Integer.parseInt throw NumberFormatException. Null or
	 * blank input returns null rather than an empty list.
	 */
	public List<RemuneracaoModel> buscarRemuneracaoPeloCpfPeriodoApuracao(String cpf, String periodoApuracao,
			UUID idCliente) {
		if (periodoApuracao != null && !periodoApuracao.isBlank()) {
			periodoApuracao = periodoApuracao.replaceAll("-", "");
			return this.buscarRemuneracaoPeloCpfPeriodoApuracao(cpf, Integer.parseInt(periodoApuracao), idCliente);
		}
		return null;
	}
}
