/*
 * Maps one lotação process model to a procJudTerceiro entry, copying its third-party code, lawsuit
 * number and suspension code unchanged. InformacaoProcessoJudiciaisTerceirosXml creates one entry
 * for each model in its input, and any null value is omitted from the written element.
 */
package br.com.seltebex.esocial.envio.lotacao.grupo;

import br.com.seltebex.esocial.model.lotacao.LotacaoTributariaProcessoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("procJudTerceiro")
public class ProcessoJudicialTerceiroXml {
    private String codTerc;
    private String nrProcJud;
    private String codSusp;

    public ProcessoJudicialTerceiroXml(LotacaoTributariaProcessoModel processo) {
        // There is no validation here; the callers decide which processes are included.
        this.codTerc = processo.getCodigoTerceiros();
        this.nrProcJud = processo.getNumeroProcessoJudicial();
        this.codSusp = processo.getCodigoSuspensao();
    }

    public String getCodTerc() {
        return this.codTerc;
    }

    public String getNrProcJud() {
        return this.nrProcJud;
    }

    public String getCodSusp() {
        return this.codSusp;
    }

    public void setCodTerc(final String codTerc) {
        this.codTerc = codTerc;
    }

    public void setNrProcJud(final String nrProcJud) {
        this.nrProcJud = nrProcJud;
    }

    public void setCodSusp(final String codSusp) {
        this.codSusp = codSusp;
    }
}
