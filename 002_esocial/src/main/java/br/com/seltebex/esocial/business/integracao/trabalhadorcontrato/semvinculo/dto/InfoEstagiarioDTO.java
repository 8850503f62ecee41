/*
 * Describes an internship as a mutable bean: two enums, two Strings and a Date at the top level,
 * plus three nested groups of types InstEnsinoDTO, AgeIntegracaoDTO and SupervisorEstagioDTO.
 * Callers build each nested object on its own and attach it through its setter, and the getters
 * hand back the same references that were stored.
 */
package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto;

import br.com.seltebex.esocial.model.types.NaturezaEstagioType;
import br.com.seltebex.esocial.model.types.NivelEstagioType;

import java.util.Date;

/**
 * Internship data. The nested groups are held by reference and each may be null independently.
 */
public class InfoEstagiarioDTO {

    /**
     * natEstagio and nivEstagio are independent enums, so any combination is accepted, including
     * null in either one.
     */
    private NaturezaEstagioType natEstagio;
    private NivelEstagioType nivEstagio;
    private String areaAtuacao;
    private String nrApol;
    /**
     * getDtPrevTerm returns the same Date object held here, so mutating the result alters this DTO
     * as well.
     */
    private Date dtPrevTerm;
    /**
     * The nested groups are shared, not copied: changing an InstEnsinoDTO after passing it to
     * setInstEnsino changes what getInstEnsino reports.
     */
    private InstEnsinoDTO instEnsino;
    private AgeIntegracaoDTO ageIntegracao;
    private SupervisorEstagioDTO supervisorEstagio;

    public NaturezaEstagioType getNatEstagio() {
        return natEstagio;
    }

    public NivelEstagioType getNivEstagio() {
        return nivEstagio;
    }

    public String getAreaAtuacao() {
        return areaAtuacao;
    }

    public String getNrApol() {
        return nrApol;
    }

    public Date getDtPrevTerm() {
        return dtPrevTerm;
    }

    public InstEnsinoDTO getInstEnsino() {
        return instEnsino;
    }

    public AgeIntegracaoDTO getAgeIntegracao() {
        return ageIntegracao;
    }

    public SupervisorEstagioDTO getSupervisorEstagio() {
        return supervisorEstagio;
    }

    public void setNatEstagio(final NaturezaEstagioType natEstagio) {
        this.natEstagio = natEstagio;
    }

    public void setNivEstagio(final NivelEstagioType nivEstagio) {
        this.nivEstagio = nivEstagio;
    }

    public void setAreaAtuacao(final String areaAtuacao) {
        this.areaAtuacao = areaAtuacao;
    }

    public void setNrApol(final String nrApol) {
        this.nrApol = nrApol;
    }

    public void setDtPrevTerm(final Date dtPrevTerm) {
        this.dtPrevTerm = dtPrevTerm;
    }

    /**
     * Passing null to a nested group's setter removes only that group and leaves the other two as
     * they were.
     */
    public void setInstEnsino(final InstEnsinoDTO instEnsino) {
        this.instEnsino = instEnsino;
    }

    public void setAgeIntegracao(final AgeIntegracaoDTO ageIntegracao) {
        this.ageIntegracao = ageIntegracao;
    }

    public void setSupervisorEstagio(final SupervisorEstagioDTO supervisorEstagio) {
        this.supervisorEstagio = supervisorEstagio;
    }
}
