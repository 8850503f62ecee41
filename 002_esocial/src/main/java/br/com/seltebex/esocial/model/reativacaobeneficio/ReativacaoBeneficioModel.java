/*
 * Maps a REATIVACAOBENEFICIO row holding the beneficiary CPF, the benefit number and two required
 * dates, on top of the fields inherited from BaseModelPrincipal. The copy constructor builds a
 * fresh entity from an existing one for a new insert.
 */
package br.com.seltebex.esocial.model.reativacaobeneficio;

import br.com.seltebex.esocial.model.comum.base.BaseModelPrincipal;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.persistence.Temporal;
import jakarta.persistence.TemporalType;
import jakarta.validation.constraints.NotNull;

import java.math.BigInteger;
import java.util.Date;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.validator.constraints.Length;

@Getter
@Setter
@NoArgsConstructor
@Entity
@Table(name = "REATIVACAOBENEFICIO")
public class ReativacaoBeneficioModel extends BaseModelPrincipal {
	/**
	 * Hibernate's increment strategy reads the current maximum id and adds one in memory.
	 */
	@Id
	@GeneratedValue(generator = "ReativacaoBeneficioGenerator")
	@GenericGenerator(name = "ReativacaoBeneficioGenerator", strategy = "increment")
	private BigInteger idReativacaoBeneficio;

	/**
	 * Exactly 11 characters, so a CPF that keeps its formatting punctuation fails validation.
	 */
	@NotNull
	@Length(min = 11, max = 11)
	private String cpfBenef;

	@NotNull
	@Length(max = 20)
	private String nrBeneficio;

	@NotNull
	@Temporal(TemporalType.DATE)
	private Date dtEfetReativ;

	@NotNull
	@Temporal(TemporalType.DATE)
	private Date dtEfeito;

	/**
	 * The copy takes the data fields and the client id but leaves the id null, so saving it
	 * inserts a new row. A null argument yields an empty entity.
	 */
	public ReativacaoBeneficioModel(ReativacaoBeneficioModel reativacao) {
		if (reativacao == null) {
			return;
		}
		this.cpfBenef = reativacao.getCpfBenef();
		this.nrBeneficio = reativacao.getNrBeneficio();
		this.dtEfetReativ = reativacao.getDtEfetReativ();
		this.dtEfeito = reativacao.getDtEfeito();
		this.setIdCliente(reativacao.getIdCliente());
	}
}
