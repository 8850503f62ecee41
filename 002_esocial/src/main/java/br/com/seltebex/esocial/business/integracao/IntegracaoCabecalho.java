/*
 * Abstract header that each integration form extends. It carries the employer, access-key and
 * version fields that the validator checks, and it can serialize itself to JSON.
 */
package br.com.seltebex.esocial.business.integracao;

import br.com.seltebex.esocial.model.lote.TipoEnvio;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public abstract class IntegracaoCabecalho {

	private String nrInscEmpregador;
	
	private String chaveDeAcesso;
	
	private String codEntidade;
	
	private String versaoMinimaEsocial;
	
	private TipoEnvio tipoOperacao;
	
	private String usuario;
	
	private String competenciaImplantacao;

	public String converteParaJson() {
		// Gson serializes the runtime subclass, so a form's own fields also go into the JSON. Date
		// fields use the day-month-year pattern.
		Gson gson = new GsonBuilder().setDateFormat("dd-MM-yyyy").create();
		return gson.toJson(this);
	}

}
