/*
 * Turns one with-vínculo contract into a listing row. The constructor copies the contract's id,
 * matrícula, SRH matrícula and category code, and takes CPF and name from the person of the worker
 * that TrabalhadorUtils.recuperarTrabalhadorComVinculo picks for the contract. It then chooses a
 * start date by contract type, and getters and setters expose the seven fields unchanged.
 */
package br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.listagem;

import br.com.seltebex.esocial.business.comum.TrabalhadorUtils;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;

import java.math.BigInteger;
import java.util.Date;

public class CadIniTrabComVinculoListagemVO {

	private BigInteger id;
	private String cpf;
	private String nome;
	private String matricula;
	private String matriculaSrh;
	private String codCateg;
	private Date dtInicio;

	/**
	 * A null model leaves every field null; otherwise the worker returned by TrabalhadorUtils
	 * supplies the CPF and name through its person.
	 */
	public CadIniTrabComVinculoListagemVO(ContratoTrabalhadorComVinculoModel model) {
		if (model != null) {
			id = model.getIdContratoTrabalhadorComVinculo();
			TrabalhadorModel trabalhador = TrabalhadorUtils.recuperarTrabalhadorComVinculo(model);
			cpf = trabalhador.getPessoa().getCpf();
			nome = trabalhador.getPessoa().getNome();
			matricula = model.getMatricula();
			matriculaSrh = model.getMatriculaSrh();
			codCateg = model.getCodCateg();
			// The celetista admission date comes first. The estatutario exercise date is used only
			// when there is no celetista part, and with neither part the start date stays null.
			if (model.getCeletista() != null) {
				dtInicio = model.getCeletista().getDtAdm();
			} else if (model.getEstatutario() != null) {
				dtInicio = model.getEstatutario().getDtExercicio();
			}
		}
	}

	public BigInteger getId() {
		return id;
	}

	public String getCpf() {
		return cpf;
	}

	public String getNome() {
		return nome;
	}

	public String getMatricula() {
		return matricula;
	}

	public String getMatriculaSrh() {
		return matriculaSrh;
	}

	public String getCodCateg() {
		return codCateg;
	}

	public Date getDtInicio() {
		return dtInicio;
	}

	public void setId(final BigInteger id) {
		this.id = id;
	}

	public void setCpf(final String cpf) {
		this.cpf = cpf;
	}

	public void setNome(final String nome) {
		this.nome = nome;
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

	public void setDtInicio(final Date dtInicio) {
		this.dtInicio = dtInicio;
	}

	/**
	 * Builds an empty row whose fields are filled only through the setters.
	 */
	public CadIniTrabComVinculoListagemVO() {
	}
}
