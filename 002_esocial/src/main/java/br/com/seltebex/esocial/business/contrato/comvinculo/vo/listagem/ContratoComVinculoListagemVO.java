/*
 * Turns one employment contract model into a flat listing row holding the contract id, the
 * person's name and CPF, both registration numbers, the category code and a start date. The model
 * is read only once, in the constructor, and the setters and no-arg constructor let other code
 * fill or change fields afterwards.
 */
package br.com.seltebex.esocial.business.contrato.comvinculo.vo.listagem;

import br.com.seltebex.esocial.business.comum.TrabalhadorUtils;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;

import java.math.BigInteger;
import java.util.Date;

public class ContratoComVinculoListagemVO {

	private BigInteger id;
	
	private String nome;

	private String cpf;
	
	private String matricula;
	
	private String matriculaSrh;
	
	private String categoria;
	
	private Date dataInicio;
	
	/**
	 * On a null model every field stays null. Name and CPF come from the worker that
	 * TrabalhadorUtils finds for this contract, not from the model itself, so that worker and its
	 * person must exist here.
	 */
	public ContratoComVinculoListagemVO(ContratoTrabalhadorComVinculoModel model) {
		
		if(model != null) {
			
			this.id = model.getIdContratoTrabalhadorComVinculo();
			
			TrabalhadorModel trabalhador = TrabalhadorUtils.recuperarTrabalhadorComVinculo(model);
			
			this.cpf = trabalhador.getPessoa().getCpf();
			
			this.nome = trabalhador.getPessoa().getNome();
			
			this.matricula = model.getMatricula();
			
			this.matriculaSrh = model.getMatriculaSrh();

			this.categoria = model.getCodCateg();
			
			// The celetista admission date wins, so a model with both dates set gets the admission
			// date. Only when it is absent is the estatutario exercise date used, and with neither
			// the start date stays null.
			if(model.getCeletista() != null && model.getCeletista().getDtAdm() != null) {
				this.dataInicio = model.getCeletista().getDtAdm();
				
			} else if(model.getEstatutario() != null && model.getEstatutario().getDtExercicio() != null) {
				this.dataInicio = model.getEstatutario().getDtExercicio();
			}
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

	public String getCategoria() {
	
		return categoria;
	}

	public Date getDataInicio() {
	
		return dataInicio;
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
	
	public void setCategoria(final String categoria) {
	
		this.categoria = categoria;
	}
	
	public void setDataInicio(final Date dataInicio) {
	
		this.dataInicio = dataInicio;
	}

	/**
	 * Leaves all fields null for callers that fill them through the setters.
	 */
	public ContratoComVinculoListagemVO() {
		super();
	}	
	
}
