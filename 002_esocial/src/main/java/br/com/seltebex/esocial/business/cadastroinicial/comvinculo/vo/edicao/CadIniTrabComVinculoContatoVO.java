/*
 * Holds fonePrinc and emailPrinc, taken from a TrabalhadorModel or a ContatoDTO. equals and
 * hashCode cover both strings, so contact values from the two sources can be compared.
 */
package br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.ContatoDTO;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;

import java.util.Objects;

public class CadIniTrabComVinculoContatoVO
{
    private String fonePrinc;
    private String emailPrinc;

    /**
     * Reads from TrabalhadorModel rather than from the contract model the date-based VOs here use.
     * A null model leaves both fields null.
     */
    public CadIniTrabComVinculoContatoVO(TrabalhadorModel model)
    {
        if (model != null)
        {
            this.fonePrinc = model.getFonePrinc();
            this.emailPrinc = model.getEmailPrinc();
        }
    }
    
    public CadIniTrabComVinculoContatoVO(ContatoDTO dto)
    {
        if (dto != null)
        {
            this.fonePrinc = dto.getFonePrinc();
            this.emailPrinc = dto.getEmailPrinc();
        }
    }
    
    @Override
    public int hashCode()
    {
        return Objects.hash(emailPrinc, fonePrinc);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        CadIniTrabComVinculoContatoVO other = (CadIniTrabComVinculoContatoVO)obj;
        // The strings are compared by content through Objects.equals, so an empty string and null
        // count as unequal.
        return Objects.equals(emailPrinc, other.emailPrinc) && Objects.equals(fonePrinc, other.fonePrinc);
    }

    public String getFonePrinc()
    {
        return fonePrinc;
    }

    public String getEmailPrinc()
    {
        return emailPrinc;
    }

    /**
     * No trimming or format check is done, so equality is exact on whatever text is set.
     */
    public void setFonePrinc(final String fonePrinc)
    {
        this.fonePrinc = fonePrinc;
    }

    public void setEmailPrinc(final String emailPrinc)
    {
        this.emailPrinc = emailPrinc;
    }

    public CadIniTrabComVinculoContatoVO()
    {
        // vazio
    }
}
