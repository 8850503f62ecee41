/*
 * Builds the idePeriodo group, turning integer validity periods into strings through
 * ComunsEsocial.formatarPeriodo. A missing bound is left null so that it is not written.
 */
package br.com.seltebex.esocial.envio.empregador.grupo;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import lombok.Data;

@XStreamAlias("idePeriodo")
@Data
public class PeriodoValidadeXml {

    private String iniValid;
    private String fimValid;

    public PeriodoValidadeXml(final Integer inicioValidade, final Integer fimValidade) {

        if (inicioValidade != null) {
            this.iniValid = ComunsEsocial.formatarPeriodo(inicioValidade);
        }

        // Besides null, the value 999912 also leaves fimValid unset, so no end element is written
        // for it.
        if (fimValidade != null && fimValidade != 999912) {
            this.fimValid = ComunsEsocial.formatarPeriodo(fimValidade);
        }

    }

}
