/*
 * Holds the dadosOpPort group, copying aliqRat and fap directly from the model's getAliquotaRat
 * and getFap. Neither value is checked, so nulls pass through and XStream then omits those
 * elements.
 */
package br.com.seltebex.esocial.envio.lotacao.grupo;

import br.com.seltebex.esocial.model.lotacao.LotacaoTributariaModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("dadosOpPort")
public class InformacaoOperadorPortuarioXml {
    private Integer aliqRat;
    private Double fap;

    public InformacaoOperadorPortuarioXml(LotacaoTributariaModel lotacao) {
        this.aliqRat = lotacao.getAliquotaRat();
        this.fap = lotacao.getFap();
    }

    public Integer getAliqRat() {
        return aliqRat;
    }

    public Double getFap() {
        return fap;
    }

    public void setAliqRat(final Integer aliqRat) {
        this.aliqRat = aliqRat;
    }

    public void setFap(final Double fap) {
        this.fap = fap;
    }
}
