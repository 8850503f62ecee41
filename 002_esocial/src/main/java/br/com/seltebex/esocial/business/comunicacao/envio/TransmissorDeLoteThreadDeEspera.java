/*
 * Polls until a client's transmission thread leaves EXECUTANDO, then asks
 * TransmissorDeLoteSingleston to start sending for that client again. The singleton sees the
 * stopped entry, removes it and starts a new thread.
 */
package br.com.seltebex.esocial.business.comunicacao.envio;

import br.com.seltebex.esocial.business.configuracao.ConfiguracaoSistemaSingleston;
import br.com.seltebex.esocial.business.utils.ControleExecucaoThreadType;

import java.util.UUID;

public class TransmissorDeLoteThreadDeEspera extends Thread {

	private TransmissorDeLoteThread transmissor;
	
	public TransmissorDeLoteThreadDeEspera(TransmissorDeLoteThread transmissor) {
		super("Thread de espera: " + transmissor.getIdCliente());
		this.transmissor = transmissor;
	}

	@Override
	public void run() {
		synchronized (this) {
			UUID idCliente = transmissor.getIdCliente();
			while(transmissor.getStatusExecucao().equals(ControleExecucaoThreadType.EXECUTANDO)) {
				esperarLoteAnteriorPeloTempoDeterminado(ConfiguracaoSistemaSingleston.get().getSegundosEsperarTerminarEnvioLote());
			}
			
			TransmissorDeLoteSingleston.get().iniciarEnvio(idCliente);
			notify();
		}
	}	
	
	private void esperarLoteAnteriorPeloTempoDeterminado(Integer tempoEmSegundos) {
		// A null interval skips the sleep, so the polling loop in run spins without pausing.
		if (tempoEmSegundos == null)
			return;
		
		try {
			Thread.sleep(tempoEmSegundos);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
