/*
 * Top-level container for four parts: a TrabalhadorDTO, a VinculoDTO, an AltContratualDTO and an
 * ExclusaoComVinculoDTO. It holds only references and has no logic. Nothing here links or checks
 * the parts against each other, so any mix of set and null parts can be built, and getters return
 * null for parts never set.
 */
package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto;

public class IntegracaoTrabalhadorContratoComVinculoDTO
{

    private TrabalhadorDTO trabalhador;
    private VinculoDTO vinculo;
    private AltContratualDTO altContratual;
    private ExclusaoComVinculoDTO exclusao;

    public TrabalhadorDTO getTrabalhador()
    {
        return this.trabalhador;
    }

    public VinculoDTO getVinculo()
    {
        return this.vinculo;
    }

    public AltContratualDTO getAltContratual()
    {
        return this.altContratual;
    }

    public ExclusaoComVinculoDTO getExclusao()
    {
        return this.exclusao;
    }

    public void setTrabalhador(final TrabalhadorDTO trabalhador)
    {
        this.trabalhador = trabalhador;
    }

    public void setVinculo(final VinculoDTO vinculo)
    {
        this.vinculo = vinculo;
    }

    public void setAltContratual(final AltContratualDTO altContratual)
    {
        this.altContratual = altContratual;
    }

    public void setExclusao(final ExclusaoComVinculoDTO exclusao)
    {
        this.exclusao = exclusao;
    }
}
