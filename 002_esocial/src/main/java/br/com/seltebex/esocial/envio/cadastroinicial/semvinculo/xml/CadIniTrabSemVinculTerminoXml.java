/*
 * Holds the contract end date formatted by formatarDataEsocial; the TSV start holder builds it
 * only when the model's end date is non-null.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.semvinculo.xml;

import static br.com.seltebex.esocial.envio.configuracao.ComunsEsocial.formatarDataEsocial;

import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;

public class CadIniTrabSemVinculTerminoXml {
    private String dtTerm;

    public CadIniTrabSemVinculTerminoXml(final ContratoTrabalhadorSemVinculoModel modelo) {
        this.dtTerm = formatarDataEsocial(modelo.getDtTerm());
    }

    public String getDtTerm() {
        return dtTerm;
    }

    public void setDtTerm(final String dtTerm) {
        this.dtTerm = dtTerm;
    }

}
