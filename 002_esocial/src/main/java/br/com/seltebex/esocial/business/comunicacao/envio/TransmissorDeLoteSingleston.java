package br.com.seltebex.esocial.business.comunicacao.envio;

import br.com.seltebex.esocial.business.configuracao.ConfiguracaoSistemaSingleston;
import br.com.seltebex.esocial.business.configuracao.VersaoEnvioType;
import br.com.seltebex.esocial.business.utils.ControleExecucaoThreadType;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Keeps the list of transmission threads per client and starts new ones on request.
 */
public class TransmissorDeLoteSingleston {

	private static TransmissorDeLoteSingleston singleston = null;
	
	private static List<TransmissorDeLoteThread> listaExecucao;
	
	public static synchronized TransmissorDeLoteSingleston get() {
		if (singleston == null) {
			// The thread list is created together with the instance, so it exists only after the
			// first get().
			listaExecucao = new ArrayList<>();
			singleston = new TransmissorDeLoteSingleston();
		}
		return singleston;
	}
	
	/**
	 * Does nothing under VERSAO_1 or for a null client. A thread still running for the client gets
	 * a waiting thread that retries once it stops. A stopped entry is removed and a new thread is
	 * started afterwards.
	 */
	public void iniciarEnvio(UUID idCliente) {
		synchronized (TransmissorDeLoteSingleston.class) {
		if(ConfiguracaoSistemaSingleston.get().getVersaoEnvio().equals(VersaoEnvioType.VERSAO_1)) return;
		
		if (idCliente == null) return;
			
		for (int i = 0; i < listaExecucao.size(); i++) {
			TransmissorDeLoteThread transmissor = listaExecucao.get(i);
				
			if (transmissor.getIdCliente().equals(idCliente)) {
				if (transmissor.getStatusExecucao().equals(ControleExecucaoThreadType.EXECUTANDO)) {
					TransmissorDeLoteThreadDeEspera espera = new TransmissorDeLoteThreadDeEspera(transmissor);
					espera.start();
					return;
				} else {
					listaExecucao.remove(i);
					break;
				}
			}
		}
			
		TransmissorDeLoteThread transmissor = new TransmissorDeLoteThread(idCliente);
		listaExecucao.add(transmissor);
		transmissor.start();		
		}
	}
}
