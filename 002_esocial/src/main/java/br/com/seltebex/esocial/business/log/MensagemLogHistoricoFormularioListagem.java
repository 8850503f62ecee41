/*
 * Holds what the pending-log methods of LogHistoricoBusiness return: the message entries built
 * from pending logs and the messages for the screen. Both fields start non-null, and
 * registrarUsuarioLogadoCiente replaces esMensagens with its own after reloading the list.
 */
package br.com.seltebex.esocial.business.log;

import br.com.seltebex.esocial.business.log.vo.MensagemLogEventoVO;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.ArrayList;
import java.util.List;

public class MensagemLogHistoricoFormularioListagem {
    private EsMensagens           esMensagens = new EsMensagens();

    // dados de visão
    private List<MensagemLogEventoVO> listaLog    = new ArrayList<MensagemLogEventoVO>();

    public MensagemLogHistoricoFormularioListagem() {
    }

    public EsMensagens getEsMensagens() {
        return esMensagens;
    }

    public List<MensagemLogEventoVO> getListaLog() {
        return listaLog;
    }

    public void setEsMensagens(final EsMensagens esMensagens) {
        this.esMensagens = esMensagens;
    }

    public void setListaLog(final List<MensagemLogEventoVO> listaLog) {
        this.listaLog = listaLog;
    }

}
