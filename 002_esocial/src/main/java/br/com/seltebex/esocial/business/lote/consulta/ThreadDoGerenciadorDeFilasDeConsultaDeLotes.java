/*
 * Thread that hands its whole run to the given monitor's iniciarMonitoracao; the protected
 * constructor limits creation to the package and subclasses.
 */
package br.com.seltebex.esocial.business.lote.consulta;

public class ThreadDoGerenciadorDeFilasDeConsultaDeLotes extends Thread {

	private MonitorDeFilaDeConsulta monitorDeFilaDeConsulta;

	protected ThreadDoGerenciadorDeFilasDeConsultaDeLotes(MonitorDeFilaDeConsulta monitorDeFilaDeConsulta, String nomeDestaThread) {
		super(nomeDestaThread);
		this.monitorDeFilaDeConsulta = monitorDeFilaDeConsulta;
	}

	@Override
	public void run() {
		monitorDeFilaDeConsulta.iniciarMonitoracao();
	}
	
}
