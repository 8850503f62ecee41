/*
 * Maps one row of CONDICOESAMBIENTAISTRABALHO to plain fields set and read through the accessors,
 * inheriting the remaining columns from BaseModelPeriodico. The worker is identified by the
 * required cpfTrab, by the optional matricula and codCateg, and by an optional link to a contract
 * with or without vínculo. The condition's period is kept as a required start date and an optional
 * end date. The validation annotations take effect only when Bean Validation runs, not in the
 * setters.
 */
package br.com.seltebex.esocial.model.sst;

import br.com.seltebex.esocial.model.comum.base.BaseModelPeriodico;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.jsonarquivo.JsonArquivoModel;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToOne;
import jakarta.persistence.Table;
import jakarta.persistence.Temporal;
import jakarta.persistence.TemporalType;
import jakarta.validation.constraints.NotNull;

import java.math.BigInteger;
import java.util.Date;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.validator.constraints.Length;

/**
 * S-2240 environmental working conditions. Only the key fields are columns; the full event is
 * kept in the linked JsonArquivoModel.
 */
@Entity
@Table(name = "CONDICOESAMBIENTAISTRABALHO")
public class CondicoesAmbientaisTrabalhoModel extends BaseModelPeriodico {

	/**
	 * Keys come from Hibernate's "increment" strategy, so only this process should insert rows
	 * here.
	 */
	@Id
	@GeneratedValue(generator = "CondicoesAmbientaisTrabalhoGenerator")
	@GenericGenerator(name = "CondicoesAmbientaisTrabalhoGenerator", strategy = "increment")
	@Column(name = "IDCONDICOESAMBIENTAISTRABALHO")
	private BigInteger idCondicoesAmbientaisTrabalho;

	/**
	 * Only the calendar dates are mapped. The end date may stay null while the condition lasts.
	 */
	@NotNull
	@Temporal(TemporalType.DATE)
	private Date dtIniCondicao;

	@Temporal(TemporalType.DATE)
	private Date dtFimCondicao;

	/**
	 * Digits only, exactly 11 characters.
	 */
	@NotNull
	@Length(min = 11, max = 11)
	private String cpfTrab;

	/**
	 * Optional, at most 30 characters; cpfTrab is the only worker identifier that validation
	 * requires.
	 */
	@Length(max = 30)
	private String matricula;

	/**
	 * Optional, at most 3 characters, so a longer category code is rejected when validated.
	 */
	@Length(max = 3)
	private String codCateg;

	/**
	 * Both contract links are nullable and lazily loaded.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDCONTRABSEMVINC")
	private ContratoTrabalhadorSemVinculoModel contratoTrabalhadorSemVinculo;

	/**
	 * Both link field names are used as query-string paths in LimpezaEventoPersistence's
	 * contratoComVinculoEmUso and contratoSemVinculoEmUso, so a rename breaks those deletion
	 * checks at run time, not at compile time.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDCONTRABCOMVINC")
	private ContratoTrabalhadorComVinculoModel contratoTrabalhadorComVinculo;

	/**
	 * Inverse side: the foreign key lives on JsonArquivoModel.condicoesAmbientaisTrabalho, so
	 * calling setJson alone never persists the link.
	 */
	@OneToOne(mappedBy = "condicoesAmbientaisTrabalho", fetch = FetchType.LAZY)
	private JsonArquivoModel json;

	/**
	 * Null until Hibernate assigns the next key when the entity is persisted.
	 */
	public BigInteger getIdCondicoesAmbientaisTrabalho() {
		return this.idCondicoesAmbientaisTrabalho;
	}

	public Date getDtIniCondicao() {
		return this.dtIniCondicao;
	}

	/**
	 * Returns null for a condition that has no end date yet.
	 */
	public Date getDtFimCondicao() {
		return this.dtFimCondicao;
	}

	public String getCpfTrab() {
		return this.cpfTrab;
	}

	public String getMatricula() {
		return this.matricula;
	}

	public String getCodCateg() {
		return this.codCateg;
	}

	public ContratoTrabalhadorSemVinculoModel getContratoTrabalhadorSemVinculo() {
		return this.contratoTrabalhadorSemVinculo;
	}

	/**
	 * Returns a lazy proxy that can only be initialized while the persistence context that loaded
	 * this entity is still open.
	 */
	public ContratoTrabalhadorComVinculoModel getContratoTrabalhadorComVinculo() {
		return this.contratoTrabalhadorComVinculo;
	}

	public JsonArquivoModel getJson() {
		return this.json;
	}

	public void setIdCondicoesAmbientaisTrabalho(final BigInteger idCondicoesAmbientaisTrabalho) {
		this.idCondicoesAmbientaisTrabalho = idCondicoesAmbientaisTrabalho;
	}

	public void setDtIniCondicao(final Date dtIniCondicao) {
		this.dtIniCondicao = dtIniCondicao;
	}

	/**
	 * Passing null clears the end date, which validation allows.
	 */
	public void setDtFimCondicao(final Date dtFimCondicao) {
		this.dtFimCondicao = dtFimCondicao;
	}

	/**
	 * Stored as given; a CPF typed with dots and a dash has 14 characters and fails the
	 * exact-length check when validated.
	 */
	public void setCpfTrab(final String cpfTrab) {
		this.cpfTrab = cpfTrab;
	}

	public void setMatricula(final String matricula) {
		this.matricula = matricula;
	}

	public void setCodCateg(final String codCateg) {
		this.codCateg = codCateg;
	}

	public void setContratoTrabalhadorSemVinculo(final ContratoTrabalhadorSemVinculoModel contratoTrabalhadorSemVinculo) {
		this.contratoTrabalhadorSemVinculo = contratoTrabalhadorSemVinculo;
	}

	public void setContratoTrabalhadorComVinculo(final ContratoTrabalhadorComVinculoModel contratoTrabalhadorComVinculo) {
		this.contratoTrabalhadorComVinculo = contratoTrabalhadorComVinculo;
	}

	public void setJson(final JsonArquivoModel json) {
		this.json = json;
	}
}
