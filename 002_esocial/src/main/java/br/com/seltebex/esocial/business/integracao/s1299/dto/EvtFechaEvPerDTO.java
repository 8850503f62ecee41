/*
 * Event payload holding the identification and closing-info parts; receber serializes the whole
 * object with Gson as the stored JSON.
 */
package br.com.seltebex.esocial.business.integracao.s1299.dto;

public class EvtFechaEvPerDTO {

	private IdeEventoDTO ideEvento;

	private InfoFechDTO infoFech;

	public IdeEventoDTO getIdeEvento() {
		return ideEvento;
	}

	public InfoFechDTO getInfoFech() {
		return infoFech;
	}

	public void setIdeEvento(final IdeEventoDTO ideEvento) {
		this.ideEvento = ideEvento;
	}

	public void setInfoFech(final InfoFechDTO infoFech) {
		this.infoFech = infoFech;
	}

}
