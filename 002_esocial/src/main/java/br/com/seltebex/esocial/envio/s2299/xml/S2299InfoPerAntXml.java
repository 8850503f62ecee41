package br.com.seltebex.esocial.envio.s2299.xml;

import br.com.seltebex.esocial.business.integracao.s2299.dto.InfoPerAntDTO;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class S2299InfoPerAntXml.
 */
@XStreamAlias("infoPerAnt")
public class S2299InfoPerAntXml {

	/**
	 * Each item is written as an ideADC element directly under infoPerAnt, with no wrapper.
	 */
	@XStreamImplicit(itemFieldName = "ideADC")
	private List<S2299IdeADCXml> ideADC;

	public S2299InfoPerAntXml(InfoPerAntDTO infoPerAntDTO) {
		// A null DTO, a null list or an empty list all leave ideADC null. In each case infoPerAnt
		// carries no ideADC element.
		if (infoPerAntDTO != null && infoPerAntDTO.getIdeADC() != null && !infoPerAntDTO.getIdeADC().isEmpty()) {
			ideADC = new ArrayList<S2299IdeADCXml>();

			infoPerAntDTO.getIdeADC().forEach(ideADCDTO -> {
				ideADC.add(new S2299IdeADCXml(ideADCDTO));
			});
		}
	}

	/**
	 * Gets the ide ADC.
	 *
	 * @return the ide ADC
	 */
	public List<S2299IdeADCXml> getIdeADC() {
		return ideADC;
	}

	/**
	 * Sets the ide ADC.
	 *
	 * @param ideADC
	 *            the new ide ADC
	 */
	public void setIdeADC(final List<S2299IdeADCXml> ideADC) {
		this.ideADC = ideADC;
	}
}
