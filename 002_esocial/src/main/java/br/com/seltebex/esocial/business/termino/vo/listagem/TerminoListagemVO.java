/*
 * Flattens a termination record into one row for the listing screen, copying the identifier,
 * worker name, CPF, both registration numbers, category code and termination date straight from
 * the model.
 */
package br.com.seltebex.esocial.business.termino.vo.listagem;

import br.com.seltebex.esocial.model.termino.TerminoModel;

import java.math.BigInteger;
import java.util.Date;

public class TerminoListagemVO {
	private BigInteger id;
	private String nome;
	private String cpf;
	private String matricula;
	private String matriculaSrh;
	private String codCateg;
	private Date dtTerm;

	/**
	 * Values are copied as they are, with no formatting; a null model yields a row with every
	 * field null, the same as the no-argument constructor.
	 */
	public TerminoListagemVO(TerminoModel model) {
		if(model != null) {
			this.id = model.getIdTermino();
			this.nome = model.getNmTrab();
			this.cpf = model.getCpfTrab();
			this.matricula = model.getMatricula();
			this.matriculaSrh = model.getMatriculaSrh();
			this.codCateg = model.getCodCateg();
			this.dtTerm = model.getDtTerm();
		}
	}

	public BigInteger getId() {
		return this.id;
	}
	public String getNome() {
		return this.nome;
	}
	public String getCpf() {
		return this.cpf;
	}
	public String getMatricula() {
		return this.matricula;
	}
	public String getMatriculaSrh() {
		return this.matriculaSrh;
	}
	public String getCodCateg() {
		return this.codCateg;
	}
	public Date getDtTerm() {
		return this.dtTerm;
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
	public void setCodCateg(final String codCateg) {
		this.codCateg = codCateg;
	}
	public void setDtTerm(final Date dtTerm) {
		this.dtTerm = dtTerm;
	}
	
	/**
	 * Leaves every field null, to be filled through the setters.
	 */
	public TerminoListagemVO() {
		
	}
}
