/*
 * Builds the S-1298 event's XML form in two ways. For a pending item, it loads the stored
 * reopening record, parses its JSON into the DTO, wraps it in the XML type and validates it
 * against the current schema. For a downloaded file, it builds from the given DTO without
 * validation, using the layout version for the download's processing time. Exclusion pending items
 * produce no form.
 */
package br.com.seltebex.esocial.envio.s1298;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.integracao.s1298.dto.EvtReabreEvPerDTO;
import br.com.seltebex.esocial.envio.MontadorXml;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.envio.configuracao.GeradorDeArquivoXml;
import br.com.seltebex.esocial.envio.s1298.xml.S1298EvtReabreEvPerXml;
import br.com.seltebex.esocial.envio.versaolayout.layout.ControladorVersaoSchemaLayout;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.periodico.ReaberturaModel;
import br.com.seltebex.esocial.persistence.s1298.S1298Persistence;

import com.google.gson.Gson;

import java.util.Date;

public class S1298GeradorXml implements GeradorDeArquivoXml {

    @Override
    public FormularioXml gerar(Conexao conexao, ConfiguracaoModel configuracao, PendenciaModel pendencia, String idEvento) {

        // Exclusions return null before any database read or JSON parsing, so callers must handle
        // a null form.
        if (pendencia.getTipoEnvio().equals(TipoEnvio.EXCLUSAO)) {
            return null;
        }

        ReaberturaModel reabertura = new S1298Persistence(conexao).buscarReabertura(pendencia.getIdRegistro());

        Gson gSon = new Gson();
        // The stored JSON bytes are decoded with the platform default charset, so the stored
        // encoding must match it.
        String json = new String(reabertura.getJson().getJson());

        // extrai dados json
        EvtReabreEvPerDTO dto = gSon.fromJson(json, EvtReabreEvPerDTO.class);

        S1298EvtReabreEvPerXml xml = new S1298EvtReabreEvPerXml(configuracao, dto, idEvento);

        // Both the schema path and the version come from the current layout, not from the pending
        // item.
        return MontadorXml.montarXmlEValidar(xml, pendencia, ControladorVersaoSchemaLayout.getCaminhoXsdAtual(), ControladorVersaoSchemaLayout.getVersaoAtual());
    }

    @Override
    public FormularioXml gerarXmlParaImportacaoRecibo(Conexao conexao, ConfiguracaoModel configuracao, Object objeto, TipoEnvio tipoEnvio, String idEvento, Date dataEnvio) {
        return null;
    }

    public FormularioXml gerar(EvtReabreEvPerDTO dto, DownloadArquivoXml downloadXml) {

        S1298EvtReabreEvPerXml xml = new S1298EvtReabreEvPerXml(dto, downloadXml);

        // The version is looked up from the download's processing timestamp rather than the
        // current one used by the other gerar.
        return MontadorXml.montarXmlSemValidar(
                xml,
                ArquivoEsocial.S_1298,
                downloadXml.getTipoEnvio(),
                ControladorVersaoSchemaLayout.getVersao(downloadXml.getDhProcessamento()));
    }
}
