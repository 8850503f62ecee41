/*
 * Gathers contract data: name and cbo String pairs for cargo and função, a dtIngrCargo Date,
 * acumCargo, codCateg, five nested groups and two lists. All members are plain accessors, so
 * nothing is validated, defaulted or copied, and each getter returns the stored reference.
 */
package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto;

import br.com.seltebex.esocial.model.types.SimNaoType;

import java.util.Date;
import java.util.List;

public class InfoContratoDTO
{

    /**
     * nmCargo and cboCargo are independent Strings; nothing requires cboCargo when nmCargo is set,
     * or checks its format.
     */
    private String nmCargo;
    private String cboCargo;
    /**
     * Keeps the caller's Date instance, so later changes to that object show through
     * getDtIngrCargo.
     */
    private Date dtIngrCargo;
    /**
     * The função pair mirrors the cargo pair and may stay null even when the cargo fields are
     * filled.
     */
    private String nmFuncao;
    private String cboFuncao;
    /**
     * A SimNaoType reference, so besides its constants it is null when never set.
     */
    private SimNaoType acumCargo;
    /**
     * A String, not a number, so the value is kept exactly as given, leading zeros included.
     */
    private String codCateg;
    /**
     * These groups are stored by reference and stay shared with the caller, so editing a
     * RemuneracaoDTO or DuracaoDTO after setting it changes this contract too.
     */
    private RemuneracaoDTO remuneracao;
    private DuracaoDTO duracao;
    private LocalTrabalhoDTO localTrabalho;
    private HorContratualDTO horContratual;
    private AlvaraJudicialDTO alvaraJudicial;
    /**
     * The lists are kept by reference, not copied. Null means nothing was sent, which is distinct
     * from an empty list.
     */
    private List<ObservacaoDTO> observacoes;
    private List<TreiCapDTO> treiCaps;

    public String getNmCargo()
    {
        return this.nmCargo;
    }

    public String getCboCargo()
    {
        return this.cboCargo;
    }

    public Date getDtIngrCargo()
    {
        return this.dtIngrCargo;
    }

    public String getNmFuncao()
    {
        return this.nmFuncao;
    }

    public String getCboFuncao()
    {
        return this.cboFuncao;
    }

    public SimNaoType getAcumCargo()
    {
        return this.acumCargo;
    }

    public String getCodCateg()
    {
        return this.codCateg;
    }

    public RemuneracaoDTO getRemuneracao()
    {
        return this.remuneracao;
    }

    public DuracaoDTO getDuracao()
    {
        return this.duracao;
    }

    public LocalTrabalhoDTO getLocalTrabalho()
    {
        return this.localTrabalho;
    }

    public HorContratualDTO getHorContratual()
    {
        return this.horContratual;
    }

    public AlvaraJudicialDTO getAlvaraJudicial()
    {
        return this.alvaraJudicial;
    }

    /**
     * Returns the stored list itself; adding to the result changes this object's contents, and the
     * result must be checked for null before iterating.
     */
    public List<ObservacaoDTO> getObservacoes()
    {
        return this.observacoes;
    }

    public List<TreiCapDTO> getTreiCaps()
    {
        return this.treiCaps;
    }

    public void setNmCargo(final String nmCargo)
    {
        this.nmCargo = nmCargo;
    }

    public void setCboCargo(final String cboCargo)
    {
        this.cboCargo = cboCargo;
    }

    public void setDtIngrCargo(final Date dtIngrCargo)
    {
        this.dtIngrCargo = dtIngrCargo;
    }

    public void setNmFuncao(final String nmFuncao)
    {
        this.nmFuncao = nmFuncao;
    }

    public void setCboFuncao(final String cboFuncao)
    {
        this.cboFuncao = cboFuncao;
    }

    public void setAcumCargo(final SimNaoType acumCargo)
    {
        this.acumCargo = acumCargo;
    }

    public void setCodCateg(final String codCateg)
    {
        this.codCateg = codCateg;
    }

    public void setRemuneracao(final RemuneracaoDTO remuneracao)
    {
        this.remuneracao = remuneracao;
    }

    public void setDuracao(final DuracaoDTO duracao)
    {
        this.duracao = duracao;
    }

    public void setLocalTrabalho(final LocalTrabalhoDTO localTrabalho)
    {
        this.localTrabalho = localTrabalho;
    }

    public void setHorContratual(final HorContratualDTO horContratual)
    {
        this.horContratual = horContratual;
    }

    public void setAlvaraJudicial(final AlvaraJudicialDTO alvaraJudicial)
    {
        this.alvaraJudicial = alvaraJudicial;
    }

    public void setObservacoes(final List<ObservacaoDTO> observacoes)
    {
        this.observacoes = observacoes;
    }

    public void setTreiCaps(final List<TreiCapDTO> treiCaps)
    {
        this.treiCaps = treiCaps;
    }
}
