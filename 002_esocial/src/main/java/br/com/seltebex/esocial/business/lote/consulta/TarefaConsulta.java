/*
 * Runs one batch-status query for a client id on its own thread, named class name plus "_" plus
 * the id, and exposes that run's send data.
 */
package br.com.seltebex.esocial.business.lote.consulta;

import br.com.seltebex.esocial.business.lote.envio.DadosEnvioConsulta;

import java.util.UUID;

public class TarefaConsulta extends Thread {

	private final ConsultadorDeLote consultor;
	private final UUID idCliente;
	private final DadosEnvioConsulta dadosDoEnvio;
	
	public TarefaConsulta(UUID idCliente) {
		super(TarefaConsulta.class.getName() + "_" + idCliente.toString());
		this.idCliente = idCliente;
		consultor = new ConsultadorDeLote();
		dadosDoEnvio = new DadosEnvioConsulta(idCliente);
	}
	
	public Boolean acabou() {
		return dadosDoEnvio.acabou();
	}
	
	public DadosEnvioConsulta getDadosDoEnvio() {
		return this.dadosDoEnvio;
	}
	
	@Override
	public void run() {
		// Exceptions are only printed, so the end time below is stamped whether the query
		// succeeded or failed.
		try {
			consultor.consultarProtocoloEsocial(idCliente);
		} catch (Exception e) {
			e.printStackTrace();
		}
				
		dadosDoEnvio.setDataHoraFimAgora();
	}

}
