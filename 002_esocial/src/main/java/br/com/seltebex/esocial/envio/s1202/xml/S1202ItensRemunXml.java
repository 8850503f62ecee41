/*
 * Maps an ItensRemunDTO into an XStream-serialized itensRemun element. The constructor copies and
 * converts the DTO's values into string fields, and it builds a nested S1202DescFolhaXml only when
 * the DTO carries description data. S1202RemunPerApurXml collects these objects, one for each
 * remuneration item.
 */
package br.com.seltebex.esocial.envio.s1202.xml;

import br.com.seltebex.esocial.business.integracao.s1202.dto.ItensRemunDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("itensRemun")
public class S1202ItensRemunXml
{
    private String codRubr;

    private String ideTabRubr;

    private String qtdRubr;

    private String fatorRubr;

    private String vrRubr;

    private String indApurIR;

    private S1202DescFolhaXml descFolha;

    /**
     * A null DTO leaves every field null, so the element is written with no values. XStream skips
     * null fields, so each optional value below is left null rather than empty when it is absent.
     */
    public S1202ItensRemunXml(final ItensRemunDTO dto)
    {
        if (dto != null)
        {
            this.codRubr = dto.getCodRubr();
            this.ideTabRubr = dto.getIdeTabRubr();
            // Quantity and factor are optional and reach the formatter only when present, while
            // vrRubr below is passed to it with whatever the DTO holds.
            if (dto.getQtdRubr() != null)
                this.qtdRubr = ComunsEsocial.formatarValorEsocial(dto.getQtdRubr());
            if (dto.getFatorRubr() != null)
                this.fatorRubr = ComunsEsocial.formatarValorEsocial(dto.getFatorRubr());
            this.vrRubr = ComunsEsocial.formatarValorEsocial(dto.getVrRubr());
            // The indicator is written as its getCodigoExportacao code, and only when
            // ValidadorUtils.preenchido accepts it.
            if (ValidadorUtils.preenchido(dto.getIndApurIR()))
                this.indApurIR = dto.getIndApurIR().getCodigoExportacao();
            // descFolha is built only when verificarCamposDaClasseSaoNulos returns false for the
            // DTO's description. Otherwise it stays null and no descFolha element is written.
            if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(dto.getDescFolha()))
                this.descFolha = new S1202DescFolhaXml(dto.getDescFolha());
        }
    }

    public String getCodRubr()
    {
        return codRubr;
    }

    public String getIdeTabRubr()
    {
        return ideTabRubr;
    }

    public String getQtdRubr()
    {
        return qtdRubr;
    }

    public String getFatorRubr()
    {
        return fatorRubr;
    }

    public String getVrRubr()
    {
        return vrRubr;
    }

    public String getIndApurIR()
    {
        return indApurIR;
    }

    public S1202DescFolhaXml getDescFolha()
    {
        return descFolha;
    }

    public void setCodRubr(final String codRubr)
    {
        this.codRubr = codRubr;
    }

    public void setIdeTabRubr(final String ideTabRubr)
    {
        this.ideTabRubr = ideTabRubr;
    }

    public void setQtdRubr(final String qtdRubr)
    {
        this.qtdRubr = qtdRubr;
    }

    public void setFatorRubr(final String fatorRubr)
    {
        this.fatorRubr = fatorRubr;
    }

    public void setVrRubr(final String vrRubr)
    {
        this.vrRubr = vrRubr;
    }

    public void setIndApurIR(final String indApurIR)
    {
        this.indApurIR = indApurIR;
    }

    public void setDescFolha(final S1202DescFolhaXml descFolha)
    {
        this.descFolha = descFolha;
    }

}
