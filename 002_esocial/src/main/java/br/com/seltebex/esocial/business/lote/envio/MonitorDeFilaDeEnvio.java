/*
 * Polls the database for clients with batches to send and runs one TarefaEnvio thread per client,
 * using a fixed array of slots as the pool. iniciarMonitoracao loops until parar clears the flag.
 * Each cycle waits one second and frees slots whose tasks finished. If any slot is free, it loads
 * the waiting clients and hands them to free slots. A client whose task is still running is
 * skipped, so two tasks for one client never run at once.
 */
package br.com.seltebex.esocial.business.lote.envio;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.model.lote.LoteDAO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.hibernate.exception.GenericJDBCException;

public class MonitorDeFilaDeEnvio {

  private static final int CEM_MILISEGUNDOS = 100;
  private static final int UM_SEGUNDO = 1000;
  private static final int DEZ_SEGUNDOS = 10000;

  /**
   * Each slot holds the task last started in it or null; the length caps how many sends run at
   * once.
   */
  private final TarefaEnvio[] tarefasEmExecucao;

  /**
   * Volatile so a parar call from another thread is seen by the polling loops, which exit at their
   * next check.
   */
  private volatile Boolean executando = false;

  protected MonitorDeFilaDeEnvio(int numeroDeFilas) {
    tarefasEmExecucao = new TarefaEnvio[numeroDeFilas];
  }

  /**
   * Blocks the calling thread until parar is called.
   */
  protected void iniciarMonitoracao() {
    if (!executando) {
      executando = true;
      // An Exception thrown out of a cycle is printed and monitoraFila is entered again, so it
      // does not end monitoring.
      while (executando) {
        try {
          monitoraFila();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }

  protected void parar() {
    executando = false;
  }

  private void monitoraFila() {
    Queue<UUID> fila = new LinkedList<>();
    while (executando) {
      esperar(UM_SEGUNDO);
      if (!asTheradsEstaoTodasOcupadas()) {
        try {
          fila = buscaFilaDeClientes();
        } catch (GenericJDBCException e) {
          // A JDBC failure on the lookup is logged and the lookup is tried again on the next cycle.
          e.printStackTrace();
          continue;
        }
        if (fila.isEmpty()) {
          // With no client waiting, this pause adds to the one-second one, so an idle poll runs
          // about every eleven seconds.
          esperar(DEZ_SEGUNDOS);
        } else {
          processaClientes(fila);
        }
      }
    }
  }

  private Boolean asTheradsEstaoTodasOcupadas() {
    return pegarIndicesDasThreadsLivres().isEmpty();
  }

  private Queue<UUID> buscaFilaDeClientes() {
    return new LinkedList<>(listarClientesAguardandoProcessamento());
  }

  private Collection<UUID> listarClientesAguardandoProcessamento() {
    Collection<UUID> clientesNaFila = new ArrayList<>();
    try (Conexao conexao = new Conexao(null);) {
      clientesNaFila = new LoteDAO(conexao).clientesComLotesParaEnvio();
    }
    return clientesNaFila;
  }

  private void esperar(int tempo) {
    try {
      TimeUnit.MILLISECONDS.sleep(tempo);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

  private Set<UUID> pegarClientesEmExecucao() {
    Set<UUID> idsDosClientesEmExecucao = new HashSet<>();
    TarefaEnvio t;
    for (int i = 0; i < tarefasEmExecucao.length; i++) {
      t = tarefasEmExecucao[i];
      if ((t != null) && !t.acabou()) {
        idsDosClientesEmExecucao.add(tarefasEmExecucao[i].getDadosDoEnvio().getIdCliente());
      }
    }
    return idsDosClientesEmExecucao;
  }

  private void processaClientes(Queue<UUID> fila) {
    UUID cliente;
    // Repeats until the fetched queue is drained or monitoring stops, pausing 100 ms between
    // passes so running tasks can finish and free slots.
    while (executando && fila.size() > 0) {
      int indiceParaThreadLivre;
      Set<Integer> indicesDasThreadsLivres = pegarIndicesDasThreadsLivres();
      // Each free slot takes at most one client, and the queue is refiltered before every poll.
      // For example, a queue A, A, B with free slots 0 and 1 starts A in slot 0; the refilter then
      // drops both A entries, so slot 1 gets B.
      for (Integer integer : indicesDasThreadsLivres) {
        indiceParaThreadLivre = integer;
        TarefaEnvio tarefa;

        // evita enviar ao mesmo tempo dois lotes do mesmo cliente
        fila = filtrarSomenteClientesQueNaoEstaoSendoEnviados(fila);
        cliente = fila.poll();
        if (cliente != null) {
          tarefa = new TarefaEnvio(cliente);
          tarefasEmExecucao[indiceParaThreadLivre] = tarefa;
          tarefa.start();
        }
      }
      esperar(CEM_MILISEGUNDOS);
    }
  }

  private Set<Integer> pegarIndicesDasThreadsLivres() {
    Set<Integer> indicesDasThreadsLivres = new HashSet<>();
    TarefaEnvio t;
    for (int i = 0; i < tarefasEmExecucao.length; i++) {
      t = tarefasEmExecucao[i];
      // Finished tasks are cleared here, so this call both reports free slots and frees them;
      // asTheradsEstaoTodasOcupadas depends on that.
      if ((t != null) && t.acabou()) {
        tarefasEmExecucao[i] = null;
      }
      if (tarefasEmExecucao[i] == null) {
        indicesDasThreadsLivres.add(i);
      }
    }
    return indicesDasThreadsLivres;
  }

  private Queue<UUID> filtrarSomenteClientesQueNaoEstaoSendoEnviados(Queue<UUID> clientesNaFila) {
    Set<UUID> clientesEmExecucao = pegarClientesEmExecucao();
    Queue<UUID> clientesFiltrados = new LinkedList<>();
    for (UUID cliente : clientesNaFila) {
      if (!clientesEmExecucao.contains(cliente)) {
        clientesFiltrados.add(cliente);
      }
    }
    return clientesFiltrados;
  }

}
