/*
 * JPA entity for a PAGAMENTO row: a payment to one person, identified by cpf and nome, for a
 * period at an establishment. This side owns the foreign keys to its optional closing
 * (IDFECHAMENTO), its required JSON event and its required grouping record (IDPERIODICOAGRUPADOR).
 * Remuneration rows reach this payment through their own pagamento field. To change a link, set
 * the field on the owning entity. Changing only the collection on the other side does not update
 * the database.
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
@Table(name = "PAGAMENTO")
public class PagamentoModel extends BaseModelPeriodico {
	
	/**
	 * The "increment" generator assigns IDPAGAMENTO when the payment is persisted.
	 */
	@Id
	@GeneratedValue(generator = "PagamentoModelGenerator")
	@GenericGenerator(name = "PagamentoModelGenerator", strategy = "increment")
	@Column(name = "IDPAGAMENTO")
	private BigInteger idPagamento;
	
	@NotNull
	private Integer periodoApuracao;
	
	/**
	 * The length must be exactly 11 characters. Only the length is checked; the content is not.
	 */
	@NotNull
	@Length(min = 11, max = 11)
	private String cpf;
	
	/**
	 * The name must be between 2 and 70 characters long.
	 */
	@NotNull
	@Length(min = 2, max = 70)
	private String nome;
	
	@NotNull
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDESTABELECIMENTO")
	private EstabelecimentoModel estabelecimento;
	
	/**
	 * The inscription number must be 8 to 14 characters and is stored independently of the
	 * estabelecimento relation.
	 */
	@NotNull
	@Length(min = 8, max = 14)
	private String nrInscEstabelecimento;
	
	/**
	 * The mapping requires RemuneracaoModel to declare a field named pagamento that owns this
	 * link. The set stays null on a new instance until it is set or loaded.
	 */
	@OneToMany(mappedBy = "pagamento")
	private Set<RemuneracaoModel> remuneracao;
	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDFECHAMENTO")
	private FechamentoModel fechamento;
	
	@NotNull
	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name= "IDJSONEVENTO")
	private JsonEventoModel json;
	
	/**
	 * This field is required and owns PeriodicoAgrupadorModel.pagamentos. The grouping record must
	 * be persisted first, or in the same unit of work.
	 */
	@NotNull
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name= "IDPERIODICOAGRUPADOR")
	private PeriodicoAgrupadorModel agrupador;

	public BigInteger getIdPagamento() {
		return this.idPagamento;
	}

	public Integer getPeriodoApuracao() {
		return this.periodoApuracao;
	}

	public String getCpf() {
		return this.cpf;
	}

	public String getNome() {
		return this.nome;
	}

	public EstabelecimentoModel getEstabelecimento() {
		return this.estabelecimento;
	}

	public String getNrInscEstabelecimento() {
		return this.nrInscEstabelecimento;
	}

	public Set<RemuneracaoModel> getRemuneracao() {
		return this.remuneracao;
	}

	public FechamentoModel getFechamento() {
		return this.fechamento;
	}

	public JsonEventoModel getJson() {
		return this.json;
	}

	public PeriodicoAgrupadorModel getAgrupador() {
		return this.agrupador;
	}

	public void setIdPagamento(final BigInteger idPagamento) {
		this.idPagamento = idPagamento;
	}

	public void setPeriodoApuracao(final Integer periodoApuracao) {
		this.periodoApuracao = periodoApuracao;
	}

	public void setCpf(final String cpf) {
		this.cpf = cpf;
	}

	public void setNome(final String nome) {
		this.nome = nome;
	}

	public void setEstabelecimento(final EstabelecimentoModel estabelecimento) {
		this.estabelecimento = estabelecimento;
	}

	public void setNrInscEstabelecimento(final String nrInscEstabelecimento) {
		this.nrInscEstabelecimento = nrInscEstabelecimento;
	}

	public void setRemuneracao(final Set<RemuneracaoModel> remuneracao) {
		this.remuneracao = remuneracao;
	}

	public void setFechamento(final FechamentoModel fechamento) {
		this.fechamento = fechamento;
	}

	public void setJson(final JsonEventoModel json) {
		this.json = json;
	}

	public void setAgrupador(final PeriodicoAgrupadorModel agrupador) {
		this.agrupador = agrupador;
	}

}
