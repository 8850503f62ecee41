/*
 * Builds the ideLotacao identification: the lotação code plus the validity start and end, each
 * period passed through ComunsEsocial.formatarPeriodo. The start comes either from an explicit
 * argument or from the model. The end is written only when the model's fimValidade is set and
 * differs from 999912. Otherwise fimValid stays null and XStream omits it.
 */
package br.com.seltebex.esocial.envio.lotacao.grupo;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.lotacao.LotacaoTributariaModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("ideLotacao")
public class IdentificacaoLotacaoXml {
    private String codLotacao;
    private String iniValid;
    private String fimValid;

    public IdentificacaoLotacaoXml (LotacaoTributariaModel lotacao, Integer inicioValidade) {
        this.codLotacao = lotacao.getCodigoLotacao();
        // A null argument leaves iniValid null instead of falling back to the model's own start.
        if (inicioValidade != null) {
            this.iniValid = ComunsEsocial.formatarPeriodo(inicioValidade);
        }
        // For example, a fimValidade of 999912 gives no fimValid, while any other set value is
        // formatted.
        if(lotacao.getFimValidade() != null && lotacao.getFimValidade() != 999912) {
            this.fimValid = ComunsEsocial.formatarPeriodo(lotacao.getFimValidade());
        }
    }

    public IdentificacaoLotacaoXml (LotacaoTributariaModel lotacao) {

        this.codLotacao =lotacao.getCodigoLotacao();
        // There is no null check here, so a null model start is handed straight to
        // formatarPeriodo.
        this.iniValid = ComunsEsocial.formatarPeriodo(lotacao.getInicioValidade());
        if(lotacao.getFimValidade() != null && lotacao.getFimValidade() != 999912) {
            this.fimValid = ComunsEsocial.formatarPeriodo(lotacao.getFimValidade());
        }
    }

    public String getCodLotacao() {
        return codLotacao;
    }

    public String getIniValid() {
        return iniValid;
    }

    public String getFimValid() {
        return fimValid;
    }

    public void setCodLotacao(final String codLotacao) {
        this.codLotacao = codLotacao;
    }

    public void setIniValid(final String iniValid) {
        this.iniValid = iniValid;
    }

    public void setFimValid(final String fimValid) {
        this.fimValid = fimValid;
    }
}
