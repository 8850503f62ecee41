/*
 * Captures the death-pension type and, when present, the nested instituidor data, both read from
 * one BeneficioModel.
 */
package br.com.seltebex.esocial.business.beneficio.vo.edicao;

import br.com.seltebex.esocial.model.beneficio.BeneficioModel;
import br.com.seltebex.esocial.model.types.TipoPensaoPorMorteType;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@EqualsAndHashCode
public class BeneficioInfoPenMorteVO {

    private TipoPensaoPorMorteType tpPenMorte;
    private BeneficioInstPenMorteVO instPenMorte;

    public BeneficioInfoPenMorteVO(BeneficioModel model) {
        this.tpPenMorte = model.getTpPenMorte();
        // The nested VO is built only when BeneficioInstPenMorteVO.possuiDados finds a value;
        // otherwise instPenMorte stays null.
        if (BeneficioInstPenMorteVO.possuiDados(model)) {
            this.instPenMorte = new BeneficioInstPenMorteVO(model);
        }
    }

    /**
     * True if the type is set or the nested group has data, so a model carrying only a non-blank
     * cpfInst still counts.
     */
    public static boolean possuiDados(BeneficioModel model) {
        if (model.getTpPenMorte() != null) {
            return true;
        }
        if (BeneficioInstPenMorteVO.possuiDados(model)) {
            return true;
        }
        return false;
    }

}
