package br.com.seltebex.esocial.business.periodico.vo;

import br.com.seltebex.esocial.business.periodico.vo.listagem.PeriodicoListagemVO;
import br.com.seltebex.esocial.model.types.EventosTerceiraFaseType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.front.paginacao.Pagina;
import lombok.Getter;
import lombok.Setter;

/**
 * Filters and paging of the periodic events screen, used both by the grouped listing and by the
 * detail search. Every filter is optional; periodo is required only by the detail search.
 */
@Getter
@Setter
public class PeriodicoFormularioListagem {

	private EsMensagens esMensagens = new EsMensagens();

	// Campos de pesquisa
	private String nome;
	private String cpf;
	/**
	 * Period of apuração as yyyyMM, or yyyy for the annual (13th salary) period.
	 */
	private Integer periodo;
	private EventosTerceiraFaseType tipoEvento;
	/**
	 * Inscription number of the establishment, matched exactly.
	 */
	private String nrEstabelecimento;

	// Campos de paginação
	private Integer numeroPaginaAtual;
	private Integer registrosPorPagina;

	private Pagina<PeriodicoListagemVO> pagina;
}
