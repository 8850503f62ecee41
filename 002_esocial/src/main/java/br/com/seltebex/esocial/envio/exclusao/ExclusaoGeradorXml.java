/*
 * Builds the evtExclusao form that asks for an earlier eSocial event to be removed, from one of
 * three sources: a pending send with the sender's configuration, data imported from an XML file,
 * or a downloaded return file. Each gerar overload starts from an empty FormularioXml and returns
 * it unchanged when a guard stops it, so callers get an empty form rather than null. Otherwise an
 * ExclusaoXml is built from the source and handed to MontadorXml, which produces the final form.
 * Only the pending-send path validates the result against the current XSD.
 */
package br.com.seltebex.esocial.envio.exclusao;

import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.importador.xml.ImportadorDadosXml;
import br.com.seltebex.esocial.envio.MontadorXml;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.envio.versaolayout.layout.ControladorVersaoSchemaLayout;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;

public class ExclusaoGeradorXml {

    public static FormularioXml gerar(ConfiguracaoModel configuracao,
                                      PendenciaModel pendencia,
                                      String cpfTrabalhador,
                                      String reciboEvento,
                                      String idEvento) {
        // Convenience overload with neither indicativo nor period; both reach the full overload as
        // null.
        return ExclusaoGeradorXml.gerar(configuracao, pendencia, cpfTrabalhador, reciboEvento, idEvento, null, null);
    }

    public static FormularioXml gerar(ConfiguracaoModel configuracao,
                                      PendenciaModel pendencia,
                                      String cpfTrabalhador,
                                      String reciboEvento,
                                      String idEvento, String periodoApuracao) {
        // Adds the period of apuration; the indicativo is passed on as null.
        return ExclusaoGeradorXml.gerar(configuracao, pendencia, cpfTrabalhador, reciboEvento, idEvento, null, periodoApuracao);
    }

    public static FormularioXml gerar(ConfiguracaoModel configuracao,
                                      PendenciaModel pendencia,
                                      String cpfTrabalhador,
                                      String reciboEvento,
                                      String idEvento,
                                      String indicativoApuracao,
                                      String periodoApuracao) {
        FormularioXml formulario = new FormularioXml();

        // Only pendencias of type EXCLUSAO produce XML, and any other type yields the empty form.
        // getTipoEnvio() must not be null here, since equals is called on it.
        if (!pendencia.getTipoEnvio().equals(TipoEnvio.EXCLUSAO)) {
            return formulario;
        }

        // Without the receipt of the event to remove there is nothing to point the exclusion at,
        // so the empty form is returned.
        if (reciboEvento == null) {
            return formulario;
        }

        // The event file comes from the pendencia, while the id, receipt, CPF and period come from
        // the caller.
        ExclusaoXml exclusao = new ExclusaoXml(configuracao, idEvento, pendencia.getArquivo(), reciboEvento, cpfTrabalhador, indicativoApuracao, periodoApuracao);
        // The pending path always uses the current schema path and layout version, and it
        // validates the XML against that XSD.
        formulario = MontadorXml.montarXmlEValidar(exclusao,
                                                   pendencia,
                                                   ControladorVersaoSchemaLayout.getCaminhoXsdAtual(),
                                                   ControladorVersaoSchemaLayout.getVersaoAtual());

        return formulario;
    }

    /**
     * Builds the exclusion from imported data; the period is taken from the imported perApur value
     * rather than from a parameter.
     */
    public static FormularioXml gerar(ImportadorDadosXml dadosXml, String cpfTrabalhador) {
        FormularioXml formulario = new FormularioXml();

        if (dadosXml == null) {
            return formulario;
        }

        if (dadosXml.getTipoEnvio() == TipoEnvio.EXCLUSAO) {
            return formulario;
        }

        ExclusaoXml exclusao = new ExclusaoXml(dadosXml, cpfTrabalhador, dadosXml.getPerApur());
        // The XML is not validated here. The layout version is chosen from the date-time at which
        // the original event was received, not from the current version.
        formulario = MontadorXml.montarXmlSemValidar(exclusao,
                                                     dadosXml.getEventoEsocial(),
                                                     TipoEnvio.EXCLUSAO,
                                                     ControladorVersaoSchemaLayout.getVersao(dadosXml.getDhRecepcao()));

        return formulario;
    }

    /**
     * Builds the exclusion from a downloaded return without a period, so infoExclusao gets only
     * the event, the receipt and the CPF.
     */
    public static FormularioXml gerar (DownloadArquivoXml dadosXml, String cpfTrabalhador) {
        FormularioXml formulario = new FormularioXml();

        if (dadosXml == null) {
            return formulario;
        }

        ExclusaoXml exclusao = new ExclusaoXml(dadosXml, cpfTrabalhador);
        // As in the imported path there is no XSD check, and the version follows the processing
        // date-time of the downloaded event.
        formulario = MontadorXml.montarXmlSemValidar(exclusao,
                                                     dadosXml.getEvento(),
                                                     TipoEnvio.EXCLUSAO,
                                                     ControladorVersaoSchemaLayout.getVersao(dadosXml.getDhProcessamento()));

        return formulario;
    }

    /**
     * Same as the two-argument download overload, but it carries the given period into
     * infoExclusao.
     */
    public static FormularioXml gerar (DownloadArquivoXml dadosXml, String cpfTrabalhador, String periodoApuracao) {
        FormularioXml formulario = new FormularioXml();

        if (dadosXml == null) {
            return formulario;
        }

        ExclusaoXml exclusao = new ExclusaoXml(dadosXml, cpfTrabalhador, periodoApuracao);
        formulario = MontadorXml.montarXmlSemValidar(exclusao,
                                                     dadosXml.getEvento(),
                                                     TipoEnvio.EXCLUSAO,
                                                     ControladorVersaoSchemaLayout.getVersao(dadosXml.getDhProcessamento()));

        return formulario;
    }
}
