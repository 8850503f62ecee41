/*
 * Holds the result of a rectification run: the messages it produced and the contract model it
 * processed. ContratoComVinculoBusiness.retificar reads only the messages. The message field has
 * package access, so classes in this package can reach it without the getter.
 */
package br.com.seltebex.esocial.business.contrato.comvinculo;

import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class ContratoComVinculoProcessamento {
	
	EsMensagens esMensagens = new EsMensagens();
	private ContratoTrabalhadorComVinculoModel contratoProcessado;

	public EsMensagens getEsMensagens() {
		return esMensagens;
	}

	public ContratoTrabalhadorComVinculoModel getContratoProcessado() {
		return contratoProcessado;
	}

	public void setEsMensagens(EsMensagens esMensagens) {
		this.esMensagens = esMensagens;
	}

	public void setContratoProcessado(
			ContratoTrabalhadorComVinculoModel contratoProcessado) {
		this.contratoProcessado = contratoProcessado;
	}



}
