/*
 * Copies the pension instituidor's CPF, date, dependant type and description from a
 * BeneficioModel, and possuiDados decides whether that group carries any content.
 */
package br.com.seltebex.esocial.business.beneficio.vo.edicao;

import br.com.seltebex.esocial.model.beneficio.BeneficioModel;
import br.com.seltebex.esocial.model.types.TipoDependenteInstituidorPensaoPorMorteType;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.Date;

@Getter
@Setter
@NoArgsConstructor
@EqualsAndHashCode
public class BeneficioInstPenMorteVO {

    private String cpfInst;
    private Date dtInst;
    private TipoDependenteInstituidorPensaoPorMorteType tpDepInst;
    private String descrDepInst;

    public BeneficioInstPenMorteVO(BeneficioModel model) {
        // With a null model all four fields stay null. Otherwise values are copied as they are, so
        // blank strings are kept and dtInst is not passed through TrataData.
        if (model == null) {
            return;
        }
        this.cpfInst = model.getCpfInst();
        this.dtInst = model.getDtInst();
        this.tpDepInst = model.getTpDepInst();
        this.descrDepInst = model.getDescrDepInst();
    }

    /**
     * Strings count only when non-blank, so a model with cpfInst "  " and every other field null
     * gives false. The date and type count whenever they are non-null.
     */
    public static boolean possuiDados(BeneficioModel model) {
        if (model.getCpfInst() != null && !model.getCpfInst().isBlank()) {
            return true;
        }
        if (model.getDtInst() != null) {
            return true;
        }
        if (model.getTpDepInst() != null) {
            return true;
        }
        if (model.getDescrDepInst() != null && !model.getDescrDepInst().isBlank()) {
            return true;
        }
        return false;
    }

}
