package br.com.seltebex.esocial.business.historicoerroenvio;

import br.com.seltebex.esocial.model.lote.ArquivoEsocial;

/**
 * <b>HistoricoErroEnvioFormularioPesquisa</b> - Parâmetros do formulário para tela de pesquisa do histórico de erros de envio
 * 
 */

public class HistoricoErroEnvioFormularioPesquisa {

	private ArquivoEsocial evento;
	
	private String descricao;

	public ArquivoEsocial getEvento() {
		return evento;
	}

	public void setEvento(final ArquivoEsocial evento) {
		this.evento = evento;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(final String descricao) {
		this.descricao = descricao;
	}
	
}
