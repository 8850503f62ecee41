/*
 * Copies the contractor and owner inscription type and number from the model into an
 * infoEmprParcial group, without checks or conversion. DadosLotacaoXml decides whether the group
 * is written at all: it builds it only for certain tipoLotacao codes and, in one path, discards it
 * when all four fields are null.
 */
package br.com.seltebex.esocial.envio.lotacao.grupo;

import br.com.seltebex.esocial.model.lotacao.LotacaoTributariaModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("infoEmprParcial")
public class InformacaoEmpresaParcialXml {
    private String tpInscContrat;
    private String nrInscContrat;
    private String tpInscProp;
    private String nrInscProp;

    public InformacaoEmpresaParcialXml (LotacaoTributariaModel lotacao) {
        // Any of these may be null, and XStream then leaves that element out, so a partly filled
        // model yields a partial group.
        this.tpInscContrat = lotacao.getTipoInscricaoContratante();
        this.nrInscContrat = lotacao.getNumeroInscricaoContratante();
        this.tpInscProp = lotacao.getTipoInscricaoProprietario();
        this.nrInscProp = lotacao.getNumeroInscricaoProprietario();
    }

    public String getTpInscContrat() {
        return tpInscContrat;
    }

    public String getNrInscContrat() {
        return nrInscContrat;
    }

    public String getTpInscProp() {
        return tpInscProp;
    }

    public String getNrInscProp() {
        return nrInscProp;
    }

    public void setTpInscContrat(final String tpInscContrat) {
        this.tpInscContrat = tpInscContrat;
    }

    public void setNrInscContrat(final String nrInscContrat) {
        this.nrInscContrat = nrInscContrat;
    }

    public void setTpInscProp(final String tpInscProp) {
        this.tpInscProp = tpInscProp;
    }

    public void setNrInscProp(final String nrInscProp) {
        this.nrInscProp = nrInscProp;
    }
}
