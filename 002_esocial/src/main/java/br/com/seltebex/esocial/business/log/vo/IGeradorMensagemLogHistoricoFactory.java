package br.com.seltebex.esocial.business.log.vo;

import br.com.seltebex.esocial.model.lote.ArquivoEsocial;

/**
 * Gerador factory de mensagem de log de historico
 */
public interface IGeradorMensagemLogHistoricoFactory {

    /**
     * Returns the generator for the event. The resolver throws ExcecaoDeNegocio for unsupported
     * events.
     */
    public IGeradorMensagemLogHistorico instanciarGerador(final ArquivoEsocial evento);

}
