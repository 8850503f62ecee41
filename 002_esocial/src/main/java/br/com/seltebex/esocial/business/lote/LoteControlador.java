/*
 * Serves the eSocial batch screens for the client id taken from the JWT session. It lists pending
 * records grouped by event, pages batches with a status derived from their items, lists batch
 * items and their errors, returns an item's XML, and starts batch building through the
 * TarefaMontadorLoteGerador singleton. Each public read method opens its own Conexao in
 * try-with-resources and passes it to private helpers, so those helpers must run inside that
 * block. Both pending records and batch items get their summary text from the shared
 * buscarInfoComplementar dispatch.
 */
package br.com.seltebex.esocial.business.lote;

import br.com.seltebex.autorizacao.util.constantes.SistemaIds;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.afastamento.AfastamentoUtils;
import br.com.seltebex.esocial.business.beneficiario.BeneficiarioUtils;
import br.com.seltebex.esocial.business.beneficio.BeneficioUtils;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.CadastroInicialTrabalhadorComVinculoUtils;
import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.CadastroInicialTrabalhadorSemVinculoUtils;
import br.com.seltebex.esocial.business.cessao.CessaoUtils;
import br.com.seltebex.esocial.business.contrato.ContratoUtils;
import br.com.seltebex.esocial.business.desligamento.DesligamentoUtils;
import br.com.seltebex.esocial.business.empregador.EmpregadorUtils;
import br.com.seltebex.esocial.business.estabelecimento.EstabelecimentoUtils;
import br.com.seltebex.esocial.business.lotacao.LotacaoTributariaUtils;
import br.com.seltebex.esocial.business.lote.motorenvio.TarefaMontadorLoteGerador;
import br.com.seltebex.esocial.business.lote.pendencia.PendenciaUtils;
import br.com.seltebex.esocial.business.processo.ProcessoUtils;
import br.com.seltebex.esocial.business.reativacaobeneficio.ReativacaoBeneficioUtils;
import br.com.seltebex.esocial.business.reintegracao.ReintegracaoUtils;
import br.com.seltebex.esocial.business.rubrica.RubricaUtils;
import br.com.seltebex.esocial.business.sst.SstUtils;
import br.com.seltebex.esocial.business.termino.TerminoUtils;
import br.com.seltebex.esocial.business.terminobeneficio.TerminoBeneficioUtils;
import br.com.seltebex.esocial.business.trabalhador.TrabalhadorUtils;
import br.com.seltebex.esocial.model.beneficiario.BeneficiarioModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.ErroLoteItemModel;
import br.com.seltebex.esocial.model.lote.LoteDAO;
import br.com.seltebex.esocial.model.lote.LoteItemModel;
import br.com.seltebex.esocial.model.lote.LoteModel;
import br.com.seltebex.esocial.model.lote.PendenciaDAO;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.StatusLoteEsocial;
import br.com.seltebex.esocial.model.processo.InformacaoProcessoDAO;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.esocial.persistence.afastamento.AfastamentoPersistence;
import br.com.seltebex.esocial.persistence.beneficiario.BeneficiarioPersistence;
import br.com.seltebex.esocial.persistence.beneficio.BeneficioPersistence;
import br.com.seltebex.esocial.persistence.cadastroinicial.trabalhadorcomvinculo.CadastroInicialTrabalhadorComVinculoPersistence;
import br.com.seltebex.esocial.persistence.cadastroinicial.trabalhadorsemvinculo.CadastroInicialTrabalhadorSemVinculoPersistence;
import br.com.seltebex.esocial.persistence.cessao.CessaoPersistence;
import br.com.seltebex.esocial.persistence.comunicacao.ComunicacaoPersistence;
import br.com.seltebex.esocial.persistence.contrato.comvinculo.ContratoComVinculoPersistence;
import br.com.seltebex.esocial.persistence.contrato.semvinculo.ContratoSemVinculoPersistence;
import br.com.seltebex.esocial.persistence.desligamento.DesligamentoPersistence;
import br.com.seltebex.esocial.persistence.empregador.EmpregadorPersistence;
import br.com.seltebex.esocial.persistence.estabelecimento.EstabelecimentoPersistence;
import br.com.seltebex.esocial.persistence.lotacaotributaria.LotacaoTributariaPersistence;
import br.com.seltebex.esocial.persistence.reativacaobeneficio.ReativacaoBeneficioPersistence;
import br.com.seltebex.esocial.persistence.reintegracao.ReintegracaoPersistence;
import br.com.seltebex.esocial.persistence.rubrica.RubricaPersistence;
import br.com.seltebex.esocial.persistence.s2220.S2220Persistence;
import br.com.seltebex.esocial.persistence.s2240.S2240Persistence;
import br.com.seltebex.esocial.persistence.termino.TerminoPersistence;
import br.com.seltebex.esocial.persistence.terminobeneficio.TerminoBeneficioPersistence;
import br.com.seltebex.esocial.persistence.trabalhador.TrabalhadorPersistence;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;
import br.com.seltebex.utils.front.paginacao.Pagina;
import br.com.seltebex.utils.model.Arquivo;
import br.com.seltebex.utils.ordenacao.Ordenador;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class LoteControlador {

	/**
	 * Supplies the client id and is given to every Conexao opened here and to the batch builder
	 * task.
	 */
	private EsocialSessaoJwt sessaoJwt;
	/**
	 * Sort keys for pending records; the grouping loop in listarPendencias only merges adjacent
	 * records, so records of one event must end up next to each other after this sort.
	 */
	private static final String PRIMEIRO_CAMPO_OREDENACAO_PENDENCIA = "arquivo.ordem";
	private static final String SEGUNDO_CAMPO_ORDENACAO_PENDENCIA = "dataCriacao";
	public LoteControlador(EsocialSessaoJwt sessaoJwt) {
        this.sessaoJwt = sessaoJwt;
    }

	/**
	 * Builds a two-level tree with one parent per run of consecutive records sharing an event
	 * name, whose children come from gerarFilhoPendencia; e.g. sorted events [S_1000, S_1000,
	 * S_2200] give two parents, the first with two children.
	 */
	public List<PendenciaVO> listarPendencias() {

		UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);

		try (Conexao conexao = new Conexao(sessaoJwt)) {

			List<PendenciaModel> pendencias = (new PendenciaDAO(conexao)).listarPendenciasDoCliente(idCliente);

			pendencias = Ordenador.ordenarAsc(pendencias, new String[] { PRIMEIRO_CAMPO_OREDENACAO_PENDENCIA, SEGUNDO_CAMPO_ORDENACAO_PENDENCIA });

			List<PendenciaVO> pendenciasVo = new ArrayList<>();

			// The index is advanced both here and inside the inner loop, which consumes a whole
			// run of one event.
			for (int index = 0; index < pendencias.size(); index++) {

				PendenciaModel pendencia = pendencias.get(index);
				PendenciaVO pendenciaVo = new PendenciaVO(pendencia.getArquivo().name(),
						pendencia.getArquivo().getDescricao());

				List<PendenciaVO> filhos = new ArrayList<>();

				// Null signals that the list ran out while the current run was still open, which
				// ends the inner loop.
				while (pendencia != null && pendenciaVo.getArquivo().equals(pendencia.getArquivo().name())) {
					filhos.add(gerarFilhoPendencia(pendencia, conexao));
					index++;
					if (index < pendencias.size()) {
						pendencia = pendencias.get(index);
					} else {
						pendencia = null;
					}
				}
				// Voltar um indice para considerar o ultimo lido
				index--;
				pendenciaVo.setFilhos(filhos);
				pendenciasVo.add(pendenciaVo);
			}

			return pendenciasVo;
		}
	}

	/**
	 * The batch page is read under one connection that closes before the status loop, and
	 * listarItensDoLote then opens a fresh connection per batch, reusing the same form so its
	 * filters also restrict the items.
	 */
	public Pagina<LoteVO> listarLotes(LoteFormularioListagem formulario) {

		UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);
		Pagina<LoteModel> paginaLotes;

		try (Conexao conexao = new Conexao(sessaoJwt)) {
			paginaLotes = (new LoteDAO(conexao)).buscarLotesDoClientePaginados(idCliente, formulario);
		}

		// Batches still in progress are shown as AGUARDANDO_ENVIO whatever their items say.
		List<StatusLoteEsocial> listaAguardando = Arrays.asList(StatusLoteEsocial.AGUARDANDO_ENVIO,
				StatusLoteEsocial.AGUARDANDO_RETORNO, StatusLoteEsocial.CRIANDO, StatusLoteEsocial.ENVIANDO);

		List<LoteVO> lotesVo = new ArrayList<>();
		for (LoteModel lote : paginaLotes.getRegistros()) {
			LoteVO loteVO = new LoteVO(lote);
			List<LoteVO> listaItensLote = listarItensDoLote(lote.getIdLote(), formulario);

			Boolean itemComErros = false;
			Boolean itemComSucesso = false;
			// Any status other than PROCESSADO_ERRO counts as success; e.g. items
			// [PROCESSADO_ERRO, PROCESSADO_OK] give PROCESSADO_COM_AVISOS, and a batch with no
			// items keeps the status LoteVO took from the model.
			for (LoteVO itemLote : listaItensLote) {
				if (itemLote.getStatus().equals(StatusLoteEsocial.PROCESSADO_ERRO)) {
					itemComErros = true;
				}else {
					itemComSucesso = true;    					
				}    				
			}

			if (itemComErros && itemComSucesso) {
				loteVO.setStatus(StatusLoteEsocial.PROCESSADO_COM_AVISOS);
			}else if (itemComErros) {
				loteVO.setStatus(StatusLoteEsocial.PROCESSADO_ERRO);
			}else if (itemComSucesso) {
				loteVO.setStatus(StatusLoteEsocial.PROCESSADO_OK);
			}

			// Applied after the item-based status so it overrides it.
			if (listaAguardando.contains(lote.getStatus())) {
				loteVO.setStatus(StatusLoteEsocial.AGUARDANDO_ENVIO);
			}

			lotesVo.add(loteVO);
		}

		// The total comes from the DAO count, not from the size of this page.
		return new Pagina<LoteVO>(lotesVo, paginaLotes.getQuantidadeTotal());
	}

	/**
	 * Items are sorted by identificacaoArquivo. An item is expandable only when its return status
	 * is non-null, does not start with 201 or 202, and the DAO finds at least one error for it; a
	 * null status skips the error query entirely.
	 */
	public List<LoteVO> listarItensDoLote(UUID idLote, LoteFormularioListagem formulario) {

		List<LoteVO> loteItensVo = new ArrayList<LoteVO>();
		try (Conexao conexao = new Conexao(sessaoJwt)) {
			List<LoteItemModel> loteItens = (new LoteDAO(conexao)).buscarLoteItemPorIdLote(idLote, formulario);

			loteItens = Ordenador.ordenarAsc(loteItens, new String[] { "identificacaoArquivo" });

			for (LoteItemModel item : loteItens) {

				boolean expansivel = false;

				if (item.getStatusRetorno() != null && !item.getStatusRetorno().startsWith("201")
						&& !item.getStatusRetorno().startsWith("202")) {
					List<ErroLoteItemModel> itemErros = (new LoteDAO(conexao))
							.buscarErrosDoLoteItem(item.getIdLoteItem());
					if (itemErros != null && itemErros.size() > 0) {
						expansivel = true;
					}
				}

				LoteVO temp = new LoteVO(item, expansivel);
				// Summary text is filled in using the same open connection.
				loteItensVo.add(buscarInfoComplementar(temp, conexao));
			}
		}

		return loteItensVo;
	}

	/**
	 * A null record yields an empty PendenciaVO; otherwise the child uses the record id as text
	 * and the label built by PendenciaUtils.
	 */
	private PendenciaVO gerarFilhoPendencia(PendenciaModel pendencia, Conexao conexao) {

		if (pendencia == null) {
			return new PendenciaVO();
		}
		String descricao = PendenciaUtils.montarDescricaoPendencia(pendencia);

		PendenciaVO vo = new PendenciaVO(pendencia.getIdPendencia().toString(), descricao);
		vo.setInfoComplementar(buscarInfoComplementar(pendencia.getArquivo(), pendencia.getIdArquivo(),
				pendencia.getIdRegistro(), conexao));
		return vo;
	}

	/**
	 * Reads event, file id and record id from the item VO; a null VO is returned unchanged.
	 */
	private LoteVO buscarInfoComplementar(LoteVO vo, Conexao conexao) {
		if(vo == null)
			return vo;

		vo.setInfoComplementar(buscarInfoComplementar(vo.getEvento(), vo.getIdArquivo(), vo.getIdRegistro(), conexao));

		return vo;
	}

	/**
	 * Picks the persistence lookup and the summary builder by event. Most events look up by
	 * idRegistro, while S_1070, S_1005 and S_1020 look up by idArquivo. A null event or one not
	 * listed returns an empty string, and paired cases such as S_2299 and S_2299_3_FASE share one
	 * handler.
	 */
	private String buscarInfoComplementar(ArquivoEsocial evento, UUID idArquivo, BigInteger idRegistro, Conexao conexao) {

		if(evento == null)
			return "";

		switch(evento) {
		case S_2200:
			return CadastroInicialTrabalhadorComVinculoUtils
			.gerarInfoComplementar((new CadastroInicialTrabalhadorComVinculoPersistence(conexao) )
					.buscarCadastroInicial(idRegistro));
		case S_2205:
			return TrabalhadorUtils.gerarInfoComplementar((new TrabalhadorPersistence(conexao))
					.buscarTrabalhador(idRegistro));
		case S_2306:
			return ContratoUtils.gerarInfoComplementar((new ContratoSemVinculoPersistence(conexao))
					.buscarContrato(idRegistro));
		case S_2299:
		case S_2299_3_FASE:
			return DesligamentoUtils.gerarInfoComplementar((new DesligamentoPersistence(conexao))
					.buscarDesligamento(idRegistro));
		case S_2206:
			return ContratoUtils.gerarInfoComplementar((new ContratoComVinculoPersistence(conexao))
					.buscarContrato(idRegistro));
		case S_2230:
			return AfastamentoUtils.gerarInfoComplementar((new AfastamentoPersistence(conexao))
					.buscarAfastamento(idRegistro));
		case S_2298:
			return ReintegracaoUtils.gerarInfoComplementar((new ReintegracaoPersistence(conexao))
					.buscarReintegracao(idRegistro));
		case S_2231_I:
		case S_2231_F:
			return CessaoUtils.gerarInfoComplementar((new CessaoPersistence(conexao))
					.buscarCessao(idRegistro));
		// S_1010 is the only case that returns an empty string, without querying, when idRegistro
		// is null.
		case S_1010:
			if(idRegistro==null)
				return "";
			else
				return RubricaUtils.gerarInfoComplementar((new RubricaPersistence(conexao))
						.buscarRubrica(idRegistro));
		case S_1070:
			return ProcessoUtils.gerarInfoComplementar(new InformacaoProcessoDAO(conexao).buscarProcesso(idArquivo));
		case S_2300:
			return CadastroInicialTrabalhadorSemVinculoUtils
			.gerarInfoComplementar((new CadastroInicialTrabalhadorSemVinculoPersistence(conexao))
					.buscarCadastroInicial(idRegistro));
		case S_1005:
			return EstabelecimentoUtils.gerarInfoComplementar((new EstabelecimentoPersistence(conexao))
					.buscarEstabelecimento(idArquivo));
		case S_2240:
			return SstUtils.gerarInfoComplementar((new S2240Persistence(conexao))
					.buscarCondicoesAmbientaisTrabalho(idRegistro));
		case S_2220:
			return SstUtils.gerarInfoComplementar((new S2220Persistence(conexao))
					.buscarMonitoramentoSaudeTrabalhador(idRegistro));
		case S_1020:
			return LotacaoTributariaUtils.gerarInfoComplementar((new LotacaoTributariaPersistence(conexao))
					.buscarLotacaoTributaria(idArquivo));
		case S_1000:
			return EmpregadorUtils.gerarInfoComplementar((new EmpregadorPersistence(conexao))
					.buscarEmpregador(idRegistro));
		case S_2210:
			return SstUtils.gerarInfoComplementar((new ComunicacaoPersistence(conexao))
					.buscarCat(idRegistro));
		case S_2399:
		case S_2399_3_FASE:	
			return TerminoUtils.gerarInfoComplementar((new TerminoPersistence(conexao))
					.buscarTermino(idRegistro));
		case S_2400:		
		case S_2405:
			return BeneficiarioUtils.gerarInfoComplementar((new BeneficiarioPersistence(conexao))
					.buscarBeneficiario(idRegistro));
		case S_2410:		
		case S_2416:
			return BeneficioUtils.gerarInfoComplementar((new BeneficioPersistence(conexao))
					.buscarBeneficio(idRegistro));
		case S_2420:
			return TerminoBeneficioUtils
			.gerarInfoComplementar((new TerminoBeneficioPersistence(conexao) )
					.buscarTerminoBeneficio(idRegistro));
		case S_2418:
			return ReativacaoBeneficioUtils
			.gerarInfoComplementar((new ReativacaoBeneficioPersistence(conexao) )
					.buscarReativacaoBeneficio(idRegistro));
		default:
			return "";

		}
	}

	/**
	 * Turns each error of an item into a LoteVO. Error code 175 on S_2205 or S_2405 items compares
	 * the stored person name with the name parsed from the error text. If the names are equal, the
	 * error gets a VO flagged true. If they differ and the client has a later record for that
	 * person, the VO carries the event without the flag. Otherwise it falls through to a plain VO,
	 * and the continue statements keep each error from being added twice.
	 */
	public List<LoteVO> listarErrosItem(UUID idLoteItem) {

		List<LoteVO> itemErrosVo = new ArrayList<>();
		try (Conexao conexao = new Conexao(sessaoJwt)) {
			LoteDAO dao = new LoteDAO(conexao);
			List<ErroLoteItemModel> itemErros = dao.buscarErrosDoLoteItem(idLoteItem);
			for(ErroLoteItemModel erro : itemErros) {

				if(erro.getCodigoErro().equals("175")) {

					if(ArquivoEsocial.S_2205.equals(erro.getLoteItem().getArquivo())) {
						TrabalhadorModel model = conexao.buscar(TrabalhadorModel.class, erro.getLoteItem().getIdRegistro());
						if(model.getPessoa().getNome().equals(retornarNomeDaReceitaFederal(erro))) {
							itemErrosVo.add(new LoteVO(erro, ArquivoEsocial.S_2205, true));
							continue;
						}else {
							TrabalhadorPersistence persistence = new TrabalhadorPersistence(conexao);

							if(persistence.verificarTrabalhadorTemRegistroPosteriorCadastrado(erro.getLoteItem().getIdRegistro(), sessaoJwt.getIdCliente(SistemaIds.ESOCIAL))) {
								itemErrosVo.add(new LoteVO(erro, ArquivoEsocial.S_2205));
								continue;
							}
						}
					}else if(ArquivoEsocial.S_2405.equals(erro.getLoteItem().getArquivo())) {
						BeneficiarioModel model = conexao.buscar(BeneficiarioModel.class, erro.getLoteItem().getIdRegistro());
						if(model.getPessoa().getNome().equals(retornarNomeDaReceitaFederal(erro))) {
							itemErrosVo.add(new LoteVO(erro, ArquivoEsocial.S_2405, true));
							continue;
						}else {
							BeneficiarioPersistence persistence = new BeneficiarioPersistence(conexao);

							if(persistence.verificarBeneficiarioTemRegistroPosteriorCadastrado(erro.getLoteItem().getIdRegistro(), sessaoJwt.getIdCliente(SistemaIds.ESOCIAL))) {
								itemErrosVo.add(new LoteVO(erro, ArquivoEsocial.S_2405));
								continue;
							}
						}
					}

				}
				// Reached for every error other than 175, for other events, and for 175 errors
				// where neither branch above added a VO.
				itemErrosVo.add(new LoteVO(erro));
			}                    
		}
		return itemErrosVo;
	}

	/**
	 * Returns the text starting two characters after the first "=" and ending three characters
	 * before "Ação Sugerida". For "x = ABC - Ação Sugerida", inicio is 2+2=4 and fim is 10-3=7,
	 * giving "ABC". When "Ação Sugerida" is absent, fim becomes -4 and an empty string is
	 * returned.
	 */
	private String retornarNomeDaReceitaFederal(ErroLoteItemModel erro) {
		int inicio = erro.getDescricao().indexOf("=") + 2;


		if(inicio < 1)
			return "";

		int fim = erro.getDescricao().indexOf("Ação Sugerida") - 3;

		if(fim < 1)
			return "";

		return erro.getDescricao().substring(inicio, fim);
	}

	/**
	 * Returns without starting anything when the singleton task reports it is already running, so
	 * a second request while building is silently dropped.
	 */
	public void criarLotesEsocial(EnvioLoteFormulario formulario){
		if(TarefaMontadorLoteGerador.get().isEmExecucao()) {
			return;
		}

		TarefaMontadorLoteGerador.get().iniciarMontagemLotes(sessaoJwt, formulario);
	}

	/**
	 * Starts exclusion batches for the given client id rather than the session's, and does not
	 * check whether the task is already running.
	 */
	public void criarLotesEsocialExclusao(UUID idCliente, List<ArquivoEsocial> eventos){
		TarefaMontadorLoteGerador.get().iniciarMontagemLotesExclusao(idCliente, eventos);
	}

	/**
	 * Returns a file named identificacaoArquivo plus ".xml", holding the XML as UTF-8 bytes, or
	 * null when the item is missing or its XML is null or blank.
	 */
	public Arquivo buscarLoteItemArquivoXml(final UUID idLoteItem){
		try(final Conexao conexao = new Conexao(sessaoJwt)){
			final LoteItemModel loteItem = (new LoteDAO(conexao)).buscarLoteItemArquivoXml(idLoteItem);
			if(loteItem == null){
				return null;
			}

			String xml = loteItem.getXmlArquivo();
			if(xml != null && !xml.isBlank()){
				return new Arquivo(loteItem.getIdentificacaoArquivo() + ".xml",
						xml.getBytes(StandardCharsets.UTF_8));
			} else {
				return null;
			}
		}
	}
}
