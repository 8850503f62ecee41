/*
 * JPA entity for one substituted worker of a temporary contract, stored in table
 * TRABALHADORSUBSTITUIDO. Each row points back to its TrabalhadorTemporarioModel through a
 * many-to-one foreign key. Identity for equals and hashCode is only cpfTrabSubst.
 */
package br.com.seltebex.esocial.model.contrato.comvinculo.celetista;

import br.com.seltebex.esocial.model.comum.base.BaseModelSecundaria;

import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.math.BigInteger;
import java.util.Objects;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.validator.constraints.Length;

@Entity
@Table(name = "TRABALHADORSUBSTITUIDO")
public class TrabalhadorSubstituidoModel extends BaseModelSecundaria {
	@Id
	@GeneratedValue(generator = "TrabalhadorSubstituidoModelGenerator")
	@GenericGenerator(name = "TrabalhadorSubstituidoModelGenerator", strategy = "increment")
	private BigInteger idTrabalhadorSubstituido;

	/**
	 * Owning side of the parent's trabalhadoresSubstituidos relation, so this reference alone
	 * decides the IDTRABALHADORTEMPORARIO column written.
	 */
	@NotNull
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDTRABALHADORTEMPORARIO")
	private TrabalhadorTemporarioModel trabalhadorTemporario;

	/**
	 * Required and exactly 11 characters.
	 */
	@NotNull
	@Length(min = 11, max = 11)
	private String cpfTrabSubst;

	public TrabalhadorSubstituidoModel() {
		//CONSTRUTOR PADRÃO PARA FRAMEWORK
	}

	/**
	 * Keeps the source's parent reference; TrabalhadorTemporarioModel's copy constructor repoints
	 * it to the new parent afterwards.
	 */
	public TrabalhadorSubstituidoModel(TrabalhadorSubstituidoModel model) {
		this.trabalhadorTemporario = model.trabalhadorTemporario;
		this.cpfTrabSubst = model.cpfTrabSubst;
	}

	/**
	 * Only the cpf is hashed, which keeps the parent out of the hash. Since the parent hashes its
	 * set of children, hashing the parent here would recurse without end. Two children with the
	 * same cpf collapse into one entry of the parent's HashSet.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(cpfTrabSubst);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		TrabalhadorSubstituidoModel other = (TrabalhadorSubstituidoModel) obj;
		return Objects.equals(cpfTrabSubst, other.cpfTrabSubst);
	}

	public BigInteger getIdTrabalhadorSubstituido() {
		return idTrabalhadorSubstituido;
	}

	public TrabalhadorTemporarioModel getTrabalhadorTemporario() {
		return trabalhadorTemporario;
	}

	public String getCpfTrabSubst() {
		return cpfTrabSubst;
	}

	public void setIdTrabalhadorSubstituido(final BigInteger idTrabalhadorSubstituido) {
		this.idTrabalhadorSubstituido = idTrabalhadorSubstituido;
	}

	public void setTrabalhadorTemporario(final TrabalhadorTemporarioModel trabalhadorTemporario) {
		this.trabalhadorTemporario = trabalhadorTemporario;
	}

	public void setCpfTrabSubst(final String cpfTrabSubst) {
		this.cpfTrabSubst = cpfTrabSubst;
	}
}
