/*
 * Turns the succession data of a with-contract worker's contract into the sucessaoVinc XML
 * element. The element holds the succession inscription type and number, the previous
 * registration, the transfer date and an observation. Only the transfer date is converted, through
 * ComunsEsocial.formatarDataEsocial, and the other values are copied unchanged.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.xml;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("sucessaoVinc")
public class CadIniTrabComVinculoSucessaoVincXml {

    /**
     * tpInsc and nrInsc share their names with the general workplace element's fields, but here
     * they come from the contract's succession getters, not the workplace ones.
     */
    private String tpInsc;
    private String nrInsc;
    private String matricAnt;
    private String dtTransf;
    private String observacao;

    public CadIniTrabComVinculoSucessaoVincXml(ContratoTrabalhadorComVinculoModel contratoTrabalhadorComVinculo) {
        // With a null contract every field stays null. Since XStream skips null fields, the
        // element is then written empty.
        if (contratoTrabalhadorComVinculo != null) {
            this.tpInsc = contratoTrabalhadorComVinculo.getTpInscSucessaoVinc();
            this.nrInsc = contratoTrabalhadorComVinculo.getNrInscSucessaoVinc();
            this.matricAnt = contratoTrabalhadorComVinculo.getMatricAntSucessaoVinc();
            this.dtTransf = ComunsEsocial.formatarDataEsocial(contratoTrabalhadorComVinculo.getDtTransfSucessaoVinc());
            this.observacao = contratoTrabalhadorComVinculo.getObservacaoSucessaoVinc();
        }
    }

    public String getTpInsc() {
        return tpInsc;
    }

    public String getNrInsc() {
        return nrInsc;
    }

    public String getMatricAnt() {
        return matricAnt;
    }

    public String getDtTransf() {
        return dtTransf;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setTpInsc(String tpInsc) {
        this.tpInsc = tpInsc;
    }

    public void setNrInsc(String nrInsc) {
        this.nrInsc = nrInsc;
    }

    public void setMatricAnt(String matricAnt) {
        this.matricAnt = matricAnt;
    }

    public void setDtTransf(String dtTransf) {
        this.dtTransf = dtTransf;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }
}
