package br.com.seltebex.esocial.envio.terminobeneficio;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.singleton.DadosConfiguracaoSingleston;
import br.com.seltebex.esocial.envio.MontadorXml;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.envio.configuracao.GeradorDeArquivoXml;
import br.com.seltebex.esocial.envio.exclusao.ExclusaoGeradorXml;
import br.com.seltebex.esocial.envio.terminobeneficio.xml.TerminoBeneficioEvtCdBenTermXml;
import br.com.seltebex.esocial.envio.versaolayout.layout.ControladorVersaoSchemaLayout;
import br.com.seltebex.esocial.model.beneficiario.BeneficiarioModel;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.LoteDAO;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.terminobeneficio.TerminoBeneficioModel;

import java.util.Date;

/**
 * Builds the benefit termination event (S-2420), or an exclusion event for the beneficiary's CPF
 * when the send type is EXCLUSAO.
 */
public class TerminoBeneficioGeradorXml implements GeradorDeArquivoXml {

    @Override
    public FormularioXml gerar(Conexao conexao, ConfiguracaoModel configuracao, PendenciaModel pendencia, String idEvento) {

        TerminoBeneficioModel terminoBeneficioModel = conexao.buscar(TerminoBeneficioModel.class, pendencia.getIdRegistro());

        // Fetched before the branch because both the exclusion event and the regular event need
        // the last receipt of this record.
        String recibo = new LoteDAO(conexao).retornarUltimoNumeroDeReciboPorIdRegistroEArquivoEIdCliente(pendencia.getIdRegistro(), pendencia.getArquivo(), pendencia.getIdCliente());

        if (pendencia.getTipoEnvio().equals(TipoEnvio.EXCLUSAO)) {
            return ExclusaoGeradorXml.gerar(configuracao, pendencia, terminoBeneficioModel.getCpfBenef(), recibo, idEvento);
        }

        TerminoBeneficioEvtCdBenTermXml evtCdBenTerm = new TerminoBeneficioEvtCdBenTermXml(configuracao, terminoBeneficioModel, idEvento, pendencia.getTipoEnvio(), recibo);
        // Generated events are validated against the current XSD and layout version.
        return MontadorXml.montarXmlEValidar(evtCdBenTerm, pendencia, ControladorVersaoSchemaLayout.getCaminhoXsdAtual(), ControladorVersaoSchemaLayout.getVersaoAtual());
    }

    /**
     * Always returns null, so receipt import yields no form for this event.
     */
    @Override
    public FormularioXml gerarXmlParaImportacaoRecibo(Conexao conexao, ConfiguracaoModel configuracao, Object objeto, TipoEnvio tipoEnvio, String idEvento, Date dataEnvio) {
        return null;
    }

    /**
     * Rebuilds the XML of a downloaded event without schema validation. The id, send type and
     * receipt come from the download, and the configuration comes from the record's client.
     */
    public FormularioXml gerar(TerminoBeneficioModel terminoBeneficio, BeneficiarioModel beneficiario, DownloadArquivoXml downloadXml) {

        if (downloadXml.getTipoEnvio().equals(TipoEnvio.EXCLUSAO)) {
            return ExclusaoGeradorXml.gerar(downloadXml, beneficiario.getPessoa().getCpf());
        }

        TerminoBeneficioEvtCdBenTermXml xml = new TerminoBeneficioEvtCdBenTermXml(DadosConfiguracaoSingleston.get().getConfiguracao(terminoBeneficio.getIdCliente()), terminoBeneficio, downloadXml.getId(), downloadXml.getTipoEnvio(), downloadXml.getNrReciboOriginouEvento());
        // The layout version is chosen by the processing date, so the rebuilt XML uses the layout
        // that was in force when the event was processed.
        return MontadorXml.montarXmlSemValidar(xml, ArquivoEsocial.S_2420, downloadXml.getTipoEnvio(), ControladorVersaoSchemaLayout.getVersao(downloadXml.getDhProcessamento()));
    }
}
