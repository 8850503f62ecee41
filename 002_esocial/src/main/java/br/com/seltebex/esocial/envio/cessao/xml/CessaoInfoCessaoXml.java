/*
 * Chooses which cessão block to serialize. S_2231_I builds only iniCessao and S_2231_F builds only
 * fimCessao, so any other evento, or a null model, leaves both fields null and the infoCessao
 * element empty.
 */
package br.com.seltebex.esocial.envio.cessao.xml;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.cessao.CessaoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@XStreamAlias("infoCessao")
@SuppressWarnings("serial")
public class CessaoInfoCessaoXml{

    private CessaoIniCessaoXml iniCessao;

    private CessaoFimCessaoXml fimCessao;

    public CessaoInfoCessaoXml(CessaoModel model, ArquivoEsocial evento) {
        if (model != null) {
            if (evento == ArquivoEsocial.S_2231_I) {
                this.iniCessao = new CessaoIniCessaoXml(model);
                // When verificarCamposDaClasseSaoNulos returns true for the freshly built child,
                // the field is reset to null, so XStream omits the element instead of writing an
                // empty one.
                if (ComunsEsocial.verificarCamposDaClasseSaoNulos(iniCessao)) {
                    this.iniCessao = null;
                }
            }
            if (evento == ArquivoEsocial.S_2231_F) {
                this.fimCessao = new CessaoFimCessaoXml(model);
                if (ComunsEsocial.verificarCamposDaClasseSaoNulos(fimCessao)) {
                    this.fimCessao = null;
                }
            }
        }
    }
}
