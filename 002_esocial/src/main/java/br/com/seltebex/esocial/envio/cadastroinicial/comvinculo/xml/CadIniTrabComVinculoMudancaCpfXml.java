/*
 * Carries the previous-CPF details of a with-contract worker's contract into the mudancaCPF XML
 * element. The prior CPF, the prior registration and the observation are copied as they are. The
 * change date is converted to text by ComunsEsocial.formatarDataEsocial.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.xml;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("mudancaCPF")
public class CadIniTrabComVinculoMudancaCpfXml {

    private String cpfAnt;
    private String matricAnt;
    private String dtAltCPF;
    private String observacao;

    /**
     * Only a null contract is guarded. Fields the contract leaves null remain null here, and
     * XStream omits them from the element.
     */
    public CadIniTrabComVinculoMudancaCpfXml(ContratoTrabalhadorComVinculoModel contratoTrabalhadorComVinculo) {
        if (contratoTrabalhadorComVinculo != null) {
            this.cpfAnt = contratoTrabalhadorComVinculo.getCpfAntMudancaCpf();
            this.matricAnt = contratoTrabalhadorComVinculo.getMatricAntMudancaCpf();
            // The date is the only converted field. Its text is whatever
            // ComunsEsocial.formatarDataEsocial returns for the model's value.
            this.dtAltCPF = ComunsEsocial.formatarDataEsocial(contratoTrabalhadorComVinculo.getDtAltCPFMudancaCpf());
            this.observacao = contratoTrabalhadorComVinculo.getObservacaoMudancaCpf();
        }
    }

    public String getCpfAnt() {
        return cpfAnt;
    }

    public String getMatricAnt() {
        return matricAnt;
    }

    public String getDtAltCPF() {
        return dtAltCPF;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setCpfAnt(String cpfAnt) {
        this.cpfAnt = cpfAnt;
    }

    public void setMatricAnt(String matricAnt) {
        this.matricAnt = matricAnt;
    }

    public void setDtAltCPF(String dtAltCPF) {
        this.dtAltCPF = dtAltCPF;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }
}
