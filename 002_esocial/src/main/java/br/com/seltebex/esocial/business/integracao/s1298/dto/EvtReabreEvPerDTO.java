/*
 * Event body of a reopening request, holding only the ideEvento block that receber reads.
 */
package br.com.seltebex.esocial.business.integracao.s1298.dto;

public class EvtReabreEvPerDTO {
	private IdeEventoDTO ideEvento;
	public IdeEventoDTO getIdeEvento() {
		return ideEvento;
	}
	public void setIdeEvento(final IdeEventoDTO ideEvento) {
		this.ideEvento = ideEvento;
	}

}
