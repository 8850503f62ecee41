/*
 * Builds the S-1210 payments event XML for three sources: a pending item read from the database,
 * imported data, and a downloaded return file. Every path sends exclusions to ExclusaoGeradorXml.
 * Otherwise the pending and download paths parse the first payment's stored JSON into an
 * EvtPgtosDTO and drop null list entries, while the import path receives the DTO ready. Each path
 * then wraps the DTO in S1210EvtPgtosXml and hands it to MontadorXml. Only the pending path checks
 * for an open closing and validates against the current XSD; the other two build without
 * validation, using the layout version tied to the event's own date.
 */
package br.com.seltebex.esocial.envio.s1210;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.importador.xml.ImportadorDadosXml;
import br.com.seltebex.esocial.business.integracao.s1210.dto.EvtPgtosDTO;
import br.com.seltebex.esocial.business.periodico.PeriodicosUtils;
import br.com.seltebex.esocial.envio.MontadorXml;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.envio.configuracao.GeradorDeArquivoXml;
import br.com.seltebex.esocial.envio.exclusao.ExclusaoGeradorXml;
import br.com.seltebex.esocial.envio.s1210.xml.S1210EvtPgtosXml;
import br.com.seltebex.esocial.envio.versaolayout.layout.ControladorVersaoSchemaLayout;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.LoteDAO;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.periodico.PagamentoModel;
import br.com.seltebex.esocial.model.periodico.PeriodicoAgrupadorModel;
import br.com.seltebex.esocial.persistence.periodico.PeriodicoAgrupadorPersistence;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class S1210GeradorXml implements GeradorDeArquivoXml {

    /**
     * Loads the grouping record and the last receipt number for this record, file and client; the
     * receipt feeds both the exclusion and the regular XML.
     */
    @Override
    public FormularioXml gerar(Conexao conn,
                               ConfiguracaoModel configuracao,
                               PendenciaModel pendenciaModel,
                               String id) {

        PeriodicoAgrupadorModel periodicoAgrupadorModel = new PeriodicoAgrupadorPersistence(conn).buscarPeriodicoAgrupador(pendenciaModel.getIdRegistro(), pendenciaModel.getIdCliente());

        String nrRecibo = new LoteDAO(conn).retornarUltimoNumeroDeReciboPorIdRegistroEArquivoEIdCliente(pendenciaModel.getIdRegistro(), pendenciaModel.getArquivo(), pendenciaModel.getIdCliente());

        String perApur = "";

        // A period whose text has exactly four characters is kept as is; any other value, null
        // included, goes to ComunsEsocial.formatarPeriodo.
        if (periodicoAgrupadorModel.getPeriodoApuracao() != null && periodicoAgrupadorModel.getPeriodoApuracao().toString().length() == 4) {
            perApur = periodicoAgrupadorModel.getPeriodoApuracao().toString();
        } else {
            perApur = ComunsEsocial.formatarPeriodo(periodicoAgrupadorModel.getPeriodoApuracao());
        }

        // Exclusion is chosen before the open-closing check, so it is still produced when the
        // period has an open closing.
        if (pendenciaModel.getTipoEnvio().equals(TipoEnvio.EXCLUSAO)) {
            return ExclusaoGeradorXml.gerar(configuracao, pendenciaModel, periodicoAgrupadorModel.getCpf(), nrRecibo, id, perApur);
        }

        // Null means no XML for this pending item while the period has an open closing; callers
        // must handle it.
        if (PeriodicosUtils.temFechamentoEmAbertoNoPeriodo(periodicoAgrupadorModel.getPeriodoApuracao(), periodicoAgrupadorModel.getIdCliente(), conn)) {
            return null;
        }

        // Only the first payment's JSON is read, so the record must hold at least one payment.
        List<PagamentoModel> pagamentos = new ArrayList<>(periodicoAgrupadorModel.getPagamentos());
        String jsonString = new String(pagamentos.get(0).getJson().getJson());
        EvtPgtosDTO dto = new Gson().fromJson(jsonString, EvtPgtosDTO.class);

        dto.limparListasComObjetosNulos();

        S1210EvtPgtosXml evtPgtosXml = new S1210EvtPgtosXml(
                configuracao,
                dto,
                id,
                pendenciaModel.getTipoEnvio(),
                nrRecibo,
                perApur);


        // Only this path validates against the current layout's XSD.
        return MontadorXml.montarXmlEValidar(evtPgtosXml,
                pendenciaModel,
                ControladorVersaoSchemaLayout.getCaminhoXsdAtual(),
                ControladorVersaoSchemaLayout.getVersaoAtual());
    }

    /**
     * Import path: dadosXml must carry a non-null send type because equals is called on it, and
     * the exclusion takes the CPF from the DTO's ideBenef.
     */
    public FormularioXml gerar(EvtPgtosDTO dto, ImportadorDadosXml dadosXml) {

        if (dadosXml.getTipoEnvio().equals(TipoEnvio.EXCLUSAO)) {
            return ExclusaoGeradorXml.gerar(dadosXml, dto.getIdeBenef().getCpfBenef());
        }

        S1210EvtPgtosXml xml = new S1210EvtPgtosXml(dto, dadosXml);

        // Layout version follows the imported data's reception date and no XSD check is run.
        return MontadorXml.montarXmlSemValidar(xml,
                dadosXml.getEventoEsocial(),
                dadosXml.getTipoEnvio(),
                ControladorVersaoSchemaLayout.getVersao(dadosXml.getDhRecepcao()));

    }

    @Override
    public FormularioXml gerarXmlParaImportacaoRecibo(Conexao conn,
                                                      ConfiguracaoModel configuracao,
                                                      Object registroModel,
                                                      TipoEnvio tipoEnvioInicial,
                                                      String id,
                                                      Date dhRecepcao) {
        return null;
    }

    /**
     * Download path: same period rule as the pending path, and EXCLUSAO.equals accepts a null send
     * type from the download.
     */
    public FormularioXml gerar(PeriodicoAgrupadorModel periodicoAgrupadorModel, DownloadArquivoXml downloadXml) {

        String perApur = "";

        if (periodicoAgrupadorModel.getPeriodoApuracao() != null && periodicoAgrupadorModel.getPeriodoApuracao().toString().length() == 4) {
            perApur = periodicoAgrupadorModel.getPeriodoApuracao().toString();
        } else {
            perApur = ComunsEsocial.formatarPeriodo(periodicoAgrupadorModel.getPeriodoApuracao());
        }

        if (TipoEnvio.EXCLUSAO.equals(downloadXml.getTipoEnvio())) {
            return ExclusaoGeradorXml.gerar(downloadXml, periodicoAgrupadorModel.getCpf(), perApur);
        }

        List<PagamentoModel> pagamentos = new ArrayList<>(periodicoAgrupadorModel.getPagamentos());
        String jsonString = new String(pagamentos.get(0).getJson().getJson());
        EvtPgtosDTO dto = new Gson().fromJson(jsonString, EvtPgtosDTO.class);

        dto.limparListasComObjetosNulos();

        S1210EvtPgtosXml evtPgtosXml = new S1210EvtPgtosXml(dto, downloadXml);


        // Event code is fixed to S_1210; version follows the download's processing date.
        return MontadorXml.montarXmlSemValidar(evtPgtosXml,
                ArquivoEsocial.S_1210,
                downloadXml.getTipoEnvio(),
                ControladorVersaoSchemaLayout.getVersao(downloadXml.getDhProcessamento()));
    }
}
