/*
 * Mutable holder for one process entry: its type, number, decision extension and suspension code,
 * set and read through plain accessors with no checks. It declares no equals or hashCode, so
 * instances follow Object's identity comparison, and two entries holding the same four values are
 * still distinct, for example in a HashSet or under List.equals.
 */
package br.com.seltebex.esocial.business.integracao.rubrica.dto;

import br.com.seltebex.esocial.model.types.ExtensaoDecisaoSentencaProcessoRubricaType;
import br.com.seltebex.esocial.model.types.TipoProcessoRubricaType;

public class IdeProcessoDTO {
    private TipoProcessoRubricaType tpProc;

    private String nrProc;

    private ExtensaoDecisaoSentencaProcessoRubricaType extDecisao;

    private String codSusp;

    public TipoProcessoRubricaType getTpProc() {
        return tpProc;
    }

    public String getNrProc() {
        return nrProc;
    }

    public ExtensaoDecisaoSentencaProcessoRubricaType getExtDecisao() {
        return extDecisao;
    }

    public String getCodSusp() {
        return codSusp;
    }


    public void setTpProc(final TipoProcessoRubricaType tpProc) {
        this.tpProc = tpProc;
    }


    public void setNrProc(final String nrProc) {
        this.nrProc = nrProc;
    }


    public void setExtDecisao(final ExtensaoDecisaoSentencaProcessoRubricaType extDecisao) {
        this.extDecisao = extDecisao;
    }


    public void setCodSusp(final String codSusp) {
        this.codSusp = codSusp;
    }


}
