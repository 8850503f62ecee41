/*
 * Links one person to an address row that may point at a national part, a foreign part, or both,
 * each kept in its own table and loaded lazily. The copy constructors build fresh national and
 * foreign entities from the source's parts, so a copy owns new, unsaved sub-rows. The two-argument
 * form also sets the owning person. Equality compares only the two parts.
 */
package br.com.seltebex.esocial.model.endereco;

import br.com.seltebex.esocial.model.comum.base.BaseModelSecundaria;
import br.com.seltebex.esocial.model.pessoa.PessoaModel;

import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToOne;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.math.BigInteger;
import java.util.Objects;

import org.hibernate.annotations.GenericGenerator;

/**
 * Tabela: ENDERECO.
 */
@Entity
@Table(name = "ENDERECO")
public class EnderecoModel extends BaseModelSecundaria {

	@Id
	@GeneratedValue(generator = "EnderecoModelGenerator")
	@GenericGenerator(name = "EnderecoModelGenerator", strategy = "increment")
	private BigInteger idEndereco;

	/**
	 * Required; many address rows may share one person, joined on IDPESSOA.
	 */
	@NotNull
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDPESSOA")
	private PessoaModel pessoa;

	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDENDERECONACIONAL")
	private EnderecoNacionalModel nacional;

	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDENDERECOEXTERIOR")
	private EnderecoExteriorModel exterior;

	public EnderecoModel() {
	}
	
	/**
	 * The source must not be null, because its fields are read directly. Neither the id nor the
	 * person is copied. Each non-null part gets its own copy, so editing the copy's parts leaves
	 * the source's parts untouched.
	 */
	public EnderecoModel(EnderecoModel model) {
		if(model.nacional!=null)
			nacional = new EnderecoNacionalModel(model.nacional);
		if(model.exterior!=null)
			exterior= new EnderecoExteriorModel(model.exterior);
	}
	
	/**
	 * Copies the parts through the one-argument constructor first, then sets the owner to the
	 * given person.
	 */
	public EnderecoModel(EnderecoModel model, PessoaModel pessoaModel) {
		this(model);
		pessoa = pessoaModel;
	}
	
	
	/**
	 * Uses only the two parts, which compare by their address fields, so an address built by the
	 * copy constructors equals its source even though its own id and its sub-rows' ids differ.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(exterior, nacional);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		EnderecoModel other = (EnderecoModel) obj;
		return Objects.equals(exterior, other.exterior) && Objects.equals(nacional, other.nacional);
	}

	public BigInteger getIdEndereco() {
		return idEndereco;
	}

	public PessoaModel getPessoa() {
		return pessoa;
	}

	public EnderecoNacionalModel getNacional() {
		return nacional;
	}

	public EnderecoExteriorModel getExterior() {
		return exterior;
	}

	public void setIdEndereco(final BigInteger idEndereco) {
		this.idEndereco = idEndereco;
	}

	public void setPessoa(final PessoaModel pessoa) {
		this.pessoa = pessoa;
	}

	public void setNacional(final EnderecoNacionalModel nacional) {
		this.nacional = nacional;
	}

	public void setExterior(final EnderecoExteriorModel exterior) {
		this.exterior = exterior;
	}

}
