/*
 * Flat row for a leave listing, copied field by field from an AfastamentoModel. Unlike the edit
 * VOs, the dates keep their values as returned by the model, with no TrataData normalization, and
 * no nested objects are built. A null model, or the no-argument constructor, leaves every field
 * null for the setters to fill. equals and hashCode are not overridden, so two rows compare by
 * identity even when their fields match.
 */
package br.com.seltebex.esocial.business.afastamento.vo.listagem;

import br.com.seltebex.esocial.model.afastamento.AfastamentoModel;

import java.math.BigInteger;
import java.util.Date;

public class AfastamentoListagemVO {
	
	/**
	 * Taken from getIdAfastamento; it is the only field here that ties a row back to its model.
	 */
	private BigInteger id;
	
	private String nome;

	private String cpf;
	
	private String matricula;
	
	private String matriculaSrh;
	
	private String codMotAfast;
	
	private Date dtIniAfast;
	
	private Date dtTermAfast;

	public AfastamentoListagemVO(final AfastamentoModel afastamento) {
		if(afastamento != null) {
			this.id = afastamento.getIdAfastamento();
			this.nome = afastamento.getNmTrab();
			this.cpf = afastamento.getCpfTrab();
			// The guard only skips the assignment. A null matricula leaves the field at its
			// default null, the same result as copying it.
			if(afastamento.getMatricula() != null)
				this.matricula = afastamento.getMatricula();
			
			this.matriculaSrh = afastamento.getMatriculaSrh();
			this.codMotAfast = afastamento.getCodMotAfast();
		
			// Both dates are copied without a null check, so a leave with no end date gives a null
			// dtTermAfast.
			this.dtIniAfast = afastamento.getDtIniAfast();
			this.dtTermAfast = afastamento.getDtTermAfast();
		}
	}

	public BigInteger getId() {
		return id;
	}

	public String getNome() {
		return nome;
	}

	public String getCpf() {
		return cpf;
	}

	public String getMatricula() {
		return matricula;
	}

	public String getMatriculaSrh() {
		return matriculaSrh;
	}

	public String getCodMotAfast() {
		return codMotAfast;
	}

	public Date getDtIniAfast() {
		return dtIniAfast;
	}

	public Date getDtTermAfast() {
		return dtTermAfast;
	}

	public void setId(final BigInteger id) {
		this.id = id;
	}

	public void setNome(final String nome) {
		this.nome = nome;
	}

	public void setCpf(final String cpf) {
		this.cpf = cpf;
	}

	public void setMatricula(final String matricula) {
		this.matricula = matricula;
	}

	public void setMatriculaSrh(final String matriculaSrh) {
		this.matriculaSrh = matriculaSrh;
	}

	public void setCodMotAfast(final String codMotAfast) {
		this.codMotAfast = codMotAfast;
	}

	public void setDtIniAfast(final Date dtIniAfast) {
		this.dtIniAfast = dtIniAfast;
	}

	public void setDtTermAfast(final Date dtTermAfast) {
		this.dtTermAfast = dtTermAfast;
	}

	
	public AfastamentoListagemVO() {
		super();
	}
	
	
}
