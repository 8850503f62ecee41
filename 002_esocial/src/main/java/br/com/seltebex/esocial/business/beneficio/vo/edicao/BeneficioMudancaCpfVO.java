/*
 * Collects the previous CPF, previous benefit number, change date and note from a BeneficioModel.
 * The date goes through TrataData.ajustaHoraParaZeroHoras, while the strings are copied as is.
 */
package br.com.seltebex.esocial.business.beneficio.vo.edicao;

import br.com.seltebex.esocial.model.beneficio.BeneficioModel;
import br.com.seltebex.utils.tratamento.TrataData;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.Date;

@Getter
@Setter
@NoArgsConstructor
@EqualsAndHashCode
public class BeneficioMudancaCpfVO {

    private String cpfAnt;
    private String nrBeneficioAnt;
    private Date dtAltCPF;
    private String observacao;

    /**
     * Needs a non-null model. A blank string in the model is still copied, even though possuiDados
     * ignores it.
     */
    public BeneficioMudancaCpfVO(BeneficioModel model) {
        this.cpfAnt = model.getCpfAnt();
        this.nrBeneficioAnt = model.getNrBeneficioAntMudancaCPF();
        if (model.getDtAltCPF() != null) {
            this.dtAltCPF = TrataData.ajustaHoraParaZeroHoras(model.getDtAltCPF());
        }
        this.observacao = model.getObservacaoMudancaCPF();

    }

    /**
     * Checks the four source fields in order and returns on the first with content. Strings must
     * be non-blank and the date only non-null, so a model whose strings are all blank and whose
     * date is null gives false.
     */
    public static boolean possuiDados(BeneficioModel model) {
        if (model.getCpfAnt() != null && !model.getCpfAnt().isBlank()) {
            return true;
        }
        if (model.getNrBeneficioAntMudancaCPF() != null && !model.getNrBeneficioAntMudancaCPF().isBlank()) {
            return true;
        }
        if (model.getDtAltCPF() != null) {
            return true;
        }
        if (model.getObservacaoMudancaCPF() != null && !model.getObservacaoMudancaCPF().isBlank()) {
            return true;
        }
        return false;
    }

}
