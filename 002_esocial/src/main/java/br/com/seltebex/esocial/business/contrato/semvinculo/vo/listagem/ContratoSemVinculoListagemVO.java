/*
 * Turns a contract without employment link into a listing row. Contract id, both registration
 * numbers, start date and category are copied straight from the contract model. Name and CPF come
 * from the person of the worker that TrabalhadorUtils picks among the contract's links. The no-arg
 * constructor and the setters let a row be filled by hand instead.
 */
package br.com.seltebex.esocial.business.contrato.semvinculo.vo.listagem;

import br.com.seltebex.esocial.business.comum.TrabalhadorUtils;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;

import java.math.BigInteger;
import java.util.Date;

public class ContratoSemVinculoListagemVO {

	private BigInteger idContratoTrabalhadorSemVinculo;
	private String nome;
	private String cpf;
	private String matricula;
	private String matriculaSrh;
	private Date dtInicio;
	private String codCateg;
	
	public ContratoSemVinculoListagemVO() {
	}

	public ContratoSemVinculoListagemVO(ContratoTrabalhadorSemVinculoModel contratoModel) {
		this.idContratoTrabalhadorSemVinculo = contratoModel.getIdContratoTrabalhadorSemVinculo();
		// A null or blank matricula is not copied, so the field stays null rather than holding
		// whitespace. matriculaSrh, dtInicio and codCateg get no such check and are copied as they
		// are.
		if (contratoModel.getMatricula() != null && !contratoModel.getMatricula().isBlank())
			this.matricula = contratoModel.getMatricula();
		
		this.matriculaSrh = contratoModel.getMatriculaSrh();
		this.dtInicio = contratoModel.getDtInicio();
		this.codCateg = contratoModel.getCodCateg();
		
		// Name and CPF are read from this worker's person. The constructor therefore needs the
		// helper to return a worker with a person; otherwise it throws NullPointerException.
		TrabalhadorModel trabalhadorModel = TrabalhadorUtils.recuperarUltimoTrabalhadorSemVinculo(contratoModel.getVinculosContratoTrabalhador());
		
		this.nome = trabalhadorModel.getPessoa().getNome();
		this.cpf = trabalhadorModel.getPessoa().getCpf();
	}

	public BigInteger getIdContratoTrabalhadorSemVinculo() {
		return idContratoTrabalhadorSemVinculo;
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

	public Date getDtInicio() {
		return dtInicio;
	}

	public String getCodCateg() {
		return codCateg;
	}

	public void setIdContratoTrabalhadorSemVinculo(final BigInteger idContratoTrabalhadorSemVinculo) {
		this.idContratoTrabalhadorSemVinculo = idContratoTrabalhadorSemVinculo;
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

	public void setDtInicio(final Date dtInicio) {
		this.dtInicio = dtInicio;
	}

	public void setCodCateg(final String codCateg) {
		this.codCateg = codCateg;
	}
}
