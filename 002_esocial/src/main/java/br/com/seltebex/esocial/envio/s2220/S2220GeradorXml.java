/*
 * Produces the S-2220 form in two ways. The pending-item path loads the worker health-monitoring
 * record and its last receipt number. It then either hands them to the generic exclusion
 * generator, or builds an S2220EvtMonitXml and assembles it with validation against the current
 * schema. The download path rebuilds the event from a DTO and a downloaded file, assembling it
 * without validation.
 */
package br.com.seltebex.esocial.envio.s2220;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.integracao.s2220.dto.EvtMonitDTO;
import br.com.seltebex.esocial.envio.MontadorXml;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.envio.configuracao.GeradorDeArquivoXml;
import br.com.seltebex.esocial.envio.exclusao.ExclusaoGeradorXml;
import br.com.seltebex.esocial.envio.s2220.xml.S2220EvtMonitXml;
import br.com.seltebex.esocial.envio.versaolayout.layout.ControladorVersaoSchemaLayout;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.LoteDAO;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.sst.MonitoramentoSaudeTrabalhadorModel;

import java.util.Date;

public class S2220GeradorXml implements GeradorDeArquivoXml {

    @Override
    public FormularioXml gerar(Conexao conexao, ConfiguracaoModel configuracao, PendenciaModel pendencia, String idEvento) {
        MonitoramentoSaudeTrabalhadorModel mstModel = conexao.buscar(MonitoramentoSaudeTrabalhadorModel.class, pendencia.getIdRegistro());
        // The receipt is fetched before the branch because both the exclusion event and the
        // regular event take it; it is looked up by record id, file type and client id.
        String recibo = new LoteDAO(conexao).retornarUltimoNumeroDeReciboPorIdRegistroEArquivoEIdCliente(pendencia.getIdRegistro(), pendencia.getArquivo(), pendencia.getIdCliente());

        // Exclusion needs only the worker's CPF and the receipt, so the monitoring event object is
        // never built on this branch.
        if (pendencia.getTipoEnvio().equals(TipoEnvio.EXCLUSAO)) {
            return ExclusaoGeradorXml.gerar(configuracao, pendencia, mstModel.getCpfTrab(), recibo, idEvento);
        }

        S2220EvtMonitXml evtMonit = new S2220EvtMonitXml(configuracao, mstModel, idEvento, pendencia.getTipoEnvio(), recibo);
        return MontadorXml.montarXmlEValidar(evtMonit, pendencia, ControladorVersaoSchemaLayout.getCaminhoXsdAtual(), ControladorVersaoSchemaLayout.getVersaoAtual());
    }

    @Override
    public FormularioXml gerarXmlParaImportacaoRecibo(Conexao conexao, ConfiguracaoModel configuracao, Object objeto, TipoEnvio tipoEnvio, String idEvento, Date dataEnvio) {
        return null;
    }

    public FormularioXml gerar(EvtMonitDTO dto, DownloadArquivoXml downloadXml) {

        S2220EvtMonitXml xml = new S2220EvtMonitXml(dto, downloadXml);

        // The layout version is chosen from the download's processing date rather than taken as
        // the current one.
        return MontadorXml.montarXmlSemValidar(xml,
            ArquivoEsocial.S_2220,
            downloadXml.getTipoEnvio(),
            ControladorVersaoSchemaLayout.getVersao(downloadXml.getDhProcessamento()));
    }
}
