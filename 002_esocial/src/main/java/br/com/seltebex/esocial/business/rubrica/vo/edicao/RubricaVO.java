/*
 * Assembles a full rubric edit view from one RubricaModel: the id, plus an identification part and
 * a data part, each built by its own constructor from the same model.
 */
package br.com.seltebex.esocial.business.rubrica.vo.edicao;

import br.com.seltebex.esocial.model.rubrica.RubricaModel;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.math.BigInteger;

@Getter
@Setter
@NoArgsConstructor
@SuppressWarnings("unused")
public class RubricaVO {

    private BigInteger id;

    private RubricaIdeRubricaVO ideRubrica;

    private RubricaDadosRubricaVO dadosRubrica;

    public RubricaVO(final RubricaModel rubrica) {
        this.id = rubrica.getIdRubrica();
        this.ideRubrica = new RubricaIdeRubricaVO(rubrica);
        this.dadosRubrica = new RubricaDadosRubricaVO(rubrica);
    }

}
