/*
 * Maps one foreign address to a row of ENDERECOEXTERIOR, with Bean Validation length and null
 * limits on its text columns. The id comes from Hibernate's increment generator. The copy
 * constructor, equals and hashCode all work only on the address fields and never the id, so a copy
 * is an unsaved row that compares equal to its source.
 */
package br.com.seltebex.esocial.model.endereco;

import br.com.seltebex.esocial.model.comum.base.BaseModelSecundaria;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.math.BigInteger;
import java.util.Objects;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.validator.constraints.Length;

/**
 * Tabela: ENDERECOEXTERIOR
 */
@Entity
@Table(name = "ENDERECOEXTERIOR")
public class EnderecoExteriorModel extends BaseModelSecundaria {

	/**
	 * Hibernate's increment strategy fills this on insert; the copy constructor leaves it null, so
	 * a copy is persisted as a new row.
	 */
	@Id
	@GeneratedValue(generator = "ExteriorModelGenerator")
	@GenericGenerator(name = "ExteriorModelGenerator", strategy = "increment")
	private BigInteger idEnderecoExterior;

	@NotNull
	@Length(min = 3, max = 3)
	private String paisResid;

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

	@NotNull
	@Length(min = 2, max = 50)
	private String nmCid;

	@Length(min = 4, max = 12)
	private String codPostal;

	public EnderecoExteriorModel() {
	}
	
	/**
	 * Copies every address field but not the id; a null source yields an empty object instead of
	 * throwing.
	 */
	public EnderecoExteriorModel(EnderecoExteriorModel model) {
		if(model==null) return;
		
		paisResid = model.getPaisResid();
		dscLograd = model.getDscLograd();
		nrLograd = model.getNrLograd();
		complemento = model.getComplemento();
		bairro = model.getBairro();
		nmCid = model.getNmCid();
		codPostal = model.getCodPostal();
	}
	
	
	/**
	 * Built from the same seven fields as equals, leaving out the id, so two saved rows with
	 * identical address text hash and compare alike.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(bairro, codPostal, complemento, dscLograd, nmCid, nrLograd, paisResid);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires an exact class match rather than instanceof, so an instance of a subclass never
		// equals an instance of this class.
		if (getClass() != obj.getClass())
			return false;
		EnderecoExteriorModel other = (EnderecoExteriorModel) obj;
		// Objects.equals treats two nulls as equal, so two addresses that both lack complemento
		// and bairro can still match.
		return Objects.equals(bairro, other.bairro) && Objects.equals(codPostal, other.codPostal)
				&& Objects.equals(complemento, other.complemento) && Objects.equals(dscLograd, other.dscLograd)
				&& Objects.equals(nmCid, other.nmCid) && Objects.equals(nrLograd, other.nrLograd)
				&& Objects.equals(paisResid, other.paisResid);
	}

	public BigInteger getIdEnderecoExterior() {
		return idEnderecoExterior;
	}

	public String getPaisResid() {
		return paisResid;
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

	public String getNmCid() {
		return nmCid;
	}

	public String getCodPostal() {
		return codPostal;
	}

	public void setIdEnderecoExterior(final BigInteger idEnderecoExterior) {
		this.idEnderecoExterior = idEnderecoExterior;
	}

	public void setPaisResid(final String paisResid) {
		this.paisResid = paisResid;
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

	public void setNmCid(final String nmCid) {
		this.nmCid = nmCid;
	}

	public void setCodPostal(final String codPostal) {
		this.codPostal = codPostal;
	}

}
