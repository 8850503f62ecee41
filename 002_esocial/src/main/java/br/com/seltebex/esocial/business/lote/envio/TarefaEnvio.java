/*
 * Runs one client's batch send on its own thread. The finish time in its DadosEnvioConsulta is set
 * after enviarLote returns or throws an Exception, so acabou turns true once the work ends.
 */
package br.com.seltebex.esocial.business.lote.envio;

import java.util.UUID;

public class TarefaEnvio extends Thread {
	
	private final TransmissorDeLote transmissor;
	private final UUID idCliente;
	private final DadosEnvioConsulta dadosDoEnvio;

	public TarefaEnvio(UUID idCliente) {
		super(TarefaEnvio.class.getName() + "_" + idCliente.toString());
		this.idCliente = idCliente;
		transmissor = new TransmissorDeLote();
		dadosDoEnvio = new DadosEnvioConsulta(idCliente);
	}
	
	public Boolean acabou() {
		return this.dadosDoEnvio.acabou();
	}
	
	public DadosEnvioConsulta getDadosDoEnvio() {
		return dadosDoEnvio;
	}
	
	@Override
	public void run() {
		try {
			transmissor.enviarLote(idCliente);
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.dadosDoEnvio.setDataHoraFimAgora();
	}
}
