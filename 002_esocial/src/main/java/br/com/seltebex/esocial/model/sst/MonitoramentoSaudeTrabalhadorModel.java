/*
 * Maps one worker health-monitoring record (exam date, exam type and the worker's CPF) to the
 * MONITSAUDETRABALHADOR table, with periodic fields inherited from BaseModelPeriodico. The record
 * can point to a contract with or without vínculo through two optional lazy foreign keys. It can
 * also point to a JSON file entity that owns the link back. It holds no logic: callers fill it
 * through setters, the JPA provider loads and saves it, and the annotations state the constraints
 * Bean Validation checks when it runs.
 */
package br.com.seltebex.esocial.model.sst;

import br.com.seltebex.esocial.model.comum.base.BaseModelPeriodico;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.jsonarquivo.JsonArquivoModel;
import br.com.seltebex.esocial.model.types.sst.EsocialTipoExameMedicoOcupacionalType;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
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

@Entity
@Table(name = "MONITSAUDETRABALHADOR")
public class MonitoramentoSaudeTrabalhadorModel extends BaseModelPeriodico {

	@Id
	@GeneratedValue(generator = "MonitoramentoSaudeTrabalhadorGenerator")
	@GenericGenerator(name = "MonitoramentoSaudeTrabalhadorGenerator", strategy = "increment")
	@Column(name = "IDMONITSAUDETRABALHADOR")
	private BigInteger idMonitoramentoSaudeTrabalhador;

	@NotNull
	@Temporal(TemporalType.DATE)
	private Date dtAso;

	@NotNull
	@Enumerated(EnumType.STRING)
	private EsocialTipoExameMedicoOcupacionalType tpExameOcup;

	@NotNull
	@Length(min = 11, max = 11)
	private String cpfTrab;

	@Length(max = 30)
	private String matricula;

	@Length(max = 3)
	private String codCateg;

	/**
	 * Both contract links are nullable and independent, and nothing here requires exactly one of
	 * them, so code reading them must check each for null. LAZY fetch loads the contract on first
	 * access, which needs an open persistence context.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDCONTRABSEMVINC")
	private ContratoTrabalhadorSemVinculoModel contratoTrabalhadorSemVinculo;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDCONTRABCOMVINC")
	private ContratoTrabalhadorComVinculoModel contratoTrabalhadorComVinculo;

	/**
	 * This is the inverse side of the one-to-one: the foreign key lives on JsonArquivoModel's
	 * monitoramentoSaudeTrabalhador field, so calling setJson alone does not store the link; the
	 * owning side must be set.
	 */
	@OneToOne(mappedBy = "monitoramentoSaudeTrabalhador", fetch = FetchType.LAZY)
	private JsonArquivoModel json;

	public BigInteger getIdMonitoramentoSaudeTrabalhador() {
		return this.idMonitoramentoSaudeTrabalhador;
	}

	public Date getDtAso() {
		return this.dtAso;
	}

	public EsocialTipoExameMedicoOcupacionalType getTpExameOcup() {
		return this.tpExameOcup;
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

	public ContratoTrabalhadorComVinculoModel getContratoTrabalhadorComVinculo() {
		return this.contratoTrabalhadorComVinculo;
	}

	public JsonArquivoModel getJson() {
		return this.json;
	}

	public void setIdMonitoramentoSaudeTrabalhador(final BigInteger idMonitoramentoSaudeTrabalhador) {
		this.idMonitoramentoSaudeTrabalhador = idMonitoramentoSaudeTrabalhador;
	}

	public void setDtAso(final Date dtAso) {
		this.dtAso = dtAso;
	}

	public void setTpExameOcup(final EsocialTipoExameMedicoOcupacionalType tpExameOcup) {
		this.tpExameOcup = tpExameOcup;
	}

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
