/*
 * Carries one cessão for editing together with the messages produced while loading or retifying
 * it; the messages start as an empty EsMensagens so callers can add to them without a null check.
 */
package br.com.seltebex.esocial.business.cessao;

import br.com.seltebex.esocial.business.cessao.vo.edicao.CessaoVO;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class CessaoFormularioEdicao {

    private EsMensagens esMensagens = new EsMensagens();

    private CessaoVO cessao;

    public EsMensagens getEsMensagens() {
        return esMensagens;
    }

    public CessaoVO getCessao() {
        return cessao;
    }

    public void setEsMensagens(final EsMensagens esMensagens) {
        this.esMensagens = esMensagens;
    }

    public void setCessao(final CessaoVO cessao) {
        this.cessao = cessao;
    }

}
