/*
 * JPA entity for the apprentice data of a celetista contract, stored in table APRENDIZ and reached
 * from CeletistaModel through a lazy one-to-one link. The copy constructor takes every content
 * field but not the generated id. As a result, a copy persists as a new row while still comparing
 * equal to its source through equals and hashCode.
 */
package br.com.seltebex.esocial.model.contrato.comvinculo.celetista;

import br.com.seltebex.esocial.model.comum.base.BaseModelSecundaria;
import br.com.seltebex.esocial.model.types.IndicativoModalidadeContratacaoAprendizType;

import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import java.math.BigInteger;
import java.util.Objects;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.validator.constraints.Length;

@Entity
@Table(name = "APRENDIZ")
public class AprendizModel extends BaseModelSecundaria {
	/**
	 * Filled by Hibernate's increment generator on persist, so it is null on new instances and on
	 * copies until they are saved.
	 */
	@Id
	@GeneratedValue(generator = "AprendizModelGenerator")
	@GenericGenerator(name = "AprendizModelGenerator", strategy = "increment")
	private BigInteger idAprendiz;

	/**
	 * Stored as the enum constant's name, so renaming a constant changes what existing rows map
	 * to.
	 */
	@Enumerated(EnumType.STRING)
	private IndicativoModalidadeContratacaoAprendizType indAprend;

	/**
	 * When set it must be exactly 14 characters; a null value passes this check.
	 */
	@Length(min = 14, max = 14)
	private String cnpjEntQual;

	private String tpInsc;

	/**
	 * Accepts 11 to 14 characters when set, so one column can hold either inscription length; null
	 * passes.
	 */
	@Length(min = 11, max = 14)
	private String nrInsc;

	@Length(min = 14, max = 14)
	private String cnpjPrat;

	public AprendizModel() {
		//CONSTRUTOR PADRÃO PARA FRAMEWORK
	}

	/**
	 * Copies only Strings and an enum, so the copy shares no mutable state with the source;
	 * idAprendiz stays null.
	 */
	public AprendizModel(AprendizModel model) {
		this.indAprend = model.getIndAprend();
		this.cnpjEntQual = model.getCnpjEntQual();
		this.tpInsc = model.getTpInsc();
		this.nrInsc = model.getNrInsc();
		this.cnpjPrat = model.getCnpjPrat();
	}

	/**
	 * Uses the same fields that equals compares, with idAprendiz left out, so a copy equals its
	 * source and CeletistaModel can compare its aprendiz by content.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(cnpjEntQual, cnpjPrat, indAprend, nrInsc, tpInsc);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		AprendizModel other = (AprendizModel) obj;
		// The enum field is compared with == because constants are singletons, which also makes
		// two nulls equal.
		return Objects.equals(cnpjEntQual, other.cnpjEntQual)
				&& Objects.equals(cnpjPrat, other.cnpjPrat) && indAprend == other.indAprend
				&& Objects.equals(nrInsc, other.nrInsc) && Objects.equals(tpInsc, other.tpInsc);
	}

	public BigInteger getIdAprendiz() {
		return idAprendiz;
	}

	public IndicativoModalidadeContratacaoAprendizType getIndAprend() {
		return indAprend;
	}

	public String getCnpjEntQual() {
		return cnpjEntQual;
	}

	public String getTpInsc() {
		return tpInsc;
	}

	public String getNrInsc() {
		return nrInsc;
	}

	public String getCnpjPrat() {
		return cnpjPrat;
	}

	public void setIdAprendiz(final BigInteger idAprendiz) {
		this.idAprendiz = idAprendiz;
	}

	public void setIndAprend(final IndicativoModalidadeContratacaoAprendizType indAprend) {
		this.indAprend = indAprend;
	}

	public void setCnpjEntQual(final String cnpjEntQual) {
		this.cnpjEntQual = cnpjEntQual;
	}

	public void setTpInsc(final String tpInsc) {
		this.tpInsc = tpInsc;
	}

	public void setNrInsc(final String nrInsc) {
		this.nrInsc = nrInsc;
	}

	public void setCnpjPrat(final String cnpjPrat) {
		this.cnpjPrat = cnpjPrat;
	}
}
