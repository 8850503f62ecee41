/*
 * Holds what the benefit edit form shows, namely its user messages, the time line and the benefit
 * being edited, all read and replaced through plain accessors.
 */
package br.com.seltebex.esocial.business.beneficio;

import br.com.seltebex.esocial.business.beneficio.vo.edicao.BeneficioVO;
import br.com.seltebex.esocial.business.linhadotempo.LinhaTempoVO;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class BeneficioFormularioEdicao {

    /**
     * Starts as an empty message set, so messages can be added without a null check.
     * setEsMensagens can still replace it, including with null.
     */
    private EsMensagens esMensagens = new EsMensagens();
    private LinhaTempoVO linhaDotempo;
    private BeneficioVO beneficio;


    public EsMensagens getEsMensagens() {
        return esMensagens;
    }

    public LinhaTempoVO getLinhaDotempo() {
        return linhaDotempo;
    }

    public BeneficioVO getBeneficio() {
        return beneficio;
    }

    public void setEsMensagens(EsMensagens esMensagens) {
        this.esMensagens = esMensagens;
    }

    public void setLinhaDotempo(LinhaTempoVO linhaDotempo) {
        this.linhaDotempo = linhaDotempo;
    }

    public void setBeneficio(BeneficioVO beneficio) {
        this.beneficio = beneficio;
    }
}
