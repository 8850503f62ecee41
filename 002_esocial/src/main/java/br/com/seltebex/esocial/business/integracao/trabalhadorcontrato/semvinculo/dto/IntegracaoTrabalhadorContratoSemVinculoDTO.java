package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto;

/**
 * Top-level container whose parts may each be null in any combination. A non-null exclusao makes
 * the request a deletion.
 */
public class IntegracaoTrabalhadorContratoSemVinculoDTO {

    private TrabalhadorDTO trabalhador;
    private InfoTSVInicioAlteracaoDTO infoTSV;
    private ExclusaoSemVinculoDTO exclusao;

    public TrabalhadorDTO getTrabalhador() {
        return trabalhador;
    }

    public InfoTSVInicioAlteracaoDTO getInfoTSV() {
        return infoTSV;
    }

    public ExclusaoSemVinculoDTO getExclusao() {
        return exclusao;
    }

    public void setTrabalhador(final TrabalhadorDTO trabalhador) {
        this.trabalhador = trabalhador;
    }

    public void setInfoTSV(final InfoTSVInicioAlteracaoDTO infoTSV) {
        this.infoTSV = infoTSV;
    }

    public void setExclusao(final ExclusaoSemVinculoDTO exclusao) {
        this.exclusao = exclusao;
    }
}
