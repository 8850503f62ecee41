/*
 * Builds the infoOrgInternacional group, holding the export code of the international-agreement
 * fine-exemption indicator. It is only written when that indicator is filled.
 */
package br.com.seltebex.esocial.envio.empregador.grupo;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.types.SimType;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import lombok.Data;

@XStreamAlias("infoOrgInternacional")
@Data
public class InformacaoOrgaoInternacionalXml {

    private String indAcordoIsenMulta;

    /**
     * An unfilled indicator leaves indAcordoIsenMulta null, so the element ends up empty.
     */
    public InformacaoOrgaoInternacionalXml(final SimType indicativoAcordoMulta) {
        if (ValidadorUtils.preenchido(indicativoAcordoMulta)) {
            this.indAcordoIsenMulta = indicativoAcordoMulta.getCodigoExportacao();
        }
    }

}
