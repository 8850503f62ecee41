/*
 * Turns one PendenciaModel into two display strings: its id, converted with toString, and a
 * description taken from PendenciaUtils.montarDescricaoPendencia. ExclusaoPendenciaVO builds one
 * of these for each pendência in its list.
 */
package br.com.seltebex.esocial.business.exclusaopendencia;

import br.com.seltebex.esocial.business.lote.pendencia.PendenciaUtils;
import br.com.seltebex.esocial.model.lote.PendenciaModel;

public class ExclusaoPendenciaEventoVO {
	private String idPendencia;
	private String descricaoPendencias;

	public ExclusaoPendenciaEventoVO(PendenciaModel pendencia) {
		// The conversion runs inside the constructor, so a null pendencia or a null id throws
		// NullPointerException before any field is set.
		idPendencia = pendencia.getIdPendencia().toString();
		descricaoPendencias = PendenciaUtils.montarDescricaoPendencia(pendencia);
	}

	public String getDescricaoPendencias() {
		return descricaoPendencias;
	}

	public void setDescricaoPendencias(String descricaoPendencias) {
		this.descricaoPendencias = descricaoPendencias;
	}

	public String getIdPendencia() {
		return idPendencia;
	}

	public void setIdPendencia(String idPendencia) {
		this.idPendencia = idPendencia;
	}

}
