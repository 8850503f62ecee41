/*
 * Holds the complementary observation text copied from an ObsDTO, for XStream to serialize.
 */
package br.com.seltebex.esocial.envio.s2240.xml;

import br.com.seltebex.esocial.business.integracao.s2240.dto.ObsDTO;

public class S2240ObsXml {

	private String obsCompl;
	
	/**
	 * The DTO is dereferenced directly, so callers must pass a non-null ObsDTO, as
	 * S2240InfoExpRiscoXml does after its field check.
	 */
	public S2240ObsXml(ObsDTO obs) {
		this.obsCompl = obs.getObsCompl();
	}
	
	public String getObsCompl() {
		return obsCompl;
	}

	public void setObsCompl(final String obsCompl) {
		this.obsCompl = obsCompl;
	}
	
}
