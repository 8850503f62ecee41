/*
 * Serves the periodic-events screen. It lists remuneration records page by page, builds a detailed
 * summary of amounts for a period, and supplies establishment options for a combo box. Each public
 * method opens its own Conexao from the session held in the single field and closes it through
 * try-with-resources. Each query is scoped to the eSocial client id taken from that session. The
 * detailed view parses each record's stored JSON with Gson into the DTO for its event (S-1200,
 * S-1202, S-1207, S-2299, S-2399, or S-1210 for payments), then hands it to the matching
 * PeriodicoUtilsVerbas helper, which totals the amounts.
 */
package br.com.seltebex.esocial.business.periodico;

import br.com.seltebex.autorizacao.util.constantes.SistemaIds;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.integracao.s1200.dto.EvtRemunDTO;
import br.com.seltebex.esocial.business.integracao.s1202.dto.IntegracaoRemuneracaoRppsDTO;
import br.com.seltebex.esocial.business.integracao.s1207.dto.EvtBenPrRPDTO;
import br.com.seltebex.esocial.business.integracao.s1210.dto.EvtPgtosDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.EvtDesligDTO;
import br.com.seltebex.esocial.business.integracao.s2399.dto.EvtTSVTerminoDTO;
import br.com.seltebex.esocial.business.periodico.utils.PeriodicoUtilsVerbas1200;
import br.com.seltebex.esocial.business.periodico.utils.PeriodicoUtilsVerbas1202;
import br.com.seltebex.esocial.business.periodico.utils.PeriodicoUtilsVerbas1207;
import br.com.seltebex.esocial.business.periodico.utils.PeriodicoUtilsVerbas1210;
import br.com.seltebex.esocial.business.periodico.utils.PeriodicoUtilsVerbas2299;
import br.com.seltebex.esocial.business.periodico.utils.PeriodicoUtilsVerbas2399;
import br.com.seltebex.esocial.business.periodico.vo.PeriodicoDetalhadoVO;
import br.com.seltebex.esocial.business.periodico.vo.PeriodicoFormularioListagem;
import br.com.seltebex.esocial.business.periodico.vo.PeriodicoListagemDetalhadoVO;
import br.com.seltebex.esocial.business.periodico.vo.listagem.PeriodicoListagemVO;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoDAO;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoModel;
import br.com.seltebex.esocial.model.periodico.PagamentoModel;
import br.com.seltebex.esocial.model.periodico.RemuneracaoModel;
import br.com.seltebex.esocial.model.types.EventosTerceiraFaseType;
import br.com.seltebex.esocial.persistence.periodico.PeriodicoPersistence;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;
import br.com.seltebex.utils.front.OpcaoParaSelect;
import br.com.seltebex.utils.front.paginacao.Pagina;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

public class PeriodicoBusiness {

	/**
	 * Session that supplies both the database connection and the client id used to scope the
	 * queries; it is set only by the constructor.
	 */
	private EsocialSessaoJwt sessaoJwt;
	
	public PeriodicoBusiness(EsocialSessaoJwt sessaoJwt){
		this.sessaoJwt = sessaoJwt;
	}
	
	/**
	 * Método que efetua a listagem dos eventos periódicos
	 */
	public PeriodicoFormularioListagem listar(PeriodicoFormularioListagem formulario) {
		// A null form is replaced by a default one, so the caller always gets a form back with its
		// page filled in.
		if (formulario == null) {
			formulario = new PeriodicoFormularioListagem();
		}
		
		try (Conexao conexao = new Conexao(sessaoJwt)) {
			Pagina<RemuneracaoModel> paginaModel = new PeriodicoPersistence(conexao).listarPaginado(formulario, sessaoJwt.getIdCliente(SistemaIds.ESOCIAL));

			// Only the records are converted to list VOs; the total count from the query is kept,
			// so paging still reflects all matching rows and not just this page.
			formulario.setPagina(new Pagina<PeriodicoListagemVO>(converteModelParaVO(paginaModel.getRegistros()), paginaModel.getQuantidadeTotal()));
		}

		return formulario;
	}

	/**
	 * Método que efetua a busca dos eventos periódicos
	 */
	public PeriodicoListagemDetalhadoVO buscar(PeriodicoFormularioListagem formulario) {
		if (formulario == null) {
			formulario = new PeriodicoFormularioListagem();
		}

		try (Conexao conexao = new Conexao(sessaoJwt)) {
			// The query receives two periods: the requested one and its first four digits read as
			// a year. For example, 202305 gives [202305, 2023], so records kept under the
			// four-digit period of that year are returned as well.
			List<Integer> listaPeriodos = new ArrayList<Integer>();
			listaPeriodos.add(formulario.getPeriodo());
			listaPeriodos.add( Integer.valueOf(formulario.getPeriodo().toString().substring(0, 4)));

			List<RemuneracaoModel> listaModel = new PeriodicoPersistence(conexao).buscarPeriodicoDetalhado(formulario, 
					sessaoJwt.getIdCliente(SistemaIds.ESOCIAL), listaPeriodos);
			
			return converterModelParaDetalhadoVO(listaModel);
		}
	}
	
	//Metodo que converte list models em objeto detalhado vo
	private PeriodicoListagemDetalhadoVO converterModelParaDetalhadoVO(List<RemuneracaoModel> listaModel) {
		// Builds a list of lists: one single-element list per remuneration, then one final list
		// holding the S-1210 payment totals gathered across all remunerations. That last list is
		// added even when it is empty, so a null or empty input yields a result holding one empty
		// list.
		PeriodicoListagemDetalhadoVO periodicoListagemDetalhadoVO = new PeriodicoListagemDetalhadoVO();
		List<PeriodicoDetalhadoVO> listaPeriodicoPagamentoDetalhado = new LinkedList<PeriodicoDetalhadoVO>();
		
		if(listaModel != null && !listaModel.isEmpty()) {			

			//Percorre as listas de remunerações para pegar os dados dos eventos e verbas do arquivo json
			for (RemuneracaoModel remuneracaoModel : listaModel) {
				List<PeriodicoDetalhadoVO> listaPeriodicoDetalhado = new LinkedList<PeriodicoDetalhadoVO>();
			
				if(remuneracaoModel.getPagamento() != null ) {
					// Payment totals are collected apart from their remuneration and end up
					// together in the last list of the result.
					listaPeriodicoPagamentoDetalhado.add(pegarTotalPagamentoEventoS1210( remuneracaoModel.getPagamento()));
				}
				
				listaPeriodicoDetalhado.add(pegarResumoTotalDasVerbasEventosPeriodicos(remuneracaoModel));
				
				periodicoListagemDetalhadoVO.addPeriodicoDetalhado(listaPeriodicoDetalhado);
			}
			
		}
		
		periodicoListagemDetalhadoVO.addPeriodicoDetalhado(listaPeriodicoPagamentoDetalhado);
					
		return periodicoListagemDetalhadoVO;
	}
	// Metodo que pega somente o valor total do evento do S1210
	private static PeriodicoDetalhadoVO pegarTotalPagamentoEventoS1210(PagamentoModel pagamentoModel) {
		PeriodicoDetalhadoVO periodicoDetalhadoVO = new PeriodicoDetalhadoVO();
		
		periodicoDetalhadoVO.setTipoEvento(EventosTerceiraFaseType.S_1210.getCodigoExportacao());
		// Without stored JSON, the VO carries only the S-1210 event type and no totals.
		if (pagamentoModel.getJson() != null && pagamentoModel.getJson().getJson() != null) {			
			// Converte o json de string para o objeto json do Evento s1210
			String json = new String( pagamentoModel.getJson().getJson());
			EvtPgtosDTO evtPgtos = new Gson().fromJson(json, EvtPgtosDTO.class);
			
			// Null entries are stripped from the DTO's lists before totals are computed.
			evtPgtos.limparListasComObjetosNulos();
			
			periodicoDetalhadoVO.addInfoVerbasTotal(PeriodicoUtilsVerbas1210.getValoresS1210(evtPgtos));
		}
	
		return periodicoDetalhadoVO;
	}
	
	//Metodo que converte o json em objetos para realizar o calculo total das verbas de todos eventos
	private static PeriodicoDetalhadoVO pegarResumoTotalDasVerbasEventosPeriodicos(RemuneracaoModel remuneracaoModel){
		String json = new String(remuneracaoModel.getJson().getJson());
		
		PeriodicoDetalhadoVO periodicoDetalhado = new PeriodicoDetalhadoVO();
		// The type code is set before parsing, so an event that reaches the default branch still
		// returns a VO with its type but no amounts.
		periodicoDetalhado.setTipoEvento(EventosTerceiraFaseType.getByArquivoEsocial(remuneracaoModel.getEvento()).getCodigoExportacao());
		
		
		// Each case picks the DTO class that matches the event's layout, and the JSON is
		// deserialized into that class before the helper extracts the amounts.
		switch (remuneracaoModel.getEvento()) {
		
		case S_1200:
			EvtRemunDTO evtRemun = new Gson().fromJson(json, EvtRemunDTO.class);
			
			periodicoDetalhado.addInfoVerbas(PeriodicoUtilsVerbas1200.getInfoVerbasS1200(evtRemun));
			
			break;
		
		case S_1202:
			IntegracaoRemuneracaoRppsDTO integracaoRemuneracaoRppsDTO = new Gson().fromJson(json, IntegracaoRemuneracaoRppsDTO.class);
			
			periodicoDetalhado.addInfoVerbas(PeriodicoUtilsVerbas1202.getInfoVerbasS1202(integracaoRemuneracaoRppsDTO));
			
			break;
			
		case S_1207:
			EvtBenPrRPDTO evtBen = new Gson().fromJson(json, EvtBenPrRPDTO.class);
		
			periodicoDetalhado.addInfoVerbas(PeriodicoUtilsVerbas1207.getInfoVerbasS1207(evtBen));
			
			break;
			
		case S_2299_3_FASE:
			EvtDesligDTO evtDeslig = new Gson().fromJson(json, EvtDesligDTO.class);
			
			periodicoDetalhado.addInfoVerbas(PeriodicoUtilsVerbas2299.getInfoVerbasS2299(evtDeslig));
			
			break;
		case S_2399_3_FASE:
			EvtTSVTerminoDTO evtTermino = new Gson().fromJson(json, EvtTSVTerminoDTO.class);
			
			periodicoDetalhado.addInfoVerbas(PeriodicoUtilsVerbas2399.getInfoVerbasS2399(evtTermino));
			
			break;
		default:
			break;
			
		}
		
		return periodicoDetalhado;
	}
		
	//Converte model para vo
	private List<PeriodicoListagemVO> converteModelParaVO(List<RemuneracaoModel> listRemunModel) {
		List<PeriodicoListagemVO> listaVOs = new ArrayList<>();
		if(listRemunModel!=null){
			// One list VO is built per record, in query order.
			listRemunModel.stream().forEach(registro -> {
				listaVOs.add(new PeriodicoListagemVO(registro));
			});
		}
		return listaVOs;
	}
	
	/**
	 * Busca os dados dos estabelecimentos para o combobox da tela 
	 */
	public List<OpcaoParaSelect> listarOpcoesComboEstabelecimento() {
		List<OpcaoParaSelect> opcoesTela = new ArrayList<>();
		List<EstabelecimentoModel> estabelecimentos = new ArrayList<>();
		
		UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);
		try (Conexao conexao = new Conexao(sessaoJwt)) {
			estabelecimentos = new EstabelecimentoDAO(conexao).buscarEstabelecimetoPorIdCliente(idCliente);
		}
		// The connection is already closed here; each option uses the establishment's inscription
		// number as its value and its name as its label.
		for (EstabelecimentoModel estabelecimento : estabelecimentos) {
			opcoesTela.add(new OpcaoParaSelect(estabelecimento.getNumeroInscricao(), estabelecimento.getNome()));
		}
		return opcoesTela;
	}
}
