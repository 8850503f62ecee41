/*
 * Carries the suspension reason and its description from a BeneficioModel.
 */
package br.com.seltebex.esocial.business.beneficio.vo.edicao;

import br.com.seltebex.esocial.model.beneficio.BeneficioModel;
import br.com.seltebex.esocial.model.types.MotivoSuspensaoBeneficioType;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@EqualsAndHashCode
public class BeneficioSuspensaoVO {

    private MotivoSuspensaoBeneficioType mtvSuspensao;
    private String dscSuspensao;

    /**
     * Both values are copied unchanged, and the model must not be null.
     */
    public BeneficioSuspensaoVO(BeneficioModel model) {
        this.mtvSuspensao = model.getMtvSuspensao();
        this.dscSuspensao = model.getDscSuspensao();
    }

    /**
     * Unlike the string checks in sibling groups, dscSuspensao counts when merely non-null, so an
     * empty or blank description alone makes this return true.
     */
    public static boolean possuiDados(BeneficioModel model) {
        if (model.getMtvSuspensao() != null) {
            return true;
        }
        if (model.getDscSuspensao() != null) {
            return true;
        }
        return false;
    }

}
