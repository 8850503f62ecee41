/*
 * Holds one idePeriodo element: the perRef text plus one S2299IdeEstabLotXml for each
 * IdeEstabLotDTO, written through the implicit list as repeated ideEstabLot elements.
 */
package br.com.seltebex.esocial.envio.s2299.xml;

import br.com.seltebex.esocial.business.integracao.s2299.dto.IdePeriodoDTO;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("idePeriodo")
public class S2299IdePeriodoXml {

    private String perRef;

    @XStreamImplicit(itemFieldName = "ideEstabLot")
    private List<S2299IdeEstabLotXml> ideEstabLot;

    public S2299IdePeriodoXml(IdePeriodoDTO idePeriodoDTO) {
        // A null DTO leaves both fields null.
        if (idePeriodoDTO != null) {
            this.perRef = idePeriodoDTO.getPerRef();

            // The list exists only for non-empty input and keeps the source order; otherwise no
            // ideEstabLot element is written.
            if (idePeriodoDTO.getIdeEstabLot() != null && !idePeriodoDTO.getIdeEstabLot().isEmpty()) {
                this.ideEstabLot = new ArrayList<>();
                idePeriodoDTO.getIdeEstabLot().forEach(ideEstabLotDto -> ideEstabLot.add( new S2299IdeEstabLotXml(ideEstabLotDto)));
            }
        }
    }

    public String getPerRef() {
        return perRef;
    }

    public List<S2299IdeEstabLotXml> getIdeEstabLot() {
        return ideEstabLot;
    }

    public void setPerRef(String perRef) {
        this.perRef = perRef;
    }

    public void setIdeEstabLot(List<S2299IdeEstabLotXml> ideEstabLot) {
        this.ideEstabLot = ideEstabLot;
    }
}
