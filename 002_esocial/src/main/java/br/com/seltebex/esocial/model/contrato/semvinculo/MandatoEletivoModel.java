/*
 * Maps one row of the MANDELETIVO table as a JPA entity extending BaseModelSecundaria, with seven
 * business fields: three bounded strings, a date and three enums stored by constant name. The copy
 * constructor, hashCode and equals cover exactly those seven fields and leave out
 * idMandatoEletivo. As a result a copy always compares equal to its source, yet it is persisted as
 * a new row.
 */
package br.com.seltebex.esocial.model.contrato.semvinculo;

import br.com.seltebex.esocial.model.comum.base.BaseModelSecundaria;
import br.com.seltebex.esocial.model.types.RegimePrevidenciarioType;
import br.com.seltebex.esocial.model.types.RegimeTrabalhistaType;
import br.com.seltebex.esocial.model.types.SimNaoType;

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
@Table(name = "MANDELETIVO")
public class MandatoEletivoModel extends BaseModelSecundaria {

	@Id
	@GeneratedValue(generator = "MandatoEletivoGenerator")
	@GenericGenerator(name = "MandatoEletivoGenerator", strategy = "increment")
	@Column(name = "IDMANDELETIVO")
	private BigInteger idMandatoEletivo;

	@Length(min = 3, max = 3)
	private String categOrig;

	/**
	 * Likewise exactly 14 characters when set, and optional.
	 */
	@Length(min = 14, max = 14)
	private String cnpjOrig;

	/**
	 * min = 1 rejects an empty string but still accepts null.
	 */
	@Length(min = 1, max = 30)
	private String matricOrig;

	@Temporal(TemporalType.DATE)
	private Date dtExercOrig;

	/**
	 * Stored by constant name and, unlike tpRegTrab and tpRegPrev, allowed to be null.
	 */
	@Enumerated(EnumType.STRING)
	private SimNaoType indRemunCargo;

	@NotNull
	@Enumerated(EnumType.STRING)
	private RegimeTrabalhistaType tpRegTrab;

	@NotNull
	@Enumerated(EnumType.STRING)
	private RegimePrevidenciarioType tpRegPrev;

	public MandatoEletivoModel() {
		super();
	}

	/**
	 * Copies every field but the id; the Date reference is shared with the source, not cloned.
	 */
	public MandatoEletivoModel(MandatoEletivoModel model) {
		this.categOrig = model.getCategOrig();
		this.cnpjOrig = model.getCnpjOrig();
		this.matricOrig = model.getMatricOrig();
		this.dtExercOrig = model.getDtExercOrig();
		this.indRemunCargo = model.getIndRemunCargo();
		this.tpRegTrab = model.getTpRegTrab();
		this.tpRegPrev = model.getTpRegPrev();
	}

	@Override
	public int hashCode() {
		// Hashes the same seven fields equals compares, keeping equal instances in the same hash
		// bucket.
		return Objects.hash(categOrig, cnpjOrig, dtExercOrig, indRemunCargo,
				matricOrig, tpRegPrev, tpRegTrab);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		MandatoEletivoModel other = (MandatoEletivoModel) obj;
		// Enum fields compare with ==, which is exact for enum constants; strings and the date go
		// through Objects.equals, so two nulls match.
		return Objects.equals(categOrig, other.categOrig)
				&& Objects.equals(cnpjOrig, other.cnpjOrig)
				&& Objects.equals(dtExercOrig, other.dtExercOrig)
				&& indRemunCargo == other.indRemunCargo
				&& Objects.equals(matricOrig, other.matricOrig)
				&& tpRegPrev == other.tpRegPrev && tpRegTrab == other.tpRegTrab;
	}

	public BigInteger getIdMandatoEletivo() {
		return idMandatoEletivo;
	}

	public String getCategOrig() {
		return categOrig;
	}

	public String getCnpjOrig() {
		return cnpjOrig;
	}

	public String getMatricOrig() {
		return matricOrig;
	}

	public Date getDtExercOrig() {
		return dtExercOrig;
	}

	public SimNaoType getIndRemunCargo() {
		return indRemunCargo;
	}

	public RegimeTrabalhistaType getTpRegTrab() {
		return tpRegTrab;
	}

	public RegimePrevidenciarioType getTpRegPrev() {
		return tpRegPrev;
	}

	public void setIdMandatoEletivo(final BigInteger idMandatoEletivo) {
		this.idMandatoEletivo = idMandatoEletivo;
	}

	public void setCategOrig(final String categOrig) {
		this.categOrig = categOrig;
	}

	public void setCnpjOrig(final String cnpjOrig) {
		this.cnpjOrig = cnpjOrig;
	}

	public void setMatricOrig(final String matricOrig) {
		this.matricOrig = matricOrig;
	}

	public void setDtExercOrig(final Date dtExercOrig) {
		this.dtExercOrig = dtExercOrig;
	}

	public void setIndRemunCargo(final SimNaoType indRemunCargo) {
		this.indRemunCargo = indRemunCargo;
	}

	public void setTpRegTrab(final RegimeTrabalhistaType tpRegTrab) {
		this.tpRegTrab = tpRegTrab;
	}

	public void setTpRegPrev(final RegimePrevidenciarioType tpRegPrev) {
		this.tpRegPrev = tpRegPrev;
	}

}
