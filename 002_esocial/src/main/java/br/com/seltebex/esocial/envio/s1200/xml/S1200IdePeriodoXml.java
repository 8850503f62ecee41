/*
 * Maps an IdePeriodoDTO to an idePeriodo element that holds perRef and a list of
 * S1200IdeEstabLotAntXml children. There is one child per DTO entry, in DTO order, each built with
 * the codCateg passed in.
 */
package br.com.seltebex.esocial.envio.s1200.xml;

import br.com.seltebex.esocial.business.integracao.s1200.dto.IdePeriodoDTO;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("idePeriodo")
public class S1200IdePeriodoXml {

    private String perRef;

    @XStreamImplicit
    private List<S1200IdeEstabLotAntXml> ideEstabLot;

    /**
     * A null DTO returns at once, leaving perRef and the list null.
     */
    public S1200IdePeriodoXml(final IdePeriodoDTO idePeriodoDTO, final String codCateg) {
        if (idePeriodoDTO == null) {
            return;
        }
        perRef = idePeriodoDTO.getPerRef();
        // For a null or empty DTO list, ideEstabLot remains null. Otherwise XStreamImplicit writes
        // each child straight under idePeriodo.
        if (idePeriodoDTO.getIdeEstabLot() != null && !idePeriodoDTO.getIdeEstabLot().isEmpty()) {
            ideEstabLot = new ArrayList<>();
            idePeriodoDTO.getIdeEstabLot().forEach(r -> ideEstabLot.add(new S1200IdeEstabLotAntXml(r, codCateg)));
        }

    }

    public String getPerRef() {
        return perRef;
    }

    public List<S1200IdeEstabLotAntXml> getIdeEstabLot() {
        return ideEstabLot;
    }

    public void setPerRef(final String perRef) {
        this.perRef = perRef;
    }

    public void setIdeEstabLot(final List<S1200IdeEstabLotAntXml> ideEstabLot) {
        this.ideEstabLot = ideEstabLot;
    }

}
