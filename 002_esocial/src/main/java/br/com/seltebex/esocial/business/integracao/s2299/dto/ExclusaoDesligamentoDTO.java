/*
 * Holds three strings, cpfTrab, matricula and nrRecEvet, through plain accessors. EvtDesligDTO
 * keeps one in its exclusao field, apart from the ideVinculo block, which carries its own cpfTrab
 * and matricula.
 */
package br.com.seltebex.esocial.business.integracao.s2299.dto;

public class ExclusaoDesligamentoDTO {

    private String cpfTrab;
    private String matricula;
    private String nrRecEvet;

    public String getCpfTrab() {
        return cpfTrab;
    }

    public String getMatricula() {
        return matricula;
    }

    public String getNrRecEvet() {
        return nrRecEvet;
    }

    public void setCpfTrab(final String cpfTrab) {
        this.cpfTrab = cpfTrab;
    }

    public void setMatricula(final String matricula) {
        this.matricula = matricula;
    }

    public void setNrRecEvet(final String nrRecEvet) {
        this.nrRecEvet = nrRecEvet;
    }
}
