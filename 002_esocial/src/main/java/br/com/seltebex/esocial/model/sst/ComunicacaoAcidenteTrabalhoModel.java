/*
 * Maps one row of COMUNICACAOACIDENTETRABALHO to plain fields that callers fill through the
 * setters and read back through the getters, with the remaining columns inherited from
 * BaseModelPeriodico. The Bean Validation annotations on the fields are enforced only when
 * validation runs, not by the setters, so an invalid value sits in the object until then. A row
 * can point to a contract with vínculo, a contract without vínculo, or neither, through two
 * independent foreign keys. LimpezaEventoPersistence queries those two paths by name to decide
 * whether a contract can still be deleted.
 */
package br.com.seltebex.esocial.model.sst;

import br.com.seltebex.esocial.model.comum.base.BaseModelPeriodico;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.jsonarquivo.JsonArquivoModel;
import br.com.seltebex.esocial.model.types.sst.EsocialTipoCatType;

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

/**
 * S-2210 work accident communication (CAT). Only the key fields are columns; the full event is
 * kept in the linked JsonArquivoModel.
 */
@Entity
@Table(name = "COMUNICACAOACIDENTETRABALHO")
public class ComunicacaoAcidenteTrabalhoModel extends BaseModelPeriodico {

	/**
	 * Keys come from Hibernate's "increment" strategy, so only this process should insert rows
	 * here.
	 */
	@Id
	@GeneratedValue(generator = "ComunicacaoAcidenteTrabalhoGenerator")
	@GenericGenerator(name = "ComunicacaoAcidenteTrabalhoGenerator", strategy = "increment")
	@Column(name = "IDCOMUNICACAOACIDENTETRABALHO")
	private BigInteger idComunicacaoAcidenteTrabalho;

	/**
	 * Only the calendar date is mapped; the time of the accident is in hrAcid.
	 */
	@NotNull
	@Temporal(TemporalType.DATE)
	private Date dtAcid;

	/**
	 * HHMM, for example "1430".
	 */
	@Length(max = 4)
	private String hrAcid;

	/**
	 * Stored as the constant name, not its ordinal, so reordering EsocialTipoCatType is harmless
	 * but renaming a constant makes existing rows fail to load.
	 */
	@NotNull
	@Enumerated(EnumType.STRING)
	private EsocialTipoCatType tpCat;

	/**
	 * Digits only, exactly 11 characters.
	 */
	@NotNull
	@Length(min = 11, max = 11)
	private String cpfTrab;

	/**
	 * Optional, at most 30 characters; unlike cpfTrab it may be null.
	 */
	@Length(max = 30)
	private String matricula;

	@Length(max = 3)
	private String codCateg;

	/**
	 * Both contract links are nullable and lazily loaded.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDCONTRABSEMVINC")
	private ContratoTrabalhadorSemVinculoModel contratoTrabalhadorSemVinculo;

	/**
	 * Both link field names appear as query-string paths in
	 * LimpezaEventoPersistence.contratoComVinculoEmUso and contratoSemVinculoEmUso, so renaming
	 * either field or the contract id breaks those deletion checks at run time rather than at
	 * compile time.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDCONTRABCOMVINC")
	private ContratoTrabalhadorComVinculoModel contratoTrabalhadorComVinculo;

	/**
	 * Inverse side: the foreign key lives on JsonArquivoModel.comunicacaoAcidenteTrabalho, so
	 * calling setJson alone never persists the link.
	 */
	@OneToOne(mappedBy = "comunicacaoAcidenteTrabalho", fetch = FetchType.LAZY)
	private JsonArquivoModel json;

	/**
	 * Null until Hibernate assigns the next key when the entity is persisted.
	 */
	public BigInteger getIdComunicacaoAcidenteTrabalho() {
		return this.idComunicacaoAcidenteTrabalho;
	}

	public Date getDtAcid() {
		return this.dtAcid;
	}

	public String getHrAcid() {
		return this.hrAcid;
	}

	public EsocialTipoCatType getTpCat() {
		return this.tpCat;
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

	/**
	 * Returns a lazy proxy that can only be initialized while the persistence context that loaded
	 * this entity is still open.
	 */
	public ContratoTrabalhadorSemVinculoModel getContratoTrabalhadorSemVinculo() {
		return this.contratoTrabalhadorSemVinculo;
	}

	public ContratoTrabalhadorComVinculoModel getContratoTrabalhadorComVinculo() {
		return this.contratoTrabalhadorComVinculo;
	}

	public JsonArquivoModel getJson() {
		return this.json;
	}

	public void setIdComunicacaoAcidenteTrabalho(final BigInteger idComunicacaoAcidenteTrabalho) {
		this.idComunicacaoAcidenteTrabalho = idComunicacaoAcidenteTrabalho;
	}

	public void setDtAcid(final Date dtAcid) {
		this.dtAcid = dtAcid;
	}

	/**
	 * No check happens here: "1430" passes the 4-character limit at validation, while "14:30" has
	 * 5 characters and is rejected.
	 */
	public void setHrAcid(final String hrAcid) {
		this.hrAcid = hrAcid;
	}

	public void setTpCat(final EsocialTipoCatType tpCat) {
		this.tpCat = tpCat;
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
