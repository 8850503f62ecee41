/*
 * Polls the database for clients with lotes waiting to be queried and runs one TarefaConsulta per
 * client, using a fixed array of slots sized by the constructor argument. iniciarMonitoracao loops
 * over monitoraFila, which checks each second for a free slot and then loads the waiting client
 * ids through LoteDAO. When there are none it waits ten more seconds; otherwise it hands them to
 * processaClientes. A slot is free when it is empty or its task reports acabou, and no client is
 * started while a task for it is still running. Setting the volatile executando flag to false
 * through parar ends every loop.
 */
package br.com.seltebex.esocial.business.lote.consulta;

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

public class MonitorDeFilaDeConsulta {
    private final static int CEM_MILISEGUNDOS = 100;
    private final static int UM_SEGUNDO = 1000;
    private final static int DEZ_SEGUNDOS = 10000;

    /**
     * Slot i holds the task started there, or null once pegarIndicesDasThreadsLivres has cleared
     * it.
     */
    private final TarefaConsulta[] tarefasEmExecucao;

    private volatile Boolean executando = false;

    protected MonitorDeFilaDeConsulta(int numeroDeFilas) {
        this.tarefasEmExecucao = new TarefaConsulta[numeroDeFilas];
    }

    /**
     * Blocks the caller in the polling loop until parar. A call while running returns at once. An
     * exception is printed and the loop starts again.
     */
    protected void iniciarMonitoracao() {
        if ( !executando ) {
            executando = true;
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

        Queue<UUID> fila = new LinkedList<UUID>();

        while(executando) {

            esperar(UM_SEGUNDO);

            if(asTheradsEstaoTodasOcupadas()) {
                continue;
            }

            fila = buscaFilaDeClientes();
            if(fila.isEmpty()) {

                esperar(DEZ_SEGUNDOS);
                continue;
            }

            processaClientes(fila);
        }
    }

    private Boolean asTheradsEstaoTodasOcupadas() {
        return pegarIndicesDasThreadsLivres().isEmpty();
    }

    private Queue<UUID> buscaFilaDeClientes() {

        Collection<UUID> clientesNaFila = listarClientesAguardandoProcessamento();

        return new LinkedList<UUID>(clientesNaFila);
    }

    private Collection<UUID> listarClientesAguardandoProcessamento() {
        Collection<UUID> clientesNaFila = new ArrayList<UUID>();

        // The connection is closed on leaving the block. Only GenericJDBCException is caught, and
        // then the empty list is returned, so monitoraFila takes its ten-second pause.
        try (Conexao conexao = new Conexao(null)) {
            clientesNaFila = new LoteDAO(conexao).clientesComLotesParaConsulta();
        } catch (GenericJDBCException e) {
            e.printStackTrace();
        }

        return clientesNaFila;
    }

    private void esperar(int tempo) {

        try {
            TimeUnit.MILLISECONDS.sleep(tempo);
        } catch (InterruptedException e) {
            // Restores the interrupt flag rather than dropping it; the pause just ends early.
            Thread.currentThread().interrupt();
        }
    }

    private Set<UUID> pegarClientesEmExecucao() {

        Set<UUID> idsDosClientesEmExecucao  = new HashSet<UUID>();
        TarefaConsulta t = null;

        for(int i = 0; i < tarefasEmExecucao.length; i++){

            t = tarefasEmExecucao[i];

            if (t != null && !t.acabou()) {

                idsDosClientesEmExecucao.add(tarefasEmExecucao[i].getDadosDoEnvio().getIdCliente());

            }
        }

        return idsDosClientesEmExecucao;
    }

    /**
     * Refilters the queue before each poll, so a client whose task is still running is skipped,
     * including one started earlier in the same pass. Example with three free slots and queue A,
     * B, A: slot one gets A, the filter drops the second A, slot two gets B, and slot three gets
     * nothing. When no slot is free, the loop pauses 100 ms and checks again.
     */
    private void processaClientes(Queue<UUID> fila) {

        Set<Integer> indicesDasThreadsLivres;
        UUID cliente;

        while(executando && fila.size() > 0){

            indicesDasThreadsLivres = pegarIndicesDasThreadsLivres();

            for (int indiceParaThreadLivre : indicesDasThreadsLivres) {

                fila   = filtrarSomenteClientesQueNaoEstaoSendoEnviados(fila);
                cliente = fila.poll();

                if (cliente != null) {

                    TarefaConsulta tarefa = new TarefaConsulta(cliente);
                    tarefasEmExecucao[indiceParaThreadLivre] = tarefa;
                    tarefa.start();
                }
            }
            esperar(CEM_MILISEGUNDOS);
        }
    }

    /**
     * Besides listing the free indices, this clears every slot whose task has finished, which is
     * what makes those slots reusable.
     */
    private Set<Integer> pegarIndicesDasThreadsLivres() {
        Set<Integer> indicesDasThreadsLivres = new HashSet<Integer>();
        TarefaConsulta t = null;

        for (int i = 0; i < tarefasEmExecucao.length; i++) {
            t = tarefasEmExecucao[i];

            if (t != null && t.acabou()) {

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
        Queue<UUID> clientesFiltrados = new LinkedList<UUID>();

        for (UUID clienteNaFila : clientesNaFila ) {
            if ( !clientesEmExecucao.contains(clienteNaFila) ) {
                clientesFiltrados.add( clienteNaFila );
            }
        }

        return clientesFiltrados;
    }
}
