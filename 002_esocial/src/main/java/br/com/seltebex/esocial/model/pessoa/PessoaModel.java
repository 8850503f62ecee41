/*
 * JPA entity for the PESSOA table, holding a person's identification data and two inverse
 * one-to-many collections of addresses and dependants, each linked back through its pessoa field.
 * The copy constructor rebuilds both collections, creating a new EnderecoModel and DependenteModel
 * per element with the copy as owner, so the result is a new graph with no identifiers. equals
 * compares the scalar fields and hands each collection, converted to a list with null treated as
 * empty, to ComunsEsocial.verificarListasContemMesmosValores. hashCode mixes the same fields with
 * the sets' own hashes.
 */
package br.com.seltebex.esocial.model.pessoa;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.comum.base.BaseModelSecundaria;
import br.com.seltebex.esocial.model.endereco.EnderecoModel;
import br.com.seltebex.esocial.model.types.EstadoCivilType;
import br.com.seltebex.esocial.model.types.RacaCorType;
import br.com.seltebex.esocial.model.types.SexoType;

import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.validator.constraints.Length;

@Entity
@Table(name = "PESSOA")
public class PessoaModel extends BaseModelSecundaria {
	/**
	 * The copy constructor never sets this identifier, so a copied person is persisted as a new
	 * row.
	 */
	@Id
	@GeneratedValue(generator = "PessoaModelGenerator")
	@GenericGenerator(name = "PessoaModelGenerator", strategy = "increment")
	private BigInteger idPessoa;

	@NotNull
	@Length(min = 11, max = 11)
	private String cpf;

	@NotNull
	@Length(min = 2, max = 70)
	private String nome;

	@Enumerated(EnumType.STRING)
	private SexoType sexo;

	@NotNull
	@Enumerated(EnumType.STRING)
	private RacaCorType racaCor;

	@Enumerated(EnumType.STRING)
	private EstadoCivilType estCiv;

	private Date dtNascto;

	/**
	 * mappedBy makes the element's pessoa field the owning side. Adding an element here alone does
	 * not write the foreign key; the element's pessoa must also point to this person, which the
	 * copy constructor arranges by passing this.
	 */
	@OneToMany(mappedBy = "pessoa")
	private Set<EnderecoModel> enderecos;

	@OneToMany(mappedBy = "pessoa")
	private Set<DependenteModel> dependentes;

	public PessoaModel() {
		super();
	}

	/**
	 * Precondition: when model is non-null, its enderecos and dependentes must be non-null,
	 * because the loops iterate the getters' results directly. A null model returns an instance
	 * with both collections left null.
	 */
	public PessoaModel(PessoaModel model) {
		super();
		if (model == null) {
			return;
		}
		this.cpf = model.getCpf();
		this.nome = model.getNome();
		this.sexo = model.getSexo();
		this.racaCor = model.getRacaCor();
		this.estCiv = model.getEstCiv();
		this.dtNascto = model.getDtNascto();
		// Fresh HashSets mean the copy shares no collection object with the source; each element
		// is a new instance built from the source element.
		this.enderecos = new HashSet<>();
		for (EnderecoModel endereco : model.getEnderecos()) {
			this.enderecos.add(new EnderecoModel(endereco, this));
		}
		this.dependentes = new HashSet<>();
		for (DependenteModel dependente : model.getDependentes()) {
			this.dependentes.add(new DependenteModel(dependente, this));
		}

	}

	/**
	 * Includes both sets, whose hashes are built from their elements' hashes. DependenteModel's
	 * hash leaves out its owner, so the dependant part does not recurse back into this person.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(cpf, dependentes, dtNascto, enderecos, estCiv, nome, racaCor, sexo);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		PessoaModel other = (PessoaModel) obj;

		// Null collections become empty lists so the helper always receives non-null arguments. A
		// person with null dependentes or enderecos is therefore passed to the helper the same way
		// as one with empty sets.
		List<DependenteModel> depend;
		if (this.dependentes == null) {
			depend = new ArrayList<>();
		} else {
			depend = new ArrayList<>(this.dependentes);
		}

		List<DependenteModel> dependOther;
		if (other.dependentes == null) {
			dependOther = new ArrayList<>();
		} else {
			dependOther = new ArrayList<>(other.dependentes);
		}

		List<EnderecoModel> enderec;
		if (this.enderecos == null) {
			enderec = new ArrayList<>();
		} else {
			enderec = new ArrayList<>(this.enderecos);
		}

		List<EnderecoModel> enderecOther;
		if (other.enderecos == null) {
			enderecOther = new ArrayList<>();
		} else {
			enderecOther = new ArrayList<>(other.enderecos);
		}

		// idPessoa is not compared, so a copy made by the copy constructor can equal its source
		// while still having no identifier.
		return Objects.equals(cpf, other.cpf) && ComunsEsocial.verificarListasContemMesmosValores(depend,
				dependOther) && Objects.equals(dtNascto, other.dtNascto)
				&& ComunsEsocial.verificarListasContemMesmosValores(enderec, enderecOther)
				&& estCiv == other.estCiv && Objects.equals(nome, other.nome) && racaCor == other.racaCor
				&& sexo == other.sexo;
	}

	public BigInteger getIdPessoa() {
		return this.idPessoa;
	}

	public String getCpf() {
		return this.cpf;
	}

	public String getNome() {
		return this.nome;
	}

	public SexoType getSexo() {
		return this.sexo;
	}

	public RacaCorType getRacaCor() {
		return this.racaCor;
	}

	public EstadoCivilType getEstCiv() {
		return this.estCiv;
	}

	public Date getDtNascto() {
		return this.dtNascto;
	}

	public Set<EnderecoModel> getEnderecos() {
		return this.enderecos;
	}

	public Set<DependenteModel> getDependentes() {
		return this.dependentes;
	}

	public void setIdPessoa(final BigInteger idPessoa) {
		this.idPessoa = idPessoa;
	}

	public void setCpf(final String cpf) {
		this.cpf = cpf;
	}

	public void setNome(final String nome) {
		this.nome = nome;
	}

	public void setSexo(final SexoType sexo) {
		this.sexo = sexo;
	}

	public void setRacaCor(final RacaCorType racaCor) {
		this.racaCor = racaCor;
	}

	public void setEstCiv(final EstadoCivilType estCiv) {
		this.estCiv = estCiv;
	}

	public void setDtNascto(final Date dtNascto) {
		this.dtNascto = dtNascto;
	}

	public void setEnderecos(final Set<EnderecoModel> enderecos) {
		this.enderecos = enderecos;
	}

	public void setDependentes(final Set<DependenteModel> dependentes) {
		this.dependentes = dependentes;
	}

}
