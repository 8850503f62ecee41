/*
 * Sends at most one pending batch for a client per call. enviarLote skips the client if any of its
 * batches still await a status query; otherwise it takes the first batch found for sending.
 * enviandoLote then loads configuration and send data, builds the certificate, saves the batch as
 * ENVIANDO, builds and transmits the XML, and records the reply. Missing configuration, send data
 * or certificate, or a null reply, cancels every batch of the client with the same sequence and
 * returns their items to pending.
 */
package br.com.seltebex.esocial.business.lote.envio;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.lote.certificado.Certificado;
import br.com.seltebex.esocial.business.lote.certificado.InstanciadorCertificado;
import br.com.seltebex.esocial.business.lote.pendencia.PendenciaUtils;
import br.com.seltebex.esocial.business.parametro.ParametroSistemaSingleston;
import br.com.seltebex.esocial.envio.configuracao.AmbienteEsocial;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoDAO;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.configuracao.DadosEnvioModel;
import br.com.seltebex.esocial.model.lote.LoteDAO;
import br.com.seltebex.esocial.model.lote.LoteItemModel;
import br.com.seltebex.esocial.model.lote.LoteModel;
import br.com.seltebex.esocial.model.lote.StatusLoteEsocial;
import br.com.seltebex.utils.tratamento.TrataData;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class TransmissorDeLote {
  
  /**
   * Delay added to the current time to schedule the first status query of an accepted batch.
   */
  private static final int SEGUNDOS_PARA_ADICIONAR = 10;

  public void enviarLote(UUID idCliente) {

    try (Conexao conexao = new Conexao(null);) {

      LoteDAO persistence = new LoteDAO(conexao);
      
      // só envia um novo lote se o cliente não tiver lotes aguardando consulta
      List<LoteModel> lotesConsulta =
          persistence.buscarLotesParaConsultaEsocialPorIdCliente(idCliente);
      // A batch still awaiting the query blocks new sends, so one client's batches go out one at a
      // time.
      if (lotesConsulta.size() == 0) {
        List<LoteModel> lotes = persistence.buscarLotesParaEnvioEsocialPorIdCliente(idCliente);
        if (lotes.size() > 0) {
          // Only the first batch in the DAO's order is sent; the rest wait for later monitor
          // cycles.
          LoteModel lote = lotes.get(0);
          List<LoteItemModel> loteItens = persistence.buscarLoteItemPorIdLote(lote.getIdLote(),null);
          enviandoLote(conexao, lote, loteItens, idCliente);
        }
      }
    }
  }

  private void enviandoLote(Conexao conexao, LoteModel lote, List<LoteItemModel> loteItens,
      UUID idCliente) {
    // Status and send date are only set on the object here; they are stored when gravarLote runs
    // after the certificate is built.
    lote.setStatus(StatusLoteEsocial.ENVIANDO);
    lote.setDataEnvio(new Date());
    ConfiguracaoModel configuracao =
        new ConfiguracaoDAO(conexao).buscarConfiguracaoPorIdCliente(idCliente);
    if (configuracao != null) {

      // In the restricted production environment the thread sleeps for the client's test wait in
      // seconds; the long factor keeps the millisecond product from overflowing int, e.g. 5
      // becomes 5000 ms.
      if (AmbienteEsocial.PRODUCAO_RESTRITA.equals(configuracao.getAmbienteEsocial())) {

        try {
          Thread.sleep(
              ParametroSistemaSingleston.get(idCliente).getTempoEsperaParaTeste() * (long) 1000);

        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }

      DadosEnvioModel dadosEnvio =
          new ConfiguracaoDAO(conexao).buscarDadosEnvioPorIdCliente(idCliente, true);
      if (dadosEnvio != null) {

        Certificado certificado = null;
        try {
          certificado = new InstanciadorCertificado().instanciarCertificado(
              dadosEnvio.getCertificado(), dadosEnvio.getSenha());
        } catch (KeyManagementException | KeyStoreException | NoSuchAlgorithmException
            | CertificateException | UnrecoverableEntryException | IOException e) {

          e.printStackTrace();
          cancelarLotes(conexao, lote, "Falha ao instanciar o certificado no envio do lote");
          // Returns after cancelling, since without a certificate the batch can be neither signed
          // nor sent.
          return;
        }

        // Saving before transmission marks the batch ENVIANDO in the database; a failed save ends
        // the method before anything is transmitted.
        gravarLote(conexao, lote);

        String xmlLote =
            new MontadorLoteXml().montarLote(configuracao, dadosEnvio, certificado, lote, loteItens);
        if (xmlLote != null) {

          RetornoEnvio retorno =
              new TransmissorEsocial().transmitirLoteEsocial(configuracao, certificado, xmlLote);
          if (retorno != null) {
            processandoRetornoEsocial(conexao, lote, retorno);
          } else {
            cancelarLotes(conexao, lote, "Erro ao enviar o lote");
          }

        } else {
          cancelarLotes(conexao, lote, "Erro ao montar o lote");
        }

      } else {
        cancelarLotes(conexao, lote, "Não foi encontrado o certificado do cliente");
      }

    } else {
      cancelarLotes(conexao, lote, "Não foi encontrada a configuração do cliente");
    }
  }

  private void processandoRetornoEsocial(Conexao conexao, LoteModel lote, RetornoEnvio retorno) {
    if (retorno.getAvisoErro() != null) {
      lote.setErroLote(retorno.getAvisoErro());
    }
    // With a protocol, the batch waits for a result query scheduled ten seconds ahead. Without
    // one, the submission counts as rejected and its items go back to pending.
    if (retorno.getProtocoloEnvio() != null) {
      lote.setNumeroProtocolo(retorno.getProtocoloEnvio());
      lote.setStatus(StatusLoteEsocial.AGUARDANDO_RETORNO);
      lote.setDataConsultaLote(
          TrataData.adicionarSegundosToDate(new Date(), SEGUNDOS_PARA_ADICIONAR));
    } else {
      lote.setStatus(StatusLoteEsocial.PROCESSADO_ERRO);
      PendenciaUtils.voltarLoteItensDoLoteParaPendencia(conexao, lote);
    }
    gravarLote(conexao, lote);
  }
  
  /**
   * A failed save is rolled back and the exception is rethrown, so callers do not go on with
   * unsaved state. The returned entity is assigned only locally.
   */
  private void gravarLote(Conexao conexao, LoteModel lote) {
    conexao.beginTransaction();
    try {
      lote = new LoteDAO(conexao).gravarLote(lote);
      conexao.commitTransaction();
    } catch (Exception e) {
      conexao.rollbackTransaction();
      throw new IllegalStateException("Falha ao gravar o lote", e);
    }
  }
  
  private void cancelarLotes(Conexao conexao, LoteModel loteErro, String motivo) {
    // Cancelling reaches every batch the DAO finds with the same client and sequence number, not
    // only the failed one.
    List<LoteModel> lotes = new LoteDAO(conexao)
        .buscarLotesParaCancelarEnvioPorIdClienteESequenciaLoteIgual(loteErro.getIdCliente(), loteErro.getSequenciaLote());

    for (LoteModel lote : lotes) {
      lote.setStatus(StatusLoteEsocial.CANCELADO);
      if(motivo!=null) {
        lote.setErroLote(motivo);
      }
      // Each batch is saved in its own transaction, so a failure partway leaves earlier batches
      // cancelled and stops the loop.
      gravarLote(conexao, lote);
      PendenciaUtils.voltarLoteItensDoLoteParaPendencia(conexao, lote);
    }
  }
}
