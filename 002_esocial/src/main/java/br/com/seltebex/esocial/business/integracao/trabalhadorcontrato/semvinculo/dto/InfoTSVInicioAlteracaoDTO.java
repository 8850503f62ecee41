/*
 * Gathers contract data into one mutable bean: four Strings, two Dates, a NaturezaAtividadeType
 * and four nested groups of types InfoComplementaresDTO, MudancaCpfDTO, AfastamentoDTO and
 * TerminoDTO. Callers fill it through the setters and read it back through the getters. The
 * getters return the same references that were stored, so the Dates and nested groups are shared
 * with whoever set them.
 */
package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto;

import br.com.seltebex.esocial.model.types.NaturezaAtividadeType;

import java.util.Date;

/**
 * Contract data of a worker without bond, used both for the start (dtInicio) and for an alteration
 * (dtAlteracao). Every field may be null; nothing here checks which of the two dates is set.
 */
public class InfoTSVInicioAlteracaoDTO {

    /**
     * matricula and matriculaSrh are separate fields, and nothing here keeps them equal or derives
     * one from the other.
     */
    private String matricula;
    private String matriculaSrh;
    /**
     * codCateg is a free String, not an enum, so any value is accepted and passed on unchanged.
     */
    private String codCateg;
    private Date dtInicio;
    private Date dtAlteracao;
    private String nrProcTrab;
    private NaturezaAtividadeType natAtividade;
    /**
     * Each nested group is optional and held by reference: a later change to the passed object
     * shows through its getter, and setting null removes the group.
     */
    private InfoComplementaresDTO infoComplementares;
    private MudancaCpfDTO mudancaCPF;
    private AfastamentoDTO afastamento;
    private TerminoDTO termino;

    public String getMatricula() {
        return matricula;
    }

    public String getMatriculaSrh() {
        return matriculaSrh;
    }

    public String getCodCateg() {
        return codCateg;
    }

    /**
     * Returns the stored Date itself, so mutating it changes dtInicio inside this DTO too.
     */
    public Date getDtInicio() {
        return dtInicio;
    }

    /**
     * Returns the stored Date itself, so a caller who mutates the result also shifts dtAlteracao
     * here.
     */
    public Date getDtAlteracao() {
        return dtAlteracao;
    }

    public String getNrProcTrab() {
        return nrProcTrab;
    }

    public NaturezaAtividadeType getNatAtividade() {
        return natAtividade;
    }

    public InfoComplementaresDTO getInfoComplementares() {
        return infoComplementares;
    }

    public MudancaCpfDTO getMudancaCPF() {
        return mudancaCPF;
    }

    public AfastamentoDTO getAfastamento() {
        return afastamento;
    }

    public TerminoDTO getTermino() {
        return termino;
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

    public void setDtInicio(final Date dtInicio) {
        this.dtInicio = dtInicio;
    }

    public void setDtAlteracao(final Date dtAlteracao) {
        this.dtAlteracao = dtAlteracao;
    }

    public void setNrProcTrab(final String nrProcTrab) {
        this.nrProcTrab = nrProcTrab;
    }

    public void setNatAtividade(final NaturezaAtividadeType natAtividade) {
        this.natAtividade = natAtividade;
    }

    public void setInfoComplementares(final InfoComplementaresDTO infoComplementares) {
        this.infoComplementares = infoComplementares;
    }

    public void setMudancaCPF(final MudancaCpfDTO mudancaCPF) {
        this.mudancaCPF = mudancaCPF;
    }

    public void setAfastamento(final AfastamentoDTO afastamento) {
        this.afastamento = afastamento;
    }

    public void setTermino(final TerminoDTO termino) {
        this.termino = termino;
    }
}
