/*
 * Holds the exam group of the event XML, copying each field from the DTO. The exam date is
 * converted with formatarDataEsocial, and the CRM state is stored as its export code. A null DTO
 * leaves every field null, and XStream omits those elements from the output.
 */
package br.com.seltebex.esocial.envio.s2221.xml;

import br.com.seltebex.esocial.business.integracao.s2221.dto.ToxicologicoDTO;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import static br.com.seltebex.esocial.envio.ValidadorUtils.preenchido;
import static br.com.seltebex.esocial.envio.configuracao.ComunsEsocial.formatarDataEsocial;

@XStreamAlias("toxicologico")
public class S2221ToxicologicoXml {

    private String dtExame;
    private String cnpjLab;
    private String codSeqExame;
    private String nmMed;
    private String nrCRM;
    private String ufCRM;

    public S2221ToxicologicoXml(ToxicologicoDTO dto) {
        if (dto == null) {
            return;
        }
        // The Date is turned into the text form produced by formatarDataEsocial, since this XML
        // class stores the date only as a String.
        this.dtExame = formatarDataEsocial(dto.getDtExame());
        this.cnpjLab = dto.getCnpjLab();
        this.codSeqExame = dto.getCodSeqExame();
        this.nmMed = dto.getNmMed();
        this.nrCRM = dto.getNrCRM();
        // The state is set only when it is filled. Otherwise it stays null and the element is left
        // out, which fits the foreign-address case where the validator requires it to be absent.
        if (preenchido(dto.getUfCRM())) {
            this.ufCRM = dto.getUfCRM().getCodigoExportacao();
        }
    }

    public String getDtExame() {
        return this.dtExame;
    }

    public String getCnpjLab() {
        return this.cnpjLab;
    }

    public String getCodSeqExame() {
        return this.codSeqExame;
    }

    public String getNmMed() {
        return this.nmMed;
    }

    public String getNrCRM() {
        return this.nrCRM;
    }

    public String getUfCRM() {
        return this.ufCRM;
    }

    public void setDtExame(final String dtExame) {
        this.dtExame = dtExame;
    }

    public void setCnpjLab(final String cnpjLab) {
        this.cnpjLab = cnpjLab;
    }

    public void setCodSeqExame(final String codSeqExame) {
        this.codSeqExame = codSeqExame;
    }

    public void setNmMed(final String nmMed) {
        this.nmMed = nmMed;
    }

    public void setNrCRM(final String nrCRM) {
        this.nrCRM = nrCRM;
    }

    public void setUfCRM(final String ufCRM) {
        this.ufCRM = ufCRM;
    }
}
