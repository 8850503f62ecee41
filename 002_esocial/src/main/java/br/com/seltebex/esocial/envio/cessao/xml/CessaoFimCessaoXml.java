/*
 * Carries the fimCessao end date as the string returned by ComunsEsocial.formatarDataEsocial.
 */
package br.com.seltebex.esocial.envio.cessao.xml;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.cessao.CessaoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
@XStreamAlias("fimCessao")
@SuppressWarnings("serial")
public class CessaoFimCessaoXml{

    private String dtTermCessao;

    /**
     * A null model or a missing end date leaves dtTermCessao null, which CessaoInfoCessaoXml then
     * tests with verificarCamposDaClasseSaoNulos.
     */
    public CessaoFimCessaoXml(CessaoModel model) {
        if (model != null && model.getDtTermCessao() != null){
            this.dtTermCessao = ComunsEsocial.formatarDataEsocial(model.getDtTermCessao());
        }
    }
}
