/*
 * Converts one DetVerbasDTO into a detVerbas element. The rubric code and table are copied as
 * text, the numeric fields are formatted by ComunsEsocial.formatarValorEsocial, the indicator enum
 * becomes its export code, and an optional nested descFolha is built by S2299DescFolhaXml.
 * S2299IdeEstabLotXml creates one of these for each DTO in its detVerbas list.
 */
package br.com.seltebex.esocial.envio.s2299.xml;

import br.com.seltebex.esocial.business.integracao.s2299.dto.DetVerbasDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("detVerbas")
public class S2299DetVerbasXml {

    private String codRubr;

    private String ideTabRubr;

    private String qtdRubr;

    private String fatorRubr;

    private String vrRubr;

    private String indApurIR;

    private S2299DescFolhaXml descFolha;

    public S2299DetVerbasXml(DetVerbasDTO detVerbasDto) {
        // A null DTO yields an object with every field null.
        if (detVerbasDto == null) {
            return;
        }

        setCodRubr(detVerbasDto.getCodRubr());
        setIdeTabRubr(detVerbasDto.getIdeTabRubr());

        // Quantity and factor are optional, so they are formatted only when present; a null here
        // stays null and the element is left out.
        if (detVerbasDto.getQtdRubr() != null) {
            setQtdRubr(ComunsEsocial.formatarValorEsocial(detVerbasDto.getQtdRubr()));
        }
        if (detVerbasDto.getFatorRubr() != null) {
            setFatorRubr(ComunsEsocial.formatarValorEsocial(detVerbasDto.getFatorRubr()));
        }

        // vrRubr is passed to the formatter unconditionally, unlike quantity and factor above.
        setVrRubr(ComunsEsocial.formatarValorEsocial(detVerbasDto.getVrRubr()));

        if (ValidadorUtils.preenchido(detVerbasDto.getIndApurIR())) {
            setIndApurIR(detVerbasDto.getIndApurIR().getCodigoExportacao());
        }

        // The nested descFolha is built only when the check on the DTO's descFolha returns false,
        // so a source that the check reports as empty produces no descFolha element.
        if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(detVerbasDto.getDescFolha())) {
            setDescFolha(new S2299DescFolhaXml(detVerbasDto.getDescFolha()));
        }

    }

    public String getCodRubr() {
        return codRubr;
    }

    public String getIdeTabRubr() {
        return ideTabRubr;
    }

    public String getQtdRubr() {
        return qtdRubr;
    }

    public String getFatorRubr() {
        return fatorRubr;
    }

    public String getVrRubr() {
        return vrRubr;
    }

    public String getIndApurIR() {
        return indApurIR;
    }

    public S2299DescFolhaXml getDescFolha() {
        return descFolha;
    }

    public void setCodRubr(String codRubr) {
        this.codRubr = codRubr;
    }

    public void setIdeTabRubr(String ideTabRubr) {
        this.ideTabRubr = ideTabRubr;
    }

    public void setQtdRubr(String qtdRubr) {
        this.qtdRubr = qtdRubr;
    }

    public void setFatorRubr(String fatorRubr) {
        this.fatorRubr = fatorRubr;
    }

    public void setVrRubr(String vrRubr) {
        this.vrRubr = vrRubr;
    }

    public void setIndApurIR(String indApurIR) {
        this.indApurIR = indApurIR;
    }

    public void setDescFolha(S2299DescFolhaXml descFolha) {
        this.descFolha = descFolha;
    }
}
