/*
 * Looks up, tests and deletes eSocial pendency records for one client, each method building a
 * parameterised query with ConsultaComParametros and running it through the shared Conexao. Most
 * lookups use entity-level queries joined against periodic, closing, remuneration or batch-item
 * tables, while deletion uses a native SQL statement. The third-group checks combine pendencies
 * with batches still in progress, so a caller can tell whether a calculation period still has open
 * S1200, S1202, S1207 or S1210 work. Every query is scoped by idCliente, and none of the methods
 * depends on another having been called first.
 */
package br.com.seltebex.esocial.persistence.pendencia;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.StatusLoteEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PendenciaPersistence {
	
	/**
	 * Single data-access handle used by every method; this class opens no transaction of its own,
	 * so each read or delete runs in whatever context the supplied Conexao provides.
	 */
	private Conexao conexao;
	
	public PendenciaPersistence(Conexao conexao) {
		this.conexao = conexao;
	}
	
	/**
	 * Método que recebe o idCliente e procura por PeriodoApuração nas tabelas de Periodico Agrupador e Fechamento para os tipos (S1200, S1202, S1207, S1210 e S1299)
	 * que estão em pendência.
	 */
	public List<Integer> buscarPeriodoApuracaoPendenciaGrupo_3(UUID idCliente) {
		// The two result lists are appended without merging, so a period returned by both the
		// periodic and the closing query appears twice; DISTINCT only removes repeats inside each
		// query.
		List<Integer> periodicos = new ArrayList<Integer>();
		periodicos.addAll(buscarPeriodoApuracaoPendenciaGrupo_3PeriodicoAgrupador(idCliente));
		periodicos.addAll(buscarPeriodoApuracaoPendenciaGrupo_3Fechamento(idCliente));
		
		return periodicos;
	}
	
	/**
	 * Collects the periods of non-deleted periodic records that a pendency of event S1200, S1202,
	 * S1207 or S1210 points to through idRegistro.
	 */
	private List<Integer> buscarPeriodoApuracaoPendenciaGrupo_3PeriodicoAgrupador(UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT DISTINCT periodico.periodoApuracao ");
		consulta.concatenar(" FROM PendenciaModel pendencia, PeriodicoAgrupadorModel periodico ");
		consulta.concatenar(" WHERE pendencia.idRegistro = periodico.idPeriodicoAgrupador ");
		consulta.concatenar(" AND pendencia.idCliente = :idCliente ");
		consulta.concatenar(" AND periodico.idCliente = :idCliente ");
		consulta.concatenar(" AND periodico.dataExclusao IS NULL ");
		consulta.concatenar(" AND pendencia.arquivo IN (:s1200, :s1202, :s1207, :s1210) ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("s1200", ArquivoEsocial.S_1200);
		consulta.adicionarParametro("s1202", ArquivoEsocial.S_1202);
		consulta.adicionarParametro("s1207", ArquivoEsocial.S_1207);
		consulta.adicionarParametro("s1210", ArquivoEsocial.S_1210);

		return conexao.buscar(consulta);
	}

	/**
	 * Same lookup as the periodic version, but for closing records (S1299) that have a pendency
	 * and are not marked as deleted.
	 */
	private List<Integer> buscarPeriodoApuracaoPendenciaGrupo_3Fechamento(UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT DISTINCT fechamento.periodoApuracao ");
		consulta.concatenar(" FROM PendenciaModel pendencia, FechamentoModel fechamento ");
		consulta.concatenar(" WHERE pendencia.idRegistro = fechamento.idFechamento ");
		consulta.concatenar(" AND pendencia.idCliente = :idCliente ");
		consulta.concatenar(" AND fechamento.idCliente = :idCliente ");
		consulta.concatenar(" AND fechamento.dataExclusao IS NULL ");
		consulta.concatenar(" AND pendencia.arquivo = :evento ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("evento", ArquivoEsocial.S_1299);

		return conexao.buscar(consulta);
	}

	/**
	 * Verifica se há algum evento do 3º grupo (S1200, S1202, S1207, S1210) 
	 * que ainda está em pendência ou em lote ainda não processado no período de apuração.
	 */
	public boolean eventoGrupo_3EmPendenciaOuStatusProcessarNoPeriodoApuracao(Integer periodoApuracao, UUID idCliente) {
		// Checks the pendency table first, so the batch-status query runs only when no pendency
		// matched.
		if (eventoGrupo_3EmPendenciaNoPeriodoApuracao(periodoApuracao, idCliente)){
			return true;
		}
		return eventoGrupo_3EmStatusProcessarNoPeriodoApuracao(periodoApuracao, idCliente);
	}

	/**
	 * SELECT DISTINCT 1 turns any number of matching rows into one row, which lets a single-result
	 * call serve as an existence test; a null result means no third-group pendency in that period.
	 */
	private boolean eventoGrupo_3EmPendenciaNoPeriodoApuracao(Integer periodoApuracao, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT DISTINCT 1 ");
		consulta.concatenar(" FROM PendenciaModel pendencia, PeriodicoAgrupadorModel periodico ");
		consulta.concatenar(" WHERE pendencia.idRegistro = periodico.idPeriodicoAgrupador ");
		consulta.concatenar(" AND pendencia.idCliente = :idCliente ");
		consulta.concatenar(" AND periodico.idCliente = :idCliente ");
		consulta.concatenar(" AND pendencia.arquivo IN (:s1200, :s1202, :s1207, :s1210) ");
		consulta.concatenar(" AND periodico.periodoApuracao = :periodoApuracao ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("s1200", ArquivoEsocial.S_1200);
		consulta.adicionarParametro("s1202", ArquivoEsocial.S_1202);
		consulta.adicionarParametro("s1207", ArquivoEsocial.S_1207);
		consulta.adicionarParametro("s1210", ArquivoEsocial.S_1210);
		consulta.adicionarParametro("periodoApuracao", periodoApuracao);
		
		return conexao.buscarResultadoUnico(consulta) != null;
	}

	/**
	 * A period also counts as busy while an item of these events sits in a batch whose status is
	 * creating, awaiting send, sending or awaiting return, meaning the batch has not yet been
	 * processed.
	 */
	private boolean eventoGrupo_3EmStatusProcessarNoPeriodoApuracao(Integer periodoApuracao, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT DISTINCT 1 ");
		consulta.concatenar(" FROM LoteItemModel loteItem, PeriodicoAgrupadorModel periodico ");
		// The JOIN reaches the batch through the item's lote association, so the client and status
		// filters apply to the batch rather than to the item.
		consulta.concatenar(" JOIN loteItem.lote lote ");
		consulta.concatenar(" WHERE loteItem.idRegistro = periodico.idPeriodicoAgrupador ");
		consulta.concatenar(" AND periodico.idCliente = :idCliente ");
		consulta.concatenar(" AND lote.idCliente = :idCliente ");
		consulta.concatenar(" AND loteItem.arquivo IN (:s1200, :s1202, :s1207, :s1210) ");
		consulta.concatenar(" AND periodico.periodoApuracao = :periodoApuracao ");
		consulta.concatenar(" AND lote.status IN(:criando, :aguardandoEnvio, :enviando, :aguardadoRetorno) ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("s1200", ArquivoEsocial.S_1200);
		consulta.adicionarParametro("s1202", ArquivoEsocial.S_1202);
		consulta.adicionarParametro("s1207", ArquivoEsocial.S_1207);
		consulta.adicionarParametro("s1210", ArquivoEsocial.S_1210);
		consulta.adicionarParametro("periodoApuracao", periodoApuracao);
		consulta.adicionarParametro("criando", StatusLoteEsocial.CRIANDO);
		consulta.adicionarParametro("aguardandoEnvio", StatusLoteEsocial.AGUARDANDO_ENVIO);
		consulta.adicionarParametro("enviando", StatusLoteEsocial.ENVIANDO);
		consulta.adicionarParametro("aguardadoRetorno", StatusLoteEsocial.AGUARDANDO_RETORNO);
		
		return conexao.buscarResultadoUnico(consulta) != null;
	}

	/**
	 * Verifica se o fechamento (S1299) do estabelecimento da remuneração da rescisão já foi enviado com recibo no período de apuração.
	 * Só se aplica aos eventos S2299 e S2399 da 3ª fase.
	 */
	public boolean temFechamentoEstabelecimentoNaRescisaoEnviadoComSucesso(ArquivoEsocial evento, BigInteger idRescisao, Integer periodoApuracao, UUID idCliente) {
		// Only the third-phase S2299 and S2399 events carry a termination remuneration to check,
		// so any other event answers false without touching the database.
		if (!ArquivoEsocial.S_2299_3_FASE.equals(evento)
			&& !ArquivoEsocial.S_2399_3_FASE.equals(evento)) {
			return false;
		}

		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT DISTINCT 1 ");
		// The three entities are cross-joined and linked only by the WHERE conditions: the batch
		// item must be the closing record itself, and the closing and the remuneration must share
		// the establishment registration number and the period.
		consulta.concatenar(" FROM LoteItemModel loteItem, FechamentoModel fechamento, RemuneracaoModel remuneracao");
		consulta.concatenar(" WHERE loteItem.lote.idCliente = :idCliente ");
		consulta.concatenar(" AND fechamento.idCliente = :idCliente ");
		consulta.concatenar(" AND remuneracao.idCliente = :idCliente ");
		consulta.concatenar(" AND fechamento.dataExclusao IS NULL ");
		consulta.concatenar(" AND remuneracao.dataExclusao IS NULL ");
		consulta.concatenar(" AND loteItem.periodoApuracao = :periodoApuracao ");
		consulta.concatenar(" AND fechamento.periodoApuracao = :periodoApuracao ");
		consulta.concatenar(" AND remuneracao.periodoApuracao = :periodoApuracao ");
		consulta.concatenar(" AND loteItem.arquivo = :eventoFechamento ");
		consulta.concatenar(" AND remuneracao.evento = :evento ");
		// A non-null receipt number is what marks the S1299 item as accepted; items sent but still
		// without a receipt do not count.
		consulta.concatenar(" AND loteItem.numeroRecibo IS NOT NULL ");
		consulta.concatenar(" AND loteItem.idRegistro = fechamento.idFechamento ");
		consulta.concatenar(" AND fechamento.nrInscEstabelecimento = remuneracao.estabelecimento.numeroInscricao ");

		// The termination id is matched against desligamento for S2299 and against termino for
		// S2399; the guard above ensures the else branch only sees S2399.
		if (ArquivoEsocial.S_2299_3_FASE.equals(evento)) {
			consulta.concatenar(" AND remuneracao.desligamento.idDesligamento = :idRescisao ");
		}else {
			consulta.concatenar(" AND remuneracao.termino.idTermino = :idRescisao ");
		}

		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("periodoApuracao", periodoApuracao);
		consulta.adicionarParametro("eventoFechamento", ArquivoEsocial.S_1299);
		consulta.adicionarParametro("evento", evento);
		consulta.adicionarParametro("idRescisao", idRescisao);
		
		return conexao.buscarResultadoUnico(consulta) != null;
	}
	
	/**
	 * Returns every pendency of one record and event whose send type is in the given list, letting
	 * the caller match several send types in a single query.
	 */
	public List<PendenciaModel> buscarPendencias(BigInteger idRegistro, List<TipoEnvio> listaTiposEnvio, ArquivoEsocial evento, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT pendencia ");
		consulta.concatenar(" FROM PendenciaModel pendencia ");
		consulta.concatenar(" WHERE pendencia.idCliente = :idCliente ");
		consulta.concatenar(" AND pendencia.tipoEnvio IN (:listaTiposEnvio) ");
		consulta.concatenar(" AND pendencia.arquivo = :evento ");
		consulta.concatenar(" AND pendencia.idRegistro = :idRegistro ");
		
		consulta.adicionarParametro("listaTiposEnvio", listaTiposEnvio);
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("evento", evento);
		consulta.adicionarParametro("idRegistro", idRegistro);
		
		return conexao.buscar(consulta);
	}

	/**
	 * Looks for an exclusion-type pendency of the event whose description contains the CPF,
	 * optionally narrowed to one calculation period.
	 */
	public boolean verificarSeExistePendenciaDeExclusao(ArquivoEsocial evento, String cpf, String perApur, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT 1 ");
		consulta.concatenar(" FROM PendenciaModel pendencia ");
		consulta.concatenar(" WHERE pendencia.idCliente = :idCliente ");
		consulta.concatenar(" AND pendencia.tipoEnvio = :tipoEnvio ");
		consulta.concatenar(" AND pendencia.arquivo = :evento ");
		
		// The period filter is added only for a non-blank string; a value in YYYY-MM form loses
		// its dash and is parsed as the integer YYYYMM, and text that is not numeric after that
		// makes Integer.valueOf throw.
		if(perApur != null && !perApur.isBlank()) {
			consulta.concatenar(" AND pendencia.periodoApuracao = :periodoApuracao ");
			consulta.adicionarParametro("periodoApuracao", Integer.valueOf(perApur.replaceAll("-", "")));
		}
		
		consulta.concatenar(" AND pendencia.descricao LIKE :cpf ");
		
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("tipoEnvio", TipoEnvio.EXCLUSAO);
		consulta.adicionarParametro("evento", evento);
		// An 11-character CPF is passed through the masking helper before matching, so an unmasked
		// input can find descriptions that store the masked form; any other length is used as
		// given, and a null CPF fails here.
		if(cpf.length() == 11) {
			cpf = ComunsEsocial.inserirMascaraCpf(cpf);
		}
		// The percent signs on both sides make LIKE a substring match anywhere in the description.
		consulta.adicionarParametro("cpf", "%" + cpf + "%" );
		
		return conexao.buscarPrimeiroResultado(consulta) != null;
	}
	
	/**
	 * Shared body of the two public overloads; each null identifier simply drops its filter, so
	 * with both null the check covers any pendency of the event for the client.
	 */
	private boolean verificarSeExistePendencia(ArquivoEsocial evento, UUID idArquivo, BigInteger idRegistro, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT 1 ");
		consulta.concatenar(" FROM PendenciaModel pendencia ");
		consulta.concatenar(" WHERE pendencia.idCliente = :idCliente ");
		consulta.concatenar(" AND pendencia.arquivo = :evento ");
		
		if(idArquivo != null) {
			consulta.concatenar(" AND pendencia.idArquivo = :idArquivo ");
			consulta.adicionarParametro("idArquivo", idArquivo);
		}
		
		if(idRegistro != null) {
			consulta.concatenar(" AND pendencia.idRegistro = :idRegistro ");
			consulta.adicionarParametro("idRegistro", idRegistro);
		}
		
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("evento", evento);
		
		return conexao.buscarPrimeiroResultado(consulta) != null;
	}
	
	/**
	 * Existence check by file identifier only.
	 */
	public boolean verificarSeExistePendencia(ArquivoEsocial evento, UUID idArquivo, UUID idCliente) {
		return verificarSeExistePendencia(evento, idArquivo, null, idCliente);
	}
	
	/**
	 * Existence check by record identifier only.
	 */
	public boolean verificarSeExistePendencia(ArquivoEsocial evento, BigInteger idRegistro, UUID idCliente) {
		return verificarSeExistePendencia(evento, null, idRegistro, idCliente);
	}
	
	/**
	 * Fetches the one pendency for a record, event and send type; the result of the single-result
	 * call is cast straight to PendenciaModel.
	 */
	public PendenciaModel buscarPendencia(ArquivoEsocial evento, TipoEnvio tipoEnvio, BigInteger idRegistro, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT pendencia ");
		consulta.concatenar(" FROM PendenciaModel pendencia ");
		consulta.concatenar(" WHERE pendencia.idCliente = :idCliente ");
		consulta.concatenar(" AND pendencia.tipoEnvio = :tipoEnvio ");
		consulta.concatenar(" AND pendencia.arquivo = :evento ");
		consulta.concatenar(" AND pendencia.idRegistro = :idRegistro ");
		
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("tipoEnvio", tipoEnvio);
		consulta.adicionarParametro("evento", evento);
		consulta.adicionarParametro("idRegistro", idRegistro);
		
		return (PendenciaModel) conexao.buscarResultadoUnico(consulta);
	}
	
	/**
	 * Tells whether the client has any pendency of the event in the period, whatever its send
	 * type.
	 */
	public boolean temPendenciaDoEventoParaEnvioNoPeriodo(ArquivoEsocial evento, Integer periodoApuracao, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT 1 ");
		consulta.concatenar(" FROM PendenciaModel pendencia ");
		consulta.concatenar(" WHERE pendencia.idCliente = :idCliente ");
		consulta.concatenar(" AND pendencia.arquivo = :evento ");
		consulta.concatenar(" AND pendencia.periodoApuracao = :periodoApuracao ");
		
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("evento", evento);
		consulta.adicionarParametro("periodoApuracao", periodoApuracao);
		
		return conexao.buscarPrimeiroResultado(consulta) != null;
	}
	
	public void excluirPendencia(ArquivoEsocial evento, TipoEnvio tipoEnvio, UUID idArquivo, UUID idCliente) {
		excluirPendencia(evento, tipoEnvio, idArquivo, null, idCliente);
	}
	
	public void excluirPendencia(ArquivoEsocial evento, TipoEnvio tipoEnvio, BigInteger idRegistro, UUID idCliente) {
		excluirPendencia(evento, tipoEnvio, null, idRegistro, idCliente);
	}

	/**
	 * Deletes by file identifier when one is given, otherwise by record identifier; if both are
	 * null, the comparison with NULL matches no row, so nothing is removed.
	 */
	private void excluirPendencia(ArquivoEsocial evento, TipoEnvio tipoEnvio, UUID idArquivo, BigInteger idRegistro, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		// This is native SQL against the pendencia table and its lowercase columns, so the values
		// are bound in raw form instead of through the entity mapping.
		consulta.concatenar(" DELETE FROM pendencia ");
		consulta.concatenar(" WHERE pendencia.idcliente = :idCliente ");
		consulta.concatenar(" AND pendencia.arquivo = :evento ");
		consulta.concatenar(" AND pendencia.tipoenvio = :tipoEnvio ");

		if (idArquivo != null) {
			consulta.concatenar(" AND pendencia.idarquivo = :idArquivo ");
			// The native statement receives the UUIDs as strings, the event as its enum name and
			// the send type as its ordinal; a change to how the entity stores these columns must
			// be mirrored here.
			consulta.adicionarParametro("idArquivo", idArquivo.toString());
		} else {
			consulta.concatenar(" AND pendencia.idregistro = :idRegistro ");
			consulta.adicionarParametro("idRegistro", idRegistro);
		}

		consulta.adicionarParametro("idCliente", idCliente.toString());
		consulta.adicionarParametro("evento", evento.name());
		consulta.adicionarParametro("tipoEnvio", tipoEnvio.ordinal());

		conexao.atualizarNativo(consulta);
	}

	/**
	 * Unlike the description search used for exclusions, this check requires an exact description
	 * and send type, and filters by period only when one is given.
	 */
	public boolean verificarSeExistePendencia(ArquivoEsocial evento, TipoEnvio tipoEnvio, String descricao, Integer periodoApuracao, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT 1 ");
		consulta.concatenar(" FROM PendenciaModel pendencia ");
		consulta.concatenar(" WHERE pendencia.idCliente = :idCliente ");
		consulta.concatenar(" AND pendencia.arquivo = :evento ");
		consulta.concatenar(" AND pendencia.tipoEnvio = :tipoEnvio ");
		consulta.concatenar(" AND pendencia.descricao = :descricao ");

		if (periodoApuracao != null) {
			consulta.concatenar(" AND pendencia.periodoApuracao = :periodoApuracao ");
			consulta.adicionarParametro("periodoApuracao", periodoApuracao);
		}

		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("evento", evento);
		consulta.adicionarParametro("tipoEnvio", tipoEnvio);
		consulta.adicionarParametro("descricao", descricao);

		return conexao.buscarPrimeiroResultado(consulta) != null;
	}
}
