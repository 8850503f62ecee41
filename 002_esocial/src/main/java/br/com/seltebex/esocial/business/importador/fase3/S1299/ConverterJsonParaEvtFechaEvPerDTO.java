/*
 * Builds the S-1299 period-closing DTO from the event's JSON. `converter` fills the `ideEvento`
 * part from the `ideEvento` group and the `infoFech` part from the `infoFech` group, both read
 * from the same root object. Each field is first read as a string through `ImportadorXmlUtils` and
 * then, where it is coded, turned into an enum by that enum's export-code lookup.
 */
package br.com.seltebex.esocial.business.importador.fase3.S1299;

import br.com.seltebex.esocial.business.importador.xml.ImportadorXmlUtils;
import br.com.seltebex.esocial.business.integracao.s1299.dto.EvtFechaEvPerDTO;
import br.com.seltebex.esocial.business.integracao.s1299.dto.IdeEventoDTO;
import br.com.seltebex.esocial.business.integracao.s1299.dto.InfoFechDTO;
import br.com.seltebex.esocial.model.types.IndicativoApuracaoType;
import br.com.seltebex.esocial.model.types.SimNaoType;

import org.json.JSONException;
import org.json.JSONObject;

public class ConverterJsonParaEvtFechaEvPerDTO {
	
	/**
	 * Forma o objeto EvtFechaEvPerDTO a partir do JSON do S1299.
	 * @param json - JSON com as informações para criar o objeto.
	 * @return o objeto.
	 */
	public static EvtFechaEvPerDTO converter(JSONObject json) throws JSONException {
		// The `infoFech` group is checked before anything is built, so the caller gets either a
		// DTO with both parts filled in or null.
		if (json.getJSONObject("infoFech") == null) { return null; }
		EvtFechaEvPerDTO dto = new EvtFechaEvPerDTO();
		dto.setIdeEvento(converterXmlGrupoIdeEvento(json));
		dto.setInfoFech(converterXmlGrupoInfoFech(json));
		return dto;
	}
	
	private static IdeEventoDTO converterXmlGrupoIdeEvento(JSONObject json) {
		JSONObject ideEvento = json.getJSONObject("ideEvento");
		if (ideEvento == null) return null;
		IdeEventoDTO dto = new IdeEventoDTO();
		
		// `indApuracao` arrives as its export code and is mapped to `IndicativoApuracaoType`, the
		// same way the yes/no flags below are mapped.
		dto.setIndApuracao(IndicativoApuracaoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(ideEvento, "indApuracao")));
		// The period stays a raw string here. The importer later removes its dashes and parses it
		// as an integer, so it must contain only digits and dashes.
		dto.setPerApur(ImportadorXmlUtils.retornarCampoNoFormatoString(ideEvento, "perApur"));

		return dto;
	}
	
	private static InfoFechDTO converterXmlGrupoInfoFech(JSONObject json) {
		JSONObject infoFech = json.getJSONObject("infoFech");
		if (infoFech == null) return null;
		InfoFechDTO dto = new InfoFechDTO();
		
		// Each of the eight flags goes through the same string-to-`SimNaoType` lookup. No flag
		// depends on another, so the order of these lines does not matter.
		dto.setEvtRemun(SimNaoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(infoFech, "evtRemun")));
		dto.setEvtPgtos(SimNaoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(infoFech, "evtPgtos")));
		dto.setEvtComProd(SimNaoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(infoFech, "evtComProd")));
		dto.setEvtContratAvNP(SimNaoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(infoFech, "evtContratAvNP")));
		dto.setEvtInfoComplPer(SimNaoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(infoFech, "evtInfoComplPer")));
		dto.setIndExcApur1250(SimNaoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(infoFech, "indExcApur1250")));
		dto.setTransDCTFWeb(SimNaoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(infoFech, "transDCTFWeb")));
		dto.setNaoValid(SimNaoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(infoFech, "naoValid")));

		return dto;
	}

}
