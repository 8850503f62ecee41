/*
 * JPA entity for PERIODICOAGRUPADOR, grouping the remuneration and payment rows of one person
 * (cpf, nome) for one ArquivoEsocial event and period. Both collections are inverse sides.
 * Hibernate fills them from rows whose own agrupador field points here, so linking happens through
 * setAgrupador on those rows. The cpf and nome rules match the ones in PagamentoModel.
 */
package br.com.seltebex.esocial.model.periodico;

import br.com.seltebex.esocial.model.comum.base.BaseModelPeriodico;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.math.BigInteger;
import java.util.Set;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.validator.constraints.Length;

@Entity
@Table(name = "PERIODICOAGRUPADOR")
public class PeriodicoAgrupadorModel extends BaseModelPeriodico {

	/**
	 * The "increment" generator assigns IDPERIODICOAGRUPADOR when the record is persisted.
	 */
	@Id
	@GeneratedValue(generator = "PeriodicoAgrupadorModelGenerator")
	@GenericGenerator(name = "PeriodicoAgrupadorModelGenerator", strategy = "increment")
	@Column(name = "IDPERIODICOAGRUPADOR")
	private BigInteger idPeriodicoAgrupador;

	/**
	 * The cpf must be exactly 11 characters and the nome 2 to 70, checked by length only.
	 */
	@NotNull
	@Length(min = 11, max = 11)
	private String cpf;

	@NotNull
	@Length(min = 2, max = 70)
	private String nome;

	/**
	 * EnumType.STRING stores the constant's name. Renaming or removing an ArquivoEsocial constant
	 * makes older rows fail to load.
	 */
	@NotNull
	@Enumerated(EnumType.STRING)
	private ArquivoEsocial evento;

	@NotNull
	private Integer periodoApuracao;

	/**
	 * The mapping requires a field named agrupador on RemuneracaoModel. Both sets are null on a
	 * new instance until they are assigned or loaded.
	 */
	@OneToMany(mappedBy = "agrupador")
	private Set<RemuneracaoModel> remuneracoes;

	@OneToMany(mappedBy = "agrupador")
	private Set<PagamentoModel> pagamentos;

	public BigInteger getIdPeriodicoAgrupador() {
		return this.idPeriodicoAgrupador;
	}

	public String getCpf() {
		return this.cpf;
	}

	public String getNome() {
		return this.nome;
	}

	public ArquivoEsocial getEvento() {
		return this.evento;
	}

	public Integer getPeriodoApuracao() {
		return this.periodoApuracao;
	}

	public Set<RemuneracaoModel> getRemuneracoes() {
		return this.remuneracoes;
	}

	public Set<PagamentoModel> getPagamentos() {
		return this.pagamentos;
	}

	public void setIdPeriodicoAgrupador(final BigInteger idPeriodicoAgrupador) {
		this.idPeriodicoAgrupador = idPeriodicoAgrupador;
	}

	public void setCpf(final String cpf) {
		this.cpf = cpf;
	}

	public void setNome(final String nome) {
		this.nome = nome;
	}

	public void setEvento(final ArquivoEsocial evento) {
		this.evento = evento;
	}

	public void setPeriodoApuracao(final Integer periodoApuracao) {
		this.periodoApuracao = periodoApuracao;
	}

	public void setRemuneracoes(final Set<RemuneracaoModel> remuneracoes) {
		this.remuneracoes = remuneracoes;
	}

	public void setPagamentos(final Set<PagamentoModel> pagamentos) {
		this.pagamentos = pagamentos;
	}

}
