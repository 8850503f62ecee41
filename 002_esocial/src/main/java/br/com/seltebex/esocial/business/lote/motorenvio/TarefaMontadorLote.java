/*
 * Runs on its own thread and builds one lote (batch) from a list of pending eSocial events, inside
 * a single database transaction. It inserts the lote, generates the XML for each pendencia,
 * collects the resulting lote items and then inserts those items and deletes the pendencias they
 * came from. Errors are gathered in a list and the outcome goes into a status field. Both can be
 * read through the getters once the thread calls notify on itself.
 */
package br.com.seltebex.esocial.business.lote.motorenvio;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.lote.IdentiviadorEventoGerador;
import br.com.seltebex.esocial.business.lote.pendencia.GeradorChaveUnica;
import br.com.seltebex.esocial.business.parametro.ParametroSistemaSingleston;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.EventoEsocialResolvedor;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.envio.configuracao.GeradorDeArquivoXml;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.ErroLoteItemModel;
import br.com.seltebex.esocial.model.lote.GrupoEsocial;
import br.com.seltebex.esocial.model.lote.LoteItemModel;
import br.com.seltebex.esocial.model.lote.LoteModel;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.StatusLoteEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.persistence.loteitem.LoteItemPersistence;
import br.com.seltebex.esocial.persistence.pendencia.PendenciaExcluirErroFilaPersistence;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;
import br.com.seltebex.utils.front.mensagem.Mensagem;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.hibernate.exception.GenericJDBCException;

public class TarefaMontadorLote extends Thread {

  /**
   * Source pendencias for this lote. The constructor reads element 0, so the list must not be
   * empty.
   */
  private List<PendenciaModel> pendencias;
  private Integer sequenciaLote;
  private ConfiguracaoModel configuracao;
  private EsocialSessaoJwt sessaoJwt;
  /**
   * Collects validation messages from XML generation and the message of any exception caught in
   * run. The list is filled by run and returned by getErros.
   */
  private List<String> erros;
  private StatusMontadorLote statusExecucao;
  private UUID idCliente;
  /**
   * Taken from the first pendencia only, so every pendencia passed in is expected to share that
   * group.
   */
  private GrupoEsocial grupo;

  public TarefaMontadorLote(List<PendenciaModel> pendencias, Integer sequenciaLote,
      ConfiguracaoModel configuracao, EsocialSessaoJwt sessaoJwt) {
    super("Montador Lote " + sequenciaLote);
    this.pendencias = pendencias;
    this.sequenciaLote = sequenciaLote;
    this.configuracao = configuracao;
    this.sessaoJwt = sessaoJwt;
    this.erros = new ArrayList<>();
    this.statusExecucao = StatusMontadorLote.EXECUTANDO;
    this.idCliente = configuracao.getIdCliente();
    this.grupo = pendencias.get(0).getGrupoLote();
  }

  @Override
  public void run() {
    // Holding the monitor of this thread object makes the closing notify legal. A caller waiting
    // on the task wakes only after statusExecucao has its final value.
    synchronized (this) {
      this.statusExecucao = StatusMontadorLote.EXECUTANDO;
      try (Conexao conexao = new Conexao(sessaoJwt)) {
        conexao.beginTransaction();

        try {

          // The lote is inserted before any item so each item can point at it. The instance
          // returned by inserir replaces the local one and is the one items reference.
          LoteModel lote = instanciar(idCliente, grupo, new Date(),
              StatusLoteEsocial.AGUARDANDO_ENVIO, sequenciaLote, configuracao.isPrimeiroEnvioApp());
          lote = conexao.inserir(lote);

          List<LoteItemModel> itensLote = new ArrayList<>();
          List<PendenciaModel> pendenciasExclusao = new ArrayList<>();


          for (int i = 0; i < pendencias.size(); i++) {

            PendenciaModel pendencia = pendencias.get(i);

            // Pendencia duplicada no mesmo lote: apenas remove da fila
            if (ParametroSistemaSingleston.isCorrecao106(idCliente)
                && loteItemDuplicadoJaExiste(pendencia, itensLote)) {

              // A pendencia whose unique key matches an item already built in this run is deleted
              // from the queue and gets no second item.
              pendenciasExclusao.add(pendencia);

              continue;
            }

            // The generated identifier is passed to the XML generator and also stored on the item,
            // so both carry the same event id.
            String identificacao = IdentiviadorEventoGerador.gerar(configuracao);
            FormularioXml xml = gerarXml(conexao, configuracao, pendencia, identificacao);
            // When no form is returned, the pendencia gets no item and is not deleted, so it stays
            // in the queue.
            if (xml != null) {

              // Warnings or errors are copied into erros and the pendencia is kept; an item is
              // created only when there are no messages and the XML text is filled.
              if (xml.getEsMensagens().contemAvisoOuErro()) {
                xml.getEsMensagens().getMensagens().stream()
                    .forEach((Mensagem mensagem) -> erros.add(mensagem.getMensagem()));
              } else if (ValidadorUtils.preenchido(xml.getXml())) {

                // Before the new item is added, earlier items for the same record are either
                // marked as history or deleted along with their error rows, depending on the
                // client parameter.
                if (ParametroSistemaSingleston.get(idCliente).isGravarXmlRetornoLote()) {
                  marcarLoteItemAnteriorComoHistorico(pendencia, conexao);
                } else {
                  removerErroLoteItemELoteItemComErro(pendencia, conexao);
                }

                LoteItemModel item = instanciar(pendencia.getIdArquivo(), pendencia.getArquivo(),
                    pendencia.getTipoEnvio(), pendencia.getDescricao(), pendencia.getIdRegistro(),
                    pendencia.getPeriodoApuracao());

                item.setIdentificacaoArquivo(identificacao);
                item.setXmlArquivo(xml.getXml());
                item.setLote(lote);

                itensLote.add(item);
                pendenciasExclusao.add(pendencia);
              }
            }
          }

          // A lote that ended with no items is deleted in the same transaction, so the commit
          // leaves no empty lote behind.
          if (itensLote.isEmpty()) {
            conexao.excluir(lote);
          }

          // Items and deletions are applied only after the loop, so a failure part way through
          // writes nothing once the rollback runs.
          itensLote.stream().forEach(item -> conexao.inserir(item));
          pendenciasExclusao.stream().forEach(pendencia -> conexao.excluir(pendencia));

          conexao.commitTransaction();
        } catch (Exception e) {
          e.printStackTrace();
          // The rollback also undoes the history marking and error-row deletions done inside the
          // loop.
          conexao.rollbackTransaction();
          erros.add(e.getMessage());
        }

        // Set even after a caught exception, so FINALIZADO alone does not mean success; callers
        // must also check getErros.
        this.statusExecucao = StatusMontadorLote.FINALIZADO;

      } catch (GenericJDBCException e) {
        this.statusExecucao = StatusMontadorLote.REINICIAR;
      }
      notify();
    }
  }

  /**
   * Builds an unsaved lote header from the given values.
   */
  public LoteModel instanciar(UUID idCliente, GrupoEsocial grupo, Date dataCriacaoLote,
      StatusLoteEsocial status, Integer sequenciaLote, boolean isPrimeiroEnvio) {
    LoteModel loteModel = new LoteModel();
    loteModel.setIdCliente(idCliente);
    loteModel.setGrupo(grupo);
    loteModel.setDataCriacaoLote(dataCriacaoLote);
    loteModel.setSequenciaLote(sequenciaLote);
    loteModel.setIdCliente(idCliente);
    loteModel.setStatus(status);
    loteModel.setPrimeiroEnvioApp(isPrimeiroEnvio);
    return loteModel;
  }

  /**
   * Builds an unsaved lote item from pendencia fields, stamped with the current time as its
   * creation date.
   */
  public LoteItemModel instanciar(UUID idArquivo, ArquivoEsocial arquivo, TipoEnvio tipoEnvio,
      String descricao, BigInteger idRegistro, Integer periodoApuracao) {
    LoteItemModel loteItemModel = new LoteItemModel();
    loteItemModel.setIdArquivo(idArquivo);
    loteItemModel.setArquivo(arquivo);
    loteItemModel.setTipoEnvio(tipoEnvio);
    loteItemModel.setDataCriacao(new Date(System.currentTimeMillis()));
    loteItemModel.setDescricao(descricao);
    loteItemModel.setIdRegistro(idRegistro);
    loteItemModel.setPeriodoApuracao(periodoApuracao);
    return loteItemModel;
  }


  /**
   * Linear scan over the items built so far, skipping those flagged as history and comparing
   * GeradorChaveUnica keys.
   */
  boolean loteItemDuplicadoJaExiste(PendenciaModel pendencia, List<LoteItemModel> itensLote) {

    String chavePendencia = GeradorChaveUnica.gerarChaveUnica(pendencia);

    for (LoteItemModel item : itensLote) {

      if (item.isHistorico()) {
        continue;
      }

      if (!chavePendencia.equals(GeradorChaveUnica.gerarChaveUnica(item))) {
        continue;
      }

      return true;
    }

    return false;
  }

  /**
   * Chooses the generator from the pendencia's event type, then delegates XML creation to it using
   * the shared connection.
   */
  private FormularioXml gerarXml(Conexao conexao, ConfiguracaoModel configuracao,
      PendenciaModel pendencia, String idEvento) {

    GeradorDeArquivoXml gerador =
        new EventoEsocialResolvedor().instanciarGerador(pendencia.getArquivo());
    return gerador.gerar(conexao, configuracao, pendencia, idEvento);
  }

  /**
   * Deletes error rows and lote items left with errors for the same event, send type, file or
   * record, and client. Deleting the error rows first keeps each item free of dependants when it
   * is removed.
   */
  private void removerErroLoteItemELoteItemComErro(PendenciaModel pendencia, Conexao conexao) {
    PendenciaExcluirErroFilaPersistence persistence =
        new PendenciaExcluirErroFilaPersistence(conexao);

    List<ErroLoteItemModel> erroLoteItens = persistence.buscarErroLoteItemComErroNoRegistroTipoEnvio(
        pendencia.getArquivo(), pendencia.getTipoEnvio(), pendencia.getIdArquivo(),
        pendencia.getIdRegistro(), pendencia.getIdCliente());

    List<LoteItemModel> loteItens = persistence.buscarLoteItemComErroNoRegistroTipoEnvio(
        pendencia.getArquivo(), pendencia.getTipoEnvio(), pendencia.getIdArquivo(),
        pendencia.getIdRegistro(), pendencia.getIdCliente());

    if (erroLoteItens != null && !erroLoteItens.isEmpty()) {
      erroLoteItens.stream().forEach(erro -> conexao.excluir(erro));
    }

    if (loteItens != null && !loteItens.isEmpty()) {
      loteItens.stream().forEach(item -> conexao.excluir(item));
    }
  }

  private void marcarLoteItemAnteriorComoHistorico(PendenciaModel pendencia, Conexao conexao) {
    LoteItemPersistence persistence = new LoteItemPersistence(conexao);

    persistence.marcarLoteItemAnteriorComoHistorico(pendencia.getArquivo(),
        pendencia.getTipoEnvio(), pendencia.getIdArquivo(), pendencia.getIdRegistro(),
        pendencia.getIdCliente());

  }

  public StatusMontadorLote getStatusExecucao() {
    return statusExecucao;
  }
  
  /**
   * Returns the live list, not a copy.
   */
  public List<String> getErros() {
    return erros;
  }

  public int getTotalPendencias() {
    return this.pendencias.size();
  }

  public UUID getIdCliente() {
    return idCliente;
  }

}
