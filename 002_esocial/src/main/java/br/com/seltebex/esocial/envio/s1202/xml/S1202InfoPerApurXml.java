/*
 * Maps the infoPerApur element of a dmDev. Its only content is a repeated ideEstab child built
 * from each IdeEstabPerApurDTO, which opens the current-period chain: infoPerApur, then ideEstab,
 * then remunPerApur.
 */
package br.com.seltebex.esocial.envio.s1202.xml;

import br.com.seltebex.esocial.business.integracao.s1202.dto.IdeEstabPerApurDTO;
import br.com.seltebex.esocial.business.integracao.s1202.dto.InfoPerApurDTO;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("infoPerApur")
public class S1202InfoPerApurXml {

	/**
	 * Implicit list: establishments are written as sibling ideEstab elements directly under
	 * infoPerApur.
	 */
	@XStreamImplicit(itemFieldName = "ideEstab")
	private List<S1202IdeEstabPerApurXml> ideEstabs;
	
	/**
	 * A null DTO leaves the list null. Otherwise getIdeEstab() is iterated directly and must be
	 * non-null.
	 */
	public S1202InfoPerApurXml(final InfoPerApurDTO dto) {
		if (dto != null) {
			this.ideEstabs = new ArrayList<>();
			for (final IdeEstabPerApurDTO ideEstab : dto.getIdeEstab()) {
				this.ideEstabs.add(new S1202IdeEstabPerApurXml(ideEstab));
			}
		}
	}

	
	public List<S1202IdeEstabPerApurXml> getIdeEstabs() {
		return this.ideEstabs;
	}

	
	public void setIdeEstabs(final List<S1202IdeEstabPerApurXml> ideEstabs) {
		this.ideEstabs = ideEstabs;
	}
	
	
}
