/*
 * Event part of the payload, holding only the period text perApur, from which receber strips
 * hyphens and then requires one to nine digits.
 */
package br.com.seltebex.esocial.business.integracao.s1210.dto;

public class IdeEventoDTO {

    private String perApur;

    public IdeEventoDTO(final IdeEventoDTO dto) {
        if (dto == null) return;
        
        this.perApur = dto.perApur;
    }

    public String getPerApur() {
        return perApur;
    }

    public void setPerApur(final String perApur) {
        this.perApur = perApur;
    }

    public IdeEventoDTO() {
    }
}
