/*
 * Maps one idePeriodo element of the previous-period block. It takes the reference period string
 * and one ideEstab child per IdeEstabPerAntDTO. This class is what links S1202InfoPerAntXml to
 * S1202IdeEstabPerAntXml.
 */
package br.com.seltebex.esocial.envio.s1202.xml;

import br.com.seltebex.esocial.business.integracao.s1202.dto.IdeEstabPerAntDTO;
import br.com.seltebex.esocial.business.integracao.s1202.dto.IdePeriodoDTO;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("idePeriodo")
public class S1202IdePeriodoXml {

	private String perRef;
	
	/**
	 * Each establishment is written directly as an ideEstab element under idePeriodo, with no
	 * wrapper element.
	 */
	@XStreamImplicit(itemFieldName = "ideEstab")
	private List<S1202IdeEstabPerAntXml> ideEstabs;
	
	/**
	 * A null DTO leaves perRef and the list null. A non-null DTO must return a non-null ideEstab
	 * list.
	 */
	public S1202IdePeriodoXml(final IdePeriodoDTO dto) {
		if (dto != null) {
			this.perRef = dto.getPerRef();
			
			this.ideEstabs = new ArrayList<>();
			for (final IdeEstabPerAntDTO ideEstabPerAnt : dto.getIdeEstab()) {
				this.ideEstabs.add(new S1202IdeEstabPerAntXml(ideEstabPerAnt));
			}
		}
	}

	
	public String getPerRef() {
		return this.perRef;
	}

	
	public List<S1202IdeEstabPerAntXml> getIdeEstabs() {
		return this.ideEstabs;
	}

	
	public void setPerRef(final String perRef) {
		this.perRef = perRef;
	}

	
	public void setIdeEstabs(final List<S1202IdeEstabPerAntXml> ideEstabs) {
		this.ideEstabs = ideEstabs;
	}
}
