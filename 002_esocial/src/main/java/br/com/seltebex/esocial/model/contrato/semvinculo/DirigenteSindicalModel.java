/*
 * Maps one row of DIRIGSINDICAL, the detail referenced by ContratoTrabalhadorSemVinculoModel
 * through its IDDIRIGSINDICAL column. A copy constructor duplicates the seven data fields without
 * the id. Equals and hashCode compare those same seven fields, so a fresh copy equals its source
 * until either is changed.
 */
package br.com.seltebex.esocial.model.contrato.semvinculo;

import br.com.seltebex.esocial.model.comum.base.BaseModelSecundaria;
import br.com.seltebex.esocial.model.types.RegimePrevidenciarioType;
import br.com.seltebex.esocial.model.types.RegimeTrabalhistaType;

import jakarta.persistence.Column;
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
@Table(name = "DIRIGSINDICAL")
public class DirigenteSindicalModel extends BaseModelSecundaria {

	/**
	 * Same increment strategy as the contract entity: the next id is the table's highest plus one,
	 * assigned on insert.
	 */
	@Id
	@GeneratedValue(generator = "DirigenteSindicalGenerator")
	@GenericGenerator(name = "DirigenteSindicalGenerator", strategy = "increment")
	@Column(name = "IDDIRIGSINDICAL")
	private BigInteger idDirigenteSindical;

	@NotNull
	@Length(max = 3)
	private String categOrig;

	@Length(max = 2)
	private String tpInsc;

	/**
	 * Null passes; a present value must have 11 to 14 characters, so an 11-character value is
	 * valid and a 15-character one is not.
	 */
	@Length(min = 11, max = 14)
	private String nrInsc;

	@Temporal(TemporalType.DATE)
	private Date dtAdmOrig;

	@Length(max = 30)
	private String matricOrig;

	@Enumerated(EnumType.STRING)
	private RegimeTrabalhistaType tpRegTrab;

	/**
	 * Required, stored as the enum constant's name, and compared in equals with ==.
	 */
	@NotNull
	@Enumerated(EnumType.STRING)
	private RegimePrevidenciarioType tpRegPrev;

	public DirigenteSindicalModel() {
	}

    /**
     * Leaves idDirigenteSindical null, so saving the copy inserts a new row instead of updating
     * the source's row; all values, including the Date, are shared by reference.
     */
    public DirigenteSindicalModel(final DirigenteSindicalModel model) {
        this.categOrig = model.getCategOrig();
        this.tpInsc = model.getTpInsc();
        this.nrInsc = model.getNrInsc();
        this.dtAdmOrig = model.getDtAdmOrig();
        this.matricOrig = model.getMatricOrig();
        this.tpRegTrab = model.getTpRegTrab();
        this.tpRegPrev = model.getTpRegPrev();
    }

	/**
	 * Excludes the id, so a saved row and its unsaved copy hash alike; changing any of the seven
	 * fields while the object is in a hash-based collection strands it in the wrong bucket.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(categOrig, dtAdmOrig, matricOrig, nrInsc, tpInsc, tpRegPrev, tpRegTrab);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		var other = (DirigenteSindicalModel) obj;
		return Objects.equals(categOrig, other.categOrig) && Objects.equals(dtAdmOrig, other.dtAdmOrig)
				&& Objects.equals(matricOrig, other.matricOrig) && Objects.equals(nrInsc, other.nrInsc)
				&& Objects.equals(tpInsc, other.tpInsc) && tpRegPrev == other.tpRegPrev
				&& tpRegTrab == other.tpRegTrab;
	}

	public BigInteger getIdDirigenteSindical() {
		return idDirigenteSindical;
	}

	public String getCategOrig() {
		return categOrig;
	}

	public String getTpInsc() {
		return tpInsc;
	}

	public String getNrInsc() {
		return nrInsc;
	}

	public Date getDtAdmOrig() {
		return dtAdmOrig;
	}

	public String getMatricOrig() {
		return matricOrig;
	}

	public RegimeTrabalhistaType getTpRegTrab() {
		return tpRegTrab;
	}

	public RegimePrevidenciarioType getTpRegPrev() {
		return tpRegPrev;
	}

	public void setIdDirigenteSindical(final BigInteger idDirigenteSindical) {
		this.idDirigenteSindical = idDirigenteSindical;
	}

	public void setCategOrig(final String categOrig) {
		this.categOrig = categOrig;
	}

	public void setTpInsc(final String tpInsc) {
		this.tpInsc = tpInsc;
	}

	public void setNrInsc(final String nrInsc) {
		this.nrInsc = nrInsc;
	}

	public void setDtAdmOrig(final Date dtAdmOrig) {
		this.dtAdmOrig = dtAdmOrig;
	}

	public void setMatricOrig(final String matricOrig) {
		this.matricOrig = matricOrig;
	}

	public void setTpRegTrab(final RegimeTrabalhistaType tpRegTrab) {
		this.tpRegTrab = tpRegTrab;
	}

	public void setTpRegPrev(final RegimePrevidenciarioType tpRegPrev) {
		this.tpRegPrev = tpRegPrev;
	}
}
