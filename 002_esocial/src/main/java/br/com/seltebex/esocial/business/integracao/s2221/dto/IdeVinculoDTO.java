/*
 * Identifies a worker link by cpfTrab and matricula, and carries matriculaSrh alongside without
 * using it for identity.
 */
package br.com.seltebex.esocial.business.integracao.s2221.dto;

import java.util.Objects;

public class IdeVinculoDTO {

    private String cpfTrab;
    private String matricula;
    /**
     * Left out of equals and hashCode. Two instances that differ only here compare equal and hash
     * alike, so in a HashSet the second one is treated as a duplicate of the first.
     */
    private String matriculaSrh;

    @Override
    public int hashCode() {
        return Objects.hash(cpfTrab, matricula);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        IdeVinculoDTO other = (IdeVinculoDTO) obj;
        return Objects.equals(cpfTrab, other.cpfTrab) && Objects.equals(matricula, other.matricula);
    }

    public String getCpfTrab() {
        return cpfTrab;
    }

    public String getMatricula() {
        return matricula;
    }

    public String getMatriculaSrh() {
        return matriculaSrh;
    }

    public void setCpfTrab(final String cpfTrab) {
        this.cpfTrab = cpfTrab;
    }

    public void setMatricula(final String matricula) {
        this.matricula = matricula;
    }

    public void setMatriculaSrh(final String matriculaSrh) {
        this.matriculaSrh = matriculaSrh;
    }
}
