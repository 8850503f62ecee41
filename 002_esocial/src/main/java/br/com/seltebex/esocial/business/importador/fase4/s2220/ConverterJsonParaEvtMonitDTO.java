/*
 * Turns the JSON form of an S-2220 event into an EvtMonitDTO tree. The converter takes the
 * exclusion path when "infoExclusao" holds a value, and the full path otherwise. Each group
 * converter reads its sub-object through ImportadorXmlUtils.retornarJson and returns null when
 * that sub-object is absent. A missing optional group therefore leaves a null field instead of
 * failing the whole event. Coded fields become enums through each type's
 * retornarEnumPeloCodigoExportacao. The exclusion path fills only the worker link and never sets
 * exMedOcup.
 */
package br.com.seltebex.esocial.business.importador.fase4.s2220;

import br.com.seltebex.esocial.business.importador.xml.ImportadorXmlUtils;
import br.com.seltebex.esocial.business.integracao.geral.IdeVinculoSstDTO;
import br.com.seltebex.esocial.business.integracao.s2220.dto.AsoDTO;
import br.com.seltebex.esocial.business.integracao.s2220.dto.EvtMonitDTO;
import br.com.seltebex.esocial.business.integracao.s2220.dto.ExMedOcupDTO;
import br.com.seltebex.esocial.business.integracao.s2220.dto.ExameDTO;
import br.com.seltebex.esocial.business.integracao.s2220.dto.MedicoDTO;
import br.com.seltebex.esocial.business.integracao.s2220.dto.RespMonitDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.types.UfType;
import br.com.seltebex.esocial.model.types.sst.EsocialIndicacaoResultadoType;
import br.com.seltebex.esocial.model.types.sst.EsocialOrdemExameType;
import br.com.seltebex.esocial.model.types.sst.EsocialResultadoAsoType;
import br.com.seltebex.esocial.model.types.sst.EsocialTipoExameMedicoOcupacionalType;

import java.util.ArrayList;
import java.util.Optional;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConverterJsonParaEvtMonitDTO {

	public static EvtMonitDTO converter(JSONObject json) throws JSONException {
		// org.json's isNull is true both for a missing key and for an explicit JSON null, so
		// either case sends the event down the full conversion.
		if (!json.isNull("infoExclusao")) {
			return converterExclusao(json);
		} else {
			return converterOriginal(json);
		}
	}

	private static EvtMonitDTO converterOriginal(JSONObject json) throws JSONException {
		EvtMonitDTO dto = new EvtMonitDTO();
		// Both top-level groups may come back null. Callers must check them before reading nested
		// fields.
		dto.setIdeVinculo(converterXmlGrupoIdVinculoSst(json));
		dto.setExMedOcup(converterXmlGrupoExMedOcup(json));
		return dto;
	}

	private static IdeVinculoSstDTO converterXmlGrupoIdVinculoSst(JSONObject json) throws JSONException {
		JSONObject ideVinculo = ImportadorXmlUtils.retornarJson(json, "ideVinculo");
		if (ideVinculo == null) {
			return null;
		}
		String cpf = ImportadorXmlUtils.retornarCampoNoFormatoString(ideVinculo, "cpfTrab");
		// Without a cpf the whole group is dropped, even when matricula or codCateg are present.
		// converterExclusao relies on this null to build its fallback link.
		if (cpf == null) {
			return null;
		}
		IdeVinculoSstDTO dto = new IdeVinculoSstDTO();
		// The matricula and codCateg fields below are copied as raw strings, with no padding.
		dto.setCpfTrab(ComunsEsocial.completarComZerosAEsquerdaGarantindoTamanho(11, cpf));
		dto.setMatricula(ImportadorXmlUtils.retornarCampoNoFormatoString(ideVinculo, "matricula"));
		dto.setCodCateg(ImportadorXmlUtils.retornarCampoNoFormatoString(ideVinculo, "codCateg"));
		return dto;
	}

	private static ExMedOcupDTO converterXmlGrupoExMedOcup(JSONObject json) {
		JSONObject exMedOcup = ImportadorXmlUtils.retornarJson(json, "exMedOcup");
		if (exMedOcup == null) {
			return null;
		}
		ExMedOcupDTO dto = new ExMedOcupDTO();
		dto.setTpExameOcup(EsocialTipoExameMedicoOcupacionalType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(exMedOcup, "tpExameOcup")));
		dto.setAso(converterXmlGrupoAso(exMedOcup));
		dto.setRespMonit(converterXmlGrupoRespMonit(exMedOcup));
		return dto;
	}

	private static AsoDTO converterXmlGrupoAso(JSONObject json) {
		JSONObject aso = ImportadorXmlUtils.retornarJson(json, "aso");
		if (aso == null) {
			return null;
		}
		AsoDTO dto = new AsoDTO();
		dto.setDtAso(ImportadorXmlUtils.retornarCampoNoFormatoDate(aso, "dtAso"));
		dto.setResAso(EsocialResultadoAsoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(aso, "resAso")));
		// The list is created only when "exame" holds a value, so an absent key leaves getExame()
		// null rather than empty.
		if (!aso.isNull("exame")) {
			dto.setExame(new ArrayList<>());
			// "exame" vem como array quando há vários exames, ou como objeto único quando há apenas um
			Optional<JSONArray> optional = Optional.ofNullable(aso.optJSONArray("exame"));
			// optJSONArray yields null when the value is not an array, which routes a single exam
			// object to the else branch.
			if (optional.isPresent()) {
				for (int i = 0; i < optional.get().length(); i++) {
					ExameDTO exame = converterXmlElementoExame(optional.get().getJSONObject(i));
					if (exame != null) {
						dto.getExame().add(exame);
					}
				}
			} else {
				// getJSONObject throws JSONException when "exame" is neither an array nor an
				// object, for example a plain string. The exception propagates out of the
				// conversion.
				ExameDTO exame = converterXmlElementoExame(aso.getJSONObject("exame"));
				if (exame != null) {
					dto.getExame().add(exame);
				}
			}
		}
		// The doctor group is read from inside "aso", not from exMedOcup.
		dto.setMedico(converterXmlGrupoMedido(aso));
		return dto;
	}

	/**
	 * Each field is read independently, so any missing field simply stays null in the returned
	 * DTO.
	 */
	private static ExameDTO converterXmlElementoExame(JSONObject json) {
		ExameDTO dto = new ExameDTO();
		dto.setDtExm(ImportadorXmlUtils.retornarCampoNoFormatoDate(json, "dtExm"));
		dto.setProcRealizado(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "procRealizado"));
		dto.setObsProc(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "obsProc"));
		dto.setOrdExame(EsocialOrdemExameType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "ordExame")));
		dto.setIndResult(EsocialIndicacaoResultadoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "indResult")));
		return dto;
	}

	private static MedicoDTO converterXmlGrupoMedido(JSONObject json) {
		JSONObject medico = ImportadorXmlUtils.retornarJson(json, "medico");
		if (medico == null) {
			return null;
		}
		MedicoDTO dto = new MedicoDTO();
		dto.setNmMed(ImportadorXmlUtils.retornarCampoNoFormatoString(medico, "nmMed"));
		dto.setNrCRM(ImportadorXmlUtils.retornarCampoNoFormatoString(medico, "nrCRM"));
		dto.setUfCRM(UfType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(medico, "ufCRM")));
		return dto;
	}

	private static RespMonitDTO converterXmlGrupoRespMonit(JSONObject json) {
		JSONObject respMonit = ImportadorXmlUtils.retornarJson(json, "respMonit");
		if (respMonit == null) {
			return null;
		}
		RespMonitDTO dto = new RespMonitDTO();
		// Unlike cpfTrab, cpfResp is copied without being passed through ComunsEsocial.
		dto.setCpfResp(ImportadorXmlUtils.retornarCampoNoFormatoString(respMonit, "cpfResp"));
		dto.setNmResp(ImportadorXmlUtils.retornarCampoNoFormatoString(respMonit, "nmResp"));
		dto.setNrCRM(ImportadorXmlUtils.retornarCampoNoFormatoString(respMonit, "nrCRM"));
		dto.setUfCRM(UfType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(respMonit, "ufCRM")));
		return dto;
	}

	/**
	 * the cpf under infoExclusao/ideTrabalhador is required, and without it the whole event
	 * converts to null. The vinculo is read from the top-level "ideVinculo" group, or built from
	 * that cpf when the group is absent.
	 */
	private static EvtMonitDTO converterExclusao(JSONObject json) throws JSONException {
		// The key array walks nested objects from infoExclusao through ideTrabalhador down to
		// cpfTrab.
		String cpf = ImportadorXmlUtils.retornarCampoNoFormatoString(json, new String[] { "infoExclusao", "ideTrabalhador", "cpfTrab" });
		if (cpf == null) {
			return null;
		}
		EvtMonitDTO dto = new EvtMonitDTO();
		IdeVinculoSstDTO ideVinculo = converterXmlGrupoIdVinculoSst(json);
		// The fallback link carries only the cpf; matricula and codCateg stay null.
		if (ideVinculo == null) {
			ideVinculo = new IdeVinculoSstDTO();
			ideVinculo.setCpfTrab(ComunsEsocial.completarComZerosAEsquerdaGarantindoTamanho(11, cpf));
		}
		// exMedOcup is never set on this path, so importers must not read exam data from an
		// exclusion DTO.
		dto.setIdeVinculo(ideVinculo);
		return dto;
	}
}
