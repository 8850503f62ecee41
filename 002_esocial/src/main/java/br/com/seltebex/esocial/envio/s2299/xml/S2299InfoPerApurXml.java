package br.com.seltebex.esocial.envio.s2299.xml;

import br.com.seltebex.esocial.business.integracao.s2299.dto.InfoPerApurDTO;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class S2299InfoPerApurXml.
 */
@XStreamAlias("infoPerApur")
public class S2299InfoPerApurXml {

	/**
	 * Each item is written as an ideEstabLot element directly under infoPerApur, with no wrapper.
	 */
	@XStreamImplicit(itemFieldName = "ideEstabLot")
	private List<S2299IdeEstabLotXml> ideEstabLot;

	public S2299InfoPerApurXml(InfoPerApurDTO infoPerApurDTO) {
		// A null DTO, a null list or an empty list all leave ideEstabLot null. In each case
		// infoPerApur carries no ideEstabLot element.
		if (infoPerApurDTO != null && infoPerApurDTO.getIdeEstabLot() != null
				&& !infoPerApurDTO.getIdeEstabLot().isEmpty()) {
			ideEstabLot = new ArrayList<S2299IdeEstabLotXml>();

			infoPerApurDTO.getIdeEstabLot().forEach(ideEstabLotDto -> {
				ideEstabLot.add(new S2299IdeEstabLotXml(ideEstabLotDto));
			});
		}
	}

	/**
	 * Gets the ide estab lot.
	 *
	 * @return the ide estab lot
	 */
	public List<S2299IdeEstabLotXml> getIdeEstabLot() {
		return ideEstabLot;
	}

	/**
	 * Sets the ide estab lot.
	 *
	 * @param ideEstabLot
	 *            the new ide estab lot
	 */
	public void setIdeEstabLot(final List<S2299IdeEstabLotXml> ideEstabLot) {
		this.ideEstabLot = ideEstabLot;
	}

}
