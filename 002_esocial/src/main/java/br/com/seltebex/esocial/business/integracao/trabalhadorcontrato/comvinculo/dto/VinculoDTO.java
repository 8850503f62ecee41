/*
 * Holder for the vinculo part of IntegracaoTrabalhadorContratoComVinculoDTO. Besides two
 * identifier Strings and three typed values, it holds references to eight nested DTOs:
 * InfoRegimeTrabDTO, InfoContratoDTO, SucessaoVincDTO, TransfDomDTO, MudancaCpfDTO,
 * AfastamentoDTO, DesligamentoDTO and CessaoDTO. Each accessor stores or returns the reference
 * unchanged, so the object graph is shared, not copied, and any nested part may be null.
 */
package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto;

import br.com.seltebex.esocial.model.types.RegimePrevidenciarioType;
import br.com.seltebex.esocial.model.types.RegimeTrabalhistaType;
import br.com.seltebex.esocial.model.types.SimNaoType;

public class VinculoDTO
{

    /**
     * matricula and matriculaSrh are two separate Strings with no link enforced here. Setting one
     * leaves the other untouched, so each must be filled on its own.
     */
    private String matricula;
    private String matriculaSrh;

    /**
     * tpRegTrab and the infoRegimeTrab object are independent fields. Nothing here checks that the
     * part filled inside InfoRegimeTrabDTO, celetista or estatutario, corresponds to the chosen
     * tpRegTrab.
     */
    private RegimeTrabalhistaType tpRegTrab;
    private RegimePrevidenciarioType tpRegPrev;
    /**
     * cadIni uses SimNaoType rather than a boolean, so it has a third state, null, when never set.
     */
    private SimNaoType cadIni;
    private InfoRegimeTrabDTO infoRegimeTrab;
    private InfoContratoDTO infoContrato;
    private SucessaoVincDTO sucessaoVinc;
    private TransfDomDTO transfDom;
    private MudancaCpfDTO mudancaCpf;
    private AfastamentoDTO afastamento;
    private DesligamentoDTO desligamento;
    private CessaoDTO cessao;

    public String getMatricula()
    {
        return this.matricula;
    }

    public String getMatriculaSrh()
    {
        return this.matriculaSrh;
    }

    public RegimeTrabalhistaType getTpRegTrab()
    {
        return this.tpRegTrab;
    }

    public RegimePrevidenciarioType getTpRegPrev()
    {
        return this.tpRegPrev;
    }

    public SimNaoType getCadIni()
    {
        return this.cadIni;
    }

    public InfoRegimeTrabDTO getInfoRegimeTrab()
    {
        return this.infoRegimeTrab;
    }

    public InfoContratoDTO getInfoContrato()
    {
        return this.infoContrato;
    }

    public SucessaoVincDTO getSucessaoVinc()
    {
        return this.sucessaoVinc;
    }

    public TransfDomDTO getTransfDom()
    {
        return this.transfDom;
    }

    public MudancaCpfDTO getMudancaCpf()
    {
        return this.mudancaCpf;
    }

    public AfastamentoDTO getAfastamento()
    {
        return this.afastamento;
    }

    public DesligamentoDTO getDesligamento()
    {
        return this.desligamento;
    }

    public CessaoDTO getCessao()
    {
        return this.cessao;
    }

    public void setMatricula(final String matricula)
    {
        this.matricula = matricula;
    }

    public void setMatriculaSrh(final String matriculaSrh)
    {
        this.matriculaSrh = matriculaSrh;
    }

    public void setTpRegTrab(final RegimeTrabalhistaType tpRegTrab)
    {
        this.tpRegTrab = tpRegTrab;
    }

    public void setTpRegPrev(final RegimePrevidenciarioType tpRegPrev)
    {
        this.tpRegPrev = tpRegPrev;
    }

    public void setCadIni(final SimNaoType cadIni)
    {
        this.cadIni = cadIni;
    }

    public void setInfoRegimeTrab(final InfoRegimeTrabDTO infoRegimeTrab)
    {
        this.infoRegimeTrab = infoRegimeTrab;
    }

    public void setInfoContrato(final InfoContratoDTO infoContrato)
    {
        this.infoContrato = infoContrato;
    }

    public void setSucessaoVinc(final SucessaoVincDTO sucessaoVinc)
    {
        this.sucessaoVinc = sucessaoVinc;
    }

    public void setTransfDom(final TransfDomDTO transfDom)
    {
        this.transfDom = transfDom;
    }

    public void setMudancaCpf(final MudancaCpfDTO mudancaCpf)
    {
        this.mudancaCpf = mudancaCpf;
    }

    public void setAfastamento(final AfastamentoDTO afastamento)
    {
        this.afastamento = afastamento;
    }

    public void setDesligamento(final DesligamentoDTO desligamento)
    {
        this.desligamento = desligamento;
    }

    public void setCessao(final CessaoDTO cessao)
    {
        this.cessao = cessao;
    }
}
