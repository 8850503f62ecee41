/*
 * Carries one término VO and its messages between the screen and TerminoBusiness, which fills
 * either the VO or an error.
 */
package br.com.seltebex.esocial.business.termino;

import br.com.seltebex.esocial.business.termino.vo.edicao.TerminoVO;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class TerminoFormularioEdicao {

    /**
     * Starts as an empty message set so callers can add to it at once. TerminoBusiness.retificar
     * replaces it after an exception.
     */
    private EsMensagens esMensagens = new EsMensagens();

    private TerminoVO termino;

    public EsMensagens getEsMensagens() {
        return esMensagens;
    }

    public TerminoVO getTermino() {
        return termino;
    }

    public void setEsMensagens(final EsMensagens esMensagens) {
        this.esMensagens = esMensagens;
    }

    public void setTermino(final TerminoVO termino) {
        this.termino = termino;
    }


}
