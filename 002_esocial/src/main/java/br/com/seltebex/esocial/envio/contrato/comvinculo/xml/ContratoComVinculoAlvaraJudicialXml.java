package br.com.seltebex.esocial.envio.contrato.comvinculo.xml;

import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Dados do Alvará Judicial.
 */
@XStreamAlias("alvaraJudicial")
public class ContratoComVinculoAlvaraJudicialXml {

    // número do processo judicial relativo ao Alvará Judicial.
    private String nrProcJud;

    /**
     * Construtor completo.
     *
     * @param contrato contrato de trabalho celetista.
     */
    public ContratoComVinculoAlvaraJudicialXml(ContratoTrabalhadorComVinculoModel contrato) {
        // With a null contract, nrProcJud stays null and XStream leaves it out of the element.
        if (contrato != null) {
            this.nrProcJud = contrato.getNrProcJud();
        }
    }

    public String getNrProcJud() {
        return nrProcJud;
    }

    public void setNrProcJud(final String nrProcJud) {
        this.nrProcJud = nrProcJud;
    }
}
