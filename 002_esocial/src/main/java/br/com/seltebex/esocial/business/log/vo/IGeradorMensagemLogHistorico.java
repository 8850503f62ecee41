package br.com.seltebex.esocial.business.log.vo;

import br.com.seltebex.esocial.model.log.LogHistoricoModel;

/**
 * Interface do gerador de mensagem de log histórico
 */
public interface IGeradorMensagemLogHistorico {

    /**
     * Implementations need a no-argument constructor, because the resolver creates them
     * reflectively.
     */
    public MensagemLogEventoVO gerarMsgCiente(final LogHistoricoModel model);

}
