/*
 * XStream mapping of an ideEstab element inside a previous-period block. It holds the
 * establishment's registration type and number and one remunPerAnt child per RemunPerDTO. Each
 * child is built with S1202RemunPerApurXml, the same type used for current-period remuneration.
 */
package br.com.seltebex.esocial.envio.s1202.xml;

import br.com.seltebex.esocial.business.integracao.s1202.dto.IdeEstabPerAntDTO;
import br.com.seltebex.esocial.business.integracao.s1202.dto.RemunPerDTO;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("ideEstab")
public class S1202IdeEstabPerAntXml {

	private String tpInsc;
	private String nrInsc;
	
	/**
	 * Entries are written as repeated remunPerAnt elements. Their content comes from
	 * S1202RemunPerApurXml, so only the element name tells them apart from current-period entries.
	 */
	@XStreamImplicit(itemFieldName = "remunPerAnt")
	private List<S1202RemunPerApurXml> remunPerAnts;
	
	/**
	 * A null DTO leaves the list null, so no remunPerAnt element is written. A non-null DTO must
	 * return a non-null remunPerAnt list.
	 */
	public S1202IdeEstabPerAntXml(final IdeEstabPerAntDTO dto) {
		if (dto != null) {
			this.tpInsc = dto.getTpInsc();
			this.nrInsc = dto.getNrInsc();
			
			this.remunPerAnts = new ArrayList<>();
			for (final RemunPerDTO remunPerAnt : dto.getRemunPerAnt()) {
				this.remunPerAnts.add(new S1202RemunPerApurXml(remunPerAnt));
			}
		}
	}

	
	public String getTpInsc() {
		return this.tpInsc;
	}

	
	public String getNrInsc() {
		return this.nrInsc;
	}

	
	public List<S1202RemunPerApurXml> getRemunPerAnts() {
		return this.remunPerAnts;
	}

	
	public void setTpInsc(final String tpInsc) {
		this.tpInsc = tpInsc;
	}

	
	public void setNrInsc(final String nrInsc) {
		this.nrInsc = nrInsc;
	}

	
	public void setRemunPerAnts(final List<S1202RemunPerApurXml> remunPerAnts) {
		this.remunPerAnts = remunPerAnts;
	}
}
