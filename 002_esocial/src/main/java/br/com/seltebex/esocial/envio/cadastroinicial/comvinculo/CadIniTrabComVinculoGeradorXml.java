/*
 * Builds the S-2200 admission XML, or an exclusion XML, for a worker's initial registration with
 * an employment bond. The pending-item path reads the contract and the latest receipt from the
 * database and validates the result against the current XSD and layout version. The download path
 * works from already-loaded objects, takes the receipt and event id from the downloaded XML, and
 * assembles without validation using the layout version for its processing date.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comum.TrabalhadorUtils;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.singleton.DadosConfiguracaoSingleston;
import br.com.seltebex.esocial.envio.MontadorXml;
import br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.xml.CadIniTrabComVinculoEvtAdmissaoXml;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.envio.configuracao.GeradorDeArquivoXml;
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

public class CadIniTrabComVinculoGeradorXml implements GeradorDeArquivoXml {

  @Override
  public FormularioXml gerar(
      Conexao conexao,
      ConfiguracaoModel configuracao,
      PendenciaModel pendencia,
      String idEvento) {
    CadastroInicialTrabalhadorComVinculoPersistence persistence =
        new CadastroInicialTrabalhadorComVinculoPersistence(conexao);

    // The pending item's idRegistro is the contract key here, and together with arquivo and
    // idCliente it also selects the receipt below.
    ContratoTrabalhadorComVinculoModel contrato =
        persistence.buscarContratoTrabalhadorComVinculo(pendencia.getIdRegistro());

    LoteDAO loteDAO = new LoteDAO(conexao);
    // The latest receipt is fetched before the exclusion check because both branches pass it on,
    // to the exclusion XML and to the admission XML alike.
    String recibo =
        loteDAO.retornarUltimoNumeroDeReciboPorIdRegistroEArquivoEIdCliente(
            pendencia.getIdRegistro(), pendencia.getArquivo(), pendencia.getIdCliente());

    if (pendencia.getTipoEnvio().equals(TipoEnvio.EXCLUSAO)) {
      // An exclusion only needs the worker's CPF, recovered from the contract, plus the receipt
      // and the event id.
      TrabalhadorModel trabalhadorModel = TrabalhadorUtils.recuperarTrabalhadorComVinculo(contrato);

      return ExclusaoGeradorXml.gerar(
          configuracao, pendencia, trabalhadorModel.getPessoa().getCpf(), recibo, idEvento);
    }

    CadIniTrabComVinculoEvtAdmissaoXml xml =
        new CadIniTrabComVinculoEvtAdmissaoXml(
            configuracao, contrato, idEvento, pendencia.getTipoEnvio(), recibo);

    return MontadorXml.montarXmlEValidar(
        xml, pendencia, ControladorVersaoSchemaLayout.getCaminhoXsdAtual(), ControladorVersaoSchemaLayout.getVersaoAtual());
  }

  @Override
  public FormularioXml gerarXmlParaImportacaoRecibo(
      Conexao conexao, ConfiguracaoModel configuracaoModel, Object objeto, TipoEnvio tipoEnvio,
      String idEvento,
      Date dhProcessamento) {
    return null;
  }

  /**
   * Rebuilds the event from a downloaded XML and an already-loaded contract and worker. Unlike the
   * other gerar, it takes no connection, and the configuration comes from the shared singleton by
   * the contract's client id.
   */
  public FormularioXml gerar(
      ContratoTrabalhadorComVinculoModel contrato,
      TrabalhadorModel trabalhador,
      DownloadArquivoXml downloadXml) {

    if (downloadXml.getTipoEnvio().equals(TipoEnvio.EXCLUSAO)) {
      return ExclusaoGeradorXml.gerar(downloadXml, trabalhador.getPessoa().getCpf());
    }

    CadIniTrabComVinculoEvtAdmissaoXml xml =
        new CadIniTrabComVinculoEvtAdmissaoXml(
            contrato, trabalhador, downloadXml.getId(), downloadXml.getTipoEnvio(),
            downloadXml.getNrReciboOriginouEvento(),
            DadosConfiguracaoSingleston.get().getConfiguracao(contrato.getIdCliente()));

    // The file type is fixed to S_2200 and the version follows the download's processing date, so
    // the event is assembled with the layout that matches that date.
    return MontadorXml.montarXmlSemValidar(
        xml,
        ArquivoEsocial.S_2200,
        downloadXml.getTipoEnvio(),
        ControladorVersaoSchemaLayout.getVersao(downloadXml.getDhProcessamento()));
  }
}
