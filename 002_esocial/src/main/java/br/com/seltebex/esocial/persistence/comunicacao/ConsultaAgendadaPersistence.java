/*
 * Holds the persistence queries for scheduled queries. It reads their control rows, picks the next
 * one to run for a client, lists them in pages split by whether an error was recorded, and loads
 * one by id. It also looks up lot items by event file id or by receipt number, and deletes pending
 * items tied to an event. Each method builds JPQL with ConsultaComParametros and runs it through
 * the shared Conexao, and the class holds no state beyond that connection.
 */
package br.com.seltebex.esocial.persistence.comunicacao;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.model.comunicacao.consulta.ConsultaAgendadaModel;
import br.com.seltebex.esocial.model.comunicacao.consulta.ControleConsultaAgendadaModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.LoteItemModel;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.utils.front.paginacao.Pagina;

import java.math.BigInteger;
import java.util.List;
import java.util.UUID;

public class ConsultaAgendadaPersistence {

	private Conexao conexao;

	public ConsultaAgendadaPersistence(Conexao conexao) {
		this.conexao = conexao;
	}

	public List<ControleConsultaAgendadaModel> buscarControleConsultaAgendada() {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT controle ");
		consulta.concatenar(" FROM ControleConsultaAgendadaModel controle ");
		return conexao.buscar(consulta);
	}

	public LoteItemModel buscarLoteItemPeloIdEvento(String id) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT loteitem ");
		consulta.concatenar(" FROM LoteItemModel loteitem ");
		// Matches on identificacaoArquivo and casts the single result, so at most one lot item is
		// expected per event id.
		consulta.concatenar(" WHERE loteitem.identificacaoArquivo = :id ");
		consulta.adicionarParametro("id", id);
		return (LoteItemModel) conexao.buscarResultadoUnico(consulta);
	}

	public void excluirPendenciaDoEvento(ArquivoEsocial evento, TipoEnvio tipoEnvio, UUID idArquivo, BigInteger idRegistro) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT pendencia ");
		consulta.concatenar(" FROM PendenciaModel pendencia ");
		consulta.concatenar(" WHERE pendencia.arquivo = :evento ");
		consulta.concatenar(" AND pendencia.tipoEnvio = :tipoEnvio ");
		
		// The idArquivo and idRegistro filters are optional. A null value drops that condition, so
		// the delete widens to every pending item of that event and send type.
		if (idArquivo != null) {
			consulta.concatenar(" AND pendencia.idArquivo = :idArquivo ");
			consulta.adicionarParametro("idArquivo", idArquivo);
		}
		
		if (idRegistro != null) {
			consulta.concatenar(" AND pendencia.idRegistro = :idRegistro ");
			consulta.adicionarParametro("idRegistro", idRegistro);
		}
		
		consulta.adicionarParametro("evento", evento);
		consulta.adicionarParametro("tipoEnvio", tipoEnvio);

		// Each matching pending row is loaded and then deleted one at a time through Conexao. A
		// null or empty result leaves nothing to delete.
		List<PendenciaModel> pendencias = conexao.buscar(consulta);
		if (pendencias == null || pendencias.isEmpty()) {
			return;
		}

		pendencias.stream().forEach(pendencia -> {
			conexao.excluir(pendencia);
		});
	}

	public boolean verificarSeReciboExisteNaBase(String nrRec, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		// Selects a constant rather than the entity, so only existence matters. A non-null result
		// means the receipt number is already stored for one of this client's lots.
		consulta.concatenar(" SELECT 1 ");
		consulta.concatenar(" FROM LoteItemModel loteItem ");
		consulta.concatenar(" WHERE loteItem.lote.idCliente = :idCliente ");
		consulta.concatenar(" AND loteItem.numeroRecibo = :nrRec ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("nrRec", nrRec);
		return conexao.buscarResultadoUnico(consulta) != null;

	}

	public ConsultaAgendadaModel buscarConsultaAgendadaParaExecucao(UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT consulta ");
		consulta.concatenar(" FROM ConsultaAgendadaModel consulta ");
		consulta.concatenar(" WHERE consulta.idCliente = :idCliente ");
		// Only queries with no recorded error are candidates. Ascending id order plus taking the
		// first result returns the oldest one, so if ids 7 and 9 are both pending, 7 is returned.
		consulta.concatenar(" AND consulta.erro IS NULL ");
		consulta.concatenar(" ORDER BY consulta.idConsultaAgendada ASC ");

		consulta.adicionarParametro("idCliente", idCliente);
		return (ConsultaAgendadaModel) conexao.buscarPrimeiroResultado(consulta);
	}

	public Pagina<ConsultaAgendadaModel> listarConsultaAgendadaComErroPaginado(Integer numeroPaginaAtual,
			Integer registrosPorPagina, UUID idCliente) {
		return listarPaginado(numeroPaginaAtual, registrosPorPagina, idCliente, true);
	}

	public Pagina<ConsultaAgendadaModel> listarConsultaAgendadaSemErroPaginado(Integer numeroPaginaAtual,
			Integer registrosPorPagina, UUID idCliente) {
		return listarPaginado(numeroPaginaAtual, registrosPorPagina, idCliente, false);
	}

	private Pagina<ConsultaAgendadaModel> listarPaginado(Integer numeroPaginaAtual, Integer registrosPorPagina,
			UUID idCliente, boolean comErro) {
		// Missing paging values return null rather than an empty page, so callers must handle
		// null.
		if (numeroPaginaAtual == null || registrosPorPagina == null) {
			return null;
		}

		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT consulta ");

		ConsultaComParametros contador = new ConsultaComParametros();
		contador.concatenar(" SELECT COUNT(consulta) ");

		ConsultaComParametros corpo = new ConsultaComParametros();
		corpo.concatenar(" FROM ConsultaAgendadaModel consulta ");

		ConsultaComParametros filtro = new ConsultaComParametros();
		filtro.concatenar(" WHERE consulta.idCliente = :idCliente ");

		// comErro splits the list into two disjoint sets: rows whose erro is set and rows whose
		// erro is null.
		if (comErro) {
			filtro.concatenar(" AND consulta.erro IS NOT NULL ");
		} else {
			filtro.concatenar(" AND consulta.erro IS NULL ");
		}

		filtro.adicionarParametro("idCliente", idCliente);

		ConsultaComParametros ordenacao = new ConsultaComParametros();
		ordenacao.concatenar(" ORDER BY consulta.idConsultaAgendada ");

		// concatenar returns the query it extended. The same corpo and filtro, with the idCliente
		// parameter, feed both the count query and the page query, and only the page query gets
		// the ordering.
		Long numeroRegistros = (Long) conexao.buscarResultadoUnico(contador.concatenar(corpo).concatenar(filtro));
		List<ConsultaAgendadaModel> listaModel = conexao.buscarPaginada(
				consulta.concatenar(corpo).concatenar(filtro).concatenar(ordenacao), numeroPaginaAtual,
				registrosPorPagina);

		return new Pagina<>(listaModel, numeroRegistros);
	}
	
	public ConsultaAgendadaModel buscarConsulta(BigInteger idConsultaAgendada) { 

		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT consulta ");
		consulta.concatenar(" FROM ConsultaAgendadaModel consulta ");
		consulta.concatenar(" WHERE consulta.idConsultaAgendada = :idConsultaAgendada ");

		consulta.adicionarParametro("idConsultaAgendada", idConsultaAgendada);
		return (ConsultaAgendadaModel) conexao.buscarResultadoUnico(consulta);

	}

}
