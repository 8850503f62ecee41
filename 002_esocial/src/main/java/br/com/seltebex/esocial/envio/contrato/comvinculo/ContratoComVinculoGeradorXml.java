/*
 * Builds the XML form for a with-bond worker contract-change event by two routes. The pending-item
 * route loads the contract and the last receipt number from the database. It then either hands off
 * to the shared exclusion generator, or builds a ContratoComVinculoEvtAltContratualXml and
 * validates it against the current schema. The download route rebuilds the same event from data
 * already fetched, without validation, in the layout version of its processing date.
 */
package br.com.seltebex.esocial.envio.contrato.comvinculo;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comum.TrabalhadorUtils;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.singleton.DadosConfiguracaoSingleston;
import br.com.seltebex.esocial.envio.MontadorXml;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.envio.configuracao.GeradorDeArquivoXml;
import br.com.seltebex.esocial.envio.contrato.comvinculo.xml.ContratoComVinculoEvtAltContratualXml;
import br.com.seltebex.esocial.envio.exclusao.ExclusaoGeradorXml;
import br.com.seltebex.esocial.envio.versaolayout.layout.ControladorVersaoSchemaLayout;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.LoteDAO;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.esocial.persistence.cadastroinicial.trabalhadorcomvinculo.CadastroInicialTrabalhadorComVinculoPersistence;

import java.util.Date;

public class ContratoComVinculoGeradorXml implements GeradorDeArquivoXml {

  @Override
  public FormularioXml gerar(Conexao conexao, ConfiguracaoModel configuracao, PendenciaModel pendencia, String idEvento) {

    // The contract is fetched by the pending item's record id and both branches below need it; the
    // exclusion branch uses it only to reach the worker's CPF.
    ContratoTrabalhadorComVinculoModel contrato = new CadastroInicialTrabalhadorComVinculoPersistence(conexao)
        .buscarContratoTrabalhadorComVinculo(pendencia.getIdRegistro());

    // The receipt is looked up before branching because both the exclusion form and the change
    // event carry it, keyed by record id, file type and client id.
    String recibo = new LoteDAO(conexao).retornarUltimoNumeroDeReciboPorIdRegistroEArquivoEIdCliente(
        pendencia.getIdRegistro(), pendencia.getArquivo(), pendencia.getIdCliente());

    if (pendencia.getTipoEnvio().equals(TipoEnvio.EXCLUSAO)) {
      TrabalhadorModel trabalhadorModel = TrabalhadorUtils.recuperarTrabalhadorComVinculo(contrato);
      return ExclusaoGeradorXml.gerar(configuracao, pendencia, trabalhadorModel.getPessoa().getCpf(), recibo, idEvento);
    } else {

      ContratoComVinculoEvtAltContratualXml xml = new ContratoComVinculoEvtAltContratualXml(configuracao, contrato,
          idEvento, pendencia.getTipoEnvio(), recibo);

      // Validation always uses the current XSD path and current layout version, not a version tied
      // to the pending item.
      return MontadorXml.montarXmlEValidar(xml, pendencia, ControladorVersaoSchemaLayout.getCaminhoXsdAtual(), ControladorVersaoSchemaLayout.getVersaoAtual());
    }
  }

  @Override
  public FormularioXml gerarXmlParaImportacaoRecibo(Conexao conexao, ConfiguracaoModel configuracao, Object objeto, TipoEnvio tipoEnvio, String idEvento, Date dataEnvio) {
    return null;
  }

  /**
   * Rebuilds an event from a downloaded XML. The sending type, event id and originating receipt
   * all come from downloadXml. The client configuration comes from the singleton, keyed by the
   * contract's client id.
   */
  public FormularioXml gerar(ContratoTrabalhadorComVinculoModel contrato, TrabalhadorModel trabalhador, DownloadArquivoXml downloadXml) {
    if (downloadXml.getTipoEnvio().equals(TipoEnvio.EXCLUSAO)) {
      // Exclusion skips the contract entirely and needs only the download data and the worker's
      // CPF.
      return ExclusaoGeradorXml.gerar(downloadXml, trabalhador.getPessoa().getCpf());
    }
    ContratoComVinculoEvtAltContratualXml xml = new ContratoComVinculoEvtAltContratualXml(contrato, trabalhador,
        downloadXml.getId(), downloadXml.getTipoEnvio(), downloadXml.getNrReciboOriginouEvento(),  DadosConfiguracaoSingleston.get().getConfiguracao(contrato.getIdCliente()));
    // The layout version follows the download's processing timestamp, so an event processed under
    // an older layout is rebuilt in that layout; the file type is fixed to S_2206.
    return MontadorXml.montarXmlSemValidar(xml, ArquivoEsocial.S_2206, downloadXml.getTipoEnvio(), ControladorVersaoSchemaLayout.getVersao(downloadXml.getDhProcessamento()));
  }
}
