/*
 * Groups one reintegration request into three parts: ideVinculo, infoReintgr and exclusao. Each
 * part is a separate DTO that is stored and returned by reference, and nothing here enforces which
 * parts may appear together.
 */
package br.com.seltebex.esocial.business.integracao.reintegracao.dto;

public class IntegracaoReintegracaoDTO {

    private IdeVinculoDTO ideVinculo;
    private InfoReintegrDTO infoReintgr;
    private ExclusaoReintegracaoDTO exclusao;

    public IdeVinculoDTO getIdeVinculo() {
        return ideVinculo;
    }

    public InfoReintegrDTO getInfoReintgr() {
        return infoReintgr;
    }

    public ExclusaoReintegracaoDTO getExclusao() {
        return exclusao;
    }

    public void setIdeVinculo(final IdeVinculoDTO ideVinculo) {
        this.ideVinculo = ideVinculo;
    }

    public void setInfoReintgr(final InfoReintegrDTO infoReintgr) {
        this.infoReintgr = infoReintgr;
    }

    public void setExclusao(final ExclusaoReintegracaoDTO exclusao) {
        this.exclusao = exclusao;
    }

}
