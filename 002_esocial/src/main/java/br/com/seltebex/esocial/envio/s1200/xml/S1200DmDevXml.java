/*
 * Builds the dmDev element for one DmDevDTO by copying its scalar fields and building four nested
 * blocks from the matching DTO parts. Each nested block is dropped (set to null) when
 * ComunsEsocial.verificarCamposDaClasseSaoNulos returns true for it. XStream skips null fields, so
 * a dropped block produces no element. The DTO's codCateg is passed to the infoPerApur and
 * infoPerAnt builders.
 */
package br.com.seltebex.esocial.envio.s1200.xml;

import br.com.seltebex.esocial.business.integracao.s1200.dto.DmDevDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.remuneracao.inforra.xml.InfoRraXml;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("dmDev")
public class S1200DmDevXml {

    private String ideDmDev;

    private String codCateg;

    private String indRRA;

    private String notAFT;

    private InfoRraXml infoRRA;

    private S1200InfoPerApurXml infoPerApur;

    private S1200InfoPerAntXml infoPerAnt;

    private S1200InfoComplContXml infoComplCont;

    /**
     * A null DTO returns at once, so every field stays null, nested blocks included.
     */
    public S1200DmDevXml(final DmDevDTO dmDevDto) {
        if (dmDevDto == null) {
            return;
        }
        ideDmDev = dmDevDto.getIdeDmDev();
        codCateg = dmDevDto.getCodCateg();
        // indRRA is filled only when ValidadorUtils.preenchido accepts the DTO value; otherwise it
        // stays null and is left out of the XML.
        if (ValidadorUtils.preenchido(dmDevDto.getIndRRA())) {
            indRRA = dmDevDto.getIndRRA().getCodigoExportacao();
        }
        notAFT = dmDevDto.getNotAFT();
        // Each nested object is always constructed first and tested afterwards. Whether it is
        // omitted therefore depends on the fields it ended up with, not on whether the DTO part
        // was null.
        infoRRA = new InfoRraXml(dmDevDto.getInfoRRA());
        if (ComunsEsocial.verificarCamposDaClasseSaoNulos(infoRRA)) {
            infoRRA = null;
        }
        // codCateg is passed along with the period data, and the same DTO value is also kept in
        // this object's own codCateg field.
        infoPerApur = new S1200InfoPerApurXml(dmDevDto.getInfoPerApur(), dmDevDto.getCodCateg());
        if (ComunsEsocial.verificarCamposDaClasseSaoNulos(infoPerApur)) {
            infoPerApur = null;
        }
        infoPerAnt = new S1200InfoPerAntXml(dmDevDto.getInfoPerAnt(), dmDevDto.getCodCateg());
        if (ComunsEsocial.verificarCamposDaClasseSaoNulos(infoPerAnt)) {
            infoPerAnt = null;
        }
        infoComplCont = new S1200InfoComplContXml(dmDevDto.getInfoComplCont());
        if (ComunsEsocial.verificarCamposDaClasseSaoNulos(infoComplCont)) {
            infoComplCont = null;
        }

    }

    public String getIdeDmDev() {
        return ideDmDev;
    }

    public String getCodCateg() {
        return codCateg;
    }

    public String getIndRRA() {
        return indRRA;
    }

    public String getNotAFT() {
        return notAFT;
    }

    public InfoRraXml getInfoRRA() {
        return infoRRA;
    }

    public S1200InfoPerApurXml getInfoPerApur() {
        return infoPerApur;
    }

    public S1200InfoPerAntXml getInfoPerAnt() {
        return infoPerAnt;
    }

    public S1200InfoComplContXml getInfoComplCont() {
        return infoComplCont;
    }

    public void setIdeDmDev(final String ideDmDev) {
        this.ideDmDev = ideDmDev;
    }

    public void setCodCateg(final String codCateg) {
        this.codCateg = codCateg;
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

    public void setInfoPerApur(final S1200InfoPerApurXml infoPerApur) {
        this.infoPerApur = infoPerApur;
    }

    public void setInfoPerAnt(final S1200InfoPerAntXml infoPerAnt) {
        this.infoPerAnt = infoPerAnt;
    }

    public void setInfoComplCont(final S1200InfoComplContXml infoComplCont) {
        this.infoComplCont = infoComplCont;
    }

}
