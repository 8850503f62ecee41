/*
 * Holds the parsed response to a batch send: employer and transmitter identification, the status,
 * and the batch reception data. The converter aliases the retornoEnvioLoteEventos element to this
 * class, and XStream fills fields by matching child element names to field names. Renaming a field
 * therefore changes which element it reads.
 */
package br.com.seltebex.esocial.business.comunicacao.envio.retornoenvioloteevento;

import br.com.seltebex.esocial.business.comunicacao.comuns.grupo.IdeEmpregador;
import br.com.seltebex.esocial.business.comunicacao.comuns.grupo.IdeTransmissor;
import br.com.seltebex.esocial.business.comunicacao.envio.retornoenvioloteevento.grupo.DadosRecepcaoLote;
import br.com.seltebex.esocial.business.comunicacao.envio.retornoenvioloteevento.grupo.Status;

public class RetornoEnvioLoteEvento {

	private IdeEmpregador ideEmpregador;

	private IdeTransmissor ideTransmissor;
	
	private Status status;

	private DadosRecepcaoLote dadosRecepcaoLote;

	/**
	 * Any field whose element is absent from the response stays null.
	 */
	public RetornoEnvioLoteEvento() {
		super();
	}

	public IdeEmpregador getIdeEmpregador() {
		return ideEmpregador;
	}

	public IdeTransmissor getIdeTransmissor() {
		return ideTransmissor;
	}
	
	public Status getStatus() {
		return status;
	}

	public DadosRecepcaoLote getDadosRecepcaoLote() {
		return dadosRecepcaoLote;
	}

	public void setIdeEmpregador(final IdeEmpregador ideEmpregador) {
		this.ideEmpregador = ideEmpregador;
	}

	public void setIdeTransmissor(final IdeTransmissor ideTransmissor) {
		this.ideTransmissor = ideTransmissor;
	}
	
	public void setStatus(final Status status) {
		this.status = status;
	}

	public void setDadosRecepcaoLote(final DadosRecepcaoLote dadosRecepcaoLote) {
		this.dadosRecepcaoLote = dadosRecepcaoLote;
	}

}
