/*
 * Loads PeriodicoAgrupadorModel groupings, keyed by cpf, event (ArquivoEsocial) and period, and
 * fills their pagamentos and remuneracoes sets with follow-up queries through the shared Conexao.
 * Two lookups come in pairs: a String overload turns a period like "1234-56" into the Integer
 * 123456 and delegates to the Integer overload, which runs the query. One pair finds the active
 * grouping directly; the other reaches a grouping through an exclusion PendenciaModel whose
 * descricao starts with the masked CPF. Child sets are attached only after the main query returns
 * a row, and a grouping with no children gets null sets rather than empty ones.
 */
package br.com.seltebex.esocial.persistence.periodico;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.periodico.PagamentoModel;
import br.com.seltebex.esocial.model.periodico.PeriodicoAgrupadorModel;
import br.com.seltebex.esocial.model.periodico.RemuneracaoModel;

import java.math.BigInteger;
import java.text.ParseException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.swing.text.MaskFormatter;

public class PeriodicoAgrupadorPersistence {
	
	private Conexao conexao;
	
	public PeriodicoAgrupadorPersistence(Conexao conexao) {
		this.conexao = conexao;
	}
	
	/**
	 * Returns null without querying when periodoApuracao is not filled, according to
	 * ValidadorUtils.preenchido. Unlike FechamentoPersistence.converterPeriodoApuracao, it neither
	 * trims nor catches, so text that is still non-numeric after removing hyphens makes
	 * Integer.valueOf throw NumberFormatException to the caller.
	 */
	public PeriodicoAgrupadorModel buscarPeriodicoAgrupadorPeloCpfEventoPeriodoApuracao(String cpf, ArquivoEsocial evento, String periodoApuracao, UUID idCliente) {
		if (!ValidadorUtils.preenchido(periodoApuracao)) {
			return null;
		}
		Integer perApur = Integer.valueOf(periodoApuracao.replaceAll("-", ""));
		return buscarPeriodicoAgrupadorPeloCpfEventoPeriodoApuracao(cpf, evento, perApur, idCliente);
	}

	/**
	 * Finds the active grouping for cpf, event, period and client. It then runs two more queries
	 * by idPeriodicoAgrupador to attach payments and remunerations. When no grouping matches, no
	 * child query runs.
	 */
	public PeriodicoAgrupadorModel buscarPeriodicoAgrupadorPeloCpfEventoPeriodoApuracao(String cpf, ArquivoEsocial evento, Integer periodoApuracao, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT agrupador ");
		consulta.concatenar(" FROM PeriodicoAgrupadorModel agrupador ");
		consulta.concatenar(" WHERE agrupador.dataExclusao IS NULL ");
		consulta.concatenar(" AND agrupador.idCliente = :idCliente ");
		consulta.concatenar(" AND agrupador.cpf = :cpf ");
		consulta.concatenar(" AND agrupador.evento = :evento ");
		consulta.concatenar(" AND agrupador.periodoApuracao = :periodoApuracao ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("cpf", cpf);
		consulta.adicionarParametro("evento", evento);
		consulta.adicionarParametro("periodoApuracao", periodoApuracao);
		PeriodicoAgrupadorModel agrupador = (PeriodicoAgrupadorModel) conexao.buscarResultadoUnico(consulta);
		if (agrupador == null) {
			return null;
		}
		agrupador.setPagamentos(buscarPagamentosDoAgrupadpr(agrupador.getIdPeriodicoAgrupador()));
		agrupador.setRemuneracoes(buscarRemuneracoesDoAgrupadpr(agrupador.getIdPeriodicoAgrupador()));
		return agrupador;
	}

	/**
	 * Collects every PagamentoModel joined to the grouping into a HashSet, with no dataExclusao
	 * condition. It returns null rather than an empty set when there are none, so code reading
	 * getPagamentos has to handle null.
	 */
	private Set<PagamentoModel> buscarPagamentosDoAgrupadpr(BigInteger idPeriodicoAgrupador) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT pagamento ");
		consulta.concatenar(" FROM PagamentoModel pagamento ");
		consulta.concatenar(" JOIN pagamento.agrupador agrupador ");
		consulta.concatenar(" WHERE agrupador.idPeriodicoAgrupador = :idPeriodicoAgrupador ");
		consulta.adicionarParametro("idPeriodicoAgrupador", idPeriodicoAgrupador);
		List<PagamentoModel> lista = conexao.buscar(consulta);
		if (lista != null && !lista.isEmpty()) {
			return new HashSet<>(lista);
		}
		return null;
	}

	/**
	 * Same pattern as buscarPagamentosDoAgrupadpr, for RemuneracaoModel: join on agrupador, no
	 * dataExclusao condition, and a HashSet result, or null when the list is empty.
	 */
	private Set<RemuneracaoModel> buscarRemuneracoesDoAgrupadpr(BigInteger idPeriodicoAgrupador) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT remuneracao ");
		consulta.concatenar(" FROM RemuneracaoModel remuneracao ");
		consulta.concatenar(" JOIN remuneracao.agrupador agrupador ");
		consulta.concatenar(" WHERE agrupador.idPeriodicoAgrupador = :idPeriodicoAgrupador ");
		consulta.adicionarParametro("idPeriodicoAgrupador", idPeriodicoAgrupador);
		List<RemuneracaoModel> lista = conexao.buscar(consulta);
		if (lista != null && !lista.isEmpty()) {
			return new HashSet<>(lista);
		}
		return null;
	}

	/**
	 * Fetches a grouping by id within a client, with no dataExclusao condition, so soft-deleted
	 * groupings are returned too. Its pagamentos and remuneracoes are not loaded here.
	 */
	public PeriodicoAgrupadorModel buscarPeriodicoAgrupador(BigInteger idPeriodicoAgrupador, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT agrupador ");
		consulta.concatenar(" FROM PeriodicoAgrupadorModel agrupador ");
		consulta.concatenar(" WHERE agrupador.idCliente = :idCliente ");
		consulta.concatenar(" AND agrupador.idPeriodicoAgrupador = :idPeriodicoAgrupador ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("idPeriodicoAgrupador", idPeriodicoAgrupador);
		return (PeriodicoAgrupadorModel) conexao.buscarResultadoUnico(consulta);
	}

	/**
	 * String overload with the same blank check and hyphen stripping as the other String lookup,
	 * so "1234-56" becomes 123456 before delegation.
	 */
	public PeriodicoAgrupadorModel buscarPeriodicoAgrupadorDeExclusaoNaPendenciaPeloCpfEventoPeriodoApuracao(String cpf, ArquivoEsocial evento, String periodoApuracao, UUID idCliente) {
		if (!ValidadorUtils.preenchido(periodoApuracao)) {
			return null;
		}
		Integer perApur = Integer.valueOf(periodoApuracao.replaceAll("-", ""));
		return buscarPeriodicoAgrupadorDeExclusaoNaPendenciaPeloCpfEventoPeriodoApuracao(cpf, evento, perApur, idCliente);
	}

	/**
	 * Finds a grouping through a pending exclusion. The PendenciaModel must belong to the client
	 * and have arquivo equal to the event, tipoEnvio EXCLUSAO and the given period, and its
	 * idRegistro must equal the grouping's id. Neither entity's dataExclusao is checked. Children
	 * are attached as in buscarPeriodicoAgrupadorPeloCpfEventoPeriodoApuracao.
	 */
	public PeriodicoAgrupadorModel buscarPeriodicoAgrupadorDeExclusaoNaPendenciaPeloCpfEventoPeriodoApuracao(String cpf, ArquivoEsocial evento, Integer periodoApuracao, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT agrupador ");
		consulta.concatenar(" FROM PendenciaModel pendencia, PeriodicoAgrupadorModel agrupador ");
		consulta.concatenar(" WHERE pendencia.idCliente = :idCliente ");
		consulta.concatenar(" AND pendencia.arquivo = :evento ");
		consulta.concatenar(" AND pendencia.tipoEnvio = :tipoEnvio ");
		// descricao is matched by prefix: the bound value is the masked CPF followed by "%", so
		// "12345678901" becomes "123.456.789-01%".
		consulta.concatenar(" AND pendencia.descricao LIKE (:cpf) ");
		consulta.concatenar(" AND pendencia.periodoApuracao = :periodoApuracao ");
		consulta.concatenar(" AND agrupador.idPeriodicoAgrupador = pendencia.idRegistro ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("evento", evento);
		consulta.adicionarParametro("tipoEnvio", TipoEnvio.EXCLUSAO);
		consulta.adicionarParametro("cpf", inserirMascaraCpf(cpf) + "%");
		consulta.adicionarParametro("periodoApuracao", periodoApuracao);
		PeriodicoAgrupadorModel agrupador = (PeriodicoAgrupadorModel) conexao.buscarResultadoUnico(consulta);
		if (agrupador == null) {
			return null;
		}
		agrupador.setPagamentos(buscarPagamentosDoAgrupadpr(agrupador.getIdPeriodicoAgrupador()));
		agrupador.setRemuneracoes(buscarRemuneracoesDoAgrupadpr(agrupador.getIdPeriodicoAgrupador()));
		return agrupador;
	}
	
	/**
	 * Formats a digits-only CPF with the ###.###.###-## mask, and returns null for null or blank
	 * input.
	 */
	private String inserirMascaraCpf(String cpf) {
		if (cpf == null || cpf.isBlank()) {
			return null;
		}
		try {
			MaskFormatter mascara = new MaskFormatter("###.###.###-##");
			// false tells the formatter that the input holds only the digits, so the formatter
			// inserts the dots and hyphen itself.
			mascara.setValueContainsLiteralCharacters(false);
			return mascara.valueToString(cpf);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return cpf;
	}

	/**
	 * Returns another active grouping with the same cpf, event, period and client but a different
	 * idPeriodicoAgrupador. Results are ordered oldest dataCriacao first, with the id as
	 * tie-breaker, as in
	 * PagamentoPersistence.buscarOutroPagamentoAtivoPeloCpfEstabelecimentoPeriodoApuracao. Child
	 * sets are not loaded here.
	 */
	public PeriodicoAgrupadorModel buscarOutroPeriodicoAgrupadorAtivoPelaChaveLogica(String cpf, ArquivoEsocial evento,
			Integer periodoApuracao, UUID idCliente, BigInteger idPeriodicoAgrupadorIgnorado) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT agrupador ");
		consulta.concatenar(" FROM PeriodicoAgrupadorModel agrupador ");
		consulta.concatenar(" WHERE agrupador.dataExclusao IS NULL ");
		consulta.concatenar(" AND agrupador.idCliente = :idCliente ");
		consulta.concatenar(" AND agrupador.cpf = :cpf ");
		consulta.concatenar(" AND agrupador.evento = :evento ");
		consulta.concatenar(" AND agrupador.periodoApuracao = :periodoApuracao ");
		consulta.concatenar(" AND agrupador.idPeriodicoAgrupador <> :idPeriodicoAgrupadorIgnorado ");
		consulta.concatenar(" ORDER BY agrupador.dataCriacao ASC, agrupador.idPeriodicoAgrupador ASC ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("cpf", cpf);
		consulta.adicionarParametro("evento", evento);
		consulta.adicionarParametro("periodoApuracao", periodoApuracao);
		consulta.adicionarParametro("idPeriodicoAgrupadorIgnorado", idPeriodicoAgrupadorIgnorado);
		return (PeriodicoAgrupadorModel) conexao.buscarPrimeiroResultado(consulta);
	}
	
}
