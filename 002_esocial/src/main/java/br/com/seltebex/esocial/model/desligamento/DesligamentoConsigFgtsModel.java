/*
 * Maps one DESLIGCONSIGFGTS row, a child of DesligamentoModel holding the two required strings
 * insConsig and nrContr.
 */
package br.com.seltebex.esocial.model.desligamento;

import br.com.seltebex.esocial.model.comum.base.BaseModelSecundaria;

import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.math.BigInteger;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.validator.constraints.Length;

@Entity
@Table(name = "DESLIGCONSIGFGTS")
public class DesligamentoConsigFgtsModel extends BaseModelSecundaria {

	@Id
	@GeneratedValue(generator = "DesligamentoConsigFgtsModelGenerator")
	@GenericGenerator(name = "DesligamentoConsigFgtsModelGenerator", strategy = "increment")
	private BigInteger idConsigFgts;

	@NotNull
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDDESLIGAMENTO")
	private DesligamentoModel desligamento;

	/**
	 * Must be non-null and non-empty, from 1 to 5 characters.
	 */
	@NotNull
	@Length(min = 1, max = 5)
	private String insConsig;

	/**
	 * Non-null and from 1 to 40 characters; an empty string fails.
	 */
	@NotNull
	@Length(min = 1, max = 40)
	private String nrContr;

	public BigInteger getIdConsigFgts() {
		return idConsigFgts;
	}

	public DesligamentoModel getDesligamento() {
		return desligamento;
	}

	public String getInsConsig() {
		return insConsig;
	}

	public String getNrContr() {
		return nrContr;
	}

	public void setIdConsigFgts(final BigInteger idConsigFgts) {
		this.idConsigFgts = idConsigFgts;
	}

	public void setDesligamento(final DesligamentoModel desligamento) {
		this.desligamento = desligamento;
	}

	public void setInsConsig(final String insConsig) {
		this.insConsig = insConsig;
	}

	public void setNrContr(final String nrContr) {
		this.nrContr = nrContr;
	}
}
