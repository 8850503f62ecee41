/*
 * Maps a worker's cession record to the CESSAO table, adding worker, registration and
 * cession-period data to the client and audit columns it inherits. The full constructor fills the
 * core fields for callers such as query projections, and the setters let the persistence layer
 * fill the rest. Bean Validation checks the field constraints, so every @NotNull field must be set
 * before the entity is validated.
 */
package br.com.seltebex.esocial.model.cessao;

import br.com.seltebex.esocial.model.comum.base.BaseModelPrincipal;
import br.com.seltebex.esocial.model.types.SimNaoType;

import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.persistence.Temporal;
import jakarta.persistence.TemporalType;
import jakarta.persistence.Transient;
import jakarta.validation.constraints.NotNull;

import java.math.BigInteger;
import java.util.Date;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.validator.constraints.Length;

@Entity
@Table(name="CESSAO")
public class CessaoModel extends BaseModelPrincipal{

    /**
     * Hibernate's "increment" strategy assigns the next key itself, as the highest existing value
     * plus one, instead of using a database sequence.
     */
    @Id
	@GeneratedValue(generator = "CessaoModelGenerator")
	@GenericGenerator(name = "CessaoModelGenerator", strategy = "increment")    
	private BigInteger idCessao;

	/**
	 * Exactly 11 characters; shorter or longer values fail validation.
	 */
	@NotNull
	@Length(min = 11, max = 11)
	private String cpfTrab;

	/**
	 * Not stored; only the constructor or setNmTrab fills it, so it is null on entities loaded by
	 * plain lookups.
	 */
	@Transient
	private String nmTrab;

	@NotNull
	@Length(min = 1, max = 30)
	private String matricula;

	private String matriculaSrh;

	/**
	 * Required, yet neither constructor sets it, so setIdSrh must be called before this entity is
	 * validated.
	 */
	@NotNull
	private Integer idSrh;
	
    @NotNull
    @Temporal(TemporalType.DATE)
    private Date dtIniCessao;

    /**
     * Optional, but any non-null value must be exactly 14 characters.
     */
    @Length(min = 14, max = 14)
    private String cnpjCess;

    /**
     * Stored as the constant's name, so renaming a SimNaoType constant breaks existing rows.
     */
    @Enumerated(EnumType.STRING)
    private SimNaoType respRemun;

    @Temporal(TemporalType.DATE)
    private Date dtTermCessao;

    /**
     * Leaves matriculaSrh, idSrh and every inherited field unset; the parameter constraints
     * document the expected input, and the assignments themselves check nothing.
     */
    public CessaoModel(final BigInteger idCessao, @NotNull @Length(min = 11, max = 11) final String cpfTrab, final String nmTrab,
			@NotNull @Length(min = 1, max = 30) final String matricula,
			@NotNull final Date dtIniCessao, @Length(min = 14, max = 14) final String cnpjCess,
			final SimNaoType respRemun, final Date dtTermCessao) {
				this.idCessao = idCessao;
                this.cpfTrab = cpfTrab;
                this.nmTrab = nmTrab;
                this.matricula = matricula;
                this.dtIniCessao = dtIniCessao;
                this.cnpjCess = cnpjCess;
                this.respRemun = respRemun;
                this.dtTermCessao = dtTermCessao;
	}

    public BigInteger getIdCessao() {
		return idCessao;
	}

	public String getCpfTrab() {
		return cpfTrab;
	}

	public String getNmTrab() {
		return nmTrab;
	}

	public String getMatricula() {
		return matricula;
	}

	public String getMatriculaSrh() {
		return matriculaSrh;
	}

	public Integer getIdSrh() {
		return idSrh;
	}

	public Date getDtIniCessao() {
		return dtIniCessao;
	}

	public String getCnpjCess() {
		return cnpjCess;
	}

	public SimNaoType getRespRemun() {
		return respRemun;
	}

	public Date getDtTermCessao() {
		return dtTermCessao;
	}

	public void setIdCessao(final BigInteger idCessao) {
		this.idCessao = idCessao;
	}

	public void setCpfTrab(final String cpfTrab) {
		this.cpfTrab = cpfTrab;
	}

	public void setNmTrab(final String nmTrab) {
		this.nmTrab = nmTrab;
	}

	public void setMatricula(final String matricula) {
		this.matricula = matricula;
	}

	public void setMatriculaSrh(final String matriculaSrh) {
		this.matriculaSrh = matriculaSrh;
	}

	public void setIdSrh(final Integer idSrh) {
		this.idSrh = idSrh;
	}

	public void setDtIniCessao(final Date dtIniCessao) {
		this.dtIniCessao = dtIniCessao;
	}

	public void setCnpjCess(final String cnpjCess) {
		this.cnpjCess = cnpjCess;
	}

	public void setRespRemun(final SimNaoType respRemun) {
		this.respRemun = respRemun;
	}

	public void setDtTermCessao(final Date dtTermCessao) {
		this.dtTermCessao = dtTermCessao;
	}

	/**
	 * JPA needs this no-argument constructor to build instances when it loads rows.
	 */
	public CessaoModel(){}
}
