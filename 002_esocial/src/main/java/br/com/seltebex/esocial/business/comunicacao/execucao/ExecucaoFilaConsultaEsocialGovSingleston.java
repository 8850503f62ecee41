/*
 * Keeps one scheduled eSocial query execution per client id and builds it from the persisted
 * control records the first time the instance is created. The constructor loads every control
 * record, resets the daily run counter and saves it when the last query fell on an earlier day,
 * then creates and starts an execution for each record that survives.
 * comunicarNovaInsercaoConsulta later replaces a client's execution with a fresh one built from a
 * copy or a newly inserted record. The status methods delegate to the client's execution and fall
 * back to false, 0 or a fixed message when the client has no entry.
 */
package br.com.seltebex.esocial.business.comunicacao.execucao;

import br.com.seltebex.autorizacao.util.constantes.UsuariosHardcode;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.model.comunicacao.consulta.ControleConsultaAgendadaModel;
import br.com.seltebex.esocial.persistence.comunicacao.ConsultaAgendadaPersistence;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class ExecucaoFilaConsultaEsocialGovSingleston
{
  /**
   * Keyed by client id, so only the latest execution put for a client is reachable through the
   * map.
   */
  private HashMap<UUID, ExecucaoFilaConsultaEsocialGov> filaConsulta;
  private static ExecucaoFilaConsultaEsocialGovSingleston executor = null;

  private ExecucaoFilaConsultaEsocialGovSingleston()
  {
    // One connection, opened as the integration web service user, serves both the load and the
    // daily reset updates and is closed when the constructor ends.
    try (Conexao conexao = new Conexao(UsuariosHardcode.USUARIO_WS_INTEGRACAO))
    {
      filaConsulta = new HashMap<>();

      ConsultaAgendadaPersistence persistence = new ConsultaAgendadaPersistence(conexao);
      List<ControleConsultaAgendadaModel> lista = persistence.buscarControleConsultaAgendada();
      for (ControleConsultaAgendadaModel controle : lista)
      {
        // A record whose reset update failed comes back null and gets no execution.
        controle = atualizarControleSeUltimaConsultaFoiDataAnterior(controle, conexao);
        if (controle == null)
        {
          continue;
        }
        // If two records share a client id, the second replaces the first in the map after the
        // first has already been started.
        filaConsulta.put(controle.getIdCliente(), new ExecucaoFilaConsultaEsocialGov(controle));
        filaConsulta.get(controle.getIdCliente()).start();
      }
    }
  }

  /**
   * Both dates are cut to midnight, so only the calendar day counts. For example, a last query
   * yesterday at 23:50 with now at 00:10 gives today after yesterday, so the counter becomes 0 and
   * is saved. A last query today at 08:00 gives equal days, and the record is returned untouched.
   * On success it returns the object that atualizar returns. If the update throws, the transaction
   * is rolled back and the result is null.
   */
  private ControleConsultaAgendadaModel atualizarControleSeUltimaConsultaFoiDataAnterior(ControleConsultaAgendadaModel controle, Conexao conexao)
  {
    Date dataAtual = new Date(System.currentTimeMillis());
    dataAtual = TrataData.ajustaHoraParaZeroHoras(dataAtual);
    if (dataAtual.after(TrataData.ajustaHoraParaZeroHoras(controle.getDataUltimaConsulta())))
    {
      controle.setExecucaoDoDia(0);
      conexao.beginTransaction();
      try
      {
        controle = conexao.atualizar(controle);
        conexao.commitTransaction();
      }
      catch (Exception e)
      {
        e.printStackTrace();
        conexao.rollbackTransaction();
        System.out.println("Erro ao atualizar o controle de execução de consulta com ultima consulta em data anterior a data atual. " + e.getMessage());
        controle = null;
      }
    }
    return controle;
  }

  /**
   * Both iniciar and get create the instance only when none exists yet. Later calls reuse it, and
   * its constructor loads and starts the executions.
   */
  public static void iniciar()
  {
    if (executor == null)
    {
      executor = new ExecucaoFilaConsultaEsocialGovSingleston();
    }
  }

  public static ExecucaoFilaConsultaEsocialGovSingleston get()
  {
    if (executor == null)
    {
      executor = new ExecucaoFilaConsultaEsocialGovSingleston();
    }
    return executor;
  }

  /**
   * Replaces the client's entry with a new execution and starts it. The new execution gets a copy
   * of the current control record, or a newly inserted record if the client had no entry. If that
   * insert fails, no execution is started.
   */
  public void comunicarNovaInsercaoConsulta(UUID idCliente)
  {
    // Ends up holding either a copy of the client's current control record or a newly inserted
    // one. It stays null if the insert failed.
    ControleConsultaAgendadaModel controleAgendado = null;
    if (filaConsulta.containsKey(idCliente))
    {
      // A separate copy is made so the new execution does not share its model object with the
      // execution it replaces.
      controleAgendado = criarNovoControleConsultaAgendada(filaConsulta.get(idCliente).getControleConsultaAgendada());
    }
    else
    {
      controleAgendado = criarNovoControleConsultaAgendada(idCliente);
    }
    if (controleAgendado == null)
    {
      return;
    }
    filaConsulta.put(idCliente, new ExecucaoFilaConsultaEsocialGov(controleAgendado));
    filaConsulta.get(idCliente).start();
  }

  /**
   * Builds a record with a daily count of 0 and the current time as the last query, then inserts
   * it in its own transaction. It returns the inserted object, or null after a rollback.
   */
  private ControleConsultaAgendadaModel criarNovoControleConsultaAgendada(UUID idCliente)
  {
    ControleConsultaAgendadaModel controle = new ControleConsultaAgendadaModel();
    controle.setExecucaoDoDia(0);
    controle.setDataUltimaConsulta(new Date());
    controle.setIdCliente(idCliente);
    try (Conexao conexao = new Conexao(null))
    {
      conexao.beginTransaction();
      try
      {
        controle = conexao.inserir(controle);
        conexao.commitTransaction();
      }
      catch (Exception e)
      {
        conexao.rollbackTransaction();
        e.printStackTrace();
        controle = null;
      }
    }
    return controle;
  }

  /**
   * Copies the id, daily count, last query date and client id field by field into a new model
   * instance.
   */
  private ControleConsultaAgendadaModel criarNovoControleConsultaAgendada(ControleConsultaAgendadaModel controle)
  {
    ControleConsultaAgendadaModel controleConsulta = new ControleConsultaAgendadaModel();
    controleConsulta.setIdControleConsultaAgendada(controle.getIdControleConsultaAgendada());
    controleConsulta.setExecucaoDoDia(controle.getExecucaoDoDia());
    controleConsulta.setDataUltimaConsulta(controle.getDataUltimaConsulta());
    controleConsulta.setIdCliente(controle.getIdCliente());
    return controleConsulta;
  }

  public Boolean emExecucao(UUID idCliente)
  {
    if (filaConsulta.containsKey(idCliente))
    {
      return filaConsulta.get(idCliente).emExecucao();
    }
    return false;
  }

  /**
   * Falls back to 0 for a client with no execution in the map.
   */
  public Integer totalExecucaoDoDia(UUID idCliente)
  {
    if (filaConsulta.containsKey(idCliente))
    {
      return filaConsulta.get(idCliente).totalExecucaoDoDia();
    }
    return 0;
  }

  /**
   * Falls back to a fixed not-found message for a client with no execution in the map. Otherwise
   * it returns whatever the execution reports.
   */
  public String contemErroConfiguracao(UUID idCliente)
  {
    if (filaConsulta.containsKey(idCliente))
    {
      return filaConsulta.get(idCliente).contemErroDeConfiguracao();
    }
    return "Configuração não encontrada";
  }
}
