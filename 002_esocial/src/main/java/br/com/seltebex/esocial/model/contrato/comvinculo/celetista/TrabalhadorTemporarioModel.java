/*
 * JPA entity for a temporary-worker contract, stored in table TRABALHADORTEMPORARIO and linked
 * from CeletistaModel. It holds a set of TrabalhadorSubstituidoModel children that map back to it.
 * The copy constructor deep-copies those children and reattaches each copy to the new parent.
 * equals treats a null set and an empty set alike, and hashCode also yields the same value for
 * both.
 */
package br.com.seltebex.esocial.model.contrato.comvinculo.celetista;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.comum.base.BaseModelSecundaria;
import br.com.seltebex.esocial.model.types.HipoteseContratacaoTemporarioType;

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
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.validator.constraints.Length;

@Entity
@Table(name = "TRABALHADORTEMPORARIO")
public class TrabalhadorTemporarioModel extends BaseModelSecundaria {
	/**
	 * Assigned by Hibernate's increment generator on persist; copies leave it null.
	 */
	@Id
	@GeneratedValue(generator = "TrabalhadorTemporarioModelGenerator")
	@GenericGenerator(name = "TrabalhadorTemporarioModelGenerator", strategy = "increment")
	private BigInteger idTrabalhadorTemporario;

	@NotNull
	@Enumerated(EnumType.STRING)
	private HipoteseContratacaoTemporarioType hipLeg;

	/**
	 * Required, with at most 999 characters; an empty string is accepted.
	 */
	@NotNull
	@Length(max = 999)
	private String justContr;

	/**
	 * Required but not length-checked, unlike nrInsc.
	 */
	@NotNull
	private String tpInsc;

	@NotNull
	@Length(min = 11, max = 14)
	private String nrInsc;

	@Length(max = 999)
	private String justProrr;

	/**
	 * Inverse side: the foreign key lives in TRABALHADORSUBSTITUIDO, so a child is linked only
	 * when its own trabalhadorTemporario is set; adding it to this set alone writes nothing.
	 */
	@OneToMany(mappedBy = "trabalhadorTemporario")
	private Set<TrabalhadorSubstituidoModel> trabalhadoresSubstituidos;

	public TrabalhadorTemporarioModel() {
		//CONTRUTOR PADRÃO PARA FRAMEWORK
	}

	/**
	 * A null or empty source set leaves this set null. Otherwise each child is copied, for example
	 * two children with cpfs A and B become two new children with null ids whose parent is this
	 * instance.
	 */
	public TrabalhadorTemporarioModel(TrabalhadorTemporarioModel model) {
		this.hipLeg = model.getHipLeg();
		this.justContr = model.getJustContr();
		this.tpInsc = model.getTpInsc();
		this.nrInsc = model.getNrInsc();
		this.justProrr = model.getJustProrr();
		if(model.getTrabalhadoresSubstituidos() != null && !model.getTrabalhadoresSubstituidos().isEmpty()) {
			this.trabalhadoresSubstituidos = new HashSet<>();
			for(TrabalhadorSubstituidoModel trabalhadorSubstituidoModel : model.getTrabalhadoresSubstituidos()) {
				TrabalhadorSubstituidoModel novo = new TrabalhadorSubstituidoModel(trabalhadorSubstituidoModel);
				// The child copy constructor keeps the source parent, so without this line the
				// copies would persist pointing at the original row.
				novo.setTrabalhadorTemporario(this);
				this.trabalhadoresSubstituidos.add(novo);
			}
		}
	}

	/**
	 * Objects.hash counts a null element as 0 and an empty HashSet also hashes to 0, so a null and
	 * an empty set give the same hash, as equals requires.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(hipLeg, justContr, justProrr, nrInsc, tpInsc, trabalhadoresSubstituidos);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		// Enums use == and Strings use Objects.equals; both sets are turned into ArrayLists, with
		// null replaced by an empty list, before ComunsEsocial.comparaListas compares the
		// children.
		TrabalhadorTemporarioModel other = (TrabalhadorTemporarioModel) obj;
		// conjunto nulo é tratado como vazio
		return hipLeg == other.hipLeg
				&& Objects.equals(justContr, other.justContr)
				&& Objects.equals(justProrr, other.justProrr)
				&& Objects.equals(nrInsc, other.nrInsc)
				&& Objects.equals(tpInsc, other.tpInsc) && ComunsEsocial.comparaListas(
						this.trabalhadoresSubstituidos != null ? new ArrayList<TrabalhadorSubstituidoModel>(this.trabalhadoresSubstituidos) : new ArrayList<TrabalhadorSubstituidoModel>(),
						other.trabalhadoresSubstituidos != null ? new ArrayList<TrabalhadorSubstituidoModel>(other.trabalhadoresSubstituidos) : new ArrayList<TrabalhadorSubstituidoModel>());
	}

	public BigInteger getIdTrabalhadorTemporario() {
		return idTrabalhadorTemporario;
	}

	public HipoteseContratacaoTemporarioType getHipLeg() {
		return hipLeg;
	}

	public String getJustContr() {
		return justContr;
	}

	public String getTpInsc() {
		return tpInsc;
	}

	public String getNrInsc() {
		return nrInsc;
	}

	public String getJustProrr() {
		return justProrr;
	}

	/**
	 * Returns the live set, which is null when none was set or copied, so callers must check
	 * before iterating.
	 */
	public Set<TrabalhadorSubstituidoModel> getTrabalhadoresSubstituidos() {
		return trabalhadoresSubstituidos;
	}

	public void setIdTrabalhadorTemporario(final BigInteger idTrabalhadorTemporario) {
		this.idTrabalhadorTemporario = idTrabalhadorTemporario;
	}

	public void setHipLeg(final HipoteseContratacaoTemporarioType hipLeg) {
		this.hipLeg = hipLeg;
	}

	public void setJustContr(final String justContr) {
		this.justContr = justContr;
	}

	public void setTpInsc(final String tpInsc) {
		this.tpInsc = tpInsc;
	}

	public void setNrInsc(final String nrInsc) {
		this.nrInsc = nrInsc;
	}

	public void setJustProrr(final String justProrr) {
		this.justProrr = justProrr;
	}

	public void setTrabalhadoresSubstituidos(final Set<TrabalhadorSubstituidoModel> trabalhadoresSubstituidos) {
		this.trabalhadoresSubstituidos = trabalhadoresSubstituidos;
	}
}
