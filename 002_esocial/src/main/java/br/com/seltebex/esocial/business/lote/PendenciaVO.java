/*
 * Holds one row of a pending-entry tree: the event label, description and extra info, with child
 * rows in filhos.
 */
package br.com.seltebex.esocial.business.lote;

import java.util.List;

import lombok.Data;

@Data
public class PendenciaVO {
	private String arquivo;
	private String descricao;
	private String infoComplementar;
	/**
	 * Stays null unless set through the setter, because no constructor fills it.
	 */
	private List<PendenciaVO> filhos;
	
	public PendenciaVO() {
		
	}
	
	public PendenciaVO(final String arquivo, final String descricao) {
		this.arquivo = arquivo;
		this.descricao = descricao;
	}
	
	public PendenciaVO(final String arquivo, final String descricao, final String infoComplementar) {
		this.arquivo = arquivo;
		this.descricao = descricao;
		this.infoComplementar = infoComplementar;
	}
}
