/*
 * Turns a list of history-log records into one listing form that holds one acknowledgement notice
 * per record, in list order.
 */
package br.com.seltebex.esocial.business.log.vo;

import br.com.seltebex.esocial.business.log.MensagemLogHistoricoFormularioListagem;
import br.com.seltebex.esocial.model.log.LogHistoricoModel;

import java.util.List;

/**
 * Classe de suporte para o gerador de mensagens de log de historico
 */
public class GeradorMensagemLogHistoricoVO {

    /**
     * An empty list returns the new form without adding any notice.
     */
    public static MensagemLogHistoricoFormularioListagem gerarMsgCiente(final List<LogHistoricoModel> listaModel) {
        final MensagemLogHistoricoFormularioListagem formulario = new MensagemLogHistoricoFormularioListagem();
        for (final LogHistoricoModel model : listaModel) {
            // A new resolver and a new generator are created for each record and chosen by that
            // record's event. An unsupported event stops the whole build with the resolver's
            // exception.
            final IGeradorMensagemLogHistorico gerador = new GeradorMensagemLogHistoricoResolvedor().instanciarGerador(model.getEvento());
            formulario.getListaLog().add(gerador.gerarMsgCiente(model));
        }
        return formulario;
    }


}
