/*
 * Runs the sending loop for one client on its own thread and exposes a status that
 * TransmissorDeLoteSingleston and the waiting thread read. It first waits while the client has
 * batches awaiting a return. Then it repeatedly fetches batches ready to send and passes each to
 * TransmissorDeLoteExecucao over one shared connection. When none are ready it stops, unless the
 * batch generator is still assembling for the client.
 */
package br.com.seltebex.esocial.business.comunicacao.envio;

import br.com.seltebex.autorizacao.util.constantes.UsuariosHardcode;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.configuracao.ConfiguracaoSistemaSingleston;
import br.com.seltebex.esocial.business.lote.motorenvio.TarefaMontadorLoteGerador;
import br.com.seltebex.esocial.business.utils.ControleExecucaoThreadType;
import br.com.seltebex.esocial.model.lote.LoteModel;
import br.com.seltebex.esocial.persistence.comunicacao.TransmissorPersistence;

import java.util.List;
import java.util.UUID;

public class TransmissorDeLoteThread extends Thread {
	
	private UUID idCliente;
	
	/**
	 * Starts as PARADO, becomes EXECUTANDO once the connection opens, and ends as FINALIZADO. It
	 * is volatile so that threads polling getStatusExecucao see each change.
	 */
	private volatile ControleExecucaoThreadType execucao;
	
	public TransmissorDeLoteThread(UUID idCliente) {
		super("Thread de transmissão: "+ idCliente);
		this.idCliente = idCliente;
		this.execucao = ControleExecucaoThreadType.PARADO;
	}
	
	@Override
	public void run()
	{
		synchronized (this)
		{
			// A status that is already EXECUTANDO makes this run wake one waiter and return
			// without sending.
			if (execucao.equals(ControleExecucaoThreadType.EXECUTANDO)){
				this.notify();
				return;
			}
			
			try (Conexao conexao = new Conexao(UsuariosHardcode.USUARIO_WS_INTEGRACAO))
			{
				this.execucao = ControleExecucaoThreadType.EXECUTANDO;
				TransmissorPersistence persistence = new TransmissorPersistence(conexao);
				
				// Holds back the send loop until no batch of this client is awaiting a return.
				this.aguardarLotesComStatusEsperandoRetorno(persistence, idCliente);
				TransmissorDeLoteExecucao transmissor = new TransmissorDeLoteExecucao();
				
				while (this.execucao.equals(ControleExecucaoThreadType.EXECUTANDO)) {
					List<LoteModel> listaEnviar = persistence.buscarLotesPreparadoParaEnvio(this.idCliente);
					if (listaEnviar == null || listaEnviar.isEmpty()) {
						// With no ready batch, the loop ends if the generator is idle for this
						// client. Otherwise it pauses and fetches again.
						if (!TarefaMontadorLoteGerador.get().verificarClienteMontandoEnvio(this.idCliente)) {
							this.execucao = ControleExecucaoThreadType.FINALIZADO;
						} else {
							this.pararEnvioPeloTempoDeterminado(ConfiguracaoSistemaSingleston.get().getSegundosEsperarTerminoMontagemLote());
						}
						continue;
					}
					
					for (int i = 0; i < listaEnviar.size(); i++) {
						LoteModel lote = listaEnviar.get(i);
						lote = transmissor.enviarLote(lote, conexao);
					}
				}
			} finally {
				// Runs on a normal end and on any exception, including a failed connection, so
				// pollers always end up seeing FINALIZADO.
				this.execucao = ControleExecucaoThreadType.FINALIZADO;
				this.notify();
			}
		}
	}
	
	private void aguardarLotesComStatusEsperandoRetorno(TransmissorPersistence persistence, UUID idCliente) {
		while(persistence.temLoteAguardadoRetorno(idCliente)) {
			this.pararEnvioPeloTempoDeterminado(ConfiguracaoSistemaSingleston.get().getSegundosEsperarLoteAguardadoRetorno());
		}
	}
	
	/**
	 * An interruption is printed and swallowed, so the caller's loop goes on.
	 */
	private void pararEnvioPeloTempoDeterminado(Integer tempoEmSegundos) {
		try {
			Thread.sleep(tempoEmSegundos);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	

	public UUID getIdCliente() {
		return idCliente;
	}
	
	public ControleExecucaoThreadType getStatusExecucao() {
		return execucao;
	}
}
