package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto;

/**
 * Holds both address branches. Nothing here requires exactly one of brasil or exterior to be set.
 */
public class EnderecoDTO
{

    private BrasilDTO brasil;
    private ExteriorDTO exterior;

    public BrasilDTO getBrasil()
    {
        return this.brasil;
    }

    public ExteriorDTO getExterior()
    {
        return this.exterior;
    }

    public void setBrasil(final BrasilDTO brasil)
    {
        this.brasil = brasil;
    }

    public void setExterior(final ExteriorDTO exterior)
    {
        this.exterior = exterior;
    }
}
