/*
 * Validates, builds and stores scheduled eSocial download queries that fetch one event by its
 * receipt number, and turns a stored query back into request XML. The static gravarDownload serves
 * the edit form: it uses a connection the caller passes in, inserts or updates the row, and then
 * tells the consultation queue singleton. The instance path agendarNovoDownload gets the client
 * from the session JWT and opens its own Conexao. Both paths save the form as UTF-8 JSON in
 * dadosConsulta under type CONSULTAR_DOWNLOAD_POR_NUMERO_RECIBO. converterBytesEmXml reads that
 * JSON back and takes its numeroRecibo.
 */
package br.com.seltebex.esocial.business.comunicacao.consulta.download.numerorecibo;

import br.com.seltebex.autorizacao.util.constantes.SistemaIds;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.ConsultaAgendadaFormularioEdicao;
import br.com.seltebex.esocial.business.comunicacao.download.util.ConsultaDownloadEvtXml;
import br.com.seltebex.esocial.business.comunicacao.execucao.ExecucaoFilaConsultaEsocialGovSingleston;
import br.com.seltebex.esocial.business.comunicacao.execucao.TipoEnvioEsocialType;
import br.com.seltebex.esocial.business.comunicacao.vo.ConsultaAgendadaEdicaoDownloadNumeroReciboVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.comunicacao.consulta.ConsultaAgendadaModel;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;
import java.util.UUID;

public class ConsultaDownloadNumeorReciboBusiness {

  /**
   * Used by the instance methods to find the client id and to open the connection.
   */
  private EsocialSessaoJwt sessaoJwt;

  public ConsultaDownloadNumeorReciboBusiness(EsocialSessaoJwt sessaoJwt) {
    this.sessaoJwt = sessaoJwt;
  }

  public static EsMensagens gravarDownload(ConsultaAgendadaModel model,
                                           ConsultaAgendadaFormularioEdicao formulario,
                                           UUID idCliente, Conexao conexao) {
    EsMensagens esMensagens = new EsMensagens();
    esMensagens = validarCamposFormulario(formulario.getDownloadAgendadoNumeroRecibo());
    // Returns before the change check, which calls getNumeroRecibo on the VO and would throw if
    // the VO were null.
    if (esMensagens.contemErro()) {
      return esMensagens;
    }
    // When the stored receipt already matches, nothing is written and the queue is not told; a
    // success message is still returned.
    if (!verificarTemAlteracaoParaGravar(model, formulario.getDownloadAgendadoNumeroRecibo())) {
      esMensagens.adicionarNovoSucesso("Sem alterações para persistir");
      return esMensagens;
    }

    model = instanciarAgendamentoDownload(model, formulario.getDownloadAgendadoNumeroRecibo(), idCliente);
    conexao.beginTransaction();
    try {
      // A null id marks a model that has not been saved yet, such as one just created by
      // instanciarAgendamentoDownload.
      if (model.getIdConsultaAgendada() == null) {
        model = conexao.inserir(model);
      } else {
        model = conexao.atualizar(model);
      }
      conexao.commitTransaction();
      // Runs only after the commit succeeds, so the queue is told about a row that is already
      // saved.
      ExecucaoFilaConsultaEsocialGovSingleston.get().comunicarNovaInsercaoConsulta(idCliente);
      esMensagens.adicionarNovoSucesso("Consulta agendada com sucesso");
    } catch (Exception e) {
      e.printStackTrace();
      conexao.rollbackTransaction();
      esMensagens.adicionarNovoErro("Erro ao inserir novo download na agenda. " + e.getMessage());
    }
    return esMensagens;
  }

  private static EsMensagens validarCamposFormulario(ConsultaAgendadaEdicaoDownloadNumeroReciboVO vo) {
    EsMensagens esMensagens = new EsMensagens();
    if (vo == null) {
      esMensagens.adicionarNovoErro("Dados do download por identificador não preenchido");
      return esMensagens;
    }

    if (!ValidadorUtils.preenchido(vo.getNumeroRecibo())) {
      esMensagens.adicionarNovoErro("Número do recibo do evento não informado");
    } else if (!vo.getNumeroRecibo().matches("\\d\\.\\d\\.\\d{19}")) {
      esMensagens.adicionarNovoErro("Número do recibo do evento inválido");
    }

    return esMensagens;
  }

  private static boolean verificarTemAlteracaoParaGravar(ConsultaAgendadaModel model,
                                                         ConsultaAgendadaEdicaoDownloadNumeroReciboVO vo) {
    // A missing model, a model of another query type, or stored data that is absent or parses to
    // null all count as changed, so they are saved.
    if (model == null) {
      return true;
    }
    if (!model.getTipoConsulta().equals(TipoEnvioEsocialType.CONSULTAR_DOWNLOAD_POR_NUMERO_RECIBO)) {
      return true;
    }

    if (model.getDadosConsulta() == null) return true;
    // Decodes with the platform default charset, while instanciarAgendamentoDownload encodes with
    // UTF-8.
    final String json = new String(model.getDadosConsulta());
    ConsultaAgendadaEdicaoDownloadNumeroReciboVO voDaModel = new Gson().fromJson(json, ConsultaAgendadaEdicaoDownloadNumeroReciboVO.class);
    if (voDaModel == null) return true;

    // Here vo and its receipt are known to be non-null because gravarDownload validates first.
    if (!vo.getNumeroRecibo().equals(voDaModel.getNumeroRecibo()))
      return true;

    return false;
  }

  private static ConsultaAgendadaModel instanciarAgendamentoDownload(ConsultaAgendadaModel model,
                                                                     ConsultaAgendadaEdicaoDownloadNumeroReciboVO vo,
                                                                     UUID idCliente) {
    if (model == null) {
      model = new ConsultaAgendadaModel();
      // The creation date goes into the JSON payload, not onto the model, and only when the row is
      // new, so an update keeps the date that was stored.
      vo.setDataCriacao(new Timestamp(System.currentTimeMillis()));
      model.setIdCliente(idCliente);
    }
    // Clears any earlier error on the model; the VO then gets the same null, so the stored JSON
    // holds no error either.
    model.setErro(null);
    vo.setErro(model.getErro());
    model.setTipoConsulta(TipoEnvioEsocialType.CONSULTAR_DOWNLOAD_POR_NUMERO_RECIBO);
    // The receipt is kept as plain text in parametrosConsulta as well as inside the JSON payload.
    model.setParametrosConsulta(vo.getNumeroRecibo());
    model.setDadosConsulta(new Gson().toJson(vo).getBytes(StandardCharsets.UTF_8));

    return model;
  }

  public EsMensagens agendarNovoDownload(ConsultaDownloadNumeroReciboFormulario formulario) {
    EsMensagens esMensagens = new EsMensagens();
    esMensagens = validarCamposFormulario(formulario);
    if (esMensagens.contemErro()) {
      return esMensagens;
    }

    // The client id comes from the session JWT for the eSocial system, not from the form.
    UUID idCliente = this.sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);
    ConsultaAgendadaModel consulta = this.instanciarAgendamentoDownload(formulario, idCliente);
    // try-with-resources closes the connection whether the insert commits or rolls back.
    try (Conexao conexao = new Conexao(sessaoJwt)) {
      conexao.beginTransaction();
      try {
        conexao.inserir(consulta);
        conexao.commitTransaction();
        esMensagens.adicionarNovoSucesso("Consulta agendada com sucesso");
      } catch (Exception e) {
        e.printStackTrace();
        conexao.rollbackTransaction();
        esMensagens.adicionarNovoErro("Erro ao inserir nova consulta na agenda. " + e.getMessage());
      }

    }
    return esMensagens;
  }

  /**
   * Checks only that the receipt is filled in; it does not apply the format check used by the
   * static overload.
   */
  private EsMensagens validarCamposFormulario(ConsultaDownloadNumeroReciboFormulario formulario) {
    EsMensagens esMensagens = new EsMensagens();
    if (formulario == null) {
      esMensagens.adicionarNovoErro("Dados do formulario não preenchido");
      return esMensagens;
    }

    if (!ValidadorUtils.preenchido(formulario.getNumeroRecibo())) {
      esMensagens.adicionarNovoErro("Número do recibo não informado ou inválido");
    }

    return esMensagens;
  }


  private ConsultaAgendadaModel instanciarAgendamentoDownload(final ConsultaDownloadNumeroReciboFormulario formulario,
                                                              final UUID idCliente) {
    final ConsultaAgendadaModel consulta = new ConsultaAgendadaModel();
    consulta.setTipoConsulta(TipoEnvioEsocialType.CONSULTAR_DOWNLOAD_POR_NUMERO_RECIBO);

    Gson gson = new Gson();
    // The whole form is stored as UTF-8 JSON; converterBytesEmXml later reads its numeroRecibo
    // back.
    consulta.setDadosConsulta(gson.toJson(formulario).getBytes(StandardCharsets.UTF_8));

    consulta.setIdCliente(idCliente);
    return consulta;
  }


  /**
   * The byte array must be JSON with a numeroRecibo field, such as the dadosConsulta written
   * above; the receipt is passed with the configuration to build the request XML.
   */
  public static ConsultaDownloadEvtXml converterBytesEmXml(byte[] array, ConfiguracaoModel configuracao) {
    final ConsultaDownloadNumeroReciboFormulario formulario =
        new Gson().fromJson(new String(array), ConsultaDownloadNumeroReciboFormulario.class);
    return ConsultaDownloadEvtXml.instanciarXmlConsultaPorNrRecibo(configuracao, formulario.getNumeroRecibo());
  }


  public EsocialSessaoJwt getSessaoJwt() {
    return sessaoJwt;
  }

  public void setSessaoJwt(final EsocialSessaoJwt sessaoJwt) {
    this.sessaoJwt = sessaoJwt;
  }
}
