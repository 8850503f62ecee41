/*
 * Identification part of the event. receber replaces perApur with its digit-only form before
 * parsing it as an Integer period.
 */
package br.com.seltebex.esocial.business.integracao.s1299.dto;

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
