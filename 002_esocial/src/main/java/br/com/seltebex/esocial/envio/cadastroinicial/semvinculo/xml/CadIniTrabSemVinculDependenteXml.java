/*
 * Turns one dependant model into string fields for the XML element named dependente. The birth
 * date is formatted through ComunsEsocial. depIRRF, depSF and incTrab become their export codes
 * when set, and the other fields are copied as is.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.semvinculo.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.pessoa.DependenteModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * The alias names the XML element dependente instead of the fully qualified class name that
 * XStream would otherwise use.
 */
@XStreamAlias(value = "dependente")
public class CadIniTrabSemVinculDependenteXml {
	private String tpDep;
	private String nmDep;
	private String dtNascto;
	private String cpfDep;
	private String depIRRF;
	private String depSF;
	private String incTrab;
	private String descrDep;

	public CadIniTrabSemVinculDependenteXml(DependenteModel model) {
		// A null model leaves every field null, so the object serialises with no child values
		// rather than failing.
		if (model == null) {
			return;
		}
		this.tpDep = model.getTpDep();
		this.nmDep = model.getNmDep();
		this.dtNascto = ComunsEsocial.formatarDataEsocial(model.getDtNascto());
		this.cpfDep = model.getCpfDep();

		// Each coded value is converted only when ValidadorUtils.preenchido accepts it. Otherwise
		// the field stays null, and XStream leaves null fields out of the XML.
		if (ValidadorUtils.preenchido(model.getDepIRRF())) {
			depIRRF = model.getDepIRRF().getCodigoExportacao();
		}
		if (ValidadorUtils.preenchido(model.getDepSF())) {
			depSF = model.getDepSF().getCodigoExportacao();
		}
		if (ValidadorUtils.preenchido(model.getIncTrab())) {
			incTrab = model.getIncTrab().getCodigoExportacao();
		}
		
		this.descrDep = model.getDescrDep();
	}

	public String getTpDep() {
		return tpDep;
	}

	public String getNmDep() {
		return nmDep;
	}

	public String getDtNascto() {
		return dtNascto;
	}

	public String getCpfDep() {
		return cpfDep;
	}

	public String getDepIRRF() {
		return depIRRF;
	}

	public String getDepSF() {
		return depSF;
	}

	public String getIncTrab() {
		return incTrab;
	}

	public String getDescrDep() {
		return descrDep;
	}

	public void setTpDep(final String tpDep) {
		this.tpDep = tpDep;
	}

	public void setNmDep(final String nmDep) {
		this.nmDep = nmDep;
	}

	public void setDtNascto(final String dtNascto) {
		this.dtNascto = dtNascto;
	}

	public void setCpfDep(final String cpfDep) {
		this.cpfDep = cpfDep;
	}

	public void setDepIRRF(final String depIRRF) {
		this.depIRRF = depIRRF;
	}

	public void setDepSF(final String depSF) {
		this.depSF = depSF;
	}

	public void setIncTrab(final String incTrab) {
		this.incTrab = incTrab;
	}

	public void setDescrDep(final String descrDep) {
		this.descrDep = descrDep;
	}
}
