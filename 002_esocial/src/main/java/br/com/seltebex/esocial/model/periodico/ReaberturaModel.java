/*
 * JPA entity for a REABERTURA row, recording a reopening for a period and establishment. It links
 * to exactly one FechamentoModel through IDFECHAMENTO and to one JSON event through IDJSONEVENTO,
 * and this entity owns both foreign keys. FechamentoModel has no field pointing back, so the link
 * can only be navigated from the reopening to the closing. A JPQL query on REABERTURA is the way
 * to find the reopenings of a given closing.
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
import jakarta.persistence.OneToOne;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.math.BigInteger;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.validator.constraints.Length;

@Entity
@Table(name = "REABERTURA")
public class ReaberturaModel extends BaseModelPeriodico {
	
	/**
	 * The "increment" generator assigns IDREABERTURA when the entity is persisted.
	 */
	@Id
	@GeneratedValue(generator = "ReaberturaModelGenerator")
	@GenericGenerator(name = "ReaberturaModelGenerator", strategy = "increment")
	@Column(name = "IDREABERTURA")
	private BigInteger idReabertura;
		
	@NotNull
	private Integer periodoApuracao;
	
	/**
	 * This relation is loaded lazily. Reading it outside an open session raises
	 * LazyInitializationException.
	 */
	@NotNull
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDESTABELECIMENTO")
	private EstabelecimentoModel estabelecimento;
	
	/**
	 * The inscription number must be 8 to 14 characters. It is the same field as in
	 * FechamentoModel, and nothing here checks that the two agree.
	 */
	@NotNull
	@Length(min = 8, max = 14)
	private String nrInscEstabelecimento;
	
	/**
	 * The closing is required, so it must already exist, or be saved in the same unit of work,
	 * before this row is written.
	 */
	@NotNull
	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name= "IDFECHAMENTO")
	private FechamentoModel fechamento;
	
	/**
	 * This JSON event is separate from the closing's own json reference. Each of the three event
	 * entities points at its own JsonEventoModel row.
	 */
	@NotNull
	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name= "IDJSONEVENTO")
	private JsonEventoModel json;

	public BigInteger getIdReabertura() {
		return this.idReabertura;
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

	public FechamentoModel getFechamento() {
		return this.fechamento;
	}

	public JsonEventoModel getJson() {
		return this.json;
	}

	public void setIdReabertura(final BigInteger idReabertura) {
		this.idReabertura = idReabertura;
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

	public void setFechamento(final FechamentoModel fechamento) {
		this.fechamento = fechamento;
	}

	public void setJson(final JsonEventoModel json) {
		this.json = json;
	}

}
