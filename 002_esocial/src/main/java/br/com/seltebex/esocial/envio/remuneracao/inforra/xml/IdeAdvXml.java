/*
 * XStream form of one lawyer entry, written as element ideAdv. The constructor copies tpInsc and
 * nrInsc as given and formats vlrAdv through ComunsEsocial. A null DTO leaves every field null.
 */
package br.com.seltebex.esocial.envio.remuneracao.inforra.xml;

import br.com.seltebex.esocial.business.integracao.remuneracao.dto.inforra.IdeAdvDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("ideAdv")
public class IdeAdvXml {
	private String tpInsc;
	private String nrInsc;
	private String vlrAdv;
	
	public IdeAdvXml(IdeAdvDTO ideAdv) {
		if (ideAdv == null) {
			return;
		}
		// Values are copied without checks; the inscription rules are kept in IdeAdvValidador.
		this.tpInsc = ideAdv.getTpInsc();
		this.nrInsc = ideAdv.getNrInsc();
		this.vlrAdv = ComunsEsocial.formatarValorEsocial(ideAdv.getVlrAdv());
	}

	public String getTpInsc() {
		return tpInsc;
	}

	public String getNrInsc() {
		return nrInsc;
	}

	public String getVlrAdv() {
		return vlrAdv;
	}

	public void setTpInsc(final String tpInsc) {
		this.tpInsc = tpInsc;
	}

	public void setNrInsc(final String nrInsc) {
		this.nrInsc = nrInsc;
	}

	public void setVlrAdv(final String vlrAdv) {
		this.vlrAdv = vlrAdv;
	}
}
