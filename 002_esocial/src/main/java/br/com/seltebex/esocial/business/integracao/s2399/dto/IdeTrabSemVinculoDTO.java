/*
 * Identifies the worker with five strings: cpfTrab, nmTrab, matricula, matriculaSrh and codCateg.
 * Only accessors are provided, with no validation or formatting, so values are stored exactly as
 * set and any may be null. The class does not override equals, so two instances with equal fields
 * still compare as different objects.
 */
package br.com.seltebex.esocial.business.integracao.s2399.dto;

/**
 * Identificação do Trabalhador sem vínculo
 */
public class IdeTrabSemVinculoDTO {

    private String cpfTrab;
    private String nmTrab;
    private String matricula;
    private String matriculaSrh;
    private String codCateg;

    public IdeTrabSemVinculoDTO() {
        super();
    }

    public String getCpfTrab() {
        return cpfTrab;
    }

    public String getNmTrab() {
        return nmTrab;
    }

    public String getMatricula() {
        return matricula;
    }

    public String getMatriculaSrh() {
        return matriculaSrh;
    }

    public String getCodCateg() {
        return codCateg;
    }

    public void setCpfTrab(final String cpfTrab) {
        this.cpfTrab = cpfTrab;
    }

    public void setNmTrab(final String nmTrab) {
        this.nmTrab = nmTrab;
    }

    public void setMatricula(final String matricula) {
        this.matricula = matricula;
    }

    public void setMatriculaSrh(final String matriculaSrh) {
        this.matriculaSrh = matriculaSrh;
    }

    public void setCodCateg(final String codCateg) {
        this.codCateg = codCateg;
    }

}
