package br.com.seltebex.esocial.envio.s1200.xml;

import br.com.seltebex.esocial.business.integracao.s1200.dto.InfoPerAntDTO;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Maps an InfoPerAntDTO onto infoPerAnt, whose only content is the ideADC list.
 */
@Getter
@Setter
@XStreamAlias("infoPerAnt")
public class S1200InfoPerAntXml {

    @XStreamImplicit
    private List<S1200IdeADCXml> ideADC;

    /**
     * codCateg is not stored here. It is only passed on to each S1200IdeADCXml.
     */
    public S1200InfoPerAntXml(final InfoPerAntDTO infoPerAntDto, final String codCateg) {
        if (infoPerAntDto == null) {
            return;
        }
        // A null or empty list stays null, so the parent drops the whole group.
        if (infoPerAntDto.getIdeADC() != null && !infoPerAntDto.getIdeADC().isEmpty()) {
            ideADC = new ArrayList<>();
            infoPerAntDto.getIdeADC().forEach(r -> ideADC.add(new S1200IdeADCXml(r, codCateg)));
        }
    }
}
