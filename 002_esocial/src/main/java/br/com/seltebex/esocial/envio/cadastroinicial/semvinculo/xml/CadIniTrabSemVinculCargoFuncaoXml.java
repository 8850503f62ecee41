/*
 * Copies the job title, job CBO, function name and function CBO from a contract model for the XML.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.semvinculo.xml;

import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

public class CadIniTrabSemVinculCargoFuncaoXml {
	private String nmCargo;
	/**
	 * Without the alias, XStream would write this element under the field name cBOCargo. The
	 * annotation makes it CBOCargo, and the same holds for CBOFuncao below.
	 */
	@XStreamAlias("CBOCargo")
	private String cBOCargo;
	private String nmFuncao;
	@XStreamAlias("CBOFuncao")
	private String cBOFuncao;

	public CadIniTrabSemVinculCargoFuncaoXml(ContratoTrabalhadorSemVinculoModel model) {
		nmCargo = model.getNmCargo();
		cBOCargo = model.getCBOCargo();
		nmFuncao = model.getNmFuncao();
		cBOFuncao = model.getCBOFuncao();
	}

	public String getNmCargo() {
		return nmCargo;
	}

	public String getCBOCargo() {
		return cBOCargo;
	}

	public String getNmFuncao() {
		return nmFuncao;
	}

	public String getCBOFuncao() {
		return cBOFuncao;
	}

	public void setNmCargo(final String nmCargo) {
		this.nmCargo = nmCargo;
	}

	public void setCBOCargo(final String cBOCargo) {
		this.cBOCargo = cBOCargo;
	}

	public void setNmFuncao(final String nmFuncao) {
		this.nmFuncao = nmFuncao;
	}

	public void setCBOFuncao(final String cBOFuncao) {
		this.cBOFuncao = cBOFuncao;
	}

}
