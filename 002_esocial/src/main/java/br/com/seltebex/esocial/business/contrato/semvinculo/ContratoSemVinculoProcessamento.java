/*
 * Holds the outcome of one rectification: the messages that retificar merges into the form, and
 * the processed contract model.
 */
package br.com.seltebex.esocial.business.contrato.semvinculo;

import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class ContratoSemVinculoProcessamento {
	
	/**
	 * Package-private and non-null by default, so callers can merge its messages even when
	 * processing added none.
	 */
	EsMensagens esMensagens = new EsMensagens();
	private ContratoTrabalhadorSemVinculoModel contratoProcessado;
	
	public EsMensagens getEsMensagens() {
		return esMensagens;
	}
	
	public ContratoTrabalhadorSemVinculoModel getContratoProcessado() {
		return contratoProcessado;
	}	
	
	public void setEsMensagens(final EsMensagens esMensagens) {
		this.esMensagens = esMensagens;
	}
	
	public void setContratoProcessado(final ContratoTrabalhadorSemVinculoModel contratoProcessado) {
		this.contratoProcessado = contratoProcessado;
	}
	
	
	
}
