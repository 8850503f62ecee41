/*
 * Holds the previous CPF, previous registration, change date and note of a worker whose CPF
 * changed. These are copied from the contract model, and the date is formatted by
 * formatarDataEsocial.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.semvinculo.xml;

import static br.com.seltebex.esocial.envio.configuracao.ComunsEsocial.formatarDataEsocial;

import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;

public class CadIniTrabSemVinculMudancaCpfXml {
    private String cpfAnt;

    private String matricAnt;

    private String dtAltCPF;

    private String observacao;

    public CadIniTrabSemVinculMudancaCpfXml(final ContratoTrabalhadorSemVinculoModel modelo) {

        // The TSV start holder builds this only when at least one of the four fields has data, so
        // any of them, including the date, can still be empty here.
        this.cpfAnt = modelo.getCpfAnt();
        this.matricAnt = modelo.getMatricAnt();
        this.dtAltCPF = formatarDataEsocial(modelo.getDtAltCPF());
        this.observacao = modelo.getObservacao();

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

    public void setCpfAnt(final String cpfAnt) {
        this.cpfAnt = cpfAnt;
    }

    public void setMatricAnt(final String matricAnt) {
        this.matricAnt = matricAnt;
    }

    public void setDtAltCPF(final String dtAltCPF) {
        this.dtAltCPF = dtAltCPF;
    }

    public void setObservacao(final String observacao) {
        this.observacao = observacao;
    }

}
