/*
 * Maps one DESLIGOBSERVACAO row, a free-text note linked to one DesligamentoModel, which lists its
 * notes through observacoes.
 */
package br.com.seltebex.esocial.model.desligamento;

import br.com.seltebex.esocial.model.comum.base.BaseModelSecundaria;

import jakarta.persistence.Column;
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
@Table(name = "DESLIGOBSERVACAO")
public class DesligamentoObservacaoModel extends BaseModelSecundaria {

	/**
	 * The column name is given explicitly because it differs from the field name; the increment
	 * generator seeds from the table's largest id.
	 */
	@Id
	@GeneratedValue(generator = "DesligamentoObservacaoModelGenerator")
	@GenericGenerator(name = "DesligamentoObservacaoModelGenerator", strategy = "increment")
	@Column(name = "IDDESLIGOBSERVACAO")
	private BigInteger idDesligamentogObservacao;

	/**
	 * Owns the foreign key IDDESLIGAMENTO, so setting this field is what links the note to its
	 * termination record.
	 */
	@NotNull
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDDESLIGAMENTO")
	private DesligamentoModel desligamento;

	/**
	 * Declared without an access modifier, so classes in this package can read and write it
	 * directly, bypassing the getter. It must be non-null and at most 255 characters, and the
	 * empty string passes.
	 */
	@NotNull
	@Length(max = 255)
	String observacao;

	public BigInteger getIdDesligamentogObservacao() {
		return idDesligamentogObservacao;
	}

	public DesligamentoModel getDesligamento() {
		return desligamento;
	}

	public String getObservacao() {
		return observacao;
	}

	public void setIdDesligamentogObservacao(final BigInteger idDesligamentogObservacao) {
		this.idDesligamentogObservacao = idDesligamentogObservacao;
	}

	public void setDesligamento(final DesligamentoModel desligamento) {
		this.desligamento = desligamento;
	}

	public void setObservacao(final String observacao) {
		this.observacao = observacao;
	}
}
