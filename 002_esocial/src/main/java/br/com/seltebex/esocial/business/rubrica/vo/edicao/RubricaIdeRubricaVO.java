/*
 * Builds the identification part of a rubric edit view from a RubricaModel, copying code, table
 * and validity start, and filling the validity end only when it differs from
 * ConstantesCompetencia.MAXIMA_COMPETENCIA_FINAL_NUMERICO.
 */
package br.com.seltebex.esocial.business.rubrica.vo.edicao;

import br.com.seltebex.esocial.business.ConstantesCompetencia;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@SuppressWarnings("unused")
public class RubricaIdeRubricaVO {

    private String codRubr;

    private String ideTabRubr;

    private Integer iniValid;

    private Integer fimValid;




    /**
     * The start is copied whatever its value; only the end passes through the check below.
     */
    public RubricaIdeRubricaVO(final RubricaModel rubrica) {

        this.codRubr = rubrica.getCodRubr();
        this.ideTabRubr = rubrica.getIdeTabRubr();
        this.iniValid = rubrica.getIniValid();
        // A end of 999912 leaves fimValid unset
        if(rubrica.getFimValid() != ConstantesCompetencia.MAXIMA_COMPETENCIA_FINAL_NUMERICO) {
            this.fimValid = rubrica.getFimValid();
        }
    }



}
