/*
 * Holds the previous body's CNPJ, previous benefit number, transfer date and note, taken from the
 * succession-specific getters of a BeneficioModel. dtTransf is passed through
 * TrataData.ajustaHoraParaZeroHoras.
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
public class BeneficioSucessaoBenefVO {

    private String cnpjOrgaoAnt;
    private String nrBeneficioAnt;
    private Date dtTransf;
    private String observacao;

    /**
     * nrBeneficioAnt and observacao come from the succession getters, not the CPF-change getters
     * that BeneficioMudancaCpfVO reads under the same field names.
     */
    public BeneficioSucessaoBenefVO(BeneficioModel model) {
        this.cnpjOrgaoAnt = model.getCnpjOrgaoAnt();
        this.nrBeneficioAnt = model.getNrBeneficioAntSucessaoBenef();
        if (model.getDtTransf() != null) {
            this.dtTransf = TrataData.ajustaHoraParaZeroHoras(model.getDtTransf());
        }
        this.observacao = model.getObservacaoSucessaoBenef();
    }

    /**
     * Follows the same rule as the other groups: a non-blank string or a non-null dtTransf is
     * enough for true.
     */
    public static boolean possuiDados(BeneficioModel model) {
        if (model.getCnpjOrgaoAnt() != null && !model.getCnpjOrgaoAnt().isBlank()) {
            return true;
        }
        if (model.getNrBeneficioAntSucessaoBenef() != null && !model.getNrBeneficioAntSucessaoBenef().isBlank()) {
            return true;
        }
        if (model.getDtTransf() != null) {
            return true;
        }
        if (model.getObservacaoSucessaoBenef() != null && !model.getObservacaoSucessaoBenef().isBlank()) {
            return true;
        }
        return false;
    }

}
