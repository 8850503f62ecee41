/*
 * Links one ContratoTrabalhadorSemVinculoModel to one TrabalhadorModel through its own row in
 * CNTSMVIN_TRAB, keyed by a generated IDCNTSMVINTRAB value. Both links are required and loaded
 * lazily.
 */
package br.com.seltebex.esocial.model.contrato.semvinculo;

import br.com.seltebex.esocial.model.comum.base.BaseModelSecundaria;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.math.BigInteger;

import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(name = "CNTSMVIN_TRAB")
public class ContratoSemVinculoTrabalhadorModel extends BaseModelSecundaria
{
	/**
	 * Keys are counted in memory by Hibernate's increment strategy from the table's highest
	 * IDCNTSMVINTRAB value.
	 */
	@Id
	@GeneratedValue( generator = "ContratoSemVinculoTrabalhadorGenerator" )
	@GenericGenerator(
			name        = "ContratoSemVinculoTrabalhadorGenerator"
	,		strategy    = "increment"
	)
	@Column(name = "IDCNTSMVINTRAB")
	private BigInteger idContratoSemVinculoTrabalhador;
	
	/**
	 * With lazy loading the getter may return an uninitialized proxy, and reading its fields after
	 * the persistence session closes fails.
	 */
	@NotNull
	@ManyToOne( fetch = FetchType.LAZY )
	@JoinColumn( name = "IDCONTRABSEMVINC" )
	private ContratoTrabalhadorSemVinculoModel contratoTrabalhadorSemVinculo;
	
	/**
	 * Stored in foreign key column IDTRABALHADOR; many link rows may point at the same
	 * TrabalhadorModel.
	 */
	@NotNull
	@ManyToOne( fetch = FetchType.LAZY )
	@JoinColumn( name = "IDTRABALHADOR" )
	private TrabalhadorModel trabalhador;

	public ContratoSemVinculoTrabalhadorModel()
	{
	}

	/**
	 * Copies references, not entities: the new row points at the same two related objects and
	 * keeps a null key until persisted.
	 */
	public ContratoSemVinculoTrabalhadorModel( final ContratoSemVinculoTrabalhadorModel model )
	{
		this.contratoTrabalhadorSemVinculo = model.getContratoTrabalhadorSemVinculo();
		this.trabalhador                   = model.getTrabalhador();
	}

	public BigInteger getIdContratoSemVinculoTrabalhador()
	{
		return this.idContratoSemVinculoTrabalhador;
	}

	public ContratoTrabalhadorSemVinculoModel getContratoTrabalhadorSemVinculo()
	{
		return this.contratoTrabalhadorSemVinculo;
	}

	public TrabalhadorModel getTrabalhador()
	{
		return this.trabalhador;
	}

	public void setIdContratoSemVinculoTrabalhador( final BigInteger idContratoSemVinculoTrabalhador )
	{
		this.idContratoSemVinculoTrabalhador = idContratoSemVinculoTrabalhador;
	}

	public void setContratoTrabalhadorSemVinculo( final ContratoTrabalhadorSemVinculoModel contratoTrabalhadorSemVinculo )
	{
		this.contratoTrabalhadorSemVinculo = contratoTrabalhadorSemVinculo;
	}

	public void setTrabalhador( final TrabalhadorModel trabalhador )
	{
		this.trabalhador = trabalhador;
	}
}
