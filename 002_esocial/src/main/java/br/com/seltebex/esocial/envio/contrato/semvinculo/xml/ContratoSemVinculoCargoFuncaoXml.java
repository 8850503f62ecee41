/*
 * Copies the job title, function name and their CBO codes from the contract model into the
 * cargoFuncao group. ContratoSemVinculoInfoComplementaresXml discards the whole group when all
 * four values come out null.
 */
package br.com.seltebex.esocial.envio.contrato.semvinculo.xml;

import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

public class ContratoSemVinculoCargoFuncaoXml {

	private String nmCargo;

	/**
	 * The alias keeps the upper-case CBO prefix in the element name; otherwise XStream would use
	 * the field name cBOCargo.
	 */
	@XStreamAlias("CBOCargo")
	private String cBOCargo;

	private String nmFuncao;

	@XStreamAlias("CBOFuncao")
	private String cBOFuncao;

	/**
	 * Values are copied as they are, nulls included. The model must be non-null, since there is no
	 * check.
	 */
	public ContratoSemVinculoCargoFuncaoXml(ContratoTrabalhadorSemVinculoModel contratoTrabalhadorSemVinculoModel) {
		super();
		this.nmCargo = contratoTrabalhadorSemVinculoModel.getNmCargo();
		this.cBOCargo = contratoTrabalhadorSemVinculoModel.getCBOCargo();
		this.nmFuncao = contratoTrabalhadorSemVinculoModel.getNmFuncao();
		this.cBOFuncao = contratoTrabalhadorSemVinculoModel.getCBOFuncao();
	}

	// Getters and Setters

	public String getNmCargo() {
		return this.nmCargo;
	}

	public String getCBOCargo() {
		return this.cBOCargo;
	}

	public String getNmFuncao() {
		return this.nmFuncao;
	}

	public String getCBOFuncao() {
		return this.cBOFuncao;
	}

	/**
	 * 
	 * @param nmCargo Value for nmCargo
	 */
	public void setNmCargo(final String nmCargo) {
		this.nmCargo = nmCargo;
	}

	/**
	 * 
	 * @param cBOCargo Value for cBOCargo
	 */
	public void setCBOCargo(final String cBOCargo) {
		this.cBOCargo = cBOCargo;
	}

	/**
	 * 
	 * @param nmFuncao Value for nmFuncao
	 */
	public void setNmFuncao(final String nmFuncao) {
		this.nmFuncao = nmFuncao;
	}

	/**
	 * 
	 * @param cBOFuncao Value for cBOFuncao
	 */
	public void setCBOFuncao(final String cBOFuncao) {
		this.cBOFuncao = cBOFuncao;
	}

}
