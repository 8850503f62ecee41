/*
 * Maps an IdeEstabLotAntDTO to an ideEstabLot element: it copies three identification strings and
 * turns each remunPerAnt DTO entry into an S1200RemunPerAntXml built with the caller's codCateg.
 * It shares the ideEstabLot alias with S1200IdeEstabLotApurXml, which instead carries qtdDiasAv
 * and remunPerApur.
 */
package br.com.seltebex.esocial.envio.s1200.xml;

import br.com.seltebex.esocial.business.integracao.s1200.dto.IdeEstabLotAntDTO;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("ideEstabLot")
public class S1200IdeEstabLotAntXml {

    private String tpInsc;

    private String nrInsc;

    private String codLotacao;

    /**
     * Implicit list: each entry is written directly inside ideEstabLot with no wrapper element.
     */
    @XStreamImplicit
    private List<S1200RemunPerAntXml> remunPerAnt;

    /**
     * A null DTO returns at once and leaves all four fields null.
     */
    public S1200IdeEstabLotAntXml(final IdeEstabLotAntDTO ideEstabLotAntDTO, final String codCateg) {
        if (ideEstabLotAntDTO == null) {
            return;
        }
        tpInsc = ideEstabLotAntDTO.getTpInsc();
        nrInsc = ideEstabLotAntDTO.getNrInsc();
        codLotacao = ideEstabLotAntDTO.getCodLotacao();
        // A null or empty DTO list leaves remunPerAnt null, so nothing is written for it.
        if (ideEstabLotAntDTO.getRemunPerAnt() != null && !ideEstabLotAntDTO.getRemunPerAnt().isEmpty()) {
            remunPerAnt = new ArrayList<>();
            ideEstabLotAntDTO.getRemunPerAnt().forEach(r -> remunPerAnt.add(new S1200RemunPerAntXml(r, codCateg)));
        }
    }

    public String getTpInsc() {
        return tpInsc;
    }

    public String getNrInsc() {
        return nrInsc;
    }

    public String getCodLotacao() {
        return codLotacao;
    }

    public List<S1200RemunPerAntXml> getRemunPerAnt() {
        return remunPerAnt;
    }

    public void setTpInsc(final String tpInsc) {
        this.tpInsc = tpInsc;
    }

    public void setNrInsc(final String nrInsc) {
        this.nrInsc = nrInsc;
    }

    public void setCodLotacao(final String codLotacao) {
        this.codLotacao = codLotacao;
    }

    public void setRemunPerAnt(final List<S1200RemunPerAntXml> remunPerAnt) {
        this.remunPerAnt = remunPerAnt;
    }

}
