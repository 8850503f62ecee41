/*
 * Holds a foreign address as seven string fields, filled by copying the matching getters from a
 * stored address model or from either of two integration DTO types, or left empty by the
 * no-argument constructor and then filled through the setters. Each copying constructor skips a
 * null source instead of failing, so the result then has every field null. Equality and hash code
 * cover all seven fields, so instances built from different sources with the same text compare
 * equal.
 */
package br.com.seltebex.esocial.business.trabalhador.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.ExteriorDTO;
import br.com.seltebex.esocial.model.endereco.EnderecoExteriorModel;

import java.util.Objects;

public class TrabalhadorEnderecoExteriorVO
{
    private String paisResid;

    private String dscLograd;

    private String nrLograd;

    private String complemento;

    private String bairro;

    private String nmCid;

    private String codPostal;

    /**
     * Copies every field from the stored model; with a null model all seven fields stay null.
     */
    public TrabalhadorEnderecoExteriorVO( EnderecoExteriorModel model )
    {
        if ( model != null )
        {
            this.paisResid = model.getPaisResid();
            this.dscLograd = model.getDscLograd();
            this.nrLograd = model.getNrLograd();
            this.complemento = model.getComplemento();
            this.bairro = model.getBairro();
            this.nmCid = model.getNmCid();
            this.codPostal = model.getCodPostal();
        }
    }

    /**
     * Same field-by-field copy as the model constructor, reading from the comvinculo ExteriorDTO.
     */
    public TrabalhadorEnderecoExteriorVO( ExteriorDTO dto )
    {
        if ( dto != null )
        {
            this.paisResid = dto.getPaisResid();
            this.dscLograd = dto.getDscLograd();
            this.nrLograd = dto.getNrLograd();
            this.complemento = dto.getComplemento();
            this.bairro = dto.getBairro();
            this.nmCid = dto.getNmCid();
            this.codPostal = dto.getCodPostal();
        }
    }

    /**
     * Same copy again for the semvinculo ExteriorDTO, a separate type with the same getter names,
     * so adding or renaming a field means changing all three constructors and also equals and
     * hashCode.
     */
    public TrabalhadorEnderecoExteriorVO( br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto.ExteriorDTO dto )
    {
        if ( dto != null )
        {
            this.paisResid = dto.getPaisResid();
            this.dscLograd = dto.getDscLograd();
            this.nrLograd = dto.getNrLograd();
            this.complemento = dto.getComplemento();
            this.bairro = dto.getBairro();
            this.nmCid = dto.getNmCid();
            this.codPostal = dto.getCodPostal();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode()
    {
        // Hashes exactly the seven fields that equals compares; the two lists must stay in step so
        // that equal instances hash alike in hash-based collections.
        return Objects.hash( this.bairro, this.codPostal, this.complemento, this.dscLograd, this.nmCid,
            this.nrLograd, this.paisResid );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals( Object obj )
    {
        if ( this == obj )
        {
            return true;
        }
        if ( obj == null )
        {
            return false;
        }
        // getClass is used instead of instanceof, so an instance of a subclass never equals an
        // instance of this class, even with identical fields.
        if ( getClass() != obj.getClass() )
        {
            return false;
        }
        TrabalhadorEnderecoExteriorVO other = (TrabalhadorEnderecoExteriorVO) obj;
        // Objects.equals counts two null fields as equal, so two instances built from null sources
        // compare equal to each other.
        return Objects.equals( this.bairro, other.bairro ) && Objects.equals( this.codPostal, other.codPostal )
            && Objects.equals( this.complemento, other.complemento )
            && Objects.equals( this.dscLograd, other.dscLograd ) && Objects.equals( this.nmCid, other.nmCid )
            && Objects.equals( this.nrLograd, other.nrLograd ) && Objects.equals( this.paisResid, other.paisResid );
    }

    public String getPaisResid()
    {
        return this.paisResid;
    }

    public String getDscLograd()
    {
        return this.dscLograd;
    }

    public String getNrLograd()
    {
        return this.nrLograd;
    }

    public String getComplemento()
    {
        return this.complemento;
    }

    public String getBairro()
    {
        return this.bairro;
    }

    public String getNmCid()
    {
        return this.nmCid;
    }

    public String getCodPostal()
    {
        return this.codPostal;
    }

    public void setPaisResid( String paisResid )
    {
        this.paisResid = paisResid;
    }

    public void setDscLograd( String dscLograd )
    {
        this.dscLograd = dscLograd;
    }

    public void setNrLograd( String nrLograd )
    {
        this.nrLograd = nrLograd;
    }

    public void setComplemento( String complemento )
    {
        this.complemento = complemento;
    }

    public void setBairro( String bairro )
    {
        this.bairro = bairro;
    }

    public void setNmCid( String nmCid )
    {
        this.nmCid = nmCid;
    }

    public void setCodPostal( String codPostal )
    {
        this.codPostal = codPostal;
    }

    /**
     * Leaves every field null; callers fill the address through the setters.
     */
    public TrabalhadorEnderecoExteriorVO()
    {
    }
}
