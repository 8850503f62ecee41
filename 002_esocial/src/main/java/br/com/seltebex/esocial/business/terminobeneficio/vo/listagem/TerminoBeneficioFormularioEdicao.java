/*
 * Backs the edit form for one benefit termination, pairing the TerminoBeneficioVO being edited
 * with an EsMensagens holder.
 */
package br.com.seltebex.esocial.business.terminobeneficio.vo.listagem;

import br.com.seltebex.esocial.business.terminobeneficio.vo.edicao.TerminoBeneficioVO;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class TerminoBeneficioFormularioEdicao {

    /**
     * Created eagerly so callers can add messages without a null check, unless the setter later
     * replaces it with null.
     */
    private EsMensagens esMensagens = new EsMensagens();

    private TerminoBeneficioVO terminoBeneficio;

    public EsMensagens getEsMensagens() {
        return this.esMensagens;
    }

    public TerminoBeneficioVO getTerminoBeneficio() {
        return this.terminoBeneficio;
    }

    public void setEsMensagens(final EsMensagens esMensagens) {
        this.esMensagens = esMensagens;
    }

    public void setTerminoBeneficio(final TerminoBeneficioVO terminoBeneficio) {
        this.terminoBeneficio = terminoBeneficio;
    }
}
