/*
 * Maps one row of the ESTATUTARIO table as a JPA entity: a generated key, two required fields (a
 * TipoProventoType and a date) and four optional ones. Enums are stored by constant name and both
 * dates as date-only columns. equals and hashCode use the six data fields but not the key, and the
 * copy constructor copies those same six fields, so a copy equals its source but has no key until
 * it is saved.
 */
package br.com.seltebex.esocial.model.contrato.comvinculo.estatutario;

import br.com.seltebex.esocial.model.comum.base.BaseModelSecundaria;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.model.types.TipoPlanoSegregacaoType;
import br.com.seltebex.esocial.model.types.TipoProventoType;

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

@Entity
@Table(name = "ESTATUTARIO")
public class EstatutarioModel extends BaseModelSecundaria
{
	/**
	 * Hibernate's increment strategy reads the table's highest key once and then hands out the
	 * following values from memory in this process.
	 */
	@Id
	@GeneratedValue( generator = "EstatutarioModelGenerator" )
	@GenericGenerator(
			name        = "EstatutarioModelGenerator"
	,		strategy    = "increment"
	)
	private BigInteger idEstatutario;
	
	/**
	 * Stored as the constant's name, so renaming a TipoProventoType constant stops existing rows
	 * from loading; null fails validation.
	 */
	@NotNull
	@Enumerated( EnumType.STRING )
	private TipoProventoType tpProv;
	
	/**
	 * TemporalType.DATE keeps only the calendar day, so any time of day set here is lost on save.
	 */
	@NotNull
	@Temporal(TemporalType.DATE)
	private Date dtExercicio;

	@Enumerated( EnumType.STRING )
	private TipoPlanoSegregacaoType tpPlanRP;

	@Enumerated( EnumType.STRING)
	private SimNaoType indTetoRGPS;

	@Enumerated( EnumType.STRING)
	private SimNaoType indAbonoPerm;

	@Temporal(TemporalType.DATE)
	private Date dtIniAbono;

	public EstatutarioModel()
	{
	}

	/**
	 * idEstatutario is not copied, and the Date objects are shared with the source rather than
	 * cloned, so mutating one changes both.
	 */
	public EstatutarioModel( final EstatutarioModel model )
	{
		this.tpProv      = model.getTpProv();
		this.dtExercicio = model.getDtExercicio();
		this.tpPlanRP    = model.getTpPlanRP();
		this.indTetoRGPS = model.getIndTetoRGPS();
		this.indAbonoPerm = model.getIndAbonoPerm();
		this.dtIniAbono   = model.getDtIniAbono();
	}

	@Override
	public int hashCode()
	{
		// Uses the same six fields as equals; changing any of them while the object is in a hash
		// set or is a map key leaves it under its old hash.
		return Objects.hash( this.dtExercicio
									  ,	 this.dtIniAbono
									  , this.indAbonoPerm
									  , this.indTetoRGPS
									  , this.tpPlanRP
									  , this.tpProv );

	}

	@Override
	public boolean equals( Object obj )
	{
		if( this == obj )
			return true;
		if( obj == null )
			return false;
		if( this.getClass() != obj.getClass() )
			return false;
		final EstatutarioModel other = (EstatutarioModel) obj;
		// Enum constants are singletons, so == is enough; the dates go through Objects.equals
		// because dtIniAbono may be null.
		return Objects.equals( this.dtExercicio, other.dtExercicio )
				&& Objects.equals( this.dtIniAbono, other.dtIniAbono )
				&& this.indAbonoPerm == other.indAbonoPerm
				&& this.indTetoRGPS == other.indTetoRGPS
				&& this.tpPlanRP == other.tpPlanRP
				&& this.tpProv == other.tpProv;
	}

	public BigInteger getIdEstatutario()
	{
		return this.idEstatutario;
	}

	public TipoProventoType getTpProv()
	{
		return this.tpProv;
	}

	public Date getDtExercicio()
	{
		return this.dtExercicio;
	}

	public TipoPlanoSegregacaoType getTpPlanRP()
	{
		return this.tpPlanRP;
	}

	public SimNaoType getIndTetoRGPS()
	{
		return this.indTetoRGPS;
	}

	public SimNaoType getIndAbonoPerm()
	{
		return this.indAbonoPerm;
	}

	public Date getDtIniAbono()
	{
		return this.dtIniAbono;
	}

	public void setIdEstatutario( final BigInteger idEstatutario )
	{
		this.idEstatutario = idEstatutario;
	}

	public void setTpProv( final TipoProventoType tpProv )
	{
		this.tpProv = tpProv;
	}

	public void setDtExercicio( final Date dtExercicio )
	{
		this.dtExercicio = dtExercicio;
	}

	public void setTpPlanRP( final TipoPlanoSegregacaoType tpPlanRP )
	{
		this.tpPlanRP = tpPlanRP;
	}

	public void setIndTetoRGPS( final SimNaoType indTetoRGPS )
	{
		this.indTetoRGPS = indTetoRGPS;
	}

	public void setIndAbonoPerm( final SimNaoType indAbonoPerm )
	{
		this.indAbonoPerm = indAbonoPerm;
	}

	public void setDtIniAbono( final Date dtIniAbono )
	{
		this.dtIniAbono = dtIniAbono;
	}
}
