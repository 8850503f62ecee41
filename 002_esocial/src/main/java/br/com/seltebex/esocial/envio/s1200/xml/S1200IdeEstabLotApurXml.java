/*
 * Maps an IdeEstabLotApurDTO to an ideEstabLot element. It copies the three identification
 * strings, converts qtdDiasAv to text, and builds one S1200RemunPerApurXml per DTO entry, each
 * given the caller's codCateg. A null DTO returns early and leaves every field null.
 */
package br.com.seltebex.esocial.envio.s1200.xml;

import br.com.seltebex.esocial.business.integracao.s1200.dto.IdeEstabLotApurDTO;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("ideEstabLot")
public class S1200IdeEstabLotApurXml {

    private String tpInsc;

    private String nrInsc;

    private String codLotacao;

    private String qtdDiasAv;

    @XStreamImplicit
    private List<S1200RemunPerApurXml> remunPerApur;

    public S1200IdeEstabLotApurXml(final IdeEstabLotApurDTO ideEstabLot, final String codCateg) {
        if (ideEstabLot == null) {
            return;
        }
        tpInsc = ideEstabLot.getTpInsc();
        nrInsc = ideEstabLot.getNrInsc();
        codLotacao = ideEstabLot.getCodLotacao();
        // qtdDiasAv is read through intValue() and written with Integer.toString, so a value of 15
        // becomes "15". A null value leaves the field null and the element out.
        if (ideEstabLot.getQtdDiasAv() != null) {
            qtdDiasAv = Integer.toString(ideEstabLot.getQtdDiasAv().intValue());
        }
        // remunPerApur is created only for a non-empty DTO list and keeps the DTO order. Otherwise
        // it stays null and XStream writes no entries for it.
        if (ideEstabLot.getRemunPerApur() != null && !ideEstabLot.getRemunPerApur().isEmpty()) {
            remunPerApur = new ArrayList<>();
            ideEstabLot.getRemunPerApur().forEach(r -> remunPerApur.add(new S1200RemunPerApurXml(r, codCateg)));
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

    public String getQtdDiasAv() {
        return qtdDiasAv;
    }

    public List<S1200RemunPerApurXml> getRemunPerApur() {
        return remunPerApur;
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

    public void setQtdDiasAv(final String qtdDiasAv) {
        this.qtdDiasAv = qtdDiasAv;
    }

    public void setRemunPerApur(final List<S1200RemunPerApurXml> remunPerApur) {
        this.remunPerApur = remunPerApur;
    }

}
