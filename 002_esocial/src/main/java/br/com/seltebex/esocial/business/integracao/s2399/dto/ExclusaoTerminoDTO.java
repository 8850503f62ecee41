/*
 * Holds the three strings kept for an exclusion: cpfTrab, matricula and nrRecEvet. It has
 * accessors only and no validation, so any field may be null when read.
 */
package br.com.seltebex.esocial.business.integracao.s2399.dto;

/**
 * Informações das Exclusões dos eventos
 */
public class ExclusaoTerminoDTO {

    private String cpfTrab;
    private String matricula;
    private String nrRecEvet;

    public ExclusaoTerminoDTO() {
        super();
    }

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
