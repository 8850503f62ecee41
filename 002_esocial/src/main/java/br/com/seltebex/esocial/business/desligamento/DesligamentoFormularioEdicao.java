/*
 * Form for editing one termination, carrying the termination VO and the messages returned to the
 * screen.
 */
package br.com.seltebex.esocial.business.desligamento;

import br.com.seltebex.esocial.business.desligamento.vo.edicao.DesligamentoVO;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class DesligamentoFormularioEdicao {

    /**
     * Starts non-null so callers can add errors directly; setEsMensagens can replace it, as
     * DesligamentoBusiness does after an exception.
     */
    private EsMensagens esMensagens = new EsMensagens();

    private DesligamentoVO desligamento;

    public EsMensagens getEsMensagens() {
        return this.esMensagens;
    }

    public DesligamentoVO getDesligamento() {
        return this.desligamento;
    }

    public void setEsMensagens(final EsMensagens esMensagens) {
        this.esMensagens = esMensagens;
    }

    public void setDesligamento(final DesligamentoVO desligamento) {
        this.desligamento = desligamento;
    }
}
