/*
 * Holds the procAdmJudFap group: process type, number and suspension code copied from the model's
 * FAP process fields.
 */
package br.com.seltebex.esocial.envio.estabelecimento.grupo;

import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Grupo procAdmJudFap.
 */
@XStreamAlias("procAdmJudFap")
public class FapProcessoXml {

    private String tpProc;

    private String nrProc;

    private String codSusp;

    /**
     * estabelecimento must be non-null; AliquotaRatXml calls this only after checking that, and
     * after finding at least one of the three values present. Null values are copied as they are
     * and then not written.
     */
    public FapProcessoXml(final EstabelecimentoModel estabelecimento) {
        this.tpProc = estabelecimento.getFapTipoProcesso();
        this.nrProc = estabelecimento.getFapNumeroProcesso();
        this.codSusp = estabelecimento.getFapSuspensao();
    }

    public String getTpProc() {
        return tpProc;
    }

    public String getNrProc() {
        return nrProc;
    }

    public String getCodSusp() {
        return codSusp;
    }

    public void setTpProc(final String tpProc) {
        this.tpProc = tpProc;
    }

    public void setNrProc(final String nrProc) {
        this.nrProc = nrProc;
    }

    public void setCodSusp(final String codSusp) {
        this.codSusp = codSusp;
    }

}
