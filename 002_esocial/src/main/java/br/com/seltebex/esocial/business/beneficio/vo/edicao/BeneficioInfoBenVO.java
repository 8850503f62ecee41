/*
 * Builds the editable benefit information snapshot from a BeneficioModel. Scalar fields are
 * copied, and the three dates are passed through TrataData.ajustaHoraParaZeroHoras. Each nested
 * group VO is created only when its own possuiDados check finds content, so empty groups stay
 * null. Equality comes from Lombok over every field except the two marked exclusions.
 */
package br.com.seltebex.esocial.business.beneficio.vo.edicao;

import br.com.seltebex.esocial.model.beneficio.BeneficioModel;
import br.com.seltebex.esocial.model.types.SituacaoBeneficioType;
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
public class BeneficioInfoBenVO {

    private SituacaoBeneficioType indSitBenef;
    private Date dtIniBeneficio;
    /**
     * Left out of equals and hashCode, so two snapshots that differ only in this date, or only in
     * matriculaSrh, compare equal.
     */
    @EqualsAndHashCode.Exclude
    private Date dtAltBeneficio;
    private Date dtPublic;
    private String matricula;
    @EqualsAndHashCode.Exclude
    private String matriculaSrh;
    private String cnpjOrigem;
    private BeneficioDadosBeneficioVO dadosBeneficio;
    private BeneficioSucessaoBenefVO sucessaoBenef;
    private BeneficioMudancaCpfVO mudancaCPF;
    private BeneficioInfoBenTerminoVO infoBenTermino;

    /**
     * The model must not be null, since it is read on the first line.
     */
    public BeneficioInfoBenVO(BeneficioModel model) {
        this.indSitBenef = model.getIndSitBenef();
        if (model.getDtIniBeneficio() != null) {
            this.dtIniBeneficio = TrataData.ajustaHoraParaZeroHoras(model.getDtIniBeneficio());
        }
        if (model.getDtAltBeneficio() != null) {
            this.dtAltBeneficio = TrataData.ajustaHoraParaZeroHoras(model.getDtAltBeneficio());
        }
        if (model.getDtPublic() != null) {
            this.dtPublic = TrataData.ajustaHoraParaZeroHoras(model.getDtPublic());
        }
        this.matricula = model.getMatricula();
        this.matriculaSrh = model.getMatriculaSrh();
        this.cnpjOrigem = model.getCnpjOrigem();
        // Each nested group is tested before it is built, so a model with no data for a group
        // leaves that field null rather than holding an object full of nulls.
        if (BeneficioDadosBeneficioVO.possuiDados(model)) {
            this.dadosBeneficio = new BeneficioDadosBeneficioVO(model);
        }

        if (BeneficioSucessaoBenefVO.possuiDados(model)) {
            this.sucessaoBenef = new BeneficioSucessaoBenefVO(model);
        }
        if (BeneficioMudancaCpfVO.possuiDados(model)) {
            this.mudancaCPF = new BeneficioMudancaCpfVO(model);
        }
        if (BeneficioInfoBenTerminoVO.possuiDados(model)) {
            this.infoBenTermino = new BeneficioInfoBenTerminoVO(model);
        }
    }

}
