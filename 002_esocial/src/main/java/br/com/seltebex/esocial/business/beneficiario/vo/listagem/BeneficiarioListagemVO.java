/*
 * Flattens a beneficiary record into the fields a listing needs: id, start date, and the name and
 * CPF taken from the linked person. The constructor copies them once, and the setters allow later
 * changes without touching the source model.
 */
package br.com.seltebex.esocial.business.beneficiario.vo.listagem;

import br.com.seltebex.esocial.model.beneficiario.BeneficiarioModel;

import java.math.BigInteger;
import java.util.Date;

public class BeneficiarioListagemVO {

	private BigInteger idBeneficiario;
	private String nome;
	private String cpf;
	private Date dtInicio;

	/**
	 * Reads four values from the model and its pessoa. Both must be non-null, or the getter calls
	 * throw NullPointerException.
	 */
	public BeneficiarioListagemVO(BeneficiarioModel model) {
		idBeneficiario = model.getIdBeneficiario();
		dtInicio = model.getDtInicio();
		nome = model.getPessoa().getNome();
		cpf = model.getPessoa().getCpf();
	}

	// ------------------------------------------------------------------
	// GETTERS
	// ------------------------------------------------------------------

	public BigInteger getIdBeneficiario() {
		return idBeneficiario;
	}

	public String getNome() {
		return nome;
	}

	public String getCpf() {
		return cpf;
	}

	public Date getDtInicio() {
		return dtInicio;
	}

	// ------------------------------------------------------------------
	// SETTERS
	// ------------------------------------------------------------------

	public void setIdBeneficiario(final BigInteger idBeneficiario) {
		this.idBeneficiario = idBeneficiario;
	}

	public void setNome(final String nome) {
		this.nome = nome;
	}

	public void setCpf(final String cpf) {
		this.cpf = cpf;
	}

	public void setDtInicio(final Date dtInicio) {
		this.dtInicio = dtInicio;
	}

}
