/*
 * Builds the ideEvento header shared by event XML classes: the rectification flag, receipt,
 * apuração fields, guide indicator, environment and emitter data. Most public constructors pass
 * their values on to either the private six-argument constructor or the one-argument environment
 * constructor. Both of those fix procEmi to "1" and set verProc to the application version. The
 * eight-argument constructor instead takes procEmi and verProc from the caller, and null fields
 * are left out of the serialized element.
 */
package br.com.seltebex.esocial.envio.comum;

import br.com.seltebex.esocial.AplicacaoEsocialBackend;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.AmbienteEsocial;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.types.IndicativoApuracaoType;
import br.com.seltebex.esocial.model.types.IndicativoGuiaArrecadacaoType;
import br.com.seltebex.utils.tratamento.TrataString;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import lombok.Data;

@Data
@XStreamAlias("ideEvento")
public class EventoXml {

    @XStreamAlias("indRetif")
    private String indicativoRetificacao;

    @XStreamAlias("nrRecibo")
    private String numeroRecibo;

    private String indApuracao;

    private String perApur;

    @XStreamAlias("indGuia")
    private String tipoGuia;

    @XStreamAlias("tpAmb")
    private String tipoAmbiente;

    @XStreamAlias("procEmi")
    private String processoEmissao;

    @XStreamAlias("verProc")
    private String versaoProcesso;

    /**
     * Enum arguments become their export codes only when ValidadorUtils.preenchido accepts them;
     * otherwise those fields stay null.
     */
    private EventoXml(String indicativoRetificacao,
                      String numeroRecibo,
                      IndicativoApuracaoType indApuracao,
                      String perApur,
                      IndicativoGuiaArrecadacaoType tipoGuia,
                      String tipoAmbiente) {
        this.indicativoRetificacao = indicativoRetificacao;
        this.numeroRecibo          = numeroRecibo;

        if (ValidadorUtils.preenchido(indApuracao)) {
            this.indApuracao = indApuracao.getCodigoExportacao();
        }

        // A 4-character period is kept as given. Any other value goes through
        // formatarPeriodoApuracao, where a 6-character value is reformatted by
        // ComunsEsocial.formatarPeriodo, other lengths pass unchanged, and null or blank input
        // becomes null.
        if (perApur != null && perApur.length() == 4) {
            this.perApur = perApur;
        } else {
            this.perApur = formatarPeriodoApuracao(perApur);
        }

        if (ValidadorUtils.preenchido(tipoGuia)) {
            this.tipoGuia = tipoGuia.getCodigoExportacao();
        }

        this.tipoAmbiente = tipoAmbiente;
        this.processoEmissao = "1";
        // Accented characters in AplicacaoEsocialBackend.VERSAO are replaced by unaccented
        // equivalents before the value is used as verProc.
        this.versaoProcesso = TrataString.trocarCaracterPeloEquivalenteSemAcento(AplicacaoEsocialBackend.VERSAO);
    }

    private String formatarPeriodoApuracao(String perApur) {
        if (perApur != null && !perApur.isBlank()) {
            if (perApur.length() == 6) {
                return ComunsEsocial.formatarPeriodo(perApur);
            } else {
                return perApur;
            }
        } else {
            return null;
        }
    }

    /**
     * Sets only the environment and the fixed emitter fields, so every other field stays null.
     */
    public EventoXml(String tipoAmbiente) {
        this.tipoAmbiente = tipoAmbiente;
        this.processoEmissao = "1";
        this.versaoProcesso = TrataString.trocarCaracterPeloEquivalenteSemAcento(AplicacaoEsocialBackend.VERSAO);
    }

    public EventoXml(String indicativoRetificacao, String numeroRecibo, String tipoAmbiente) {

        this(tipoAmbiente);

        if (indicativoRetificacao != null) {
            this.indicativoRetificacao = indicativoRetificacao;
        }

        // The receipt is kept only for a rectification. For example, ("1", "123", amb) leaves
        // numeroRecibo null, while ("2", "123", amb) keeps "123".
        if (numeroRecibo != null && indicativoRetificacao != null && "2".equals(indicativoRetificacao)) {
            this.numeroRecibo = numeroRecibo;
        }
    }

    /**
     * Unlike the three-String constructor, this one and the next store nrRecibo whatever indRetif
     * holds, because the private constructor assigns it directly.
     */
    public EventoXml(String indRetif,
                     String nrRecibo,
                     IndicativoApuracaoType indApuracao,
                     String perApur,
                     String tpAmb) {

        this(indRetif,
                nrRecibo,
                indApuracao,
                perApur,
                null,
                tpAmb);
    }

    public EventoXml(String indRetif,
                     String nrRecibo,
                     String perApur,
                     String tpAmb) {

        this(indRetif,
                nrRecibo,
                null,
                perApur,
                null,
                tpAmb);
    }

    public EventoXml(IndicativoApuracaoType indApuracao,
                     String perApur,
                     String tpAmb) {
        this(null,
                null,
                indApuracao,
                perApur,
                null,
                tpAmb);
    }

    /**
     * tpAmb must be non-null because its export code is read unconditionally. A null tipoEnvio
     * leaves indRetif null; otherwise RETIFICACAO gives "2" and anything else "1".
     */
    public EventoXml(TipoEnvio tipoEnvio,
                     String nrRecibo,
                     IndicativoApuracaoType indApuracao,
                     String perApur,
                     IndicativoGuiaArrecadacaoType indGuia,
                     AmbienteEsocial tpAmb,
                     String procEmi,
                     String verProc) {

        if (tipoEnvio != null) {
            this.indicativoRetificacao = tipoEnvio.equals(TipoEnvio.RETIFICACAO) ? "2" : "1";
        }

        this.numeroRecibo = nrRecibo;

        if (ValidadorUtils.preenchido(indApuracao)) {
            this.indApuracao = indApuracao.getCodigoExportacao();
        }

        // Every period goes through formatarPeriodoApuracao here. The result matches the private
        // constructor's 4-character shortcut, since only 6-character values are changed.
        this.perApur = formatarPeriodoApuracao(perApur);

        if (ValidadorUtils.preenchido(indGuia)) {
            this.tipoGuia = indGuia.getCodigoExportacao();
        }

        this.tipoAmbiente = tpAmb.getCodigoExportacao();
        this.processoEmissao = procEmi;
        this.versaoProcesso = verProc;
    }

}
