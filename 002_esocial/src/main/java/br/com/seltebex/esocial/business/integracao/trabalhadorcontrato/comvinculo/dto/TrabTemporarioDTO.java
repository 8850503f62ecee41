/*
 * Gathers hipLeg, the Strings justContr and justProrr, an IdeEstabVincDTO and a list of
 * IdeTrabSubstituidoDTO entries into one holder. The accessors are plain pass-throughs with no
 * checks or defaults, so every field, the list included, is null until set.
 */
package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto;

import br.com.seltebex.esocial.model.types.HipoteseContratacaoTemporarioType;

import java.util.List;

public class TrabTemporarioDTO
{

    private HipoteseContratacaoTemporarioType hipLeg;
    private String justContr;
    private IdeEstabVincDTO ideEstabVinc;
    /**
     * The list is stored and returned by reference, not copied. Adding to the list passed to
     * setIdeTrabSubstituidos, or to the one returned by getIdeTrabSubstituidos, changes this
     * object's contents. A null list and an empty list are different states.
     */
    private List<IdeTrabSubstituidoDTO> ideTrabSubstituidos;
    private String justProrr;

    public HipoteseContratacaoTemporarioType getHipLeg()
    {
        return this.hipLeg;
    }

    public String getJustContr()
    {
        return this.justContr;
    }

    public IdeEstabVincDTO getIdeEstabVinc()
    {
        return this.ideEstabVinc;
    }

    public List<IdeTrabSubstituidoDTO> getIdeTrabSubstituidos()
    {
        return this.ideTrabSubstituidos;
    }

    public String getJustProrr()
    {
        return this.justProrr;
    }

    public void setHipLeg(final HipoteseContratacaoTemporarioType hipLeg)
    {
        this.hipLeg = hipLeg;
    }

    public void setJustContr(final String justContr)
    {
        this.justContr = justContr;
    }

    public void setIdeEstabVinc(final IdeEstabVincDTO ideEstabVinc)
    {
        this.ideEstabVinc = ideEstabVinc;
    }

    public void setIdeTrabSubstituidos(final List<IdeTrabSubstituidoDTO> ideTrabSubstituidos)
    {
        this.ideTrabSubstituidos = ideTrabSubstituidos;
    }

    public void setJustProrr(final String justProrr)
    {
        this.justProrr = justProrr;
    }
}
