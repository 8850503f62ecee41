/*
 * Holds seven SimNaoType indicators and one free-text String as a plain mutable bean, with one
 * getter and one setter per field and no logic that links one field to another.
 */
package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto;

import br.com.seltebex.esocial.model.types.SimNaoType;

/**
 * Disability flags as SimNaoType plus a free-text observacao. A null flag is a third state,
 * distinct from either enum value.
 */
public class InfoDeficienciaDTO
{

    /**
     * No constructor or initializer sets a field, so every one starts as null and a new instance
     * reports no answer for any flag until its setter runs.
     */
    private SimNaoType defFisica;
    private SimNaoType defVisual;
    private SimNaoType defAuditiva;
    private SimNaoType defMental;
    private SimNaoType defIntelectual;
    private SimNaoType reabReadap;
    /**
     * infoCota sits beside the six other flags, but nothing here ties its value to theirs, so a
     * caller may give it any SimNaoType whatever the others hold.
     */
    private SimNaoType infoCota;
    /**
     * observacao accepts any String, including null or empty, and no length limit is applied here.
     */
    private String observacao;

    public SimNaoType getDefFisica()
    {
        return this.defFisica;
    }

    public SimNaoType getDefVisual()
    {
        return this.defVisual;
    }

    public SimNaoType getDefAuditiva()
    {
        return this.defAuditiva;
    }

    public SimNaoType getDefMental()
    {
        return this.defMental;
    }

    public SimNaoType getDefIntelectual()
    {
        return this.defIntelectual;
    }

    public SimNaoType getReabReadap()
    {
        return this.reabReadap;
    }

    public SimNaoType getInfoCota()
    {
        return this.infoCota;
    }

    public String getObservacao()
    {
        return this.observacao;
    }

    /**
     * The setters store the value exactly as given, with no check, so passing null returns a flag
     * to its unset state.
     */
    public void setDefFisica(final SimNaoType defFisica)
    {
        this.defFisica = defFisica;
    }

    public void setDefVisual(final SimNaoType defVisual)
    {
        this.defVisual = defVisual;
    }

    public void setDefAuditiva(final SimNaoType defAuditiva)
    {
        this.defAuditiva = defAuditiva;
    }

    public void setDefMental(final SimNaoType defMental)
    {
        this.defMental = defMental;
    }

    public void setDefIntelectual(final SimNaoType defIntelectual)
    {
        this.defIntelectual = defIntelectual;
    }

    public void setReabReadap(final SimNaoType reabReadap)
    {
        this.reabReadap = reabReadap;
    }

    public void setInfoCota(final SimNaoType infoCota)
    {
        this.infoCota = infoCota;
    }

    public void setObservacao(final String observacao)
    {
        this.observacao = observacao;
    }
}
