/*
 * XStream-mapped "dependente" element built from a DependenteModel. Type, name, CPF and
 * description are copied as they are, the birth date is formatted for eSocial, and the enum flags
 * become export codes. A null model leaves every field null.
 */
package br.com.seltebex.esocial.envio.trabalhador.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.pessoa.DependenteModel;
import br.com.seltebex.esocial.model.types.RegimePrevidenciarioType;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias(value = "dependente")
public class TrabalhadorDependenteXml  {

	private String tpDep;
	
	private String nmDep;

	private String dtNascto;
	
	private String cpfDep;
	
	private String sexoDep;
	
	private String depIRRF;
 	
	private String depSF;
	
	private String incTrab;
	
	private String descrDep;

	public TrabalhadorDependenteXml(DependenteModel model, RegimePrevidenciarioType tpRegPrev) {
		if (model == null) {
			return;
		}
		
		this.tpDep = model.getTpDep();
		
		this.nmDep = model.getNmDep();
		
		this.dtNascto = ComunsEsocial.formatarDataEsocial(model.getDtNascto());
		
		this.cpfDep = model.getCpfDep();
		
		// Sex is sent only when the social security regime is PROPRIO and the model's sex is
		// filled. For any other regime, including null, the field stays null, and XStream leaves
		// null fields out of the output.
		if (RegimePrevidenciarioType.PROPRIO.equals(tpRegPrev) && ValidadorUtils.preenchido(model.getSexoDep())) {
			this.sexoDep = model.getSexoDep().getCodigoExportacao();
		}
		
		// depIRRF, depSF and incTrab are each converted only when ValidadorUtils.preenchido
		// accepts the value, so an unfilled flag stays null and is omitted instead of being sent
		// as an empty code.
		if (ValidadorUtils.preenchido(model.getDepIRRF())) {
			this.depIRRF = model.getDepIRRF().getCodigoExportacao();
		}
		
		if (ValidadorUtils.preenchido(model.getDepSF())) {
			this.depSF = model.getDepSF().getCodigoExportacao();
		}
		
		if (ValidadorUtils.preenchido(model.getIncTrab())) {
			this.incTrab = model.getIncTrab().getCodigoExportacao();
		}
		
		// The description is copied as it is, with no check on whether it is filled.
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

	public String getSexoDep() {
		return sexoDep;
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

	public void setSexoDep(final String sexoDep) {
		this.sexoDep = sexoDep;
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
