/*
 * Builds the XML for the benefit reactivation event along two paths. The gerar method of
 * GeradorDeArquivoXml works from a pending item: it loads the reactivation record and its last
 * receipt, then either produces an exclusion XML keyed by the CPF or assembles the event and
 * validates it against the current schema. The overload that takes a DownloadArquivoXml rebuilds
 * the event from downloaded data without validation, using the layout version that matches its
 * processing date.
 */
package br.com.seltebex.esocial.envio.reativacaobeneficio;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.singleton.DadosConfiguracaoSingleston;
import br.com.seltebex.esocial.envio.MontadorXml;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.envio.configuracao.GeradorDeArquivoXml;
import br.com.seltebex.esocial.envio.exclusao.ExclusaoGeradorXml;
import br.com.seltebex.esocial.envio.reativacaobeneficio.xml.ReativacaoBeneficioEvtReativBenXml;
import br.com.seltebex.esocial.envio.versaolayout.layout.ControladorVersaoSchemaLayout;
import br.com.seltebex.esocial.model.beneficiario.BeneficiarioModel;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.LoteDAO;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.reativacaobeneficio.ReativacaoBeneficioModel;

import java.util.Date;

public class ReativacaoBeneficioGeradorXml implements GeradorDeArquivoXml {

    @Override
    public FormularioXml gerar(Conexao conexao, ConfiguracaoModel configuracao, PendenciaModel pendencia, String idEvento) {

        ReativacaoBeneficioModel reativacaoBeneficioModel = conexao.buscar(ReativacaoBeneficioModel.class, pendencia.getIdRegistro());

        // The last receipt for this record, file and client is fetched before branching because
        // both the exclusion and the event XML receive it.
        String recibo = new LoteDAO(conexao).retornarUltimoNumeroDeReciboPorIdRegistroEArquivoEIdCliente(pendencia.getIdRegistro(), pendencia.getArquivo(), pendencia.getIdCliente());

        // For an exclusion, only the reactivation's CPF and the receipt are sent, and the event
        // body is not built.
        if (pendencia.getTipoEnvio().equals(TipoEnvio.EXCLUSAO)) {
            return ExclusaoGeradorXml.gerar(configuracao, pendencia, reativacaoBeneficioModel.getCpfBenef(), recibo, idEvento);
        }

        ReativacaoBeneficioEvtReativBenXml evtReativBen = new ReativacaoBeneficioEvtReativBenXml(configuracao, reativacaoBeneficioModel, idEvento, pendencia.getTipoEnvio(), recibo);
        return MontadorXml.montarXmlEValidar(evtReativBen, pendencia, ControladorVersaoSchemaLayout.getCaminhoXsdAtual(), ControladorVersaoSchemaLayout.getVersaoAtual());
    }

    @Override
    public FormularioXml gerarXmlParaImportacaoRecibo(Conexao conexao, ConfiguracaoModel configuracao, Object objeto, TipoEnvio tipoEnvio, String idEvento, Date dataEnvio) {
        return null;
    }

    /**
     * Unlike the pending-item path, here the configuration comes from the singleton by the
     * record's client id, the event id is the download id, and the receipt is the one that
     * originated the event. For an exclusion, the CPF comes from the beneficiary's person.
     */
    public FormularioXml gerar(ReativacaoBeneficioModel reativacao, BeneficiarioModel beneficiario,DownloadArquivoXml downloadXml) {

        if(downloadXml.getTipoEnvio().equals(TipoEnvio.EXCLUSAO)){
            return ExclusaoGeradorXml.gerar(downloadXml,beneficiario.getPessoa().getCpf());
        }

        ReativacaoBeneficioEvtReativBenXml xml = new ReativacaoBeneficioEvtReativBenXml(DadosConfiguracaoSingleston.get().getConfiguracao(reativacao.getIdCliente()), reativacao, downloadXml.getId(), downloadXml.getTipoEnvio(), downloadXml.getNrReciboOriginouEvento());
        // Assembled as S_2418 without validation, with the version chosen from dhProcessamento
        // instead of the current one.
        return MontadorXml.montarXmlSemValidar(xml, ArquivoEsocial.S_2418, downloadXml.getTipoEnvio(),ControladorVersaoSchemaLayout.getVersao(downloadXml.getDhProcessamento()));
    }
}
