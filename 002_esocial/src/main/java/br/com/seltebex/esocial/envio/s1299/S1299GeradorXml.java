/*
 * Builds the S-1299 period-closing event XML along two paths. The interface method loads the
 * closing record behind a pending item and skips exclusions and periods that still have an open
 * closing. It then decodes the stored JSON into a DTO, defaults evtPgtos when the current layout
 * is at least 1.1, and returns schema-validated XML. The second gerar rebuilds the XML from a DTO
 * and download metadata without schema validation. It uses the layout version in force at the
 * processing date.
 */
package br.com.seltebex.esocial.envio.s1299;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.integracao.s1299.dto.EvtFechaEvPerDTO;
import br.com.seltebex.esocial.business.periodico.PeriodicosUtils;
import br.com.seltebex.esocial.envio.MontadorXml;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.envio.configuracao.GeradorDeArquivoXml;
import br.com.seltebex.esocial.envio.s1299.xml.S1299EvtFechaEvPerXml;
import br.com.seltebex.esocial.envio.versaolayout.layout.ControladorVersaoSchemaLayout;
import br.com.seltebex.esocial.envio.versaolayout.layout.VersaoSchemaLayoutType;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.periodico.FechamentoModel;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.persistence.s1299.S1299Persistence;

import com.google.gson.Gson;

import java.util.Date;

public class S1299GeradorXml implements GeradorDeArquivoXml {

    @Override
    public FormularioXml gerar(final Conexao conexao, final ConfiguracaoModel configuracaoModel,
                               final PendenciaModel pendencia, final String idEvento) {

        // Exclusion pendencies yield null, so no closing XML is produced for them.
        if (pendencia.getTipoEnvio().equals(TipoEnvio.EXCLUSAO)) {
            return null;
        }

        S1299Persistence persistence = new S1299Persistence(conexao);
        FechamentoModel fechamento = persistence.buscarFechamento(pendencia.getIdRegistro());

        // If PeriodicosUtils reports a closing still open in the same period for this client, null
        // is returned and nothing is generated.
        if (PeriodicosUtils.temFechamentoEmAbertoNoPeriodo(fechamento.getPeriodoApuracao(), fechamento.getIdCliente(),
                conexao)) {
            return null;
        }

        Gson gSon = new Gson();
        String json = new String(fechamento.getJson().getJson());
        EvtFechaEvPerDTO dto = gSon.fromJson(json, EvtFechaEvPerDTO.class);

        // evtPgtos is only defaulted, never overwritten: a value already present in the JSON is
        // kept, and on layouts below 1.1 it stays as read.
        if (ControladorVersaoSchemaLayout.ehVersaoMinimaVersaoAtual(VersaoSchemaLayoutType.VERSAO_1_1) &&
                dto.getInfoFech().getEvtPgtos() == null) {
            dto.getInfoFech().setEvtPgtos(
                    retornaCampoEvtPgtos(dto.getIdeEvento().getPerApur()));
        }

        S1299EvtFechaEvPerXml xml = new S1299EvtFechaEvPerXml(configuracaoModel, dto, idEvento);

        return MontadorXml.montarXmlEValidar(xml, pendencia, ControladorVersaoSchemaLayout.getCaminhoXsdAtual(),
                ControladorVersaoSchemaLayout.getVersaoAtual());
    }

    /**
     * Derives evtPgtos from the period's length: null gives null, "2021" (4 characters) gives NAO
     * and "202105" gives SIM.
     */
    private SimNaoType retornaCampoEvtPgtos(String perApur) {
        if (perApur == null) {
            return null;
        }
        if (perApur.length() <= 4) {
            return SimNaoType.NAO;
        }
        return SimNaoType.SIM;
    }

    @Override
    public FormularioXml gerarXmlParaImportacaoRecibo(final Conexao conexao, final ConfiguracaoModel configuracao,
                                                      final Object referenciaEntidade, final TipoEnvio tipoEnvio,
                                                      final String idEvento, final Date dataEnvio) {
        // Receipt import is not handled for this event; this always returns null.
        return null;
    }

    /**
     * Unlike the interface method, this path has no exclusion or open-closing check and skips XSD
     * validation. The layout version comes from downloadXml.getDhProcessamento().
     */
    public FormularioXml gerar(EvtFechaEvPerDTO dto, DownloadArquivoXml downloadXml) {

        if (ControladorVersaoSchemaLayout.ehVersaoMinimaVersaoAtual(VersaoSchemaLayoutType.VERSAO_1_1) &&
                dto.getInfoFech().getEvtPgtos() == null) {
            dto.getInfoFech()
                    .setEvtPgtos(retornaCampoEvtPgtos(dto.getIdeEvento().getPerApur()));
        }

        S1299EvtFechaEvPerXml xml = new S1299EvtFechaEvPerXml(dto, downloadXml);

        return MontadorXml.montarXmlSemValidar(xml, ArquivoEsocial.S_1299,
                downloadXml.getTipoEnvio(),
                ControladorVersaoSchemaLayout
                        .getVersao(downloadXml.getDhProcessamento()));
    }
}
