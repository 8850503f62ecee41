/*
 * Maps a DetVerbasDTO into the detVerbas element for XStream, turning numbers into the eSocial
 * text format and enums into export codes. Optional parts stay null so they are left out of the
 * XML. descFolha is nested through S2399DescFolhaXml.
 */
package br.com.seltebex.esocial.envio.s2399.xml;

import br.com.seltebex.esocial.business.integracao.s2399.dto.DetVerbasDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("detVerbas")
public class S2399DetVerbasXml {

    private String codRubr;
    private String ideTabRubr;
    private String qtdRubr;
    private String fatorRubr;
    private String vrRubr;
    private String indApurIR;
    private S2399DescFolhaXml descFolha;

    /**
     * A null DTO leaves every field null.
     */
    public S2399DetVerbasXml(final DetVerbasDTO detVerbasDto) {
        if (detVerbasDto != null) {
            this.codRubr = detVerbasDto.getCodRubr();
            this.ideTabRubr = detVerbasDto.getIdeTabRubr();

            // qtdRubr and fatorRubr are formatted only when present, while vrRubr is always passed
            // to formatarValorEsocial.
            if (detVerbasDto.getQtdRubr() != null) {
                this.qtdRubr = ComunsEsocial.formatarValorEsocial(detVerbasDto.getQtdRubr());
            }

            if (detVerbasDto.getFatorRubr() != null) {
                this.fatorRubr = ComunsEsocial.formatarValorEsocial(detVerbasDto.getFatorRubr());
            }

            this.vrRubr = ComunsEsocial.formatarValorEsocial(detVerbasDto.getVrRubr());
            // indApurIR is set only when ValidadorUtils.preenchido accepts the enum.
            if (ValidadorUtils.preenchido(detVerbasDto.getIndApurIR())) {
                this.indApurIR = detVerbasDto.getIndApurIR().getCodigoExportacao();
            }

            // descFolha is built only when verificarCamposDaClasseSaoNulos does not report the
            // DTO's fields as null, so an all-null discount produces no descFolha element.
            if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(detVerbasDto.getDescFolha())) {
                this.descFolha = new S2399DescFolhaXml(detVerbasDto.getDescFolha());
            }
        }
    }

    public String getCodRubr() {
        return this.codRubr;
    }

    public String getIdeTabRubr() {
        return this.ideTabRubr;
    }

    public String getQtdRubr() {
        return this.qtdRubr;
    }

    public String getFatorRubr() {
        return this.fatorRubr;
    }

    public String getVrRubr() {
        return this.vrRubr;
    }

    public String getIndApurIR() {
        return this.indApurIR;
    }

    public S2399DescFolhaXml getDescFolha() {
        return this.descFolha;
    }

    public void setCodRubr(final String codRubr) {
        this.codRubr = codRubr;
    }

    public void setIdeTabRubr(final String ideTabRubr) {
        this.ideTabRubr = ideTabRubr;
    }

    public void setQtdRubr(final String qtdRubr) {
        this.qtdRubr = qtdRubr;
    }

    public void setFatorRubr(final String fatorRubr) {
        this.fatorRubr = fatorRubr;
    }

    public void setVrRubr(final String vrRubr) {
        this.vrRubr = vrRubr;
    }

    public void setIndApurIR(final String indApurIR) {
        this.indApurIR = indApurIR;
    }

    public void setDescFolha(final S2399DescFolhaXml descFolha) {
        this.descFolha = descFolha;
    }
}
