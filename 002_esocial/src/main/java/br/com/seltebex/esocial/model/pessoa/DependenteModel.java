/*
 * JPA entity mapped to the DEPENDENTE table, holding one dependant record that belongs to a
 * PessoaModel through the IDPESSOA foreign key. Instances are built empty for the persistence
 * provider or copied from another instance. The two-argument constructor copies the data fields
 * and then attaches the new owner. Equality and hashing use only the ten data fields, so two
 * dependants of different people with the same data compare equal, and the identifier never
 * affects either.
 */
package br.com.seltebex.esocial.model.pessoa;

import br.com.seltebex.esocial.model.comum.base.BaseModelSecundaria;
import br.com.seltebex.esocial.model.types.SexoType;
import br.com.seltebex.esocial.model.types.SimNaoType;

import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.math.BigInteger;
import java.util.Date;
import java.util.Objects;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.validator.constraints.Length;

@Entity
@Table(name = "DEPENDENTE")
public class DependenteModel extends BaseModelSecundaria {
	/**
	 * Hibernate's increment strategy assigns the next number above the highest identifier it knows
	 * of, so the value stays null until the entity is persisted.
	 */
	@Id
	@GeneratedValue(generator = "DependenteModelGenerator")
	@GenericGenerator(name = "DependenteModelGenerator", strategy = "increment")
	private BigInteger idDependente;

	/**
	 * Lazy fetch means the owning PessoaModel is loaded only when accessed, which needs an open
	 * persistence session. NotNull makes validation reject a dependant without an owner.
	 */
	@NotNull
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDPESSOA")
	private PessoaModel pessoa;

	@Length(max = 2)
	private String tpDep;

	@NotNull
	@Length(min = 2, max = 70)
	private String nmDep;

	@NotNull
	private Date dtNascto;

	/**
	 * When set, the value must be exactly 11 characters long. A null value passes because the
	 * Length check ignores null.
	 */
	@Length(min = 11, max = 11)
	private String cpfDep;

	/**
	 * Stored as the enum constant's name, so renaming a constant in SexoType or SimNaoType leaves
	 * existing rows with text that no longer matches any constant.
	 */
	@Enumerated(EnumType.STRING)
	private SexoType sexoDep;

	@Enumerated(EnumType.STRING)
	private SimNaoType depIRRF;

	@Enumerated(EnumType.STRING)
	private SimNaoType depSF;

	@Enumerated(EnumType.STRING)
	private SimNaoType incTrab;

	@Enumerated(EnumType.STRING)
	private SimNaoType incFisMen;

	@Length(max = 100)
	private String descrDep;

	public DependenteModel() {
		super();
	}

	/**
	 * Copies only the data fields, leaving idDependente and pessoa null, so the copy is a new,
	 * unowned row until an owner is set. A null source yields an empty instance instead of
	 * failing.
	 */
	public DependenteModel(DependenteModel model) {
		super();
		if (model == null){
			return;
		}
		this.tpDep = model.tpDep;
		this.nmDep = model.nmDep;
		this.dtNascto = model.dtNascto;
		this.cpfDep = model.cpfDep;
		this.sexoDep = model.sexoDep;
		this.depIRRF = model.depIRRF;
		this.depSF = model.depSF;
		this.incTrab = model.incTrab;
		this.incFisMen = model.incFisMen;
		this.descrDep = model.descrDep;
	}

	/**
	 * Delegates the field copy to the one-argument constructor, then links the copy to
	 * pessoaModel. PessoaModel's copy constructor relies on this to rebuild its dependants under
	 * the new owner.
	 */
	public DependenteModel(DependenteModel model, PessoaModel pessoaModel) {
		this(model);
		this.pessoa = pessoaModel;
	}

	/**
	 * Hashes the same ten fields that equals compares and leaves out idDependente and pessoa. The
	 * hash therefore stays stable when the entity is persisted or reassigned, and it never walks
	 * into PessoaModel, whose own hash includes the set of dependants.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(cpfDep, depIRRF, depSF, descrDep, dtNascto, incFisMen, incTrab, nmDep, sexoDep, tpDep);
	}

	/**
	 * The getClass comparison means a subclass instance, such as a persistence proxy, never equals
	 * a plain DependenteModel even when the data is identical.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		DependenteModel other = (DependenteModel) obj;
		return Objects.equals(cpfDep, other.cpfDep) && depIRRF == other.depIRRF && depSF == other.depSF
				&& Objects.equals(descrDep, other.descrDep) && Objects.equals(dtNascto, other.dtNascto)
				&& incFisMen == other.incFisMen && incTrab == other.incTrab && Objects.equals(nmDep, other.nmDep)
				&& sexoDep == other.sexoDep && Objects.equals(tpDep, other.tpDep);
	}

	public BigInteger getIdDependente() {
		return this.idDependente;
	}

	public PessoaModel getPessoa() {
		return this.pessoa;
	}

	public String getTpDep() {
		return this.tpDep;
	}

	public String getNmDep() {
		return this.nmDep;
	}

	public Date getDtNascto() {
		return this.dtNascto;
	}

	public String getCpfDep() {
		return this.cpfDep;
	}

	public SexoType getSexoDep() {
		return this.sexoDep;
	}

	public SimNaoType getDepIRRF() {
		return this.depIRRF;
	}

	public SimNaoType getDepSF() {
		return this.depSF;
	}

	public SimNaoType getIncTrab() {
		return this.incTrab;
	}

	public SimNaoType getIncFisMen() {
		return this.incFisMen;
	}

	public String getDescrDep() {
		return this.descrDep;
	}

	public void setIdDependente(final BigInteger idDependente) {
		this.idDependente = idDependente;
	}

	public void setPessoa(final PessoaModel pessoa) {
		this.pessoa = pessoa;
	}

	public void setTpDep(final String tpDep) {
		this.tpDep = tpDep;
	}

	public void setNmDep(final String nmDep) {
		this.nmDep = nmDep;
	}

	public void setDtNascto(final Date dtNascto) {
		this.dtNascto = dtNascto;
	}

	public void setCpfDep(final String cpfDep) {
		this.cpfDep = cpfDep;
	}

	public void setSexoDep(final SexoType sexoDep) {
		this.sexoDep = sexoDep;
	}

	public void setDepIRRF(final SimNaoType depIRRF) {
		this.depIRRF = depIRRF;
	}

	public void setDepSF(final SimNaoType depSF) {
		this.depSF = depSF;
	}

	public void setIncTrab(final SimNaoType incTrab) {
		this.incTrab = incTrab;
	}

	public void setIncFisMen(final SimNaoType incFisMen) {
		this.incFisMen = incFisMen;
	}

	public void setDescrDep(final String descrDep) {
		this.descrDep = descrDep;
	}
}
