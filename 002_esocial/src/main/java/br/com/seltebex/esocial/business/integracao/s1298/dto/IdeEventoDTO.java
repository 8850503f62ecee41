/*
 * Identification block of the event. perApur arrives as a string, receber overwrites it with its
 * normalized form, and later steps parse it as an integer period.
 */
package br.com.seltebex.esocial.business.integracao.s1298.dto;

import br.com.seltebex.esocial.model.types.IndicativoApuracaoType;

public class IdeEventoDTO {
	private IndicativoApuracaoType indApuracao;
	private String perApur;
	
	public IndicativoApuracaoType getIndApuracao() {
		return indApuracao;
	}
	public String getPerApur() {
		return perApur;
	}
	public void setIndApuracao(final IndicativoApuracaoType indApuracao) {
		this.indApuracao = indApuracao;
	}
	public void setPerApur(final String perApur) {
		this.perApur = perApur;
	}
}
