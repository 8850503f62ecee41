/*
 * Combines the identification block and the information block for one benefit. It also flags
 * whether the record is the current one by comparing its end date with
 * ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO.
 */
package br.com.seltebex.esocial.business.beneficio.vo.edicao;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.beneficiario.BeneficiarioModel;
import br.com.seltebex.esocial.model.beneficio.BeneficiarioBeneficioModel;
import br.com.seltebex.esocial.model.beneficio.BeneficioModel;
import br.com.seltebex.utils.ordenacao.Ordenador;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@EqualsAndHashCode
public class BeneficioVO {

    private BeneficioIdeBeneficioVO ideBeneficio;
    private BeneficioInfoBenVO infoBenInclusaoAlteracao;

    /**
     * Excluded from equality, so the same benefit data compares equal whether or not it is the
     * current record.
     */
    @EqualsAndHashCode.Exclude
    private Boolean registroAtual;

    public BeneficioVO(BeneficioModel model) {
        // The beneficiario comes from the first link after Ordenador.ordenarDesc on
        // beneficiario.dataInicio, so vinculos must hold at least one entry.
        BeneficiarioModel beneficiario =
                Ordenador.ordenarDesc(model.getVinculos(),
                        new String[]{"beneficiario.dataInicio"})
                        .get(0).getBeneficiario();
        this.ideBeneficio = new BeneficioIdeBeneficioVO(model, beneficiario);
        this.infoBenInclusaoAlteracao = new BeneficioInfoBenVO(model);
        // A null dataFim, or any value other than the constant, leaves registroAtual false.
        if (model.getDataFim() != null && model.getDataFim().equals(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO)) {
            this.registroAtual = true;
        } else {
            this.registroAtual = false;
        }
    }
}
