/*
 * Builds the ideFolhaPagto XML group for XStream, holding perApur and, for some events,
 * indApuracao. The constructor always stores the period, but fills the indicator only for S_1200,
 * S_1202, S_1207 or S_1280, deriving it from the period's length; otherwise the indicator stays
 * null.
 */
package br.com.seltebex.esocial.envio.exclusao.grupo;

import br.com.seltebex.esocial.model.lote.ArquivoEsocial;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import lombok.Data;

@Data
@XStreamAlias("ideFolhaPagto")
public class IdentificacaoFolhaPagamentoXml {

    @XStreamAlias("indApuracao")
    private String indicativoApuracao;

    @XStreamAlias("perApur")
    private String periodoApuracao;

    public IdentificacaoFolhaPagamentoXml(ArquivoEsocial evento, String periodoApuracao) {
        if (this.devePreencherCampoIndApuracao(evento)) {
            this.indicativoApuracao = this.montarIndApuracaoPeloPerApur(periodoApuracao);
        }
        this.periodoApuracao = periodoApuracao;
    }

    private boolean devePreencherCampoIndApuracao(ArquivoEsocial evento) {
        // A null or NAO_ENUMERADO event is rejected before the comparisons below.
        if (evento == null || evento.equals(ArquivoEsocial.NAO_ENUMERADO)) return false;

        if (ArquivoEsocial.S_1200.equals(evento)
                || ArquivoEsocial.S_1202.equals(evento)
                || ArquivoEsocial.S_1207.equals(evento)
                || ArquivoEsocial.S_1280.equals(evento)) {
            return true;
        } else {
            return false;
        }

    }

    private String montarIndApuracaoPeloPerApur(String perApur) {

        // A missing or blank period leaves the indicator null rather than defaulting it.
        if (perApur == null || perApur.isBlank()) return null;

        // A four-character period gives "2"; any other non-blank length, such as seven characters,
        // gives "1".
        return perApur.length() == 4 ? "2" : "1";
    }

}
