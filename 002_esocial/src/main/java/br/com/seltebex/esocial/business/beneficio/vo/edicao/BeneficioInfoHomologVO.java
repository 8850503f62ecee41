/*
 * Holds the homologation situation and date copied straight from a BeneficioModel, with
 * possuiDados telling callers whether either value is present.
 */
package br.com.seltebex.esocial.business.beneficio.vo.edicao;

import br.com.seltebex.esocial.model.beneficio.BeneficioModel;
import br.com.seltebex.esocial.model.types.SituacaoHomologacaoTcType;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.Date;

@Getter
@Setter
@NoArgsConstructor
@EqualsAndHashCode
public class BeneficioInfoHomologVO {

    private SituacaoHomologacaoTcType sitHomolog;
    private Date dtHomolog;

    public BeneficioInfoHomologVO(BeneficioModel model) {
        // A null model yields an object with both fields null, while possuiDados has no such guard
        // and needs a non-null model.
        if (model == null) {
            return;
        }
        this.sitHomolog = model.getSitHomolog();
        this.dtHomolog = model.getDtHomolog();
    }

    public static boolean possuiDados(BeneficioModel model) {
        if (model.getSitHomolog() != null) {
            return true;
        }
        if (model.getDtHomolog() != null) {
            return true;
        }
        return false;
    }

}
