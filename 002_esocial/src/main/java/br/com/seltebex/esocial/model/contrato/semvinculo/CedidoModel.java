/*
 * Maps one row of the CEDIDO table as a JPA entity: a generated key plus six data fields, all
 * marked not null. These are three length-capped strings, a date-only column and two enums saved
 * by constant name. equals and hashCode compare all six data fields and ignore the key, and the
 * copy constructor copies exactly those fields, so a copy equals its source while still unsaved.
 */
package br.com.seltebex.esocial.model.contrato.semvinculo;

import br.com.seltebex.esocial.model.comum.base.BaseModelSecundaria;
import br.com.seltebex.esocial.model.types.RegimePrevidenciarioType;
import br.com.seltebex.esocial.model.types.RegimeTrabalhistaType;

import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.persistence.Temporal;
import jakarta.persistence.TemporalType;
import jakarta.validation.constraints.NotNull;

import java.math.BigInteger;
import java.util.Date;
import java.util.Objects;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.validator.constraints.Length;

@Entity
@Table(name = "CEDIDO")
public class CedidoModel extends BaseModelSecundaria
{
	/**
	 * Keys are counted in memory by Hibernate's increment strategy, starting from the table's
	 * highest idCedido.
	 */
	@Id
	@GeneratedValue( generator = "CedidoGenerator" )
	@GenericGenerator(
			name        = "CedidoGenerator"
	,		strategy    = "increment"
	)
	private BigInteger idCedido;
	
	@NotNull
	@Length(max = 3)
	private String categOrig;
	
	/**
	 * A 15-character string fails the max of 14, while an empty string passes both constraints.
	 */
	@NotNull
	@Length(max = 14)
	private String cnpjCednt;
	
	@NotNull
	@Length(max = 30)
	private String matricCed;
	
	@NotNull
	@Temporal(TemporalType.DATE)
	private Date dtAdmCed;
	
	/**
	 * Saved by constant name, so renaming a RegimeTrabalhistaType constant stops existing rows
	 * from loading.
	 */
	@NotNull
	@Enumerated( EnumType.STRING )
	private RegimeTrabalhistaType tpRegTrab;
	
	@NotNull
	@Enumerated( EnumType.STRING )
	private RegimePrevidenciarioType tpRegPrev;

	public CedidoModel()
	{
	}

	/**
	 * The key stays null; the Strings and enums are immutable, but the Date object is shared with
	 * the source.
	 */
	public CedidoModel( final CedidoModel model )
	{
		this.categOrig = model.getCategOrig();
		this.cnpjCednt = model.getCnpjCednt();
		this.matricCed = model.getMatricCed();
		this.dtAdmCed  = model.getDtAdmCed();
		this.tpRegTrab = model.getTpRegTrab();
		this.tpRegPrev = model.getTpRegPrev();
	}

	@Override
	public int hashCode()
	{
		// Hashes exactly the fields equals compares, so equal objects always hash alike.
		return Objects.hash( this.categOrig
									  ,	this.cnpjCednt
									  , this.dtAdmCed
									  , this.matricCed
									  , this.tpRegPrev
									  , this.tpRegTrab );
	}

	@Override
	public boolean equals( Object obj )
	{
		if( this == obj )
		{
			return true;
		}
		if( obj == null )
		{
			return false;
		}
		if( this.getClass() != obj.getClass() )
		{
			return false;
		}
		final CedidoModel other = (CedidoModel) obj;
		return Objects.equals( this.categOrig, other.categOrig )
				&& Objects.equals( this.cnpjCednt, other.cnpjCednt )
				&& Objects.equals( this.dtAdmCed, other.dtAdmCed )
				&& Objects.equals( this.matricCed, other.matricCed )
				&& this.tpRegPrev == other.tpRegPrev
				&& this.tpRegTrab == other.tpRegTrab;
	}

	public BigInteger getIdCedido()
	{
		return this.idCedido;
	}

	public String getCategOrig()
	{
		return this.categOrig;
	}

	public String getCnpjCednt()
	{
		return this.cnpjCednt;
	}

	public String getMatricCed()
	{
		return this.matricCed;
	}

	public Date getDtAdmCed()
	{
		return this.dtAdmCed;
	}

	public RegimeTrabalhistaType getTpRegTrab()
	{
		return this.tpRegTrab;
	}

	public RegimePrevidenciarioType getTpRegPrev()
	{
		return this.tpRegPrev;
	}

	public void setIdCedido( final BigInteger idCedido )
	{
		this.idCedido = idCedido;
	}

	public void setCategOrig( final String categOrig )
	{
		this.categOrig = categOrig;
	}

	public void setCnpjCednt( final String cnpjCednt )
	{
		this.cnpjCednt = cnpjCednt;
	}

	public void setMatricCed( final String matricCed )
	{
		this.matricCed = matricCed;
	}

	public void setDtAdmCed( final Date dtAdmCed )
	{
		this.dtAdmCed = dtAdmCed;
	}

	public void setTpRegTrab( final RegimeTrabalhistaType tpRegTrab )
	{
		this.tpRegTrab = tpRegTrab;
	}

	public void setTpRegPrev( final RegimePrevidenciarioType tpRegPrev )
	{
		this.tpRegPrev = tpRegPrev;
	}
}
