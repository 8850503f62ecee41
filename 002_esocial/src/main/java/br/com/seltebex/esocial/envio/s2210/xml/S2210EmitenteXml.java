/*
 * Copies an EmitenteDTO into the attestation issuer group, exporting the professional-body type
 * and state as their export codes.
 */
package br.com.seltebex.esocial.envio.s2210.xml;

import br.com.seltebex.esocial.business.integracao.s2210.dto.EmitenteDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class S2210EmitenteXml {

    private String nmEmit;

    private String ideOC;

    private String nrOC;

    private String ufOC;

    public S2210EmitenteXml(EmitenteDTO emitente) {
        this.nmEmit = emitente.getNmEmit();
        // ideOC is tested only for null, while ufOC must also pass ValidadorUtils.preenchido
        // before its code is read.
        if (emitente.getIdeOC() != null) {
            this.ideOC = emitente.getIdeOC().getCodigoExportacao();
        }
        this.nrOC = emitente.getNrOC();
        if (ValidadorUtils.preenchido(emitente.getUfOC())) {
            this.ufOC = emitente.getUfOC().getCodigoExportacao();
        }
    }
}
