/*
 * Holds the common data of one imported receipt: reception and processing times, batch protocol,
 * send type, response code and text, receipt number and event id. A new instance already carries a
 * success response and its creation time in both dates, so only the protocol, send type, receipt
 * number and id start out null and must be set before ValidadorImportadorReciboBase passes it.
 */
package br.com.seltebex.esocial.business.importador.recibo.comuns;

import br.com.seltebex.esocial.model.lote.TipoEnvio;

import java.util.Date;

public class ImportadorReciboBase {

	/**
	 * Both dates default to the moment the object is built, so the validator's null checks on them
	 * fail only if a setter is given null.
	 */
	private Date dhRecepcao = new Date();
	private Date dhProcessamento = new Date();
	private String protocoloEnvioLote;
	private TipoEnvio tipoEnvio;
	/**
	 * Code and text default to a success response; getDescricaoRetorno joins them as "201 -
	 * Sucesso.".
	 */
	private String cdResposta = "201";
	private String descResposta = "Sucesso.";
	private String nrRecibo;
	private String id;

	/**
	 * String concatenation turns a null part into the text "null", e.g. a null code gives "null -
	 * Sucesso.".
	 */
	public String getDescricaoRetorno()
	{
		return this.cdResposta + " - " + this.descResposta;
	}

	public Date getDhRecepcao() {
		return dhRecepcao;
	}

	public Date getDhProcessamento() {
		return dhProcessamento;
	}

	public String getProtocoloEnvioLote() {
		return protocoloEnvioLote;
	}

	public TipoEnvio getTipoEnvio() {
		return tipoEnvio;
	}

	public String getCdResposta() {
		return cdResposta;
	}

	public String getDescResposta() {
		return descResposta;
	}

	public String getNrRecibo() {
		return nrRecibo;
	}

	public String getId() {
		return id;
	}

	public void setDhRecepcao(Date dhRecepcao) {
		this.dhRecepcao = dhRecepcao;
	}

	public void setDhProcessamento(Date dhProcessamento) {
		this.dhProcessamento = dhProcessamento;
	}

	public void setProtocoloEnvioLote(String protocoloEnvioLote) {
		this.protocoloEnvioLote = protocoloEnvioLote;
	}

	public void setTipoEnvio(TipoEnvio tipoEnvio) {
		this.tipoEnvio = tipoEnvio;
	}

	public void setCdResposta(String cdResposta) {
		this.cdResposta = cdResposta;
	}

	public void setDescResposta(String descResposta) {
		this.descResposta = descResposta;
	}

	public void setNrRecibo(String nrRecibo) {
		this.nrRecibo = nrRecibo;
	}

	public void setId(String id) {
		this.id = id;
	}

}
