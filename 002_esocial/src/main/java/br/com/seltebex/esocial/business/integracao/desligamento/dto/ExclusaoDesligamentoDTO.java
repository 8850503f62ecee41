/*
 * Carries cpfTrab and matricula, the two keys of the desligamento to exclude; a non-null instance
 * on IntegracaoDesligamentoDTO makes the whole request an exclusion.
 */
package br.com.seltebex.esocial.business.integracao.desligamento.dto;

public class ExclusaoDesligamentoDTO {
    private String cpfTrab;
    private String matricula;

    public String getCpfTrab() {
        return this.cpfTrab;
    }

    public String getMatricula() {
        return this.matricula;
    }

    public void setCpfTrab(final String cpfTrab) {
        this.cpfTrab = cpfTrab;
    }

    public void setMatricula(final String matricula) {
        this.matricula = matricula;
    }
}
