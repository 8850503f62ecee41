/*
 * Maps a DmDevDTO into the dmDev element for XStream. It carries an optional infoRRA and a list of
 * S2399IdeEstabLotXml built one per DTO entry, in the same order.
 */
package br.com.seltebex.esocial.envio.s2399.xml;

import br.com.seltebex.esocial.business.integracao.s2399.dto.DmDevDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.remuneracao.inforra.xml.InfoRraXml;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("dmDev")
public class S2399DmDevXml {

    private String ideDmDev;
    private String indRRA;
    private String notAFT;
    private InfoRraXml infoRRA;

    /**
     * Implicit collection: each entry is written as a repeated ideEstabLot element with no
     * wrapping list element.
     */
    @XStreamImplicit(itemFieldName = "ideEstabLot")
    private List<S2399IdeEstabLotXml> ideEstabLot;

    public S2399DmDevXml(final DmDevDTO dmDevDto) {
        if (dmDevDto != null) {
            this.ideDmDev = dmDevDto.getIdeDmDev();

            // indRRA holds the export code only when the enum is filled.
            if (ValidadorUtils.preenchido(dmDevDto.getIndRRA())) {
                this.indRRA = dmDevDto.getIndRRA().getCodigoExportacao();
            }

            this.notAFT = dmDevDto.getNotAFT();
            // InfoRraXml is always built from the DTO and then dropped when all its fields are
            // null. XStream skips null fields, so no empty infoRRA element is written.
            this.infoRRA = new InfoRraXml(dmDevDto.getInfoRRA());
            if (ComunsEsocial.verificarCamposDaClasseSaoNulos(this.infoRRA)) {
                this.infoRRA = null;
            }

            // The list stays null for a null or empty DTO list, producing no ideEstabLot elements.
            if (dmDevDto.getIdeEstabLot() != null && !dmDevDto.getIdeEstabLot().isEmpty()) {
                this.ideEstabLot = new ArrayList<>();
                dmDevDto.getIdeEstabLot().forEach(registro -> this.ideEstabLot.add(new S2399IdeEstabLotXml(registro)));
            }
        }
    }

    public String getIdeDmDev() {
        return this.ideDmDev;

    }

    public String getIndRRA() {
        return this.indRRA;

    }

    public String getNotAFT() {
        return this.notAFT;

    }

    public InfoRraXml getInfoRRA() {
        return this.infoRRA;

    }

    public List<S2399IdeEstabLotXml> getIdeEstabLot() {
        return this.ideEstabLot;

    }

    public void setIdeDmDev(final String ideDmDev) {
        this.ideDmDev = ideDmDev;
    }

    public void setIndRRA(final String indRRA) {
        this.indRRA = indRRA;
    }

    public void setNotAFT(final String notAFT) {
        this.notAFT = notAFT;
    }

    public void setInfoRRA(final InfoRraXml infoRRA) {
        this.infoRRA = infoRRA;
    }

    public void setIdeEstabLot(final List<S2399IdeEstabLotXml> ideEstabLot) {
        this.ideEstabLot = ideEstabLot;
    }
}
