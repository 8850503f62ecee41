/*
 * Copies tpProc, nrProc, extDecisao and codSusp of one RubricaProcessoModel into a mutable value
 * object. RubricaDadosRubricaVO creates one of these per process record and files it under the
 * group that matches the record's identifier.
 */
package br.com.seltebex.esocial.business.rubrica.vo.edicao;

import br.com.seltebex.esocial.model.rubrica.RubricaProcessoModel;
import br.com.seltebex.esocial.model.types.ExtensaoDecisaoSentencaProcessoRubricaType;
import br.com.seltebex.esocial.model.types.TipoProcessoRubricaType;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@SuppressWarnings("unused")
public class RubricaProcessoVO {
    private TipoProcessoRubricaType tpProc;

    private String nrProc;

    private ExtensaoDecisaoSentencaProcessoRubricaType extDecisao;

    private String codSusp;

    /**
     * The identifier is not copied, because the group list the object is placed in already tells
     * which kind it is.
     */
    public RubricaProcessoVO(final RubricaProcessoModel processo) {
        this.tpProc = processo.getTpProc();
        this.nrProc = processo.getNrProc();
        this.extDecisao = processo.getExtDecisao();
        this.codSusp = processo.getCodSusp();
    }
}
