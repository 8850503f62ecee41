/*
 * Converts an establishment DTO into ideEstabLot. Its three identifiers are copied, and each
 * detVerbas DTO is mapped to S2399DetVerbasXml. infoSimples is nested only when it ends up filled.
 */
package br.com.seltebex.esocial.envio.s2399.xml;

import br.com.seltebex.esocial.business.integracao.s2399.dto.IdeEstabLotDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * XML form of one ideEstabLot group. A null DTO leaves every field null.
 */
@Getter
@Setter
@XStreamAlias("ideEstabLot")
public class S2399IdeEstabLotXml {

    private String tpInsc;
    private String nrInsc;
    private String codLotacao;

    /**
     * itemFieldName makes each entry an element named detVerbas, with no wrapper list element
     * around them.
     */
    @XStreamImplicit(itemFieldName = "detVerbas")
    private List<S2399DetVerbasXml> detVerbas;

    private S2399InfoSimplesXml infoSimples;

    public S2399IdeEstabLotXml(final IdeEstabLotDTO ideEstabLotDto) {
        if (ideEstabLotDto == null) {
            return;
        }
        this.tpInsc = ideEstabLotDto.getTpInsc();
        this.nrInsc = ideEstabLotDto.getNrInsc();
        this.codLotacao = ideEstabLotDto.getCodLotacao();
        // Items are written directly under ideEstabLot in list order; a null or empty list writes
        // nothing.
        if (ideEstabLotDto.getDetVerbas() != null && !ideEstabLotDto.getDetVerbas().isEmpty()) {
            this.detVerbas = new ArrayList<>();
            ideEstabLotDto.getDetVerbas().forEach(detVerbasDto -> this.detVerbas.add(new S2399DetVerbasXml(detVerbasDto)));
        }
        // infoSimples is always built first, even from a null DTO, and the all-null check then
        // decides whether it is kept. An unfilled indSimples therefore drops the whole group.
        this.infoSimples = new S2399InfoSimplesXml(ideEstabLotDto.getInfoSimples());
        if (ComunsEsocial.verificarCamposDaClasseSaoNulos(this.infoSimples)) {
            this.infoSimples = null;
        }
    }
}
