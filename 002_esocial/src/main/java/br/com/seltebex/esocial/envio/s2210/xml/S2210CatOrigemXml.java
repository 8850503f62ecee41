/*
 * Holds the receipt number of an earlier CAT, copied from a CatOrigemDTO, for the catOrigem group
 * nested by S2210CatXml.
 */
package br.com.seltebex.esocial.envio.s2210.xml;

import br.com.seltebex.esocial.business.integracao.s2210.dto.CatOrigemDTO;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class S2210CatOrigemXml {

    private String nrRecCatOrig;

    public S2210CatOrigemXml(CatOrigemDTO catOrigem) {
        this.nrRecCatOrig = catOrigem.getNrRecCatOrig();
    }
}
