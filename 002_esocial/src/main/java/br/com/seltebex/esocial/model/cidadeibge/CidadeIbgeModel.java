/*
 * Maps one row of the CIDADEIBGE table, keyed by the city's IBGE code, with its name and state.
 * Identity is the code alone, so two instances with the same code are equal even if their names or
 * states differ.
 */
package br.com.seltebex.esocial.model.cidadeibge;

import br.com.seltebex.esocial.model.types.UfType;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.util.Objects;

import org.hibernate.validator.constraints.Length;

@Entity
@Table(name="CIDADEIBGE") 
public class CidadeIbgeModel {

    /**
     * Taken as given, not generated; the caller must set a unique code before saving.
     */
    @Id
	@Column(name = "CODIGOIBGE")
	private int codigoIbge;

	@NotNull
	@Length(max = 100)
	private String nomeMunicipio;

	/**
	 * Stored as the constant's name in a two-character column, so constant names must stay at most
	 * two characters.
	 */
	@Enumerated(EnumType.STRING)
	@NotNull
	@Column(length = 2)
	private UfType uf;

	/**
	 * Hashes only codigoIbge so that it agrees with equals.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(codigoIbge);
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Compares exact classes, so an instance of a subclass, such as a proxy, is never equal to
		// a plain instance.
		if (getClass() != obj.getClass())
			return false;
		final CidadeIbgeModel other = (CidadeIbgeModel) obj;
		return codigoIbge == other.codigoIbge;
	}

	public int getCodigoIbge() {
		return codigoIbge;
	}

	public String getNomeMunicipio() {
		return nomeMunicipio;
	}

	public UfType getUf() {
		return uf;
	}

	public void setCodigoIbge(final int codigoIbge) {
		this.codigoIbge = codigoIbge;
	}

	public void setNomeMunicipio(final String nomeMunicipio) {
		this.nomeMunicipio = nomeMunicipio;
	}

	public void setUf(final UfType uf) {
		this.uf = uf;
	}
    
}
