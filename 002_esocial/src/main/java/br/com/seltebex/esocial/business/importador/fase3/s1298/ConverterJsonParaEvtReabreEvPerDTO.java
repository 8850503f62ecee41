/*
 * Converts the JSON form of an S-1298 event into an EvtReabreEvPerDTO. converter checks for the
 * ideEmpregador group and then hands the same object to converterXmlGrupoIdeEvento, which fills
 * only the ideEvento group. That group gets the indApuracao code mapped to its enum and perApur
 * kept as text.
 */
package br.com.seltebex.esocial.business.importador.fase3.s1298;

import br.com.seltebex.esocial.business.importador.xml.ImportadorXmlUtils;
import br.com.seltebex.esocial.business.integracao.s1298.dto.EvtReabreEvPerDTO;
import br.com.seltebex.esocial.business.integracao.s1298.dto.IdeEventoDTO;
import br.com.seltebex.esocial.model.types.IndicativoApuracaoType;

import org.json.JSONException;
import org.json.JSONObject;

public class ConverterJsonParaEvtReabreEvPerDTO {

	//---------------------------------------------------------------------------------------
	// Converter XML S-1298 para DTO S-1298
	//---------------------------------------------------------------------------------------
	public static EvtReabreEvPerDTO converter(JSONObject json) throws JSONException {
		// A null ideEmpregador makes the method return null, which ImportarS1298Business reports
		// as a conversion error.
		if (json.getJSONObject("ideEmpregador") == null) {
			return null;
		}
		EvtReabreEvPerDTO dto = new EvtReabreEvPerDTO();
		dto.setIdeEvento(converterXmlGrupoIdeEvento(json));
		return dto;
	}

	/**
	 * Grupo XML <code>ideEvento</code>
	 */
	private static IdeEventoDTO converterXmlGrupoIdeEvento(JSONObject json) {
		JSONObject ideEvento = json.getJSONObject("ideEvento");
		if (ideEvento == null) {
			return null;
		}
		IdeEventoDTO dto = new IdeEventoDTO();
		// indApuracao is read as a string and mapped to the enum through its export code, not its
		// ordinal or name.
		dto.setIndApuracao(IndicativoApuracaoType
				.retornarEnumPeloCodigoExportacao(
						ImportadorXmlUtils.retornarCampoNoFormatoString(ideEvento, "indApuracao")));
		dto.setPerApur(ImportadorXmlUtils.retornarCampoNoFormatoString(ideEvento, "perApur"));
		return dto;
	}

}
