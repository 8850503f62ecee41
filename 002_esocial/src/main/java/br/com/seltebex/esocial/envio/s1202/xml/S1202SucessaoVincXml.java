/*
 * Maps a SucessaoVincDTO to the sucessaoVinc element, copying cnpjOrgaoAnt, matricAnt and
 * observacao unchanged and turning the exercise date into text through
 * ComunsEsocial.formatarDataEsocial.
 */
package br.com.seltebex.esocial.envio.s1202.xml;

import br.com.seltebex.esocial.business.integracao.s1202.dto.SucessaoVincDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("sucessaoVinc")
public class S1202SucessaoVincXml
{
    private String cnpjOrgaoAnt;

    private String matricAnt;

    private String dtExercicio;

    private String observacao;

    /**
     * With a null DTO every field stays null and the element carries no values.
     */
    public S1202SucessaoVincXml(final SucessaoVincDTO dto)
    {
        if (dto != null)
        {
            this.cnpjOrgaoAnt = dto.getCnpjOrgaoAnt();
            this.matricAnt = dto.getMatricAnt();
            // The date is optional: a missing dtExercicio is left null, so XStream omits it and
            // the formatter never receives null.
            if (dto.getDtExercicio() != null)
                this.dtExercicio = ComunsEsocial.formatarDataEsocial(dto.getDtExercicio());
            this.observacao = dto.getObservacao();
        }
    }

    public String getCnpjOrgaoAnt()
    {
        return cnpjOrgaoAnt;
    }

    public String getMatricAnt()
    {
        return matricAnt;
    }

    public String getDtExercicio()
    {
        return dtExercicio;
    }

    public String getObservacao()
    {
        return observacao;
    }

    public void setCnpjOrgaoAnt(final String cnpjOrgaoAnt)
    {
        this.cnpjOrgaoAnt = cnpjOrgaoAnt;
    }

    public void setMatricAnt(final String matricAnt)
    {
        this.matricAnt = matricAnt;
    }

    public void setDtExercicio(final String dtExercicio)
    {
        this.dtExercicio = dtExercicio;
    }

    public void setObservacao(final String observacao)
    {
        this.observacao = observacao;
    }

}
