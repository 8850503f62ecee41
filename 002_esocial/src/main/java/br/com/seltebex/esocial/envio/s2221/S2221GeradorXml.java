/*
 * Builds the XML for the toxicological exam event, either from a stored pending item or from a
 * previously downloaded event. The first gerar loads the exam record and its last receipt number.
 * An exclusion goes to the shared exclusion generator. Any other send type is wrapped in
 * S2221EvtToxicXml, then assembled and validated against the current schema and version. The
 * DTO-based gerar rebuilds the XML from download metadata and skips validation.
 */
package br.com.seltebex.esocial.envio.s2221;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.integracao.s2221.dto.EvtToxicDTO;
import br.com.seltebex.esocial.envio.MontadorXml;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.envio.configuracao.GeradorDeArquivoXml;
import br.com.seltebex.esocial.envio.exclusao.ExclusaoGeradorXml;
import br.com.seltebex.esocial.envio.s2221.xml.S2221EvtToxicXml;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.exame.toxicologico.ExameToxicologicoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.LoteDAO;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;

import java.util.Date;

import static br.com.seltebex.esocial.envio.versaolayout.layout.ControladorVersaoSchemaLayout.getCaminhoXsdAtual;
import static br.com.seltebex.esocial.envio.versaolayout.layout.ControladorVersaoSchemaLayout.getVersao;
import static br.com.seltebex.esocial.envio.versaolayout.layout.ControladorVersaoSchemaLayout.getVersaoAtual;

public class S2221GeradorXml implements GeradorDeArquivoXml {

    @Override
    public FormularioXml gerar(Conexao conexao, ConfiguracaoModel configuracao, PendenciaModel pendencia, String idEvento) {

        var evtToxic = conexao.buscar(ExameToxicologicoModel.class, pendencia.getIdRegistro());
        // The receipt is fetched before the branch because both paths use it: the exclusion XML
        // and the ideEvento group of a rectification.
        var recibo = new LoteDAO(conexao).retornarUltimoNumeroDeReciboPorIdRegistroEArquivoEIdCliente(pendencia.getIdRegistro(), pendencia.getArquivo(), pendencia.getIdCliente());

        if (pendencia.getTipoEnvio().equals(TipoEnvio.EXCLUSAO)) {
            // Only the worker's CPF is read from the record here, so the event-specific XML is
            // never built for an exclusion.
            return ExclusaoGeradorXml.gerar(configuracao, pendencia, evtToxic.getCpfTrab(), recibo, idEvento);
        }

        var evtToxicXml = new S2221EvtToxicXml(configuracao, evtToxic, idEvento, pendencia.getTipoEnvio(), recibo);
        return MontadorXml.montarXmlEValidar(evtToxicXml, pendencia, getCaminhoXsdAtual(), getVersaoAtual());
    }

    @Override
    public FormularioXml gerarXmlParaImportacaoRecibo(Conexao conexao, ConfiguracaoModel configuracao, Object objeto, TipoEnvio tipoEnvio, String idEvento, Date dataEnvio) {
        return null;
    }

    public FormularioXml gerar(EvtToxicDTO dto, DownloadArquivoXml downloadXml) {
        var xml = new S2221EvtToxicXml(dto, downloadXml);
        // The layout version comes from the download's processing timestamp rather than the
        // current version, and no schema validation runs on this path.
        return MontadorXml.montarXmlSemValidar(xml, ArquivoEsocial.S_2221, downloadXml.getTipoEnvio(), getVersao(downloadXml.getDhProcessamento()));
    }

}
