/*
 * Builds the remunPerApur element from a RemunPerDTO, holding the matricula and one
 * S1202ItensRemunXml for each remuneration item of the DTO.
 */
package br.com.seltebex.esocial.envio.s1202.xml;

import br.com.seltebex.esocial.business.integracao.s1202.dto.ItensRemunDTO;
import br.com.seltebex.esocial.business.integracao.s1202.dto.RemunPerDTO;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("remunPerApur")
public class S1202RemunPerApurXml
{
    private String matricula;

    /**
     * XStreamImplicit writes each list entry directly as an itensRemun element, with no wrapping
     * list element around them.
     */
    @XStreamImplicit(itemFieldName = "itensRemun")
    private List<S1202ItensRemunXml> itensRemuns;

    public S1202RemunPerApurXml(final RemunPerDTO dto)
    {
        if (dto != null)
        {
            this.matricula = dto.getMatricula();
            // The list is created only for a non-null DTO; with a null DTO both fields stay null.
            // Items keep the order in which the DTO's collection iterates, and a null item still
            // yields an itensRemun whose fields are all null.
            this.itensRemuns = new ArrayList<>();
            for (ItensRemunDTO itensRemuneracao : dto.getItensRemun())
                this.itensRemuns.add(new S1202ItensRemunXml(itensRemuneracao));
        }
    }

    public String getMatricula()
    {
        return matricula;
    }

    public List<S1202ItensRemunXml> getItensRemuns()
    {
        return itensRemuns;
    }

    public void setMatricula(final String matricula)
    {
        this.matricula = matricula;
    }

    public void setItensRemuns(final List<S1202ItensRemunXml> itensRemuns)
    {
        this.itensRemuns = itensRemuns;
    }

}
