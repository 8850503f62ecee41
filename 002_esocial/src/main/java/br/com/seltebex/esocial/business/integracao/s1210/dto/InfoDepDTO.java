/*
 * Describes a dependent by CPF, birth date, name, IRRF flag, type and description.
 */
package br.com.seltebex.esocial.business.integracao.s1210.dto;

import br.com.seltebex.esocial.model.types.SimNaoType;

import java.util.Date;

public class InfoDepDTO {
    private String     cpfDep;
    private Date       dtNascto;
    private String     nome;
    private SimNaoType depIRRF;
    private String     tpDep;
    private String     descrDep;

    /**
     * This is the only constructor, so there is no no-argument one, and new InfoDepDTO(null)
     * yields an empty instance. dtNascto is copied by reference, so both instances share one
     * mutable Date and a change made through either shows in the other.
     */
    public InfoDepDTO(final InfoDepDTO dto) {
        if (dto == null) return;

        this.cpfDep = dto.cpfDep;
        this.dtNascto = dto.dtNascto;
        this.nome = dto.nome;
        this.depIRRF = dto.depIRRF;
        this.tpDep = dto.tpDep;
        this.descrDep = dto.descrDep;
    }

    public String getCpfDep() {
        return cpfDep;
    }

    public Date getDtNascto() {
        return dtNascto;
    }

    public String getNome() {
        return nome;
    }

    public SimNaoType getDepIRRF() {
        return depIRRF;
    }

    public String getTpDep() {
        return tpDep;
    }

    public String getDescrDep() {
        return descrDep;
    }

    public void setCpfDep(final String cpfDep) {
        this.cpfDep = cpfDep;
    }

    public void setDtNascto(final Date dtNascto) {
        this.dtNascto = dtNascto;
    }

    public void setNome(final String nome) {
        this.nome = nome;
    }

    public void setDepIRRF(final SimNaoType depIRRF) {
        this.depIRRF = depIRRF;
    }

    public void setTpDep(final String tpDep) {
        this.tpDep = tpDep;
    }

    public void setDescrDep(final String descrDep) {
        this.descrDep = descrDep;
    }

}
