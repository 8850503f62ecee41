/*
 * Holds the event's indApuracao and perApur, with a copy constructor that EvtRemunDTO uses. A null
 * source leaves both fields null, and perApur is kept as the given string without any format
 * check.
 */
package br.com.seltebex.esocial.business.integracao.s1200.dto;

import br.com.seltebex.esocial.model.types.IndicativoApuracaoType;

public class IdeEventoDTO {

    private IndicativoApuracaoType indApuracao;
    private String perApur;

    public IdeEventoDTO(IdeEventoDTO dto) {
	if (dto == null) return;
	this.indApuracao = dto.indApuracao;
	this.perApur = dto.perApur;
    }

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

    public IdeEventoDTO() {
    }

}
