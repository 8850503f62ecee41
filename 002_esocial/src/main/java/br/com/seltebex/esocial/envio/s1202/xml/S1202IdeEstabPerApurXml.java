/*
 * XStream mapping of an ideEstab element in the current-period block. It copies the
 * establishment's registration type and number and turns each RemunPerDTO into a repeated
 * remunPerApur child. It shares the ideEstab alias with the previous-period class, and the two are
 * told apart by their item element name.
 */
package br.com.seltebex.esocial.envio.s1202.xml;

import br.com.seltebex.esocial.business.integracao.s1202.dto.IdeEstabPerApurDTO;
import br.com.seltebex.esocial.business.integracao.s1202.dto.RemunPerDTO;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("ideEstab")
public class S1202IdeEstabPerApurXml {

	private String tpInsc;
	private String nrInsc;
	
	/**
	 * Implicit list: each entry is written as a sibling remunPerApur element under ideEstab,
	 * keeping the DTO's order.
	 */
	@XStreamImplicit(itemFieldName = "remunPerApur")
	private List<S1202RemunPerApurXml> remunPerApurs;
	
	/**
	 * With a null DTO all fields stay null and the element is empty. Otherwise getRemunPerApur()
	 * must not return null, because it is iterated directly.
	 */
	public S1202IdeEstabPerApurXml(final IdeEstabPerApurDTO dto) {
		if (dto != null) {
			this.tpInsc = dto.getTpInsc();
			this.nrInsc = dto.getNrInsc();
			
			this.remunPerApurs = new ArrayList<>();
			for (final RemunPerDTO remunPerApuracao : dto.getRemunPerApur()) {
				this.remunPerApurs.add(new S1202RemunPerApurXml(remunPerApuracao));
			}
		}
	}

	
	public String getTpInsc() {
		return this.tpInsc;
	}

	
	public String getNrInsc() {
		return this.nrInsc;
	}

	
	public List<S1202RemunPerApurXml> getRemunPerApurs() {
		return this.remunPerApurs;
	}

	
	public void setTpInsc(final String tpInsc) {
		this.tpInsc = tpInsc;
	}

	
	public void setNrInsc(final String nrInsc) {
		this.nrInsc = nrInsc;
	}

	
	public void setRemunPerApurs(final List<S1202RemunPerApurXml> remunPerApurs) {
		this.remunPerApurs = remunPerApurs;
	}
	
}
