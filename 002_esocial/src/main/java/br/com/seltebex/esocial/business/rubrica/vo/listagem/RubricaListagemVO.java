/*
 * Flattens a RubricaModel into four fields for a listing row: id, table identifier, rubric code
 * and description, leaving out processes and validity.
 */
package br.com.seltebex.esocial.business.rubrica.vo.listagem;

import br.com.seltebex.esocial.model.rubrica.RubricaModel;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.math.BigInteger;

@Getter
@Setter
@NoArgsConstructor
@SuppressWarnings("unused")
public class RubricaListagemVO {


    private BigInteger id;
    private String tabelaRubrica;
    private String codigoRubrica;
    private String descricaoRubrica;

    /**
     * Values pass through exactly as the model returns them, with no null checks or conversion.
     */
    public RubricaListagemVO(final RubricaModel rubrica) {
        this.id = rubrica.getIdRubrica();
        this.tabelaRubrica = rubrica.getIdeTabRubr();
        this.codigoRubrica = rubrica.getCodRubr();
        this.descricaoRubrica = rubrica.getDscRubr();
    }
}
