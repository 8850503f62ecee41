/*
 * Holds the state of the reintegration listing form. It carries messages, search filters for name,
 * CPF, matricula and a date range, the current page number and page size, and the resulting page
 * of ReintegracaoListagemVO rows. Lombok generates all of the getters and setters.
 */
package br.com.seltebex.esocial.business.reintegracao.vo;

import br.com.seltebex.esocial.business.reintegracao.vo.listagem.ReintegracaoListagemVO;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.front.paginacao.Pagina;
import lombok.Getter;
import lombok.Setter;

import java.util.Date;

public class ReintegracaoFormularioListagem {
	
	/**
	 * The message list starts as an empty EsMensagens, so messages can be added without a null
	 * check.
	 */
	@Getter @Setter private EsMensagens esMensagens = new EsMensagens(); 

	// Campos de pesquisa
	@Getter @Setter private String nome;
	@Getter @Setter private String cpf;
	@Getter @Setter private String matricula;
	@Getter @Setter private Date dataInicio;
	@Getter @Setter private Date dataFim;
	
	// Campos de paginação	
	@Getter @Setter private Integer numeroPaginaAtual;
	@Getter @Setter private Integer registrosPorPagina;
	
	@Getter @Setter private Pagina<ReintegracaoListagemVO> pagina;
}
