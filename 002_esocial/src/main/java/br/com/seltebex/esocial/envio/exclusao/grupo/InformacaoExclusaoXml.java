/*
 * Builds the infoExclusao XML group: the event type code, the receipt number of the excluded
 * event, and, depending on the event, nested worker and payroll-period groups. Each constructor
 * takes the type code from evento.getArquivo(), then two switches decide which optional groups to
 * build, and any group not built stays null. The three-argument constructor never builds
 * ideFolhaPagto, even for payroll events.
 */
package br.com.seltebex.esocial.envio.exclusao.grupo;

import br.com.seltebex.esocial.model.lote.ArquivoEsocial;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import lombok.Data;

@Data
@XStreamAlias("infoExclusao")
public class InformacaoExclusaoXml {

    @XStreamAlias("tpEvento")
    private String tipoEvento;

    @XStreamAlias("nrRecEvt")
    private String numeroReciboEvento;

    @XStreamAlias("ideTrabalhador")
    private IdentificacaoTrabalhadorXml identificacaoTrabalhador;

    @XStreamAlias("ideFolhaPagto")
    private IdentificacaoFolhaPagamentoXml identificacaoFolhaPagamento;

    public InformacaoExclusaoXml(ArquivoEsocial evento, String numeroReciboEvento,
                                 String cpfTrabalhador, String periodoApuracao) {
        // evento must not be null: this call and the switches below would throw
        // NullPointerException.
        this.tipoEvento = evento.getArquivo();
        this.numeroReciboEvento = numeroReciboEvento;

        // The CPF is stored as given, including null, whenever the event calls for a worker group.
        if (this.validaPreenchuimentoGrupoIdeTrabalhador(evento)) {
            this.identificacaoTrabalhador = new IdentificacaoTrabalhadorXml(cpfTrabalhador);
        }

        // IdentificacaoFolhaPagamentoXml checks the event again, so S_1210, S_1260 and S_1270 get
        // a period without indApuracao.
        if (this.validaPreenchuimentoGrupoIdeFolhaPagto(evento)) {
            this.identificacaoFolhaPagamento = new IdentificacaoFolhaPagamentoXml(evento, periodoApuracao);
        }
    }

    /**
     * Used when no period is known; only the worker group can be added here.
     */
    public InformacaoExclusaoXml(ArquivoEsocial evento, String numeroReciboEvento, String cpfTrabalhador) {
        this.tipoEvento = evento.getArquivo();
        this.numeroReciboEvento = numeroReciboEvento;

        if (this.validaPreenchuimentoGrupoIdeTrabalhador(evento)) {
            this.identificacaoTrabalhador = new IdentificacaoTrabalhadorXml(cpfTrabalhador);
        }
    }

    /**
     * Lists the events whose exclusion carries ideTrabalhador; every other constant, including
     * NAO_ENUMERADO, falls to false.
     */
    private boolean validaPreenchuimentoGrupoIdeTrabalhador(ArquivoEsocial evento) {
        switch (evento) {
            case S_1200:
            case S_1202:
            case S_1207:
            case S_1210:
            case S_2190:
            case S_2200:
            case S_2205:
            case S_2206:
            case S_2230:
            case S_2231_I:
            case S_2231_F:
            case S_2298:
            case S_2299:
            case S_2400:
            case S_2405:
            case S_2410:
            case S_2416:
            case S_2418:
            case S_2420:
            case S_2299_3_FASE:
            case S_2399_3_FASE:
            case S_2399:
            case S_2300:
            case S_2306:
            case S_8299:
                return true;
            default:
                return false;
        }
    }

    /**
     * Lists the events whose exclusion carries ideFolhaPagto; any other event leaves that group
     * null.
     */
    private boolean validaPreenchuimentoGrupoIdeFolhaPagto(ArquivoEsocial evento) {
        switch (evento) {
            case S_1200:
            case S_1202:
            case S_1207:
            case S_1210:
            case S_1260:
            case S_1270:
            case S_1280:
                return true;
            default:
                return false;
        }
    }
}
