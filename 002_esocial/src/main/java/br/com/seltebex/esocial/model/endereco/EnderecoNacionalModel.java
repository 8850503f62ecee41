/*
 * Maps a national address (street type, description, number, complement, district, CEP, city code
 * and state) to a row of ENDERECONACIONAL, with Bean Validation limits on each column. The id
 * comes from Hibernate's increment generator. The copy constructor duplicates the address fields
 * but keeps the same city reference. equals and hashCode compare every field except the id, so a
 * copy equals its source.
 */
package br.com.seltebex.esocial.model.endereco;

import br.com.seltebex.esocial.model.cidadeibge.CidadeIbgeModel;
import br.com.seltebex.esocial.model.comum.base.BaseModelSecundaria;
import br.com.seltebex.esocial.model.types.UfType;

import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.math.BigInteger;
import java.util.Objects;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.validator.constraints.Length;

/**
 * Tabela: ENDERECONACIONAL.
 *
 */
@Entity
@Table(name = "ENDERECONACIONAL")
public class EnderecoNacionalModel extends BaseModelSecundaria {

	@Id
	@GeneratedValue(generator = "NacionalModelGenerator")
	@GenericGenerator(name = "NacionalModelGenerator", strategy = "increment")
	private BigInteger idEnderecoNacional;

	/**
	 * Optional; when present it may hold at most four characters.
	 */
	@Length(max = 4)
	private String tpLograd;

	@NotNull
	@Length(max = 100)
	private String dscLograd;

	@NotNull
	@Length(max = 10)
	private String nrLograd;

	@Length(max = 30)
	private String complemento;

	@Length(max = 90)
	private String bairro;

	/**
	 * Required and exactly eight characters, so a seven- or nine-character value fails validation.
	 */
	@NotNull
	@Length(min = 8, max = 8)
	private String cep;

	@NotNull
	@ManyToOne
	@JoinColumn(name = "CODIGOIBGE")
	private CidadeIbgeModel codMunic;

	/**
	 * Stored as the enum constant's name, so renaming a constant breaks rows already saved.
	 */
	@NotNull
	@Enumerated(EnumType.STRING)
	private UfType uf;

	public EnderecoNacionalModel() {
	}
	
	/**
	 * Copies all fields except the id, and a null source leaves the object empty. codMunic is
	 * shared by reference rather than copied, so the copy points at the same city row.
	 */
	public EnderecoNacionalModel(EnderecoNacionalModel model) {
		if(model == null) return;
		
		tpLograd = model.getTpLograd();
		dscLograd = model.getDscLograd();
		nrLograd = model.getNrLograd();
		complemento = model.getComplemento();
		bairro = model.getBairro();
		cep = model.getCep();
		codMunic = model.getCodMunic();
		uf = model.getUf();
	}
	
	/**
	 * Includes codMunic, so hashing and equality here depend on CidadeIbgeModel's own hashCode and
	 * equals.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(bairro, cep, codMunic, complemento, dscLograd, nrLograd, tpLograd, uf);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		EnderecoNacionalModel other = (EnderecoNacionalModel) obj;
		// uf is compared with == because enum constants are singletons. The other fields use
		// Objects.equals, which treats two nulls as equal.
		return Objects.equals(bairro, other.bairro) && Objects.equals(cep, other.cep)
				&& Objects.equals(codMunic, other.codMunic) && Objects.equals(complemento, other.complemento)
				&& Objects.equals(dscLograd, other.dscLograd) && Objects.equals(nrLograd, other.nrLograd)
				&& Objects.equals(tpLograd, other.tpLograd) && uf == other.uf;
	}

	public BigInteger getIdEnderecoNacional() {
		return idEnderecoNacional;
	}

	public String getTpLograd() {
		return tpLograd;
	}

	public String getDscLograd() {
		return dscLograd;
	}

	public String getNrLograd() {
		return nrLograd;
	}

	public String getComplemento() {
		return complemento;
	}

	public String getBairro() {
		return bairro;
	}

	public String getCep() {
		return cep;
	}

	public CidadeIbgeModel getCodMunic() {
		return codMunic;
	}

	public UfType getUf() {
		return uf;
	}

	public void setIdEnderecoNacional(final BigInteger idEnderecoNacional) {
		this.idEnderecoNacional = idEnderecoNacional;
	}

	public void setTpLograd(final String tpLograd) {
		this.tpLograd = tpLograd;
	}

	public void setDscLograd(final String dscLograd) {
		this.dscLograd = dscLograd;
	}

	public void setNrLograd(final String nrLograd) {
		this.nrLograd = nrLograd;
	}

	public void setComplemento(final String complemento) {
		this.complemento = complemento;
	}

	public void setBairro(final String bairro) {
		this.bairro = bairro;
	}

	public void setCep(final String cep) {
		this.cep = cep;
	}

	public void setCodMunic(final CidadeIbgeModel codMunic) {
		this.codMunic = codMunic;
	}

	public void setUf(final UfType uf) {
		this.uf = uf;
	}

}
