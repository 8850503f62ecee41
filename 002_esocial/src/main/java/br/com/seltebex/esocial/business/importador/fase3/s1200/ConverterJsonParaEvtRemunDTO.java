/*
 * Converts a JSON tree of a remuneration event into an EvtRemunDTO, taking one of two paths
 * depending on whether an infoExclusao group is present. The original path descends from the
 * worker and dmDev groups through current-period and prior-period establishment groups down to
 * remuneration items. Each repeatable group is accepted either as a JSON array or as a single
 * object, and both shapes become a list. Leaf values are read through the ImportadorXmlUtils
 * helpers and mapped to enum types by their export codes. The class keeps no state, so each call
 * builds a fresh DTO tree from its argument alone.
 */
package br.com.seltebex.esocial.business.importador.fase3.s1200;

import static br.com.seltebex.esocial.business.importador.xml.ImportadorXmlUtils.retornarCampoNoFormatoBigDecimal;
import static br.com.seltebex.esocial.business.importador.xml.ImportadorXmlUtils.retornarCampoNoFormatoDate;
import static br.com.seltebex.esocial.business.importador.xml.ImportadorXmlUtils.retornarCampoNoFormatoInteiro;
import static br.com.seltebex.esocial.business.importador.xml.ImportadorXmlUtils.retornarCampoNoFormatoString;
import static br.com.seltebex.esocial.business.importador.xml.ImportadorXmlUtils.retornarJson;

import br.com.seltebex.esocial.business.importador.fase3.remuneracao.ConverterJsonParaGrupoInfoRraDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.DescFolhaDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.DmDevDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.EvtRemunDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.IdeADCDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.IdeEstabLotAntDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.IdeEstabLotApurDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.IdeEventoDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.IdePeriodoDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.IdeTrabalhadorDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.InfoAgNocivoDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.InfoComplContDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.InfoPerAntDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.InfoPerApurDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.ItensRemunDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.RemunPerAntDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.RemunPerApurDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.types.IndicadorContribuicaoSubstituidaRemuneracaoType;
import br.com.seltebex.esocial.model.types.IndicativoApuracaoType;
import br.com.seltebex.esocial.model.types.IndicativoTipoApuracaoIrType;
import br.com.seltebex.esocial.model.types.InstrumentoOuSituacaoEnsejadoraType;
import br.com.seltebex.esocial.model.types.NaturezaAtividadeType;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.model.types.SimType;
import br.com.seltebex.esocial.model.types.TipoDescontoEConsignadoType;

import java.util.ArrayList;
import java.util.Optional;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless converter whose only public entry point is converter; every other method handles one
 * nested group and is called top-down from there.
 */
public class ConverterJsonParaEvtRemunDTO {
	
	/**
	 * JSONObject.isNull is true both for a missing key and for an explicit JSON null, so only a
	 * present, non-null infoExclusao selects the exclusion path. An exclusion input can yield null
	 * instead of a DTO.
	 */
	public static EvtRemunDTO converter(JSONObject json) throws JSONException {
		if(!json.isNull("infoExclusao")) {
			return converterExclusao(json);
		}else {
			return converterOriginal(json);
		}
	}

	/**
	 * Builds the full event in three steps: worker identification, the list of dmDev groups, then
	 * ideEvento. A null ideTrabalhador is stored as is when no CPF is found.
	 */
	private static EvtRemunDTO converterOriginal(JSONObject json) throws JSONException {
		EvtRemunDTO dto = new EvtRemunDTO();
		dto.setIdeTrabalhador(converterXmlGrupoIdTrabalhador(json));
		
		// dmDev stays null on the DTO when the key is absent, but becomes an empty list when
		// present as an empty array. Callers can therefore tell "missing" from "empty".
		if(!json.isNull("dmDev")) {
			dto.setDmDev(new ArrayList<>());
			// optJSONArray returns null when the value is not an array, so the Optional separates
			// the two shapes. For example, a dmDev array of 3 objects gives 3 DTOs in array order,
			// while a single dmDev object falls to the else branch and gives a list of size 1.
			Optional<JSONArray> optional = Optional.ofNullable(json.optJSONArray("dmDev"));
			if(optional.isPresent()) {
				for(int i = 0; i < optional.get().length(); i++) {
					DmDevDTO dmDev = converterXmlGrupoDmDev(optional.get().getJSONObject(i));
					if(dmDev != null) dto.getDmDev().add(dmDev);
				}
			}else {
				// getJSONObject throws JSONException if dmDev is neither an array nor an object,
				// such as a plain string. That exception propagates out of converter.
				DmDevDTO dmDev = converterXmlGrupoDmDev(json.getJSONObject("dmDev"));
				if(dmDev != null) dto.getDmDev().add(dmDev);
			}
		}
		
		// ideEvento is read from the root object, not from inside dmDev, so it is set even when
		// dmDev is absent.
		dto.setIdeEvento(converterXmlGrupoIdeEvento(json));
		
		return dto;
	}

	/**
	 * Reads ideTrabalhador.cpfTrab through a path array whose last element is the field name and
	 * whose earlier elements are the nested groups.
	 */
	private static IdeTrabalhadorDTO converterXmlGrupoIdTrabalhador(JSONObject json) throws JSONException {
		String[] gruposComUltimoElementoCampo = {"ideTrabalhador","cpfTrab"};
		String cpf = retornarCampoNoFormatoString(json, gruposComUltimoElementoCampo);
		// No worker DTO is created without a CPF, so ideTrabalhador holds no other fields.
		if(cpf == null) return null;
		
		IdeTrabalhadorDTO ideTrabalhador = new IdeTrabalhadorDTO();
		// The raw CPF is normalised by ComunsEsocial to a width of 11 before storage. This matches
		// the exclusion path, so both paths store the CPF in the same form.
		ideTrabalhador.setCpfTrab(ComunsEsocial.completarComZerosAEsquerdaGarantindoTamanho(11, cpf));
		
		return ideTrabalhador;
	}

	/**
	 * Always returns a non-null DTO; each optional subgroup is delegated and may come back null on
	 * its own. Each call receives one dmDev element, not the root.
	 */
	private static DmDevDTO converterXmlGrupoDmDev(JSONObject json) throws JSONException {
		DmDevDTO dmDev = new DmDevDTO();
		dmDev.setIdeDmDev(retornarCampoNoFormatoString(json, "ideDmDev"));
		dmDev.setCodCateg(retornarCampoNoFormatoString(json, "codCateg"));
		dmDev.setIndRRA(SimType.retornarEnumPeloCodigoExportacao(retornarCampoNoFormatoString(json, "indRRA")));
		dmDev.setNotAFT(retornarCampoNoFormatoString(json, "notAFT"));
		// infoRRA conversion is shared with another converter class and reads from the same dmDev
		// element.
		dmDev.setInfoRRA(ConverterJsonParaGrupoInfoRraDTO.converterXmlGrupoInfoRra(json));
		dmDev.setInfoPerApur(converterXmlGrupoInfoPerApur(json));
		dmDev.setInfoPerAnt(converterXmlgrupoInfoPerAnt(json));
		dmDev.setInfoComplCont(converterXmlGrupoInfoComplCont(json));
		
		return dmDev;
	}

	/**
	 * Returns null both when infoPerApur is missing and when it lacks ideEstabLot, so an
	 * infoPerApur holding only other keys yields no DTO.
	 */
	private static InfoPerApurDTO converterXmlGrupoInfoPerApur(JSONObject json) throws JSONException {
		InfoPerApurDTO infoPerApur;
		
		if(json.isNull("infoPerApur")) return null;
		// If infoPerApur holds a non-object value, getJSONObject throws rather than returning
		// null.
		if(json.getJSONObject("infoPerApur").isNull("ideEstabLot")) return null;
		
		infoPerApur = new InfoPerApurDTO();
		infoPerApur.setIdeEstabLot(new ArrayList<>());
		
		// Same array-or-object handling as dmDev, applied to ideEstabLot inside infoPerApur. The
		// resulting list is non-empty unless the array itself is empty.
		Optional<JSONArray> optional = Optional.ofNullable(json.getJSONObject("infoPerApur").optJSONArray("ideEstabLot"));
		if(optional.isPresent()) {
			for(int i = 0; i < optional.get().length(); i++) {
				IdeEstabLotApurDTO estabLot = converterXmlGrupoIdeEstabLotApur(optional.get().getJSONObject(i));
				if(estabLot != null) infoPerApur.getIdeEstabLot().add(estabLot);
			}
		}else {
			// This fallback path only runs when ideEstabLot is not an array; it wraps that single
			// object as a one-element list.
			IdeEstabLotApurDTO estabLot = converterXmlGrupoIdeEstabLotApur(json.getJSONObject("infoPerApur").getJSONObject("ideEstabLot"));
			if(estabLot != null) infoPerApur.getIdeEstabLot().add(estabLot);
		}
		
		return infoPerApur;
	}

	/**
	 * Copies the establishment identifiers and qtdDiasAv, then collects remunPerApur entries.
	 * Absent scalar fields are left to the helper's handling.
	 */
	private static IdeEstabLotApurDTO converterXmlGrupoIdeEstabLotApur(JSONObject json) throws JSONException {
		IdeEstabLotApurDTO ideEstabLotApur = new IdeEstabLotApurDTO();
		ideEstabLotApur.setTpInsc(retornarCampoNoFormatoString(json, "tpInsc"));
		ideEstabLotApur.setNrInsc(retornarCampoNoFormatoString(json, "nrInsc"));
		ideEstabLotApur.setCodLotacao(retornarCampoNoFormatoString(json, "codLotacao"));
		ideEstabLotApur.setQtdDiasAv(retornarCampoNoFormatoInteiro(json, "qtdDiasAv"));
		
		// remunPerApur stays null when absent and becomes an empty list for an empty array.
		if(!json.isNull("remunPerApur")) {
			ideEstabLotApur.setRemunPerApur(new ArrayList<>());
			
			Optional<JSONArray> optional = Optional.ofNullable(json.optJSONArray("remunPerApur"));
			if(optional.isPresent()) {
				for(int i = 0; i < optional.get().length(); i++) {
					RemunPerApurDTO remunPerApur = converterXmlGrupoRemunPerApur(optional.get().getJSONObject(i));
					if(remunPerApur != null) ideEstabLotApur.getRemunPerApur().add(remunPerApur);
				}
			}else {
				RemunPerApurDTO remunPerApur = converterXmlGrupoRemunPerApur(json.getJSONObject("remunPerApur"));
				if(remunPerApur != null) ideEstabLotApur.getRemunPerApur().add(remunPerApur);
			}
		}
		
		return ideEstabLotApur;
	}

	/**
	 * Handles one remunPerApur entry, and the layout matches converterXmlGrupoRemunPerAnt, so both
	 * periods produce items through the same converterXmlGrupoItensRemun.
	 */
	private static RemunPerApurDTO converterXmlGrupoRemunPerApur(JSONObject json) throws JSONException {
		RemunPerApurDTO remunPerApur = new RemunPerApurDTO();
		remunPerApur.setMatricula(retornarCampoNoFormatoString(json, "matricula"));
		remunPerApur.setIndSimples(IndicadorContribuicaoSubstituidaRemuneracaoType.retornarEnumPeloCodigoExportacao(retornarCampoNoFormatoString(json, "indSimples")));
		
		// Same array-or-single handling for itensRemun; item order follows the JSON array order.
		if(!json.isNull("itensRemun")) {
			remunPerApur.setItensRemun(new ArrayList<>());
			
			Optional<JSONArray> optional = Optional.ofNullable(json.optJSONArray("itensRemun"));
			if(optional.isPresent()) {
				for(int i = 0; i < optional.get().length(); i++) {
					ItensRemunDTO itensRemun = converterXmlGrupoItensRemun(optional.get().getJSONObject(i));
					if(itensRemun != null) remunPerApur.getItensRemun().add(itensRemun);
				}
			}else {
				ItensRemunDTO itensRemun = converterXmlGrupoItensRemun(json.getJSONObject("itensRemun"));
				if(itensRemun != null) remunPerApur.getItensRemun().add(itensRemun);
			}
		}
		
		// infoAgNocivo is read from the remuneration entry itself, not from its items.
		remunPerApur.setInfoAgNocivo(converterXmlGrupoInfoAgNocivo(json));
		
		return remunPerApur;
	}

	/**
	 * Numeric rubric fields go through the BigDecimal helper to avoid floating-point rounding of
	 * monetary values. descFolha is nested inside each item.
	 */
	private static ItensRemunDTO converterXmlGrupoItensRemun(JSONObject json) throws JSONException {
		ItensRemunDTO itensRemun = new ItensRemunDTO();
		itensRemun.setCodRubr(retornarCampoNoFormatoString(json, "codRubr"));
		itensRemun.setIdeTabRubr(retornarCampoNoFormatoString(json, "ideTabRubr"));
		itensRemun.setQtdRubr(retornarCampoNoFormatoBigDecimal(json, "qtdRubr"));
		itensRemun.setFatorRubr(retornarCampoNoFormatoBigDecimal(json, "fatorRubr"));
		itensRemun.setVrRubr(retornarCampoNoFormatoBigDecimal(json, "vrRubr"));
		itensRemun.setIndApurIR(IndicativoTipoApuracaoIrType.retornarEnumPeloCodigoExportacao(retornarCampoNoFormatoString(json, "indApurIR")));
		itensRemun.setDescFolha(converterXmlGrupoDescFolha(json));
		
		return itensRemun;
	}

	/**
	 * Does not declare JSONException, because the group is fetched with retornarJson, and a null
	 * result means the group is treated as absent.
	 */
	private static DescFolhaDTO converterXmlGrupoDescFolha(JSONObject json) {
		JSONObject descFolha = retornarJson(json, "descFolha");
		if(descFolha == null) return null;
		
		DescFolhaDTO dto = new DescFolhaDTO();
		dto.setTpDesc(TipoDescontoEConsignadoType.retornarEnumPeloCodigoExportacao(retornarCampoNoFormatoString(descFolha, "tpDesc")));
		dto.setInstFinanc(retornarCampoNoFormatoString(descFolha, "instFinanc"));
		dto.setNrDoc(retornarCampoNoFormatoString(descFolha, "nrDoc"));
		dto.setObservacao(retornarCampoNoFormatoString(descFolha, "observacao"));
		
		return dto;
	}

	/**
	 * The group exists only to carry grauExp, so a present infoAgNocivo without grauExp also
	 * yields null.
	 */
	private static InfoAgNocivoDTO converterXmlGrupoInfoAgNocivo(JSONObject json) throws JSONException {
		if(json.isNull("infoAgNocivo")) return null;
		
		String[] gruposComUltimoElementoCampo = {"infoAgNocivo","grauExp"};
		String grauExp = retornarCampoNoFormatoString(json, gruposComUltimoElementoCampo);
		// Returning null here keeps the DTO from carrying an empty infoAgNocivo.
		if(grauExp == null) return null;
		
		InfoAgNocivoDTO infoAgNocivo = new InfoAgNocivoDTO();
		infoAgNocivo.setGrauExp(grauExp);
		
		return infoAgNocivo;
	}

	/**
	 * Mirrors converterXmlGrupoInfoPerApur for the prior-period branch: infoPerAnt must exist and
	 * must contain ideADC, otherwise the result is null.
	 */
	private static InfoPerAntDTO converterXmlgrupoInfoPerAnt(JSONObject json) throws JSONException {
		InfoPerAntDTO infoPerAnt;
		
		if(json.isNull("infoPerAnt")) return null;
		// As in the current-period case, a non-object infoPerAnt makes getJSONObject throw.
		if(json.getJSONObject("infoPerAnt").isNull("ideADC")) return null;
		
		infoPerAnt = new InfoPerAntDTO();
		infoPerAnt.setIdeADC(new ArrayList<>());
		
		Optional<JSONArray> optional = Optional.ofNullable(json.getJSONObject("infoPerAnt").optJSONArray("ideADC"));
		if(optional.isPresent()) {
			for(int i = 0; i < optional.get().length(); i++) {
				IdeADCDTO dto = converterXmlGrupoIdeADC(optional.get().getJSONObject(i));
				if(dto != null) infoPerAnt.getIdeADC().add(dto);
			}
		}else {
			IdeADCDTO dto = converterXmlGrupoIdeADC(json.getJSONObject("infoPerAnt").getJSONObject("ideADC"));
			if(dto != null) infoPerAnt.getIdeADC().add(dto);
		}
		
		return infoPerAnt;
	}

	/**
	 * Maps one ideADC group: the date through the date helper, two coded fields through their enum
	 * lookups, then the nested idePeriodo list.
	 */
	private static IdeADCDTO converterXmlGrupoIdeADC(JSONObject json) throws JSONException {
		IdeADCDTO ideADC = new IdeADCDTO();
		ideADC.setDtAcConv(retornarCampoNoFormatoDate(json, "dtAcConv"));
		ideADC.setTpAcConv(InstrumentoOuSituacaoEnsejadoraType.retornarEnumPeloCodigoExportacao(retornarCampoNoFormatoString(json, "tpAcConv")));
		ideADC.setDsc(retornarCampoNoFormatoString(json, "dsc"));
		ideADC.setRemunSuc(SimNaoType.retornarEnumPeloCodigoExportacao(retornarCampoNoFormatoString(json, "remunSuc")));
		
		// The inner else-if repeats the outer isNull test, so once idePeriodo is present and not
		// an array, the single-object branch always runs.
		if(!json.isNull("idePeriodo")) {
			ideADC.setIdePeriodo(new ArrayList<>());
			
			Optional<JSONArray> optional = Optional.ofNullable(json.optJSONArray("idePeriodo"));
			if(optional.isPresent()) {
				for(int i = 0; i < optional.get().length(); i++) {
					IdePeriodoDTO idePeriodo = converterXmlGrupoIdePeriodo(optional.get().getJSONObject(i));
					if(idePeriodo != null) ideADC.getIdePeriodo().add(idePeriodo);
				}
			}else if(!json.isNull("idePeriodo")){
				IdePeriodoDTO idePeriodo = converterXmlGrupoIdePeriodo(json.getJSONObject("idePeriodo"));
				if(idePeriodo != null) ideADC.getIdePeriodo().add(idePeriodo);
			}
		}
		
		return ideADC;
	}

	/**
	 * perRef is kept as a string, like perApur in ideEvento. The nested key is ideEstabLotAnt,
	 * while the DTO list is named ideEstabLot.
	 */
	private static IdePeriodoDTO converterXmlGrupoIdePeriodo(JSONObject json) throws JSONException {
		IdePeriodoDTO idePeriodo = new IdePeriodoDTO();
		idePeriodo.setPerRef(retornarCampoNoFormatoString(json, "perRef"));
		
		// Same array-or-single handling as the other groups; here too the inner else-if holds
		// whenever the outer test passed.
		if(!json.isNull("ideEstabLotAnt")) {
			idePeriodo.setIdeEstabLot(new ArrayList<>());
			
			Optional<JSONArray> optional = Optional.ofNullable(json.optJSONArray("ideEstabLotAnt"));
			if(optional.isPresent()) {
				for(int i = 0; i < optional.get().length(); i++) {
					IdeEstabLotAntDTO dto = converterXmlGrupoIdeEstabLotAnt(optional.get().getJSONObject(i));
					if(dto != null) idePeriodo.getIdeEstabLot().add(dto);
				}
			}else if(!json.isNull("ideEstabLotAnt")){
				IdeEstabLotAntDTO dto = converterXmlGrupoIdeEstabLotAnt(json.getJSONObject("ideEstabLotAnt"));
				if(dto != null) idePeriodo.getIdeEstabLot().add(dto);
			}
		}
		
		return idePeriodo;
	}

	/**
	 * Like converterXmlGrupoIdeEstabLotApur, but there is no qtdDiasAv, and the nested list is
	 * remunPerAnt.
	 */
	private static IdeEstabLotAntDTO converterXmlGrupoIdeEstabLotAnt(JSONObject json) throws JSONException {
		IdeEstabLotAntDTO ideEstabLotAnt = new IdeEstabLotAntDTO();
		ideEstabLotAnt.setTpInsc(retornarCampoNoFormatoString(json, "tpInsc"));
		ideEstabLotAnt.setNrInsc(retornarCampoNoFormatoString(json, "nrInsc"));
		ideEstabLotAnt.setCodLotacao(retornarCampoNoFormatoString(json, "codLotacao"));
		
		if(!json.isNull("remunPerAnt")) {
			ideEstabLotAnt.setRemunPerAnt(new ArrayList<>());
			
			Optional<JSONArray> optional = Optional.ofNullable(json.optJSONArray("remunPerAnt"));
			if(optional.isPresent()) {
				for(int i = 0; i < optional.get().length(); i++) {
					RemunPerAntDTO remunPerAnt = converterXmlGrupoRemunPerAnt(optional.get().getJSONObject(i));
					if(remunPerAnt != null) ideEstabLotAnt.getRemunPerAnt().add(remunPerAnt);
				}
			}else {
				RemunPerAntDTO remunPerAnt = converterXmlGrupoRemunPerAnt(json.getJSONObject("remunPerAnt"));
				if(remunPerAnt != null) ideEstabLotAnt.getRemunPerAnt().add(remunPerAnt);
			}
		}
		
		return ideEstabLotAnt;
	}

	/**
	 * Same structure as converterXmlGrupoRemunPerApur, so a change to item or infoAgNocivo parsing
	 * applies to both periods through the shared helpers.
	 */
	private static RemunPerAntDTO converterXmlGrupoRemunPerAnt(JSONObject json) throws JSONException {
		RemunPerAntDTO remunPerAnt = new RemunPerAntDTO();
		remunPerAnt.setMatricula(retornarCampoNoFormatoString(json, "matricula"));
		remunPerAnt.setIndSimples(IndicadorContribuicaoSubstituidaRemuneracaoType.retornarEnumPeloCodigoExportacao(retornarCampoNoFormatoString(json, "indSimples")));
		
		if(!json.isNull("itensRemun")) {
			remunPerAnt.setItensRemun(new ArrayList<>());
			
			Optional<JSONArray> optional = Optional.ofNullable(json.optJSONArray("itensRemun"));
			if(optional.isPresent()) {
				for(int i = 0; i < optional.get().length(); i++) {
					ItensRemunDTO itensRemun = converterXmlGrupoItensRemun(optional.get().getJSONObject(i));
					if(itensRemun != null) remunPerAnt.getItensRemun().add(itensRemun);
				}
			}else {
				ItensRemunDTO itensRemun = converterXmlGrupoItensRemun(json.getJSONObject("itensRemun"));
				if(itensRemun != null) remunPerAnt.getItensRemun().add(itensRemun);
			}
		}
		
		// The same infoAgNocivo rule applies: the group is null unless grauExp is present.
		remunPerAnt.setInfoAgNocivo(converterXmlGrupoInfoAgNocivo(json));
		
		return remunPerAnt;
	}

	/**
	 * Unlike infoPerApur, this group is built whenever the key is non-null, even if all three
	 * inner fields are missing.
	 */
	private static InfoComplContDTO converterXmlGrupoInfoComplCont(JSONObject json) throws JSONException {
		if(json.isNull("infoComplCont")) return null;
		
		JSONObject jsonInfoComplCont = json.getJSONObject("infoComplCont");
		InfoComplContDTO infoComplCont = new InfoComplContDTO();
		infoComplCont.setCodCBO(retornarCampoNoFormatoString(jsonInfoComplCont, "codCBO"));
		infoComplCont.setNatAtividade(NaturezaAtividadeType.retornarEnumPeloCodigoExportacao(retornarCampoNoFormatoString(jsonInfoComplCont, "natAtividade")));
		infoComplCont.setQtdDiasTrab(retornarCampoNoFormatoInteiro(jsonInfoComplCont, "qtdDiasTrab"));
		
		return infoComplCont;
	}

	/**
	 * Both ideEvento fields are read first, so the null test can consider them together.
	 */
	private static IdeEventoDTO converterXmlGrupoIdeEvento(JSONObject json) throws JSONException {	
		String[] gruposComUltimoElementoCampoIndApuracao = {"ideEvento", "indApuracao"};
		String indApuracao = retornarCampoNoFormatoString(json, gruposComUltimoElementoCampoIndApuracao);
		String[] gruposComUltimoElementoCampoPerApur = {"ideEvento", "perApur"};
		String perApur = retornarCampoNoFormatoString(json, gruposComUltimoElementoCampoPerApur);
		// Returns null only when both fields are missing; with just one present, a DTO is still
		// built and the other field is stored as whatever the lookup or helper yields.
		if( perApur == null  &&  indApuracao == null ) return null;
		
		IdeEventoDTO ideEvento = new IdeEventoDTO();
		ideEvento.setIndApuracao(IndicativoApuracaoType.retornarEnumPeloCodigoExportacao(indApuracao));
		ideEvento.setPerApur(perApur);
		
		return ideEvento;
	}
	
	/**
	 * Builds a reduced event holding only the worker CPF and perApur, both read under
	 * infoExclusao. No dmDev or indApuracao is set.
	 */
	private static EvtRemunDTO converterExclusao(JSONObject json) throws JSONException {
		String[] grupCampoCpfTrab = {"infoExclusao", "ideTrabalhador", "cpfTrab"};
		String cpfTrab = retornarCampoNoFormatoString(json, grupCampoCpfTrab);
		// A missing CPF makes the whole result null, so converter can return null for exclusion
		// input.
		if (cpfTrab == null) return null;
		
		String[] grupCampoPerApur = {"infoExclusao", "ideFolhaPagto", "perApur"};
		String perApur = retornarCampoNoFormatoString(json, grupCampoPerApur);
		// perApur is required as well; for example, infoExclusao with a CPF but no ideFolhaPagto
		// returns null.
		if (perApur == null) return null;
		
		EvtRemunDTO remuneracao = new EvtRemunDTO();
		
		// Both DTOs are created before their setters are called, because the getters on the next
		// lines would otherwise return null.
		remuneracao.setIdeTrabalhador(new IdeTrabalhadorDTO());
		remuneracao.setIdeEvento(new IdeEventoDTO());		
		remuneracao.getIdeTrabalhador().setCpfTrab(ComunsEsocial.completarComZerosAEsquerdaGarantindoTamanho(11, cpfTrab));
		remuneracao.getIdeEvento().setPerApur(perApur);
		
		return remuneracao;
	}
	

}
