/*
 * JPA entity for JSONEVENTO, holding raw event JSON as a byte LOB. FechamentoModel, PagamentoModel
 * and ReaberturaModel reference it through IDJSONEVENTO. isEmpty lets callers skip rows that carry
 * no content.
 */
package br.com.seltebex.esocial.model.periodico;

import br.com.seltebex.esocial.model.comum.base.BaseModelPeriodico;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.Lob;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.math.BigInteger;

import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(name = "JSONEVENTO")
public class JsonEventoModel extends BaseModelPeriodico {
	
	@Id
	@GeneratedValue(generator = "JsonEventoModelGenerator")
	@GenericGenerator(name = "JsonEventoModelGenerator", strategy = "increment")
	@Column(name = "IDJSONEVENTO")
	private BigInteger idJsonEvento;
		
	@Lob
	@NotNull
	private byte[] json;

	public BigInteger getIdJsonEvento() {
		return this.idJsonEvento;
	}

	public byte[] getJson() {
		return this.json;
	}

	public void setIdJsonEvento(final BigInteger idJsonEvento) {
		this.idJsonEvento = idJsonEvento;
	}

	public void setJson(final byte[] json) {
		this.json = json;
	}
	
	/**
	 * Returns true both when the array is null and when it has length zero.
	 */
	public boolean isEmpty() {
		if (this.json == null || json.length == 0) return true;
		else return false;
	}

}
