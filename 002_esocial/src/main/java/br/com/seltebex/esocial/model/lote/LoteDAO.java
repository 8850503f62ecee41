/*
 * Reads and writes eSocial batches (LoteModel), their items (LoteItemModel) and item errors
 * (ErroLoteItemModel) through one shared Conexao. Each query is built as text fragments plus named
 * parameters in a ConsultaComParametros and then handed to Conexao. The save methods pick insert
 * or update from whether the entity's id is still null. Most lookups are scoped to one client id,
 * and batch status values separate batches awaiting or in sending from those awaiting a return.
 * The paginated listing builds select, count, body, filter and ordering pieces separately so that
 * the total and the page share the same conditions.
 */
package br.com.seltebex.esocial.model.lote;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.business.lote.LoteFormularioListagem;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.types.CodigoErroEsocialType;
import br.com.seltebex.utils.front.paginacao.Pagina;
import br.com.seltebex.utils.tratamento.TrataData;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

public class LoteDAO {

	/**
	 * Every query and every write in this class goes through this connection, which the
	 * constructor receives.
	 */
	private Conexao conexao;
	
	
	public LoteDAO(Conexao conexao) {
		this.conexao = conexao;
	}
	
	/**
	 * Keeps only items that have a receipt number or have no return status yet, so an item whose
	 * return came back without a receipt is skipped. Ordering by the batch's send date, newest
	 * first, makes the first row the item from the most recently sent batch.
	 */
	public LoteItemModel retornarUltimoRegistroDoArquivoEmLoteSemErroPorIdClienteEIdArquivoEArquivo(UUID idCliente, UUID idArquivo, ArquivoEsocial arquivo) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT loteItem ");
		consulta.concatenar(" FROM LoteItemModel loteItem ");
		consulta.concatenar(" JOIN loteItem.lote lote ");
		consulta.concatenar(" WHERE lote.idCliente = :idCliente ");
		consulta.concatenar(" AND loteItem.idArquivo = :idArquivo ");
		consulta.concatenar(" AND loteItem.arquivo = :arquivo ");
		consulta.concatenar(" AND (loteItem.numeroRecibo IS NOT NULL ");
		consulta.concatenar(" OR loteItem.statusRetorno IS NULL) ");
		consulta.concatenar(" ORDER BY lote.dataEnvio DESC ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("idArquivo", idArquivo);
		consulta.adicionarParametro("arquivo", arquivo);
		
		return (LoteItemModel) conexao.buscarPrimeiroResultado(consulta);
	}
	
	/**
	 * Same lookup as the idArquivo variant, but keyed by the BigInteger idRegistro; the parameter
	 * named evento binds the arquivo column.
	 */
	public LoteItemModel retornarUltimoRegistroDoArquivoEmLoteSemErroPorIdClienteIdRegistroArquivo(UUID idCliente, BigInteger idRegistro, ArquivoEsocial evento) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT loteItem ");
		consulta.concatenar(" FROM LoteItemModel loteItem ");
		consulta.concatenar(" JOIN loteItem.lote lote ");
		consulta.concatenar(" WHERE lote.idCliente = :idCliente ");
		consulta.concatenar(" AND loteItem.idRegistro = :idRegistro ");
		consulta.concatenar(" AND loteItem.arquivo = :evento ");
		consulta.concatenar(" AND (loteItem.numeroRecibo IS NOT NULL ");
		consulta.concatenar(" OR loteItem.statusRetorno IS NULL) ");
		consulta.concatenar(" ORDER BY lote.dataEnvio DESC ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("idRegistro", idRegistro);
		consulta.adicionarParametro("evento", evento);
		return (LoteItemModel) conexao.buscarPrimeiroResultado(consulta);
	}
	
	/**
	 * COALESCE turns "no batches" into 0 instead of null; a client whose batches have sequences 3
	 * and 7 gets 7, and a new client gets 0.
	 */
	public Integer buscarUltimaSequenciaPorIdCliente(UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT COALESCE(MAX(lote.sequenciaLote), 0) ");
		consulta.concatenar(" FROM LoteModel lote ");
		consulta.concatenar(" WHERE lote.idCliente = :idCliente ");
		consulta.adicionarParametro("idCliente", idCliente);
		return (Integer) conexao.buscarResultadoUnico(consulta);
	}

	/**
	 * A null idLote means the batch was never persisted, so it is inserted; otherwise it is
	 * updated. The method returns whatever Conexao returns for that operation.
	 */
	public LoteModel gravarLote(LoteModel lote) {
		if(lote.getIdLote() == null) {
			return conexao.inserir(lote);
		} else {
			return conexao.atualizar(lote);
		}
	}

	public LoteItemModel gravarLoteItem(LoteItemModel loteItem) {
		if(loteItem.getIdLoteItem() == null) {
			return conexao.inserir(loteItem);
		} else {
			return conexao.atualizar(loteItem);
		}
	}

	/**
	 * Selects batches still in AGUARDANDO_ENVIO or ENVIANDO, oldest creation date first.
	 */
	public List<LoteModel> buscarLotesParaEnvioEsocialPorIdCliente(UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT lote ");
		consulta.concatenar(" FROM LoteModel lote ");
		consulta.concatenar(" WHERE lote.idCliente = :idCliente ");
		consulta.concatenar(" AND lote.status IN :listaStatus ");
		consulta.concatenar(" ORDER BY lote.dataCriacaoLote ");
		consulta.adicionarParametro("idCliente", idCliente);
		List<StatusLoteEsocial> listaStatus = new ArrayList<StatusLoteEsocial>();
		listaStatus.add(StatusLoteEsocial.AGUARDANDO_ENVIO);
		listaStatus.add(StatusLoteEsocial.ENVIANDO);
		consulta.adicionarParametro("listaStatus", listaStatus);
		return conexao.buscar(consulta);
	}

	/**
	 * With a null formulario only the idLote condition applies, so history items are returned too.
	 * A non-null formulario always adds historico = false, then narrows further by each filled
	 * field.
	 */
	public List<LoteItemModel> buscarLoteItemPorIdLote(UUID idLote, LoteFormularioListagem formulario) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT loteItem ");
		consulta.concatenar(" FROM LoteItemModel loteItem ");
		consulta.concatenar(" JOIN loteItem.lote lote ");
		consulta.concatenar(" WHERE lote.idLote = :idLote ");
		if(formulario != null) {
			consulta.concatenar(" AND loteItem.historico = :historico ");
			consulta.adicionarParametro("historico", false);
			if(ValidadorUtils.preenchido(formulario.getEvento())) {
				consulta.concatenar(" AND loteItem.arquivo = :evento ");
				consulta.adicionarParametro("evento", formulario.getEvento());
			}

			if(ValidadorUtils.preenchido(formulario.getCpf())) {
				// CPF and matricula match as substrings anywhere in descricao, case as typed.
				consulta.concatenar(" AND loteItem.descricao LIKE :cpf ");
				consulta.adicionarParametro("cpf", "%" + formulario.getCpf() + "%");
			}
			if(ValidadorUtils.preenchido(formulario.getNome())) {
				// Both sides are uppercased, so a name of "ana" becomes the pattern "%ANA%" and
				// matches any casing.
				consulta.concatenar(" AND UPPER(loteItem.descricao) LIKE :nome ");
				consulta.adicionarParametro("nome", "%" + formulario.getNome().toUpperCase() + "%");
			}
			if(ValidadorUtils.preenchido(formulario.getMatricula())) {
				consulta.concatenar(" AND loteItem.descricao LIKE :matricula ");
				consulta.adicionarParametro("matricula", "%" + formulario.getMatricula() + "%");
			}
		}
		consulta.concatenar(" ORDER BY loteItem.identificacaoArquivo ");
		// Parameters are bound by name, so binding idLote after the fragments is fine.
		consulta.adicionarParametro("idLote", idLote);
		return conexao.buscar(consulta);
	}

	/**
	 * Selects batches in AGUARDANDO_RETORNO, ordered by creation date and then by sequence for
	 * batches created at the same time.
	 */
	public List<LoteModel> buscarLotesParaConsultaEsocialPorIdCliente(UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT lote ");
		consulta.concatenar(" FROM LoteModel lote ");
		consulta.concatenar(" WHERE lote.idCliente = :idCliente ");
		consulta.concatenar(" AND lote.status = :status ");
		consulta.concatenar(" ORDER BY lote.dataCriacaoLote, lote.sequenciaLote ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("status", StatusLoteEsocial.AGUARDANDO_RETORNO);
		return conexao.buscar(consulta);
	}

	/**
	 * Insert when the error has no id yet, otherwise update, as in the other save methods.
	 */
	public ErroLoteItemModel gravarErroLoteItem(ErroLoteItemModel erroLoteItem) {
		if(erroLoteItem.getIdErroLoteItem() == null) {
			return conexao.inserir(erroLoteItem);
		} else {
			return conexao.atualizar(erroLoteItem);
		}
	}

	/**
	 * Same status set as the sending lookup, narrowed to one exact batch sequence number.
	 */
	public List<LoteModel> buscarLotesParaCancelarEnvioPorIdClienteESequenciaLoteIgual(UUID idCliente, Integer sequenciaLote) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT lote ");
		consulta.concatenar(" FROM LoteModel lote ");
		consulta.concatenar(" WHERE lote.idCliente = :idCliente ");
		consulta.concatenar(" AND lote.status IN :listaStatus ");
		consulta.concatenar(" AND lote.sequenciaLote = :sequenciaLote ");
		consulta.concatenar(" ORDER BY lote.dataCriacaoLote, lote.sequenciaLote ");
		consulta.adicionarParametro("idCliente", idCliente);
		List<StatusLoteEsocial> listaStatus = new ArrayList<StatusLoteEsocial>();
		listaStatus.add(StatusLoteEsocial.AGUARDANDO_ENVIO);
		listaStatus.add(StatusLoteEsocial.ENVIANDO);
		consulta.adicionarParametro("listaStatus", listaStatus);
		consulta.adicionarParametro("sequenciaLote", sequenciaLote);
		return conexao.buscar(consulta);
	}
	
	/**
	 * Expects a non-null formulario, since its getters are called without a check.
	 */
	public Pagina<LoteModel> buscarLotesDoClientePaginados(UUID idCliente, LoteFormularioListagem formulario) {
		ConsultaComParametros consultaPaginada = new ConsultaComParametros();
		// The error-code filter joins items and errors, which yields one row per error, so
		// DISTINCT keeps each batch once on the page.
		if (ValidadorUtils.preenchido(formulario.getCodigoErroEsocial())) {
			consultaPaginada.concatenar(" SELECT DISTINCT lote ");
		} else {
			consultaPaginada.concatenar(" SELECT lote ");
		}
		ConsultaComParametros contador = new ConsultaComParametros();
		// The count always uses COUNT(DISTINCT idLote), so joined rows never inflate the total
		// whether or not the joins are present.
		contador.concatenar(" SELECT COUNT(DISTINCT lote.idLote) ");
		ConsultaComParametros corpo = new ConsultaComParametros();
		corpo.concatenar(" FROM LoteModel lote");
		if (ValidadorUtils.preenchido(formulario.getCodigoErroEsocial())) {
			corpo.concatenar(" INNER JOIN lote.loteitens item ");
			corpo.concatenar(" INNER JOIN item.errosLoteItem erroLoteItem ");
		}
		ConsultaComParametros filtro = new ConsultaComParametros();
		filtro.concatenar(" WHERE lote.idCliente = :idCliente ");
		filtro.adicionarParametro("idCliente", idCliente);
		if (ValidadorUtils.preenchido(formulario.getCodigoErroEsocial())) {
			// With an error-code filter, only items without a receipt number count as failed.
			filtro.concatenar(" AND item.numeroRecibo IS NULL ");
			if (formulario.getCodigoErroEsocial().equals(CodigoErroEsocialType.TODOS_ERROS.name())) {
				filtro.concatenar(" AND erroLoteItem.codigoErro IS NOT NULL");
			} else {
				filtro.concatenar(" AND erroLoteItem.codigoErro = :codigoErro");
				filtro.adicionarParametro("codigoErro", CodigoErroEsocialType.retornaCodigoErroPeloName(formulario.getCodigoErroEsocial()));
			}
		}
		// A batch is listed only if it has at least one item with historico false.
		filtro.concatenar(" AND lote.idLote IN ( ");
		filtro.concatenar("    SELECT lote1.idLote from LoteItemModel loteItem ");
		filtro.concatenar("    JOIN loteItem.lote lote1 ");
		filtro.concatenar("    WHERE loteItem.historico = :historico ");
		filtro.concatenar(" )");
		filtro.adicionarParametro("historico", false);
		// The second subquery is added only when an item field is filled, and it reuses the
		// :historico parameter already bound. Its own alias lote2 keeps it apart from lote1. All
		// item conditions must hold for the same item, so a batch with one item matching the CPF
		// and another matching the name is not listed.
		if(temFiltroParaLoteItem(formulario)) {
			filtro.concatenar(" AND lote.idLote IN ( ");
			filtro.concatenar("    SELECT lote2.idLote from LoteItemModel loteItem ");
			filtro.concatenar("    JOIN loteItem.lote lote2 ");
			filtro.concatenar("    WHERE loteItem.historico = :historico ");
			if(ValidadorUtils.preenchido(formulario.getEvento())) {
				filtro.concatenar("    AND loteItem.arquivo = :evento ");
				filtro.adicionarParametro("evento", formulario.getEvento());
			}
			if(ValidadorUtils.preenchido(formulario.getCpf())) {
				filtro.concatenar("    AND loteItem.descricao LIKE :cpf ");
				filtro.adicionarParametro("cpf", "%" + formulario.getCpf() + "%");
			}
			if(ValidadorUtils.preenchido(formulario.getNome())) {
				filtro.concatenar("    AND UPPER(loteItem.descricao) LIKE :nome ");
				filtro.adicionarParametro("nome", "%" + formulario.getNome().toUpperCase() + "%");
			}
			if(ValidadorUtils.preenchido(formulario.getMatricula())) {
				filtro.concatenar("    AND loteItem.descricao LIKE :matricula ");
				filtro.adicionarParametro("matricula", "%" + formulario.getMatricula() + "%");
			}
			filtro.concatenar(" ) ");
		}
		// The start date goes through ajustaHoraParaZeroHoras and the end date through
		// ajustarHoraPara23e59 before being compared with dataEnvio. Each bound applies only when
		// its date is set.
		if(formulario.getDataInicio() != null) {
			filtro.concatenar(" AND lote.dataEnvio >= :dataInicio ");
			filtro.adicionarParametro("dataInicio", TrataData.ajustaHoraParaZeroHoras(formulario.getDataInicio()));
		}
		if(formulario.getDataFim() != null) {
			filtro.concatenar(" AND lote.dataEnvio <= :dataTerm ");
			filtro.adicionarParametro("dataTerm", TrataData.ajustarHoraPara23e59(formulario.getDataFim()));
		}
		ConsultaComParametros ordenacao = new ConsultaComParametros();
		ordenacao.concatenar(" ORDER BY lote.sequenciaLote DESC ");
		// The count is built from the same corpo and filtro as the page, so the total reflects
		// exactly the page's conditions. The ordering piece is left out of the count.
		Long numeroRegistros = (Long) conexao.buscarResultadoUnico(contador.concatenar(corpo).concatenar(filtro));
		// The page number and page size come from formulario; Pagina pairs this slice with the
		// total count.
		List<LoteModel> listaConsulta = conexao.buscarPaginada(consultaPaginada.concatenar(corpo).concatenar(filtro).concatenar(ordenacao), formulario.getNumeroPaginaAtual(), formulario.getRegistrosPorPagina());
		return new Pagina<LoteModel>(listaConsulta, numeroRegistros);
	}

	/**
	 * True when any of evento, nome, matricula or cpf is filled, which is the same set of fields
	 * the item subquery tests.
	 */
	private boolean temFiltroParaLoteItem(LoteFormularioListagem formulario) {
		if(ValidadorUtils.preenchido(formulario.getEvento())) {
			return true;
		}
		if(ValidadorUtils.preenchido(formulario.getNome())) {
			return true;
		}
		if(ValidadorUtils.preenchido(formulario.getMatricula())) {
			return true;
		}
		if(ValidadorUtils.preenchido(formulario.getCpf())) {
			return true;
		}
		return false;
	}

	/**
	 * Returns every error recorded for one item, in no set order.
	 */
	public List<ErroLoteItemModel> buscarErrosDoLoteItem(UUID idLoteItem) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT erro ");
		consulta.concatenar(" FROM ErroLoteItemModel erro ");
		consulta.concatenar(" JOIN erro.loteItem item ");
		consulta.concatenar(" WHERE item.idLoteItem = :idLoteItem ");
		consulta.adicionarParametro("idLoteItem", idLoteItem);
		return conexao.buscar(consulta);
	}


	/**
	 * Relies on how StatusLoteEsocial values compare in storage: statuses after CRIANDO up to and
	 * including ENVIANDO qualify. GROUP BY returns each client id once.
	 */
	public Collection<UUID> clientesComLotesParaEnvio() {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT lote.idCliente FROM LoteModel lote ");
		consulta.concatenar(" WHERE lote.status <= :status ");
		consulta.concatenar(" AND lote.status > :statusCriando ");
		consulta.concatenar(" GROUP BY lote.idCliente ");
		consulta.adicionarParametro("status", StatusLoteEsocial.ENVIANDO);
		consulta.adicionarParametro("statusCriando", StatusLoteEsocial.CRIANDO);
		return conexao.buscar(consulta);
	}

	/**
	 * Each client with at least one batch in AGUARDANDO_RETORNO appears once.
	 */
	public Collection<UUID> clientesComLotesParaConsulta() {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT lote.idCliente FROM LoteModel lote ");
		consulta.concatenar(" WHERE lote.status = :status ");
		consulta.concatenar(" GROUP BY lote.idCliente ");
		consulta.adicionarParametro("status", StatusLoteEsocial.AGUARDANDO_RETORNO);
		return conexao.buscar(consulta);
	}

	/**
	 * Takes the newest non-null receipt number by item creation date, not by batch send date as
	 * the item lookups above do.
	 */
	public String retornarUltimoNumeroDeReciboPorIdArquivoEArquivoEIdCliente(UUID idArquivo, ArquivoEsocial arquivo, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT loteItem.numeroRecibo FROM LoteItemModel loteItem ");
		consulta.concatenar(" WHERE loteItem.idArquivo = :idArquivo ");
		consulta.concatenar(" AND loteItem.arquivo = :arquivo ");
		consulta.concatenar(" AND loteItem.lote.idCliente = :idCliente ");
		consulta.concatenar(" AND loteItem.numeroRecibo IS NOT NULL ");
		consulta.concatenar(" ORDER BY loteItem.dataCriacao DESC ");
		consulta.adicionarParametro("idArquivo", idArquivo);
		consulta.adicionarParametro("arquivo", arquivo);
		consulta.adicionarParametro("idCliente", idCliente);
		return (String) conexao.buscarPrimeiroResultado(consulta);
	}

	/**
	 * Same as the idArquivo receipt lookup, keyed by idRegistro instead.
	 */
	public String retornarUltimoNumeroDeReciboPorIdRegistroEArquivoEIdCliente(BigInteger idRegistro, ArquivoEsocial evento, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT loteItem.numeroRecibo FROM LoteItemModel loteItem ");
		consulta.concatenar(" WHERE loteItem.idRegistro = :idRegistro ");
		consulta.concatenar(" AND loteItem.arquivo = :arquivo ");
		consulta.concatenar(" AND loteItem.lote.idCliente = :idCliente ");
		consulta.concatenar(" AND loteItem.numeroRecibo IS NOT NULL ");
		consulta.concatenar(" ORDER BY loteItem.dataCriacao DESC ");
		consulta.adicionarParametro("idRegistro", idRegistro);
		consulta.adicionarParametro("arquivo", evento);
		consulta.adicionarParametro("idCliente", idCliente);
		return (String) conexao.buscarPrimeiroResultado(consulta);
	}
	
	/**
	 * Loads one item by its id through buscarResultadoUnico.
	 */
	public LoteItemModel buscarLoteItemArquivoXml(UUID idLoteItem) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT loteItem ");
		consulta.concatenar(" FROM LoteItemModel loteItem ");
		consulta.concatenar(" WHERE loteItem.idLoteItem = :idLoteItem ");
		consulta.adicionarParametro("idLoteItem", idLoteItem);
		return (LoteItemModel) conexao.buscarResultadoUnico(consulta);
	}

	/**
	 * Counts a batch's items with historico false; a batch with only history items gives 0.
	 */
	public Long contarItensAtivos(UUID idLote) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT COUNT(loteItem.idLoteItem) ");
		consulta.concatenar(" FROM LoteItemModel loteItem ");
		consulta.concatenar(" WHERE loteItem.lote.idLote = :idLote ");
		consulta.concatenar(" AND loteItem.historico = :historico ");
		consulta.adicionarParametro("idLote", idLote);
		consulta.adicionarParametro("historico", false);
		return (Long) conexao.buscarResultadoUnico(consulta);
	}

}
