/*
 * Pairs one ArquivoEsocial with its pendências, each turned into an ExclusaoPendenciaEventoVO in
 * an order set by Ordenador.ordenarAsc on dataCriacao. Its constructor takes the same shape as one
 * entry of the map from ExclusaoPendenciaUtils.agruparPendenciasPorTipoArquivo.
 */
package br.com.seltebex.esocial.business.exclusaopendencia;

import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.utils.ordenacao.Ordenador;

import java.util.ArrayList;
import java.util.List;

public class ExclusaoPendenciaVO {
	private ArquivoEsocial arquivo;
	private List<ExclusaoPendenciaEventoVO> pendencias;

	public ExclusaoPendenciaVO(ArquivoEsocial arquivo, List<PendenciaModel> pendencias) {
		this.arquivo = arquivo;
		this.pendencias = new ArrayList<ExclusaoPendenciaEventoVO>();
		// A null input list leaves an empty list rather than null, so getEventos never returns
		// null unless setEventos sets it.
		if (pendencias != null) {
			for (PendenciaModel pendencia : Ordenador.ordenarAsc(pendencias, new String[]{"dataCriacao"})) {
				this.pendencias.add(new ExclusaoPendenciaEventoVO(pendencia));
			}
		}
	}

	public ArquivoEsocial getArquivo() {
		return arquivo;
	}

	public void setArquivo(ArquivoEsocial arquivo) {
		this.arquivo = arquivo;
	}

	/**
	 * This returns the internal list itself, so changes made by the caller alter this object.
	 */
	public List<ExclusaoPendenciaEventoVO> getEventos() {
		return pendencias;
	}

	public void setEventos(List<ExclusaoPendenciaEventoVO> pendencias) {
		this.pendencias = pendencias;
	}

	/**
	 * The description is read from arquivo on every call, so a null arquivo throws
	 * NullPointerException here.
	 */
	public String getDescricaoArquivo() {
		return arquivo.getDescricao();
	}

}
