/*
 * Holds one process-wide queue monitor and the one thread that runs it, both created lazily under
 * the class lock. iniciar builds the monitor with a queue count taken from configuration, or 10
 * when the version 2.0 send flag is off, and starts the thread only once. reiniciar stops and
 * discards both so the next iniciar rebuilds them. parar only signals the current monitor.
 */
package br.com.seltebex.esocial.business.lote.envio;

import br.com.seltebex.esocial.business.configuracao.ConfiguracaoSistemaSingleston;

public class GerenciadorDeFilaDeEnvioDeLotes {

  private static final int NUMERO_DE_FILAS_PRODUCAO = 10;

  private static MonitorDeFilaDeEnvio singletonProducao;

  private static ThreadDoGerenciadorDeFilasDeEnvioDeLotes thread;

  private GerenciadorDeFilaDeEnvioDeLotes() {}

  /**
   * The count matters only on the first call; later calls return the existing monitor whatever
   * number is passed.
   */
  private static synchronized MonitorDeFilaDeEnvio getMonitorProducao(int numeroFilasProducao) {
    if (singletonProducao == null) {
      singletonProducao = new MonitorDeFilaDeEnvio(numeroFilasProducao);
    }
    return singletonProducao;
  }

  public static synchronized void iniciar() {
    if (thread == null) {
      thread = new ThreadDoGerenciadorDeFilasDeEnvioDeLotes(getMonitor(), getNomeDaThread());
      thread.start();
    }
  }

  /**
   * Stops the running monitor, then clears both references so iniciar builds a new monitor and
   * thread, reading the queue count from configuration again.
   */
  public static synchronized void reiniciar() {
    if (singletonProducao != null) {
      singletonProducao.parar();
    }
    singletonProducao = null;
    thread = null;
    iniciar();
  }

  public static synchronized void parar() {
    getMonitor().parar();
  }

  private static MonitorDeFilaDeEnvio getMonitor() {
    if (ConfiguracaoSistemaSingleston.get().isUsarVersao2_0_Envio()) {
      return getMonitorProducao(
          ConfiguracaoSistemaSingleston.get().getQuantidadeThreadsEnvioVersao2_0());
    } else {
      return getMonitorProducao(NUMERO_DE_FILAS_PRODUCAO);
    }
  }

  private static String getNomeDaThread() {
    return ThreadDoGerenciadorDeFilasDeEnvioDeLotes.class.getName();
  }

}
