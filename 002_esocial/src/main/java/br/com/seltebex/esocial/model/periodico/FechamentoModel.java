/*
 * JPA entity for a FECHAMENTO row. Each row ties one periodoApuracao to an establishment, stored
 * both as a relation and as a text inscription number, and to one stored JSON event. Payments
 * point back to a closing through their own fechamento field. That makes pagamentos a read-side
 * view, filled by Hibernate from PagamentoModel rows. ReaberturaModel also references this entity,
 * but nothing here points back to it.
 */
package br.com.seltebex.esocial.model.periodico;

import br.com.seltebex.esocial.model.comum.base.BaseModelPeriodico;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoModel;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OneToOne;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.math.BigInteger;
import java.util.Set;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.validator.constraints.Length;

@Entity
@Table(name = "FECHAMENTO")
public class FechamentoModel extends BaseModelPeriodico {
	
	/**
	 * The "increment" generator assigns IDFECHAMENTO when the entity is persisted.
	 */
	@Id
	@GeneratedValue(generator = "FechamentoModelGenerator")
	@GenericGenerator(name = "FechamentoModelGenerator", strategy = "increment")
	@Column(name = "IDFECHAMENTO")
	private BigInteger idFechamento;
		
	@NotNull
	private Integer periodoApuracao;
	
	/**
	 * This relation is loaded lazily. Reading it after the persistence session has closed raises
	 * Hibernate's LazyInitializationException.
	 */
	@NotNull
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDESTABELECIMENTO")
	private EstabelecimentoModel estabelecimento;
	
	/**
	 * The inscription number must be 8 to 14 characters. It is kept apart from estabelecimento,
	 * and nothing in this class keeps the two consistent.
	 */
	@NotNull
	@Length(min = 8, max = 14)
	private String nrInscEstabelecimento;
	
	/**
	 * PagamentoModel.fechamento owns this side. Adding a payment to this set alone writes no
	 * IDFECHAMENTO; the payment's setFechamento must be called for the link to persist.
	 */
	@OneToMany(mappedBy = "fechamento")
	private Set<PagamentoModel> pagamentos;
	
	/**
	 * This entity owns the foreign key IDJSONEVENTO. The JsonEventoModel must exist, or be saved
	 * in the same unit of work, before this row is written.
	 */
	@NotNull
	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name= "IDJSONEVENTO")
	private JsonEventoModel json;

	public BigInteger getIdFechamento() {
		return this.idFechamento;
	}

	public Integer getPeriodoApuracao() {
		return this.periodoApuracao;
	}

	public EstabelecimentoModel getEstabelecimento() {
		return this.estabelecimento;
	}

	public String getNrInscEstabelecimento() {
		return this.nrInscEstabelecimento;
	}

	public Set<PagamentoModel> getPagamentos() {
		return this.pagamentos;
	}

	public JsonEventoModel getJson() {
		return this.json;
	}

	public void setIdFechamento(final BigInteger idFechamento) {
		this.idFechamento = idFechamento;
	}

	public void setPeriodoApuracao(final Integer periodoApuracao) {
		this.periodoApuracao = periodoApuracao;
	}

	public void setEstabelecimento(final EstabelecimentoModel estabelecimento) {
		this.estabelecimento = estabelecimento;
	}

	public void setNrInscEstabelecimento(final String nrInscEstabelecimento) {
		this.nrInscEstabelecimento = nrInscEstabelecimento;
	}

	public void setPagamentos(final Set<PagamentoModel> pagamentos) {
		this.pagamentos = pagamentos;
	}

	public void setJson(final JsonEventoModel json) {
		this.json = json;
	}

}
