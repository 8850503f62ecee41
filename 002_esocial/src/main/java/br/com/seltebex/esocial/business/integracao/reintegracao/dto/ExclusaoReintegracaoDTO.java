/*
 * Holds cpfTrab and matricula for the exclusao part of IntegracaoReintegracaoDTO. The accessors
 * neither check nor convert values, so either field may stay null.
 */
package br.com.seltebex.esocial.business.integracao.reintegracao.dto;

public class ExclusaoReintegracaoDTO {

    private String cpfTrab;
    private String matricula;


    public String getCpfTrab() {
        return cpfTrab;
    }

    public String getMatricula() {
        return matricula;
    }

    public void setCpfTrab(final String cpfTrab) {
        this.cpfTrab = cpfTrab;
    }

    public void setMatricula(final String matricula) {
        this.matricula = matricula;
    }

}
