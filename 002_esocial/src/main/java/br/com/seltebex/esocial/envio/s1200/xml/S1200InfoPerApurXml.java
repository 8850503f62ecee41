package br.com.seltebex.esocial.envio.s1200.xml;

import br.com.seltebex.esocial.business.integracao.s1200.dto.InfoPerApurDTO;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Maps an InfoPerApurDTO onto infoPerApur, whose only content is the ideEstabLot list.
 */
@Getter
@Setter
@XStreamAlias("infoPerApur")
public class S1200InfoPerApurXml {

    @XStreamImplicit
    private List<S1200IdeEstabLotApurXml> ideEstabLot;

    /**
     * codCateg is not stored here. It is only passed on to each S1200IdeEstabLotApurXml.
     */
    public S1200InfoPerApurXml(final InfoPerApurDTO infoPerApurDto, final String codCateg) {
        if (infoPerApurDto == null) {
            return;
        }
        // A null or empty list stays null, so the parent drops the whole group.
        if (infoPerApurDto.getIdeEstabLot() != null && !infoPerApurDto.getIdeEstabLot().isEmpty()) {
            ideEstabLot = new ArrayList<>();
            infoPerApurDto.getIdeEstabLot().forEach(r -> ideEstabLot.add(new S1200IdeEstabLotApurXml(r, codCateg)));
        }
    }
}
