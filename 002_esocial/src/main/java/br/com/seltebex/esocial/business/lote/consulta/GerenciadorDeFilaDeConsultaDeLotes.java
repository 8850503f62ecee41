package br.com.seltebex.esocial.business.lote.consulta;

/**
 * Holds one process-wide monitor with 10 slots and at most one consulta thread. Every public entry
 * point synchronizes on the class.
 */
public class GerenciadorDeFilaDeConsultaDeLotes {

    private final static int NUMERO_DE_FILAS_PRODUCAO = 10;

    private static MonitorDeFilaDeConsulta singletonProducao;
    private static ThreadDoGerenciadorDeFilasDeConsultaDeLotes thread;

    private GerenciadorDeFilaDeConsultaDeLotes() {}


    public static synchronized MonitorDeFilaDeConsulta getMonitorProducao() {
        if (singletonProducao == null) {
            singletonProducao = new MonitorDeFilaDeConsulta(NUMERO_DE_FILAS_PRODUCAO);
        }

        return singletonProducao;
    }

    public static synchronized void iniciar() {
        if (thread == null) {
            thread = new ThreadDoGerenciadorDeFilasDeConsultaDeLotes(getMonitor(), getNomeDaThread());
            thread.start();
        }
    }

    /**
     * Clears the monitor's running flag, the monitor and the thread field, so a later iniciar starts
     * a new thread on a new monitor while the old loop ends.
     */
    public static synchronized void parar() {
        getMonitor().parar();
        singletonProducao = null;
        thread = null;
    }

    private static MonitorDeFilaDeConsulta getMonitor() {

        return getMonitorProducao();
    }

    private static String getNomeDaThread() {

        return ThreadDoGerenciadorDeFilasDeConsultaDeLotes.class.getName();
    }
}
