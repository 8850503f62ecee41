/*
 * Records which client a send task serves and when it started and finished; the finish time stays
 * null until setDataHoraFimAgora is called, and that null check is what acabou reports.
 */
package br.com.seltebex.esocial.business.lote.envio;

import java.util.Date;
import java.util.UUID;

public class DadosEnvioConsulta {
	
	private final UUID idCliente;
	private final Date dataHoraInicio;
	private Date dataHoraFim;
	
	
	public DadosEnvioConsulta(UUID idCliente) {
		this.idCliente = idCliente;
		this.dataHoraInicio = new Date();
	}

	public Date getDataHoraInicio() {
		return dataHoraInicio;
	}

	public Date getDataHoraFim() {
		return dataHoraFim;
	}

	public void setDataHoraFimAgora() {
		this.dataHoraFim = new Date();
	}
	
	public Boolean acabou() {
		return (this.dataHoraFim != null);
	}

	public UUID getIdCliente() {
		return idCliente;
	}
}
