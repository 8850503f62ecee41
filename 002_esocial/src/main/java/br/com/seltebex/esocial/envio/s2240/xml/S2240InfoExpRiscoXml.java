/*
 * Builds the XML-side exposure-to-risk block from an InfoExpRiscoDTO, formatting the two condition
 * dates with formatarDataEsocial and converting each nested DTO into its XML counterpart. Each of
 * the three lists is created only when the DTO list is non-null and non-empty. Entries that
 * verificarCamposDaClasseSaoNulos flags are skipped, so a list can exist and still be empty when
 * every entry is skipped. The single children infoAtiv and obs are set only when that same helper
 * does not flag them. A null DTO leaves every field null.
 */
package br.com.seltebex.esocial.envio.s2240.xml;

import static br.com.seltebex.esocial.envio.configuracao.ComunsEsocial.formatarDataEsocial;
import static br.com.seltebex.esocial.envio.configuracao.ComunsEsocial.verificarCamposDaClasseSaoNulos;

import br.com.seltebex.esocial.business.integracao.s2240.dto.AgNocDTO;
import br.com.seltebex.esocial.business.integracao.s2240.dto.InfoAmbDTO;
import br.com.seltebex.esocial.business.integracao.s2240.dto.InfoExpRiscoDTO;
import br.com.seltebex.esocial.business.integracao.s2240.dto.RespRegDTO;

import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

public class S2240InfoExpRiscoXml {

	private String dtIniCondicao;
	private String dtFimCondicao;
	/**
	 * XStreamImplicit writes each list item as a repeated element directly under this one, with no
	 * wrapping list element; the same holds for agNoc and respReg.
	 */
	@XStreamImplicit
	private List<S2240InfoAmbXml> infoAmb;
	private S2240InfoAtivXml infoAtiv;
	@XStreamImplicit
	private List<S2240AgNocXml> agNoc;
	@XStreamImplicit
	private List<S2240RespRegXml> respReg;
	private S2240ObsXml obs;
	
	public S2240InfoExpRiscoXml(InfoExpRiscoDTO infoExpRisco) {
		// Returning early leaves all fields null, so XStream writes no child elements for this
		// block.
		if(infoExpRisco == null) {
			return;
		}
		
		this.dtIniCondicao = formatarDataEsocial(infoExpRisco.getDtIniCondicao());
		this.dtFimCondicao = formatarDataEsocial(infoExpRisco.getDtFimCondicao());
		
		// The null and empty checks come first because the list is only allocated when there is
		// something to convert; otherwise the field stays null rather than becoming an empty list.
		if(infoExpRisco.getInfoAmb() != null && !infoExpRisco.getInfoAmb().isEmpty()) {
			this.infoAmb = new ArrayList<>();
			
			for (InfoAmbDTO reg : infoExpRisco.getInfoAmb()) {
				if(!verificarCamposDaClasseSaoNulos(reg)) {
					this.infoAmb.add(new S2240InfoAmbXml(reg));
				}
			}
		}
		
		// No null check is made here before the helper, and the S2240InfoAtivXml constructor only
		// runs when the helper does not flag the DTO; the obs block below follows the same rule.
		if(!verificarCamposDaClasseSaoNulos(infoExpRisco.getInfoAtiv())) {
			this.infoAtiv = new S2240InfoAtivXml(infoExpRisco.getInfoAtiv());
		}
		
		if(infoExpRisco.getAgNoc() != null && !infoExpRisco.getAgNoc().isEmpty()) {
			this.agNoc = new ArrayList<>();
			
			for (AgNocDTO reg : infoExpRisco.getAgNoc()) {
				if(!verificarCamposDaClasseSaoNulos(reg)) {
					this.agNoc.add(new S2240AgNocXml(reg));
				}
			}
		}
		
		if(infoExpRisco.getRespReg() != null && !infoExpRisco.getRespReg().isEmpty()) {
			this.respReg = new ArrayList<>();
			
			for (RespRegDTO reg : infoExpRisco.getRespReg()) {
				if(!verificarCamposDaClasseSaoNulos(reg)) {
					this.respReg.add(new S2240RespRegXml(reg));
				}
			}
		}
		
		if(!verificarCamposDaClasseSaoNulos(infoExpRisco.getObs())) {
			this.obs = new S2240ObsXml(infoExpRisco.getObs());
		}
	}
	
	public String getDtIniCondicao() {
		return dtIniCondicao;
	}
	
	public String getDtFimCondicao() {
		return dtFimCondicao;
	}
	
	public List<S2240InfoAmbXml> getInfoAmb() {
		return infoAmb;
	}
	
	public S2240InfoAtivXml getInfoAtiv() {
		return infoAtiv;
	}
	
	public List<S2240AgNocXml> getAgNoc() {
		return agNoc;
	}
	
	public List<S2240RespRegXml> getRespReg() {
		return respReg;
	}
	
	public S2240ObsXml getObs() {
		return obs;
	}

	public void setDtIniCondicao(final String dtIniCondicao) {
		this.dtIniCondicao = dtIniCondicao;
	}

	public void setDtFimCondicao(final String dtFimCondicao) {
		this.dtFimCondicao = dtFimCondicao;
	}

	public void setInfoAmb(final List<S2240InfoAmbXml> infoAmb) {
		this.infoAmb = infoAmb;
	}

	public void setInfoAtiv(final S2240InfoAtivXml infoAtiv) {
		this.infoAtiv = infoAtiv;
	}

	public void setAgNoc(final List<S2240AgNocXml> agNoc) {
		this.agNoc = agNoc;
	}

	public void setRespReg(final List<S2240RespRegXml> respReg) {
		this.respReg = respReg;
	}

	public void setObs(final S2240ObsXml obs) {
		this.obs = obs;
	}
	
}
