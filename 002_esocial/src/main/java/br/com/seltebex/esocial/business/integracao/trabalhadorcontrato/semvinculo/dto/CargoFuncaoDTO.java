/*
 * Mutable holder for a job title and a function name, each with its own cbo code string. All four
 * fields start null and are independent, so one pair can be set without the other. The setters
 * store their values without validation.
 */
package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto;

public class CargoFuncaoDTO {

    private String nmCargo;
    private String cboCargo;
    private String nmFuncao;
    private String cboFuncao;

    public String getNmCargo() {
        return nmCargo;
    }

    public String getCboCargo() {
        return cboCargo;
    }

    public String getNmFuncao() {
        return nmFuncao;
    }

    public String getCboFuncao() {
        return cboFuncao;
    }

    public void setNmCargo(final String nmCargo) {
        this.nmCargo = nmCargo;
    }

    public void setCboCargo(final String cboCargo) {
        this.cboCargo = cboCargo;
    }

    public void setNmFuncao(final String nmFuncao) {
        this.nmFuncao = nmFuncao;
    }

    public void setCboFuncao(final String cboFuncao) {
        this.cboFuncao = cboFuncao;
    }
}
