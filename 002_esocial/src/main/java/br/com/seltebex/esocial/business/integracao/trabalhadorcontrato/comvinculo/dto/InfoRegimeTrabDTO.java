/*
 * Pairs an InfoCeletistaDTO with an InfoEstatutarioDTO for VinculoDTO. Both start null and the
 * accessors pass references through unchanged, so readers must null-check whichever part was not
 * set.
 */
package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto;

public class InfoRegimeTrabDTO
{

    private InfoCeletistaDTO infoCeletista;
    private InfoEstatutarioDTO infoEstatutario;

    public InfoCeletistaDTO getInfoCeletista()
    {
        return this.infoCeletista;
    }

    public InfoEstatutarioDTO getInfoEstatutario()
    {
        return this.infoEstatutario;
    }

    public void setInfoCeletista(final InfoCeletistaDTO infoCeletista)
    {
        this.infoCeletista = infoCeletista;
    }

    public void setInfoEstatutario(final InfoEstatutarioDTO infoEstatutario)
    {
        this.infoEstatutario = infoEstatutario;
    }
}
