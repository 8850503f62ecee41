package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.pessoa.DependenteModel;
import br.com.seltebex.esocial.model.types.RegimePrevidenciarioType;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * One dependent of the worker. The regime parameter only decides whether the sex is sent; every
 * other field depends on the model alone.
 */
@XStreamAlias("dependente")
public class CadIniTrabComVinculoDependenteXml {

	private String tpDep;

	private String nmDep;

	private String dtNascto;

	private String cpfDep;

	private String sexoDep;

	private String depIRRF;

	private String depSF;

	private String incTrab;

	private String descrDep;

	/**
	 * A null model returns before any field is set, so all of them stay null.
	 */
	public CadIniTrabComVinculoDependenteXml(DependenteModel model, RegimePrevidenciarioType tpRegPrev) {
		if (model == null) {
			return;
		}
		tpDep = model.getTpDep();

		nmDep = model.getNmDep();

		// The birth date is formatted here, so the setter expects a string already in that format.
		dtNascto = ComunsEsocial.formatarDataEsocial(model.getDtNascto());

		cpfDep = model.getCpfDep();

		// The sex is sent only under RegimePrevidenciarioType.PROPRIO. Under any other regime, or
		// a null one, it stays null even when the model has it. Calling PROPRIO.equals keeps a
		// null tpRegPrev from throwing.
		if (ValidadorUtils.preenchido(model.getSexoDep()) && RegimePrevidenciarioType.PROPRIO.equals(tpRegPrev)) {
			sexoDep = model.getSexoDep().getCodigoExportacao();
		}

		// The three flags below follow one rule: the export code is used only when preenchido
		// accepts the value, otherwise the element is omitted.
		if (ValidadorUtils.preenchido(model.getDepIRRF())) {
			depIRRF = model.getDepIRRF().getCodigoExportacao();
		}

		if (ValidadorUtils.preenchido(model.getDepSF())) {
			depSF = model.getDepSF().getCodigoExportacao();
		}

		if (ValidadorUtils.preenchido(model.getIncTrab())) {
			incTrab = model.getIncTrab().getCodigoExportacao();
		}

		descrDep = model.getDescrDep();
	}

	/**
	 * @return the tpDep
	 */
	public String getTpDep() {
		return tpDep;
	}

	/**
	 * @return the nmDep
	 */
	public String getNmDep() {
		return nmDep;
	}

	/**
	 * @return the dtNascto
	 */
	public String getDtNascto() {
		return dtNascto;
	}

	/**
	 * @return the cpfDep
	 */
	public String getCpfDep() {
		return cpfDep;
	}

	/**
	 * @return the sexoDep
	 */
	public String getSexoDep() {
		return sexoDep;
	}

	/**
	 * @return the depIRRF
	 */
	public String getDepIRRF() {
		return depIRRF;
	}

	/**
	 * @return the depSF
	 */
	public String getDepSF() {
		return depSF;
	}

	/**
	 * @return the incTrab
	 */
	public String getIncTrab() {
		return incTrab;
	}

	/**
	 * @return the descrDep
	 */
	public String getDescrDep() {
		return descrDep;
	}
	
	/**
	 * @param tpDep the tpDep to set
	 */
	public void setTpDep(final String tpDep) {
		this.tpDep = tpDep;
	}

	/**
	 * @param nmDep the nmDep to set
	 */
	public void setNmDep(final String nmDep) {
		this.nmDep = nmDep;
	}

	/**
	 * @param dtNascto the dtNascto to set
	 */
	public void setDtNascto(final String dtNascto) {
		this.dtNascto = dtNascto;
	}

	/**
	 * @param cpfDep the cpfDep to set
	 */
	public void setCpfDep(final String cpfDep) {
		this.cpfDep = cpfDep;
	}

	/**
	 * @param sexoDep the sexoDep to set
	 */
	public void setSexoDep(final String sexoDep) {
		this.sexoDep = sexoDep;
	}

	/**
	 * @param depIRRF the depIRRF to set
	 */
	public void setDepIRRF(final String depIRRF) {
		this.depIRRF = depIRRF;
	}

	/**
	 * @param depSF the depSF to set
	 */
	public void setDepSF(final String depSF) {
		this.depSF = depSF;
	}

	/**
	 * @param incTrab the incTrab to set
	 */
	public void setIncTrab(final String incTrab) {
		this.incTrab = incTrab;
	}

	/**
	 * @param descrDep the descrDep to set
	 */
	public void setDescrDep(final String descrDep) {
		this.descrDep = descrDep;
	}

}
