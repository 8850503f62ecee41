/*
 * Builds the RRA part of a remuneration DTO from the `infoRRA` JSON group. It returns null when
 * the group is absent. The process fields, the optional court-expenses group and the list of
 * lawyer entries are read from that one group. `ideAdv` is accepted either as a JSON array or as a
 * single object, and both forms end up in the same list.
 */
package br.com.seltebex.esocial.business.importador.fase3.remuneracao;

import br.com.seltebex.esocial.business.importador.xml.ImportadorXmlUtils;
import br.com.seltebex.esocial.business.integracao.remuneracao.dto.inforra.DespProcJudDTO;
import br.com.seltebex.esocial.business.integracao.remuneracao.dto.inforra.IdeAdvDTO;
import br.com.seltebex.esocial.business.integracao.remuneracao.dto.inforra.InfoRraDTO;
import br.com.seltebex.esocial.model.types.TipoProcessoRraType;

import java.util.ArrayList;
import java.util.Optional;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConverterJsonParaGrupoInfoRraDTO {

	/**
	 * Forma o objeto InfoRraDTO a partir do JSON.
	 * @return o objeto.
	 */
	public static InfoRraDTO converterXmlGrupoInfoRra(JSONObject json) {
		JSONObject infoRRA = ImportadorXmlUtils.retornarJson(json, "infoRRA");
		if (infoRRA == null) return null;

		InfoRraDTO infoRraDTO = new InfoRraDTO();
		// `tpProcRRA` is mapped to `TipoProcessoRraType` by export code, while `nrProcRRA` and
		// `descRRA` stay strings.
		infoRraDTO.setTpProcRRA(TipoProcessoRraType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(infoRRA, "tpProcRRA")));
		infoRraDTO.setNrProcRRA(ImportadorXmlUtils.retornarCampoNoFormatoString(infoRRA, "nrProcRRA"));
		infoRraDTO.setDescRRA(ImportadorXmlUtils.retornarCampoNoFormatoString(infoRRA, "descRRA"));
		infoRraDTO.setQtdMesesRRA(ImportadorXmlUtils.retornarCampoNoFormatoBigDecimal(infoRRA, "qtdMesesRRA"));
		// This is null when `despProcJud` is absent from `infoRRA`.
		infoRraDTO.setDespProcJud(converterXmlGrupoDespProcJud(infoRRA));
		
		// ideAdv
		if (!infoRRA.isNull("ideAdv")) {
			infoRraDTO.setIdeAdv(new ArrayList<>());
			// `optJSONArray` yields null when `ideAdv` is a single object, not an array. That case
			// falls to the single-object branch below.
			Optional<JSONArray> optional = Optional.ofNullable(infoRRA.optJSONArray("ideAdv"));
			if (optional.isPresent()) {
				for (int i = 0; i < optional.get().length(); i++) {
					IdeAdvDTO dto = converterXmlGrupoIdeAdv(optional.get().getJSONObject(i));
					if (dto != null) infoRraDTO.getIdeAdv().add(dto);
				}
			}
			else {
				IdeAdvDTO dto = converterXmlGrupoIdeAdv(infoRRA.getJSONObject("ideAdv"));
				if (dto != null) infoRraDTO.getIdeAdv().add(dto);
			}
		}

		return infoRraDTO;
	}

	/**
	 * The two amounts are read as `BigDecimal` from `despProcJud`. The method returns null when
	 * that group is missing.
	 */
	private static DespProcJudDTO converterXmlGrupoDespProcJud(JSONObject json) {
		JSONObject despProcJud = ImportadorXmlUtils.retornarJson(json, "despProcJud");
		if (despProcJud == null) return null;

		DespProcJudDTO despProcJudDTO = new DespProcJudDTO();
		despProcJudDTO.setVlrDespCustas(ImportadorXmlUtils.retornarCampoNoFormatoBigDecimal(despProcJud, "vlrDespCustas"));
		despProcJudDTO.setVlrDespAdvogados(ImportadorXmlUtils.retornarCampoNoFormatoBigDecimal(despProcJud, "vlrDespAdvogados"));

		return despProcJudDTO;
	}

	/**
	 * Builds one lawyer entry. `tpInsc` is kept as a raw string, unlike the enum-mapped codes
	 * elsewhere, and `vlrAdv` is read as `BigDecimal`.
	 */
	private static IdeAdvDTO converterXmlGrupoIdeAdv(JSONObject json) {
		IdeAdvDTO ideAdvDTO = new IdeAdvDTO();
		ideAdvDTO.setTpInsc(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "tpInsc"));
		ideAdvDTO.setNrInsc(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "nrInsc"));
		ideAdvDTO.setVlrAdv(ImportadorXmlUtils.retornarCampoNoFormatoBigDecimal(json, "vlrAdv"));
		return ideAdvDTO;
	}

}
