/*
 * Thread whose run body is the monitor's polling loop, so callers of the manager return while
 * monitoring runs on this thread.
 */
package br.com.seltebex.esocial.business.lote.envio;

public class ThreadDoGerenciadorDeFilasDeEnvioDeLotes extends Thread{
	
	private MonitorDeFilaDeEnvio monitorDeFilaDeEnvio;

	protected ThreadDoGerenciadorDeFilasDeEnvioDeLotes(MonitorDeFilaDeEnvio monitorDeFilaDeEnvio, String nomeDestaThread) {
		super(nomeDestaThread);
		this.monitorDeFilaDeEnvio = monitorDeFilaDeEnvio;
	}

	@Override
	public void run() {
		monitorDeFilaDeEnvio.iniciarMonitoracao();
	}
}
