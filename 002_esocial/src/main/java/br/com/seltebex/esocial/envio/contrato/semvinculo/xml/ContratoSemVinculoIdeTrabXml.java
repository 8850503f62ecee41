package br.com.seltebex.esocial.envio.contrato.semvinculo.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;

public class ContratoSemVinculoIdeTrabXml {

	private String cpfTrab;

	private String matricula;

	private String codCateg;

	/**
	 * cpfTrab and matricula are always stored. Given both a matricula and a codCateg, only
	 * matricula is kept. The setter can still assign codCateg afterwards, bypassing this rule.
	 */
	public ContratoSemVinculoIdeTrabXml(final String cpfTrab, final String matricula, final String codCateg) {
		super();
		this.cpfTrab = cpfTrab;
		this.matricula = matricula;
		// A categoria só é informada quando não há matrícula
		if (!ValidadorUtils.preenchido(matricula)) {
			this.codCateg = codCateg;
		}
	}

	// Getters and Setters

	public String getCpfTrab() {
		return this.cpfTrab;
	}

	public String getMatricula() {
		return this.matricula;
	}

	public String getCodCateg() {
		return this.codCateg;
	}

	/**
	 * 
	 * @param cpfTrab Value for cpfTrab
	 */
	public void setCpfTrab(final String cpfTrab) {
		this.cpfTrab = cpfTrab;
	}

	/**
	 * 
	 * @param matricula Value for matricula
	 */
	public void setMatricula(final String matricula) {
		this.matricula = matricula;
	}

	/**
	 * 
	 * @param codCateg Value for codCateg
	 */
	public void setCodCateg(final String codCateg) {
		this.codCateg = codCateg;
	}

}
