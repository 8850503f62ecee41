/*
 * Pairs an indMV value with a list of RemunOutrEmprDTO through plain accessors.
 */
package br.com.seltebex.esocial.business.integracao.s2299.dto;

import br.com.seltebex.esocial.model.types.DescontoContribuicaoPrevidenciariaType;

import java.util.List;

public class InfoMVDTO {

    private DescontoContribuicaoPrevidenciariaType indMV;
    /**
     * Stored and returned as the same reference and may be null. No method here sums or inspects
     * its entries.
     */
    private List<RemunOutrEmprDTO> remunOutrEmpr;

    public DescontoContribuicaoPrevidenciariaType getIndMV() {
        return indMV;
    }

    public List<RemunOutrEmprDTO> getRemunOutrEmpr() {
        return remunOutrEmpr;
    }

    public void setIndMV(final DescontoContribuicaoPrevidenciariaType indMV) {
        this.indMV = indMV;
    }

    public void setRemunOutrEmpr(final List<RemunOutrEmprDTO> remunOutrEmpr) {
        this.remunOutrEmpr = remunOutrEmpr;
    }
}
