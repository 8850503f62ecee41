/*
 * Maps a RespRegDTO to the respReg element. CPF, description and number are copied as they are.
 * ideOC and ufOC are stored as the export codes of their values, and only when preenchido accepts
 * those values.
 */
package br.com.seltebex.esocial.envio.s2240.xml;

import static br.com.seltebex.esocial.envio.ValidadorUtils.preenchido;

import br.com.seltebex.esocial.business.integracao.s2240.dto.RespRegDTO;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * XStreamAlias makes each instance serialize as a respReg element instead of the class name.
 */
@XStreamAlias("respReg")
public class S2240RespRegXml {
	
	private String cpfResp;
	private String ideOC;
	private String dscOC;
	private String nrOC;
	private String ufOC;
	
	public S2240RespRegXml(RespRegDTO respReg) {
		this.cpfResp = respReg.getCpfResp();
		
		// Guarding with preenchido avoids calling getCodigoExportacao on an unset value; when the
		// guard fails, ideOC stays null and XStream omits the element.
		if(preenchido(respReg.getIdeOC())) {
			this.ideOC = respReg.getIdeOC().getCodigoExportacao();
		}
		
		this.dscOC = respReg.getDscOC();
		this.nrOC = respReg.getNrOC();
		
		if(preenchido(respReg.getUfOC())) {
			this.ufOC = respReg.getUfOC().getCodigoExportacao();
		}
	}
	
	public String getCpfResp() {
		return cpfResp;
	}
	
	public String getIdeOC() {
		return ideOC;
	}
	
	public String getDscOC() {
		return dscOC;
	}
	
	public String getNrOC() {
		return nrOC;
	}
	
	public String getUfOC() {
		return ufOC;
	}

	public void setCpfResp(final String cpfResp) {
		this.cpfResp = cpfResp;
	}

	public void setIdeOC(final String ideOC) {
		this.ideOC = ideOC;
	}

	public void setDscOC(final String dscOC) {
		this.dscOC = dscOC;
	}

	public void setNrOC(final String nrOC) {
		this.nrOC = nrOC;
	}

	public void setUfOC(final String ufOC) {
		this.ufOC = ufOC;
	}
	
}
