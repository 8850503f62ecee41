/*
 * Maps one row of the ESTAGIARIO table as a JPA entity extending BaseModelSecundaria. Enum fields
 * are stored by constant name, text fields carry length limits checked by Bean Validation, the end
 * date is written through a SQL cast, and the address is a lazily loaded one-to-one link. The copy
 * constructor, hashCode and equals all work over the same ten business fields and leave out
 * idEstagiario, so a copy carries the same data but no identity.
 */
package br.com.seltebex.esocial.model.contrato.semvinculo;

import br.com.seltebex.esocial.model.comum.base.BaseModelSecundaria;
import br.com.seltebex.esocial.model.endereco.EnderecoNacionalModel;
import br.com.seltebex.esocial.model.types.NaturezaEstagioType;
import br.com.seltebex.esocial.model.types.NivelEstagioType;

import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.OneToOne;
import jakarta.persistence.Table;
import jakarta.persistence.Temporal;
import jakarta.persistence.TemporalType;
import jakarta.validation.constraints.NotNull;

import java.math.BigInteger;
import java.util.Date;
import java.util.Objects;

import org.hibernate.annotations.ColumnTransformer;
import org.hibernate.annotations.GenericGenerator;
import org.hibernate.validator.constraints.Length;

@Entity
@Table(name = "ESTAGIARIO")
public class EstagiarioModel extends BaseModelSecundaria {

	/**
	 * Hibernate's increment strategy seeds its counter from the largest id already in the table
	 * and then counts up in memory. The copy constructor leaves this null, so a copied instance is
	 * persisted as a new row.
	 */
	@Id
	@GeneratedValue(generator = "EstagiarioGenerator")
	@GenericGenerator(name = "EstagiarioGenerator", strategy = "increment")
	private BigInteger idEstagiario;

	/**
	 * Stored as the enum constant's name, so renaming a constant in NaturezaEstagioType leaves
	 * existing rows holding the old name with no constant to map to; the same holds for
	 * nivEstagio.
	 */
	@NotNull
	@Enumerated(EnumType.STRING)
	private NaturezaEstagioType natEstagio;

	@NotNull
	@Enumerated(EnumType.STRING)
	private NivelEstagioType nivEstagio;

	@Length(max = 100)
	private String areaAtuacao;

	@Length(max = 30)
	private String nrApol;

	/**
	 * On insert and update Hibernate puts the bound date in place of ?, so the database casts it
	 * to DATE and then to VARCHAR and the column receives the date's text form; no read expression
	 * is given, so loading depends on the column value mapping back to a date.
	 */
	@NotNull
	@Temporal(TemporalType.DATE)
	@ColumnTransformer(write = "CAST(CAST(? AS DATE) AS VARCHAR)")
	private Date dtPrevTerm;

	@Length(max = 14)
	private String cnpjInstEnsino;

	@Length(max = 100)
	private String nmRazao;

	/**
	 * Lazy, so the address is fetched on first access; the foreign key IDENDERECONACIONAL lives in
	 * this table, not in the address table.
	 */
	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDENDERECONACIONAL")
	private EnderecoNacionalModel enderecoInstEnsino;

	@Length(max = 14)
	private String cnpjAgntInteg;

	@Length(max = 11)
	private String cpfSupervisor;

	public EstagiarioModel() {
		super();
	}

	/**
	 * Copies the ten business fields but not the id. A copy compares equal to its source whenever
	 * the copied address compares equal to the source's address.
	 */
	public EstagiarioModel(EstagiarioModel model) {
		this.natEstagio = model.getNatEstagio();
		this.nivEstagio = model.getNivEstagio();
		this.areaAtuacao = model.getAreaAtuacao();
		this.nrApol = model.getNrApol();
		// The Date object is shared rather than cloned, so changing it through one instance
		// changes it in both.
		this.dtPrevTerm = model.getDtPrevTerm();
		this.cnpjInstEnsino = model.getCnpjInstEnsino();
		this.nmRazao = model.getNmRazao();
		// The address is rebuilt through its own copy constructor, so the copy does not share the
		// address entity; a null address stays null.
		if (model.getEnderecoInstEnsino() != null)
			this.enderecoInstEnsino = new EnderecoNacionalModel(
					model.getEnderecoInstEnsino());
		this.cnpjAgntInteg = model.getCnpjAgntInteg();
		this.cpfSupervisor = model.getCpfSupervisor();
	}

	@Override
	public int hashCode() {
		// Hashes exactly the fields equals compares, so equal instances hash alike; changing any
		// of them while the instance sits in a hash-based collection leaves it under its old hash.
		return Objects.hash(areaAtuacao, cnpjAgntInteg, cnpjInstEnsino,
				cpfSupervisor, dtPrevTerm, enderecoInstEnsino, natEstagio,
				nivEstagio, nmRazao, nrApol);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires an exact class match, so an instance of a subclass never equals an
		// EstagiarioModel.
		if (getClass() != obj.getClass())
			return false;
		EstagiarioModel other = (EstagiarioModel) obj;
		// Enum fields compare with ==, the rest with Objects.equals, which treats two nulls as
		// equal; two fresh instances with every field unset are therefore equal.
		return Objects.equals(areaAtuacao, other.areaAtuacao)
				&& Objects.equals(cnpjAgntInteg, other.cnpjAgntInteg)
				&& Objects.equals(cnpjInstEnsino, other.cnpjInstEnsino)
				&& Objects.equals(cpfSupervisor, other.cpfSupervisor)
				&& Objects.equals(dtPrevTerm, other.dtPrevTerm)
				&& Objects.equals(enderecoInstEnsino, other.enderecoInstEnsino)
				&& natEstagio == other.natEstagio
				&& nivEstagio == other.nivEstagio
				&& Objects.equals(nmRazao, other.nmRazao)
				&& Objects.equals(nrApol, other.nrApol);
	}

	public BigInteger getIdEstagiario() {
		return idEstagiario;
	}

	public NaturezaEstagioType getNatEstagio() {
		return natEstagio;
	}

	public NivelEstagioType getNivEstagio() {
		return nivEstagio;
	}

	public String getAreaAtuacao() {
		return areaAtuacao;
	}

	public String getNrApol() {
		return nrApol;
	}

	public Date getDtPrevTerm() {
		return dtPrevTerm;
	}

	public String getCnpjInstEnsino() {
		return cnpjInstEnsino;
	}

	public String getNmRazao() {
		return nmRazao;
	}

	public EnderecoNacionalModel getEnderecoInstEnsino() {
		return enderecoInstEnsino;
	}

	public String getCnpjAgntInteg() {
		return cnpjAgntInteg;
	}

	public String getCpfSupervisor() {
		return cpfSupervisor;
	}

	public void setIdEstagiario(final BigInteger idEstagiario) {
		this.idEstagiario = idEstagiario;
	}

	public void setNatEstagio(final NaturezaEstagioType natEstagio) {
		this.natEstagio = natEstagio;
	}

	public void setNivEstagio(final NivelEstagioType nivEstagio) {
		this.nivEstagio = nivEstagio;
	}

	public void setAreaAtuacao(final String areaAtuacao) {
		this.areaAtuacao = areaAtuacao;
	}

	public void setNrApol(final String nrApol) {
		this.nrApol = nrApol;
	}

	public void setDtPrevTerm(final Date dtPrevTerm) {
		this.dtPrevTerm = dtPrevTerm;
	}

	public void setCnpjInstEnsino(final String cnpjInstEnsino) {
		this.cnpjInstEnsino = cnpjInstEnsino;
	}

	public void setNmRazao(final String nmRazao) {
		this.nmRazao = nmRazao;
	}

	public void setEnderecoInstEnsino(final EnderecoNacionalModel enderecoInstEnsino) {
		this.enderecoInstEnsino = enderecoInstEnsino;
	}

	public void setCnpjAgntInteg(final String cnpjAgntInteg) {
		this.cnpjAgntInteg = cnpjAgntInteg;
	}

	public void setCpfSupervisor(final String cpfSupervisor) {
		this.cpfSupervisor = cpfSupervisor;
	}

}
