/*
 * Maps a REINTEGRACAO row for a worker's return, keyed by an incremented BigInteger id. It holds
 * the CPF, registration and return type, optional court-case and amnesty-law numbers, and two
 * required dates. The worker's name lives only in memory.
 */
package br.com.seltebex.esocial.model.reintegracao;

import br.com.seltebex.esocial.model.comum.base.BaseModelPrincipal;
import br.com.seltebex.esocial.model.types.TipoReintegracaoType;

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

import lombok.Getter;
import lombok.Setter;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.validator.constraints.Length;

@Getter
@Setter
@Entity
@Table(name = "REINTEGRACAO")
public class ReintegracaoModel extends BaseModelPrincipal {
	@Id
	@GeneratedValue(generator = "ReintegracaoModelGenerator")
	@GenericGenerator(name = "ReintegracaoModelGenerator", strategy = "increment")
	private BigInteger idReintegracao;

	@NotNull
	@Length(min = 11, max = 11)
	private String cpfTrab;

	/**
	 * Transient: the name is never written to or read from the table, so it is lost after reload
	 * unless it is filled in again.
	 */
	@Transient
	private String nmTrab;

	@NotNull
	@Length(min = 1, max = 30)
	private String matricula;

	private String matriculaSrh;

	@NotNull
	@Enumerated(EnumType.STRING)
	private TipoReintegracaoType tpReint;

	/**
	 * Length accepts null, so both legal references are optional, but a value that is given must
	 * be exactly 20 characters here and 5 to 13 below.
	 */
	@Length(min = 20, max = 20)
	private String nrProcJud;

	@Length(min = 5, max = 13)
	private String nrLeiAnistia;

	@NotNull
	@Temporal(TemporalType.DATE)
	private Date dtEfetRetorno;

	@NotNull
	@Temporal(TemporalType.DATE)
	private Date dtEfeito;

}
