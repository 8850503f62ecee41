/*
 * Holds the two keys, cpfTrab and matricula, as plain strings. Both start null, and the setters do
 * no validation or trimming.
 */
package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto;

public class ExclusaoSemVinculoDTO {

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
