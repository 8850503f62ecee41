/*
 * Reads and maintains eSocial batch items (LoteItemModel) for the sending flow: it answers whether
 * an event was already accepted, is still pending, or blocks a change, and it marks or deletes
 * earlier attempts. Every method builds a ConsultaComParametros by appending query text and
 * binding named parameters, then hands it to the shared Conexao. The read methods use entity
 * queries with enum and UUID parameters. The update and delete methods use native SQL through
 * atualizarNativo, with lowercase table and column names. Those native methods pass UUIDs as
 * strings, events as enum names and TipoEnvio as its ordinal. "Sent with success" is expressed
 * throughout as numeroRecibo IS NOT NULL, and "still pending" as numeroRecibo IS NULL.
 */
package br.com.seltebex.esocial.persistence.loteitem;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.LoteItemModel;
import br.com.seltebex.esocial.model.lote.StatusLoteEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class LoteItemPersistence {

	/**
	 * Sole state of the class; every query and update in this class runs through this connection,
	 * so the class is only as transactional as the Conexao it is given.
	 */
	private Conexao conexao;

	public LoteItemPersistence(Conexao conexao) {
		this.conexao = conexao;
	}

	/**
	 * Filters by file id only; the record id is left out of the query.
	 */
	public boolean registroJaEnviadoComSuesso(final UUID idArquivo, final ArquivoEsocial evento) {
		return registroJaEnviadoComSuesso(idArquivo, null, evento);
	}

	/**
	 * Filters by record id only; the file id is left out of the query.
	 */
	public boolean registroJaEnviadoComSuesso(final BigInteger idRegistro, final ArquivoEsocial evento) {
		return registroJaEnviadoComSuesso(null, idRegistro, evento);
	}

	/**
	 * Each id filter is appended only when its argument is non-null, so the query text and bound
	 * parameters must stay in step. If both ids are null, any item of the event that has a receipt
	 * makes the result true. A null list from buscar is treated the same as an empty one.
	 */
	private boolean registroJaEnviadoComSuesso(final UUID idArquivo, final BigInteger idRegistro, final ArquivoEsocial evento) {
		final var consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT loteItem ");
		consulta.concatenar(" FROM LoteItemModel loteItem ");
		consulta.concatenar(" WHERE loteItem.numeroRecibo IS NOT NULL ");
		consulta.concatenar(" AND loteItem.arquivo = :evento ");

		if (idArquivo != null) {
			consulta.concatenar(" AND loteItem.idArquivo = :idArquivo ");
			consulta.adicionarParametro("idArquivo", idArquivo);
		}

		if (idRegistro != null) {
			consulta.concatenar(" AND loteItem.idRegistro = :idRegistro ");
			consulta.adicionarParametro("idRegistro", idRegistro);
		}
		consulta.adicionarParametro("evento", evento);

		List<LoteItemModel> loteItens = conexao.buscar(consulta);
		return loteItens != null && !loteItens.isEmpty();
	}

	/**
	 * Same receipt test as registroJaEnviadoComSuesso, narrowed to items sent as EXCLUSAO for the
	 * given file id. Here the file id is always bound, so a null idArquivo is passed straight to
	 * the query.
	 */
	public boolean registroExclusaoPrimeiraFaseJaEnviadoComSuesso(final UUID idArquivo, final ArquivoEsocial evento) {
		final var consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT loteItem ");
		consulta.concatenar(" FROM LoteItemModel loteItem ");
		consulta.concatenar(" WHERE loteItem.numeroRecibo IS NOT NULL ");
		consulta.concatenar(" AND loteItem.arquivo = :evento ");
		consulta.concatenar(" AND loteItem.tipoEnvio = :tipoEnvio ");
		consulta.concatenar(" AND loteItem.idArquivo = :idArquivo ");

		consulta.adicionarParametro("evento", evento);
		consulta.adicionarParametro("tipoEnvio", TipoEnvio.EXCLUSAO);
		consulta.adicionarParametro("idArquivo", idArquivo);

		List<LoteItemModel> loteItens = conexao.buscar(consulta);
		return loteItens != null && !loteItens.isEmpty();
	}

	/**
	 * Joins two histories for one registration and client: accepted S_2230 inclusions and accepted
	 * S_2206 inclusions, both taken from records with no exclusion date. The result is the
	 * afastamento list with the other list appended, so it is not ordered by date across the two
	 * parts.
	 */
	public List<LoteItemModel> carregarHistoricoEventosQueImpedeRetificaoCadIniComVinc(final String matricula, final UUID idCliente) {
		// addAll below requires the list returned by buscar to accept additions.
		List<LoteItemModel> loteItens = carregarHistoricoEventosDeAfastamento(matricula, idCliente);
		loteItens.addAll(carregarHistoricoEventosDeAlteracaoContratualComVinc(matricula, idCliente));

		return loteItens;
	}

	/**
	 * Same as the ComVinc variant, but appends accepted S_2306 inclusions from records without a
	 * vinculo in place of S_2206.
	 */
	public List<LoteItemModel> carregarHistoricoEventosQueImpedeRetificaoCadIniSemVinc(final String matricula, final UUID idCliente) {
		List<LoteItemModel> loteItens = carregarHistoricoEventosDeAfastamento(matricula, idCliente);
		loteItens.addAll(carregarHistoricoEventosDeAlteracaoContratualSemVinc(matricula, idCliente));

		return loteItens;
	}

	/**
	 * Returns accepted S_2230 inclusions whose idRegistro is the id of a non-deleted afastamento
	 * of this registration and client, newest first. :idCliente is used twice, once on the item's
	 * lot and once in the subquery, so both sides are pinned to the same client.
	 */
	private List<LoteItemModel> carregarHistoricoEventosDeAfastamento(final String matricula, final UUID idCliente) {
		final var consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT loteItem ");
		consulta.concatenar(" FROM LoteItemModel loteItem ");
		consulta.concatenar(" WHERE loteItem.lote.idCliente = :idCliente ");
		consulta.concatenar(" AND loteItem.numeroRecibo IS NOT NULL ");
		consulta.concatenar(" AND loteItem.arquivo = :evento ");
		consulta.concatenar(" AND loteItem.tipoEnvio = :tipoEnvio ");
		consulta.concatenar(" AND loteItem.idRegistro IN ( ");
		consulta.concatenar("    SELECT afastamento.idAfastamento ");
		consulta.concatenar("    FROM AfastamentoModel afastamento ");
		consulta.concatenar("    WHERE afastamento.dataExclusao IS NULL ");
		consulta.concatenar("    AND afastamento.idCliente = :idCliente ");
		consulta.concatenar("    AND afastamento.matricula = :matricula ");
		consulta.concatenar(" ) ");
		consulta.concatenar(" ORDER BY loteItem.dataCriacao DESC ");

		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("evento", ArquivoEsocial.S_2230);
		consulta.adicionarParametro("tipoEnvio", TipoEnvio.INCLUSAO);
		consulta.adicionarParametro("matricula", matricula);

		return conexao.buscar(consulta);
	}

	/**
	 * Same shape as the afastamento query, but event S_2206, with ids taken from non-deleted
	 * ContratoTrabalhadorComVinculoModel rows of the registration; newest first.
	 */
	private List<LoteItemModel> carregarHistoricoEventosDeAlteracaoContratualComVinc(final String matricula, final UUID idCliente) {
		var consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT loteItem ");
		consulta.concatenar(" FROM LoteItemModel loteItem ");
		consulta.concatenar(" WHERE loteItem.lote.idCliente = :idCliente ");
		consulta.concatenar(" AND loteItem.numeroRecibo IS NOT NULL ");
		consulta.concatenar(" AND loteItem.arquivo = :evento ");
		consulta.concatenar(" AND loteItem.tipoEnvio = :tipoEnvio ");
		consulta.concatenar(" AND loteItem.idRegistro IN ( ");
		consulta.concatenar("    SELECT contrato.idContratoTrabalhadorComVinculo ");
		consulta.concatenar("    FROM ContratoTrabalhadorComVinculoModel contrato ");
		consulta.concatenar("    WHERE contrato.dataExclusao IS NULL ");
		consulta.concatenar("    AND contrato.idCliente = :idCliente ");
		consulta.concatenar("    AND contrato.matricula = :matricula ");
		consulta.concatenar(" ) ");
		consulta.concatenar(" ORDER BY loteItem.dataCriacao DESC ");

		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("evento", ArquivoEsocial.S_2206);
		consulta.adicionarParametro("tipoEnvio", TipoEnvio.INCLUSAO);
		consulta.adicionarParametro("matricula", matricula);

		return conexao.buscar(consulta);
	}

	/**
	 * Same shape again, for event S_2306, with ids taken from non-deleted
	 * ContratoTrabalhadorSemVinculoModel rows; newest first.
	 */
	private List<LoteItemModel> carregarHistoricoEventosDeAlteracaoContratualSemVinc(final String matricula, final UUID idCliente) {
		var consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT loteItem ");
		consulta.concatenar(" FROM LoteItemModel loteItem ");
		consulta.concatenar(" WHERE loteItem.lote.idCliente = :idCliente ");
		consulta.concatenar(" AND loteItem.numeroRecibo IS NOT NULL ");
		consulta.concatenar(" AND loteItem.arquivo = :evento ");
		consulta.concatenar(" AND loteItem.tipoEnvio = :tipoEnvio ");
		consulta.concatenar(" AND loteItem.idRegistro IN ( ");
		consulta.concatenar("    SELECT contrato.idContratoTrabalhadorSemVinculoModel ");
		consulta.concatenar("    FROM ContratoTrabalhadorSemVinculoModel contrato ");
		consulta.concatenar("    WHERE contrato.dataExclusao IS NULL ");
		consulta.concatenar("    AND contrato.idCliente = :idCliente ");
		consulta.concatenar("    AND contrato.matricula = :matricula ");
		consulta.concatenar(" ) ");
		consulta.concatenar(" ORDER BY loteItem.dataCriacao DESC ");

		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("evento", ArquivoEsocial.S_2306);
		consulta.adicionarParametro("tipoEnvio", TipoEnvio.INCLUSAO);
		consulta.adicionarParametro("matricula", matricula);

		return conexao.buscar(consulta);
	}

	/**
	 * Record-id counterpart of the file-id check above: true when some EXCLUSAO item of the event
	 * for this idRegistro already has a receipt.
	 */
	public boolean registroExclusaoPrimeiraFaseJaEnviadoComSuesso(final BigInteger idRegistro, final ArquivoEsocial evento) {
		final var consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT loteItem ");
		consulta.concatenar(" FROM LoteItemModel loteItem ");
		consulta.concatenar(" WHERE loteItem.numeroRecibo IS NOT NULL ");
		consulta.concatenar(" AND loteItem.arquivo = :evento ");
		consulta.concatenar(" AND loteItem.tipoEnvio = :tipoEnvio ");
		consulta.concatenar(" AND loteItem.idRegistro = :idRegistro ");

		consulta.adicionarParametro("evento", evento);
		consulta.adicionarParametro("tipoEnvio", TipoEnvio.EXCLUSAO);
		consulta.adicionarParametro("idRegistro", idRegistro);

		List<LoteItemModel> loteItens = conexao.buscar(consulta);
		return loteItens != null && !loteItens.isEmpty();
	}

	/**
	 * Looks up an item by its exact receipt number; the unique-result call decides what happens
	 * when there are zero or several matches.
	 */
	public LoteItemModel buscarLoteItemPeloRecibo(final String recibo) {
		final var consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT loteItem ");
		consulta.concatenar(" FROM LoteItemModel loteItem ");
		consulta.concatenar(" WHERE loteItem.numeroRecibo = :recibo ");
		consulta.adicionarParametro("recibo", recibo);

		return (LoteItemModel) conexao.buscarResultadoUnico(consulta);
	}

	/**
	 * Ordering by dataCriacao descending makes the first result the most recent accepted item of
	 * the event for the record.
	 */
	public LoteItemModel buscarUltimoLoteItemEnviadoParaEvento(final ArquivoEsocial evento, final BigInteger idRegistro) {
		final var consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT loteItem ");
		consulta.concatenar(" FROM LoteItemModel loteItem ");
		consulta.concatenar(" WHERE loteItem.numeroRecibo IS NOT NULL ");
		consulta.concatenar(" AND loteItem.arquivo = :evento ");
		consulta.concatenar(" AND loteItem.idRegistro = :idRegistro ");
		consulta.concatenar(" ORDER BY loteItem.dataCriacao DESC ");
		consulta.adicionarParametro("evento", evento);
		consulta.adicionarParametro("idRegistro", idRegistro);
		return conexao.buscarPrimeiroResultado(consulta);
	}

	/**
	 * Answers whether an EXCLUSAO of the event is still waiting for a receipt for this client and
	 * worker. Items are matched by finding the CPF text inside loteItem.descricao with LIKE. The
	 * period filter is optional.
	 */
	public boolean verificarSeEventoEstaEmProcessamento(final ArquivoEsocial evento, String cpf, String perApur, final UUID idCliente) {
		final var consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT 1 ");
		consulta.concatenar(" FROM LoteItemModel loteItem ");
		consulta.concatenar(" WHERE loteItem.numeroRecibo IS NULL ");
		consulta.concatenar(" AND loteItem.lote.idCliente = :idCliente ");
		consulta.concatenar(" AND loteItem.tipoEnvio = :tipoEnvio ");
		consulta.concatenar(" AND loteItem.arquivo = :evento ");

		// A blank or null period skips the filter. Otherwise hyphens are stripped and the rest
		// parsed as an Integer, so "12-34" is bound as 1234. Text left with other non-digits makes
		// Integer.valueOf throw.
		if (perApur != null && !perApur.isBlank()) {
			consulta.concatenar(" AND loteItem.periodoApuracao = :periodoApuracao ");
			consulta.adicionarParametro("periodoApuracao", Integer.valueOf(perApur.replaceAll("-", "")));
		}

		consulta.concatenar(" AND loteItem.descricao LIKE :cpf ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("tipoEnvio", TipoEnvio.EXCLUSAO);
		consulta.adicionarParametro("evento", evento);

		// An 11-character CPF is taken as unformatted and masked first, so it matches the masked
		// form inside descricao; any other length is searched as given.
		if (cpf.length() == 11) {
			cpf = ComunsEsocial.inserirMascaraCpf(cpf);
		}

		// Wrapped in % on both sides, so the CPF may appear anywhere in the description.
		consulta.adicionarParametro("cpf", "%" + cpf + "%");
		return conexao.buscarPrimeiroResultado(consulta) != null;
	}

	/**
	 * True when the client has an item of the event for the period that has no receipt yet.
	 */
	public boolean temEventoSendoConsultadoNoPeriodo(final ArquivoEsocial evento, final Integer periodoApuracao, final UUID idCliente) {
		final var consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT 1 ");
		consulta.concatenar(" FROM LoteItemModel loteItem ");
		consulta.concatenar(" JOIN loteItem.lote lote ");
		consulta.concatenar(" WHERE lote.idCliente = :idCliente ");
		consulta.concatenar(" AND loteItem.arquivo = :evento ");
		consulta.concatenar(" AND loteItem.periodoApuracao = :periodoApuracao ");
		consulta.concatenar(" AND loteItem.numeroRecibo IS NULL ");

		// Only for S_1299 is the lot status also checked. A lot already in one of the four
		// finished statuses does not count as in progress. For every other event, any item without
		// a receipt counts regardless of lot status.
		if (ArquivoEsocial.S_1299.equals(evento)) {
			consulta.concatenar(" AND lote.status NOT IN ( :listaStatus ) ");
			consulta.adicionarParametro("listaStatus", Arrays.asList(StatusLoteEsocial.PROCESSADO_OK, StatusLoteEsocial.PROCESSADO_COM_AVISOS, StatusLoteEsocial.PROCESSADO_ERRO, StatusLoteEsocial.CANCELADO));
		}

		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("evento", evento);
		consulta.adicionarParametro("periodoApuracao", periodoApuracao);

		return conexao.buscarPrimeiroResultado(consulta) != null;
	}

	/**
	 * Walks from an error row to the item it belongs to, so callers holding only an error id can
	 * reach the item.
	 */
	public LoteItemModel buscarLoteItemPeloIdLoteItemErro(final UUID idErroLoteItem) {
		final var consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT loteItem ");
		consulta.concatenar(" FROM ErroLoteItemModel erroLoteItem ");
		consulta.concatenar(" JOIN erroLoteItem.loteItem loteItem ");
		consulta.concatenar(" WHERE erroLoteItem.idErroLoteItem = :idErroLoteItem ");
		consulta.adicionarParametro("idErroLoteItem", idErroLoteItem);

		return (LoteItemModel) conexao.buscarResultadoUnico(consulta);
	}

	/**
	 * Sets historico to true on the client's items of the event and send type. Both items with and
	 * without a receipt are marked. Only lots of the given client are touched, via the idlote
	 * subselect.
	 */
	public void marcarLoteItemAnteriorComoHistorico(final ArquivoEsocial evento, final TipoEnvio tipoEnvio, final UUID idArquivo, final BigInteger idRegistro, final UUID idCliente) {
		var consulta = new ConsultaComParametros();
		consulta.concatenar(" UPDATE loteitem loteItem ");
		consulta.concatenar(" SET historico = :historico ");
		consulta.concatenar(" WHERE loteItem.idLote IN ( ");
		consulta.concatenar("	SELECT idlote ");
		consulta.concatenar("	FROM lote lote ");
		consulta.concatenar("	WHERE lote.idcliente = :idCliente ");
		consulta.concatenar(" ) ");
		consulta.concatenar(" AND loteItem.arquivo = :evento ");
		consulta.concatenar(" AND loteItem.tipoenvio = :tipoEnvio ");

		// Native binding: the client id goes in as text, the event by enum name and the send type
		// by ordinal, so the column types must match these forms. Reordering the TipoEnvio
		// constants would change which rows match.
		consulta.adicionarParametro("historico", true);
		consulta.adicionarParametro("idCliente", idCliente.toString());
		consulta.adicionarParametro("evento", evento.name());
		consulta.adicionarParametro("tipoEnvio", tipoEnvio.ordinal());

		// A non-null idArquivo takes precedence; idRegistro is used only when idArquivo is null,
		// and is then bound whatever its value.
		if (idArquivo != null) {
			consulta.concatenar(" AND loteItem.idarquivo = :idArquivo ");
			consulta.adicionarParametro("idArquivo", idArquivo.toString());

		} else {
			consulta.concatenar(" AND loteItem.idregistro = :idRegistro ");
			consulta.adicionarParametro("idRegistro", idRegistro);
		}

		conexao.atualizarNativo(consulta);
	}

	/**
	 * Deletes error rows of the client's items that match the event, send type and id, have no
	 * receipt and are already marked historico. Items with a receipt and their errors are left
	 * untouched.
	 */
	private void excluirErroLoteItem(final ArquivoEsocial evento, final TipoEnvio tipoEnvio, final UUID idArquivo, final BigInteger idRegistro, final UUID idCliente) {
		var consulta = new ConsultaComParametros();
		consulta.concatenar(" DELETE FROM erroloteitem ");
		consulta.concatenar(" WHERE idloteitem IN( ");
		consulta.concatenar(" 	SELECT loteitem.idloteitem ");
		consulta.concatenar(" 	FROM loteitem ");
		consulta.concatenar(" 	JOIN lote ON lote.idlote = loteitem.idlote ");
		consulta.concatenar(" 	WHERE loteitem.numerorecibo IS NULL ");
		consulta.concatenar(" 	AND lote.idcliente = :idCliente ");
		consulta.concatenar(" 	AND loteitem.historico = :historico ");
		consulta.concatenar(" 	AND loteitem.arquivo = :evento ");
		consulta.concatenar(" 	AND loteitem.tipoenvio = :tipoEnvio ");

		// The id condition is appended inside the open subselect, before the closing parenthesis
		// below, so it restricts the items whose errors are removed.
		if (idArquivo != null) {
			consulta.concatenar("	AND loteitem.idarquivo = :idArquivo ");
			consulta.adicionarParametro("idArquivo", idArquivo.toString());

		} else {
			consulta.concatenar("	AND loteitem.idregistro = :idRegistro ");
			consulta.adicionarParametro("idRegistro", idRegistro);
		}

		consulta.concatenar(" ) ");
		consulta.adicionarParametro("idCliente", idCliente.toString());
		consulta.adicionarParametro("historico", true);
		consulta.adicionarParametro("evento", evento.name());
		consulta.adicionarParametro("tipoEnvio", tipoEnvio.ordinal());

		conexao.atualizarNativo(consulta);
	}

	/**
	 * Deletes the same set of items whose errors excluirErroLoteItem removes: no receipt,
	 * historico true, this client, event, send type and file or record id.
	 */
	private void excluirLoteItem(final ArquivoEsocial evento, final TipoEnvio tipoEnvio, final UUID idArquivo, final BigInteger idRegistro, final UUID idCliente) {
		var consulta = new ConsultaComParametros();
		consulta.concatenar(" DELETE FROM loteitem loteItem ");
		consulta.concatenar(" WHERE loteitem.numerorecibo IS NULL ");
		consulta.concatenar(" AND loteitem.historico = :historico ");
		consulta.concatenar(" AND loteItem.idLote IN ( ");
		consulta.concatenar("	SELECT idlote ");
		consulta.concatenar("	FROM lote lote ");
		consulta.concatenar("	WHERE lote.idcliente = :idCliente ");
		consulta.concatenar(" ) ");
		consulta.concatenar(" AND loteItem.arquivo = :evento ");
		consulta.concatenar(" AND loteItem.tipoenvio = :tipoEnvio ");

		if (idArquivo != null) {
			consulta.concatenar(" AND loteItem.idarquivo = :idArquivo ");
			consulta.adicionarParametro("idArquivo", idArquivo.toString());
		} else {
			consulta.concatenar(" AND loteItem.idregistro = :idRegistro ");
			consulta.adicionarParametro("idRegistro", idRegistro);
		}

		consulta.adicionarParametro("historico", true);
		consulta.adicionarParametro("idCliente", idCliente.toString());
		consulta.adicionarParametro("evento", evento.name());
		consulta.adicionarParametro("tipoEnvio", tipoEnvio.ordinal());

		conexao.atualizarNativo(consulta);
	}

	/**
	 * Deletes every lot of the client that has no items left, not only lots emptied by the
	 * preceding delete. The NOT EXISTS is correlated on lote2.idLote = lote.idLote, so it checks
	 * the items of that very lot.
	 */
	private void excluirLoteSemLoteItem(final UUID idCliente) {
		var consulta = new ConsultaComParametros();
		consulta.concatenar(" DELETE FROM lote ");
		consulta.concatenar(" WHERE lote.idcliente = :idCliente ");
		consulta.concatenar(" AND NOT EXISTS ( ");
		consulta.concatenar("	SELECT 1 ");
		consulta.concatenar("	FROM loteitem ");
		consulta.concatenar("	JOIN lote lote2 on loteItem.idlote = lote2.idlote ");
		consulta.concatenar("	WHERE lote2.idcliente = lote.idcliente ");
		consulta.concatenar("	AND lote2.idLote = lote.idLote ");
		consulta.concatenar(" ) ");

		consulta.adicionarParametro("idCliente", idCliente.toString());

		conexao.atualizarNativo(consulta);
	}

	/**
	 * Order matters. Error rows are found through their items' ids, so they must go while the
	 * items still exist. Items are deleted next. Lots are removed last, once their items are gone.
	 * The three statements are issued separately, so atomicity depends on the transaction around
	 * Conexao.
	 */
	public void excluirHistoricoLoteItem(final ArquivoEsocial evento, final TipoEnvio tipoEnvio, final UUID idArquivo, final BigInteger idRegistro, final UUID idCliente) {
		excluirErroLoteItem(evento, tipoEnvio, idArquivo, idRegistro, idCliente);
		excluirLoteItem(evento, tipoEnvio, idArquivo, idRegistro, idCliente);
		excluirLoteSemLoteItem(idCliente);
	}

	/**
	 * Delegates with the record id left null, so the file id drives the filter.
	 */
	public LoteItemModel buscarPrimeiroLoteItemEnviadoComSucesso(final ArquivoEsocial evento, final UUID idArquivo) {
		return buscarPrimeiroLoteItemEnviadoComSucesso(evento, idArquivo, null);
	}

	/**
	 * Delegates with the file id left null, so the record id drives the filter.
	 */
	public LoteItemModel buscarPrimeiroLoteItemEnviadoComSucesso(final ArquivoEsocial evento, final BigInteger idRegistro) {
		return buscarPrimeiroLoteItemEnviadoComSucesso(evento, null, idRegistro);
	}

	/**
	 * Ascending dataCriacao makes the first result the oldest accepted item. When idArquivo is
	 * null the record id is bound even if it is also null.
	 */
	private LoteItemModel buscarPrimeiroLoteItemEnviadoComSucesso(final ArquivoEsocial evento, final UUID idArquivo, final BigInteger idRegistro) {
		var consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT loteItem ");
		consulta.concatenar(" FROM LoteItemModel loteItem ");
		consulta.concatenar(" WHERE loteItem.numeroRecibo IS NOT NULL ");
		consulta.concatenar(" AND loteItem.arquivo = :evento ");

		if (idArquivo != null) {
			consulta.concatenar(" AND loteItem.idArquivo = :idArquivo ");
			consulta.adicionarParametro("idArquivo", idArquivo);

		} else {
			consulta.concatenar(" AND loteItem.idRegistro = :idRegistro ");
			consulta.adicionarParametro("idRegistro", idRegistro);
		}

		consulta.concatenar(" ORDER BY loteItem.dataCriacao ASC ");
		consulta.adicionarParametro("evento", evento);

		return conexao.buscarPrimeiroResultado(consulta);
	}

	/**
	 * Finds remuneration-event items with error code 989 for the client that still have a matching
	 * pendency on event, description and period and are not historico. Items are kept only if no
	 * S_1210 pendency for the same description and period exists. They are also dropped if a
	 * non-historico S_1210 item for the same description and period sits in a lot not yet in a
	 * finished status.
	 */
	public List<LoteItemModel> buscarLoteItemComErro_989_PeloIdClienteExcluidoPendenciaLoteItemEmProcessamento(final UUID idCliente) {
		final var consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT loteItem ");
		// The comma joins each error row with every pendency, and the WHERE conditions below pair
		// them. Without DISTINCT, an item that matches several pendencies comes back once per
		// match.
		consulta.concatenar(" FROM ErroLoteItemModel erroLoteItem, PendenciaModel pendencia ");
		consulta.concatenar(" JOIN erroLoteItem.loteItem loteItem ");
		consulta.concatenar(" JOIN loteItem.lote lote ");
		consulta.concatenar(" WHERE erroLoteItem.codigoErro = :codigoErro ");
		consulta.concatenar(" AND loteItem.arquivo IN( :listaEventosRemuneracao ) ");
		consulta.concatenar(" AND lote.idCliente = :idCliente ");
		consulta.concatenar(" AND lote.idCliente = pendencia.idCliente ");
		consulta.concatenar(" AND loteItem.arquivo = pendencia.arquivo ");
		consulta.concatenar(" AND loteItem.descricao = pendencia.descricao ");
		consulta.concatenar(" AND loteItem.periodoApuracao = pendencia.periodoApuracao ");
		consulta.concatenar(" AND loteItem.historico = :historico ");
		//Não tem pendencia do tipo S1210
		consulta.concatenar(" AND NOT EXISTS ( ");
		consulta.concatenar(" 	SELECT 1 ");
		consulta.concatenar(" 	FROM PendenciaModel pendencia2 ");
		consulta.concatenar(" 	WHERE pendencia2.idCliente = pendencia.idCliente ");
		consulta.concatenar(" 	AND pendencia2.arquivo = :eventoS1210 ");
		consulta.concatenar(" 	AND pendencia2.descricao = pendencia.descricao ");
		consulta.concatenar(" 	AND pendencia2.periodoApuracao = pendencia.periodoApuracao ");
		consulta.concatenar(" ) ");
		//Nao tem lote nao processado do tipo S1210
		consulta.concatenar(" AND NOT EXISTS ( ");
		consulta.concatenar(" 	SELECT 1 ");
		consulta.concatenar(" 	FROM LoteItemModel loteItem2 ");
		consulta.concatenar(" 	JOIN loteItem2.lote lote2 ");
		consulta.concatenar(" 	WHERE lote2.idCliente = lote.idCliente ");
		consulta.concatenar(" 	AND loteItem2.arquivo = :eventoS1210 ");
		consulta.concatenar(" 	AND loteItem2.periodoApuracao = loteItem.periodoApuracao ");
		consulta.concatenar(" 	AND loteItem2.descricao = loteItem.descricao ");
		// Lots in any of the four statuses bound as listaStatusJaProcessado are treated as
		// finished. Only S_1210 items in other lots block the result.
		consulta.concatenar(" 	AND lote2.status NOT IN( :listaStatusJaProcessado ) ");
		consulta.concatenar("	AND loteItem2.historico = :historico");
		consulta.concatenar(" ) ");

		consulta.adicionarParametro("codigoErro", "989");
		consulta.adicionarParametro("listaEventosRemuneracao", Arrays.asList(ArquivoEsocial.S_1200, ArquivoEsocial.S_1202, ArquivoEsocial.S_1207, ArquivoEsocial.S_2299_3_FASE, ArquivoEsocial.S_2399_3_FASE));
		consulta.adicionarParametro("idCliente", idCliente);
		// The single historico parameter is reused by the outer filter and by the S_1210 subquery,
		// so both require items that are not historico.
		consulta.adicionarParametro("historico", Boolean.FALSE);

		consulta.adicionarParametro("eventoS1210", ArquivoEsocial.S_1210);
		consulta.adicionarParametro("listaStatusJaProcessado", Arrays.asList(StatusLoteEsocial.PROCESSADO_OK, StatusLoteEsocial.PROCESSADO_COM_AVISOS, StatusLoteEsocial.PROCESSADO_ERRO, StatusLoteEsocial.CANCELADO));

		return conexao.buscar(consulta);
	}

	/**
	 * Finds S_1210 rectification items with error code 724, no receipt and not historico. Items
	 * are excluded if the client has an INCLUSAO or EXCLUSAO pendency with the same event,
	 * description and period. They are also excluded if a non-historico item with that key sits in
	 * a lot that is not finished.
	 */
	public List<LoteItemModel> buscarLoteItemComErro_724_PeloIdClienteExcluidoPendenciaLoteItemEmProcessamento(final UUID idCliente) {
		final var consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT loteItem ");
		consulta.concatenar(" FROM ErroLoteItemModel erroLoteItem ");
		consulta.concatenar(" JOIN erroLoteItem.loteItem loteItem ");
		// The outer query has no client condition of its own; :idCliente appears only inside the
		// two NOT EXISTS subqueries.
		consulta.concatenar(" WHERE erroLoteItem.codigoErro = :codigoErro ");
		consulta.concatenar(" AND loteItem.arquivo = :evento1210 ");
		consulta.concatenar(" AND loteItem.tipoEnvio = :tipoEnvio ");
		consulta.concatenar(" AND loteItem.numeroRecibo IS NULL ");
		consulta.concatenar(" AND loteItem.historico = :historico ");
		//Não tem pendencia de inclusão ou exclusão
		consulta.concatenar(" AND NOT EXISTS ( ");
		consulta.concatenar(" 	SELECT 1 ");
		consulta.concatenar(" 	FROM PendenciaModel pendencia ");
		consulta.concatenar(" 	WHERE pendencia.idCliente = :idCliente ");
		consulta.concatenar(" 	AND pendencia.arquivo = loteItem.arquivo ");
		consulta.concatenar(" 	AND pendencia.descricao = loteItem.descricao ");
		consulta.concatenar(" 	AND pendencia.periodoApuracao = loteItem.periodoApuracao ");
		consulta.concatenar(" 	AND pendencia.tipoEnvio IN( :listaTipoEnvioRestricaoPendencia ) ");
		consulta.concatenar(" ) ");
		//Nao tem lote nao processado e nao histórico do tipo S1210
		consulta.concatenar(" AND NOT EXISTS ( ");
		consulta.concatenar(" 	SELECT 1 ");
		consulta.concatenar(" 	FROM LoteItemModel loteItem2 ");
		consulta.concatenar(" 	JOIN loteItem2.lote lote2 ");
		consulta.concatenar(" 	WHERE lote2.idCliente = :idCliente ");
		consulta.concatenar(" 	AND loteItem2.arquivo = loteItem.arquivo ");
		consulta.concatenar(" 	AND loteItem2.periodoApuracao = loteItem.periodoApuracao ");
		consulta.concatenar(" 	AND loteItem2.descricao = loteItem.descricao ");
		consulta.concatenar(" 	AND lote2.status NOT IN( :listaStatusJaProcessado ) ");
		consulta.concatenar("	AND loteItem2.historico = :historico");
		consulta.concatenar(" ) ");

		consulta.adicionarParametro("codigoErro", "724");
		consulta.adicionarParametro("evento1210", ArquivoEsocial.S_1210);
		consulta.adicionarParametro("tipoEnvio", TipoEnvio.RETIFICACAO);

		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("listaTipoEnvioRestricaoPendencia", Arrays.asList(TipoEnvio.INCLUSAO, TipoEnvio.EXCLUSAO));
		consulta.adicionarParametro("historico", Boolean.FALSE);
		consulta.adicionarParametro("listaStatusJaProcessado", Arrays.asList(StatusLoteEsocial.PROCESSADO_OK, StatusLoteEsocial.PROCESSADO_COM_AVISOS, StatusLoteEsocial.PROCESSADO_ERRO, StatusLoteEsocial.CANCELADO));

		return conexao.buscar(consulta);
	}

	/**
	 * Checks whether a pending, non-historico item already exists for the same logical key:
	 * client, event, send type, exact description and period.
	 */
	public boolean existeLoteItemNaoHistoricoMesmaChaveLogica(final UUID idCliente, final ArquivoEsocial arquivo, final TipoEnvio tipoEnvio, final String descricao, final Integer periodoApuracao) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT 1 ");
		consulta.concatenar(" FROM LoteItemModel loteItem ");
		consulta.concatenar(" JOIN loteItem.lote lote ");
		consulta.concatenar(" WHERE lote.idCliente = :idCliente ");
		consulta.concatenar(" AND loteItem.historico = :historico ");
		consulta.concatenar(" AND loteItem.numeroRecibo IS NULL ");
		consulta.concatenar(" AND loteItem.arquivo = :arquivo ");
		consulta.concatenar(" AND loteItem.tipoEnvio = :tipoEnvio ");
		consulta.concatenar(" AND loteItem.descricao = :descricao ");

		// A null period is matched with IS NULL, because an equality comparison against a null
		// parameter would match no row in SQL. The parameter is bound only in the non-null branch,
		// keeping the text and bindings in step.
		if(periodoApuracao == null) {
			consulta.concatenar(" AND loteItem.periodoApuracao IS NULL ");
		}else {
			consulta.concatenar(" AND loteItem.periodoApuracao = :periodoApuracao ");
			consulta.adicionarParametro("periodoApuracao", periodoApuracao);
		}

		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("historico", Boolean.FALSE);
		consulta.adicionarParametro("arquivo", arquivo);
		consulta.adicionarParametro("tipoEnvio", tipoEnvio);
		consulta.adicionarParametro("descricao", descricao);

		return conexao.buscarPrimeiroResultado(consulta) != null;
	}

}
