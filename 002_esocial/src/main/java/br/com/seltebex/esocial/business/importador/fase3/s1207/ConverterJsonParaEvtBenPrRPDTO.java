/*
 * Turns a parsed JSON event into an EvtBenPrRPDTO by walking its groups with static, stateless
 * methods, so calls have no required order and share no state. converter picks one of two paths:
 * an exclusion path that keeps only the CPF and perApur, or a full path that builds the
 * beneficiary, the dmDev list and ideEvento. On the full path, each dmDev holds infoPerApur
 * establishments and infoPerAnt periods, and the periods also hold establishments. Every repeating
 * group may arrive either as a JSON array or as a single object, so each one is read with the same
 * array-or-object branching.
 */
package br.com.seltebex.esocial.business.importador.fase3.s1207;

import br.com.seltebex.esocial.business.importador.fase3.remuneracao.ConverterJsonParaGrupoInfoRraDTO;
import br.com.seltebex.esocial.business.importador.xml.ImportadorXmlUtils;
import br.com.seltebex.esocial.business.integracao.s1207.dto.DescFolhaDTO;
import br.com.seltebex.esocial.business.integracao.s1207.dto.DmDevDTO;
import br.com.seltebex.esocial.business.integracao.s1207.dto.EvtBenPrRPDTO;
import br.com.seltebex.esocial.business.integracao.s1207.dto.IdeBenefDTO;
import br.com.seltebex.esocial.business.integracao.s1207.dto.IdeEstabDTO;
import br.com.seltebex.esocial.business.integracao.s1207.dto.IdeEventoDTO;
import br.com.seltebex.esocial.business.integracao.s1207.dto.IdePeriodoDTO;
import br.com.seltebex.esocial.business.integracao.s1207.dto.InfoPerAntDTO;
import br.com.seltebex.esocial.business.integracao.s1207.dto.InfoPerApurDTO;
import br.com.seltebex.esocial.business.integracao.s1207.dto.ItensRemunDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.types.IndicativoApuracaoType;
import br.com.seltebex.esocial.model.types.IndicativoTipoApuracaoIrType;
import br.com.seltebex.esocial.model.types.SimType;
import br.com.seltebex.esocial.model.types.TipoDescontoEConsignadoType;
import br.com.seltebex.esocial.model.types.TipoInscricaoType;

import java.util.ArrayList;
import java.util.Optional;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConverterJsonParaEvtBenPrRPDTO {

	/**
	 * isNull is true both for a missing key and for an explicit JSON null, so either case sends
	 * the input down the full path.
	 */
	public static EvtBenPrRPDTO converter(JSONObject json) throws JSONException {

		if (!json.isNull("infoExclusao")) {
			return converterExclusao(json);
		} else {
			return converterOriginal(json);
		}

	}

	/**
	 * The dmDev list is always set, even if empty, but ideBenef can be null when no cpfBenef is
	 * found. ideEvento is filled last, though it does not depend on the groups read before it.
	 */
	private static EvtBenPrRPDTO converterOriginal(JSONObject json) throws JSONException {
		EvtBenPrRPDTO dto = new EvtBenPrRPDTO();
		dto.setIdeBenef(converterXmlGrupoIdeBenef(json));
		dto.setDmDev(new ArrayList<>());

		if (!json.isNull("dmDev")) {

			// optJSONArray gives null when the value is not an array, which leaves the Optional
			// empty and sends a single object to the else branch. There, getJSONObject throws
			// JSONException if dmDev is neither an array nor an object, for example a plain
			// string.
			Optional<JSONArray> optional = Optional.ofNullable(json.optJSONArray("dmDev"));

			if (optional.isPresent()) {

				for (int i = 0; i < optional.get().length(); i++) {
					DmDevDTO dmDev = converterXmlGrupoDmDev(optional.get().getJSONObject(i));
					if (dmDev != null) {
						dto.getDmDev().add(dmDev);
					}
				}

			} else {
				DmDevDTO dmDev = converterXmlGrupoDmDev(json.getJSONObject("dmDev"));
				if (dmDev != null) {
					dto.getDmDev().add(dmDev);
				}
			}

		}

		dto.setIdeEvento(converterXmlGrupoIdeEvento(json));

		return dto;
	}

	/**
	 * The CPF is read through the nested path ideBenef → cpfBenef. If it is absent, the whole
	 * ideBenef group becomes null rather than an object with a null CPF.
	 */
	private static IdeBenefDTO converterXmlGrupoIdeBenef(JSONObject json) throws JSONException {
		String grupos[] = { "ideBenef", "cpfBenef" };
		String cpf = ImportadorXmlUtils.retornarCampoNoFormatoString(json, grupos);

		if (cpf == null) {
			return null;
		}
		
		IdeBenefDTO ideBenef = new IdeBenefDTO();
		
		// The raw CPF string goes through the shared ComunsEsocial helper with width 11, the same
		// call the exclusion path uses.
		ideBenef.setCpfBenef(ComunsEsocial.completarComZerosAEsquerdaGarantindoTamanho(11, cpf));
		
		return ideBenef;
	}	

	/**
	 * Every scalar field is read without a presence check, so an absent key leaves whatever the
	 * helper returns for it. infoRRA is built by a separate converter that receives this same
	 * dmDev object.
	 */
	private static DmDevDTO converterXmlGrupoDmDev(JSONObject json) throws JSONException {

		DmDevDTO dmDev = new DmDevDTO();
		
		dmDev.setIdeDmDev(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "ideDmDev"));
		dmDev.setNrBeneficio(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "nrBeneficio"));
		
		dmDev.setIndRRA(SimType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "indRRA")));
		
		dmDev.setInfoRRA(ConverterJsonParaGrupoInfoRraDTO.converterXmlGrupoInfoRra(json));
		dmDev.setInfoPerApur(converterXmlGrupoInfoPerApur(json));
		dmDev.setInfoPerAnt(converterXmlgrupoInfoPerAnt(json));
		
		return dmDev;
	}
	
	/**
	 * null comes back both when infoPerApur is missing and when it has no ideEstab, so callers
	 * cannot tell these two cases apart. A zero-length ideEstab array gives an empty list instead.
	 */
	private static InfoPerApurDTO converterXmlGrupoInfoPerApur(JSONObject json) throws JSONException {
		
		if (json.isNull("infoPerApur")) {
			return null;
		}
		
		if (json.getJSONObject("infoPerApur").isNull("ideEstab")) {
			return null;
		}
		
		InfoPerApurDTO infoPerApur = new InfoPerApurDTO();
		
		infoPerApur.setIdeEstab(new ArrayList<>());
		
		// getJSONObject is called again instead of reusing a local; it is the same infoPerApur
		// object that was checked above.
		Optional<JSONArray> optional = Optional.ofNullable(json.getJSONObject("infoPerApur").optJSONArray("ideEstab"));
		
		if (optional.isPresent()) {
			
			for (int i=0;i<optional.get().length();i++) {
				IdeEstabDTO ideEstab = converterXmlGrupoIdeEstab(optional.get().getJSONObject(i));
				if (ideEstab != null) {
					infoPerApur.getIdeEstab().add(ideEstab);
				}
			}
			
		} else {
			IdeEstabDTO ideEstab = converterXmlGrupoIdeEstab(json.getJSONObject("infoPerApur").getJSONObject("ideEstab"));
			if (ideEstab != null) {
				infoPerApur.getIdeEstab().add(ideEstab);
			}
		}
		
		return infoPerApur;
	}
	
	/**
	 * Unlike the parent groups, the itensRemun list stays null when the key is absent. It is only
	 * an empty list when itensRemun is present as a zero-length array.
	 */
	private static IdeEstabDTO converterXmlGrupoIdeEstab(JSONObject json) throws JSONException {
		IdeEstabDTO ideEstab = new IdeEstabDTO();
		
		// The text code from tpInsc is mapped to the enum by its export code; nrInsc is copied as
		// read.
		ideEstab.setTpInsc(TipoInscricaoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "tpInsc")));
		ideEstab.setNrInsc(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "nrInsc"));
		
		// itensRemun
		if (!json.isNull("itensRemun"))  {
			ideEstab.setItensRemun(new ArrayList<>());
			
			Optional<JSONArray> optional = Optional.ofNullable(json.optJSONArray("itensRemun"));
			if (optional.isPresent()) {
				
				for (int i=0;i<optional.get().length();i++) {
					ItensRemunDTO itensRemun = converterXmlGrupoItensRemun(optional.get().getJSONObject(i));
					if (itensRemun != null) {
						ideEstab.getItensRemun().add(itensRemun);
					}
				}
				
			} else {
				ItensRemunDTO itensRemun = converterXmlGrupoItensRemun(json.getJSONObject("itensRemun"));
				if (itensRemun != null) {
					ideEstab.getItensRemun().add(itensRemun);
				}
			}
		}
		
		return ideEstab;
	}
	
	/**
	 * qtdRubr, fatorRubr and vrRubr go through the BigDecimal helper, and the other fields stay
	 * strings or enums. descFolha is optional and may end up null.
	 */
	private static ItensRemunDTO converterXmlGrupoItensRemun(JSONObject json) throws JSONException {
		ItensRemunDTO itensRemun = new ItensRemunDTO();
		
		itensRemun.setCodRubr(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "codRubr"));
		itensRemun.setIdeTabRubr(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "ideTabRubr"));
		itensRemun.setQtdRubr(ImportadorXmlUtils.retornarCampoNoFormatoBigDecimal(json, "qtdRubr"));
		itensRemun.setFatorRubr(ImportadorXmlUtils.retornarCampoNoFormatoBigDecimal(json, "fatorRubr"));
		itensRemun.setVrRubr(ImportadorXmlUtils.retornarCampoNoFormatoBigDecimal(json, "vrRubr"));
		
		itensRemun.setIndApurIR(IndicativoTipoApuracaoIrType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "indApurIR")));
		
		itensRemun.setDescFolha(converterXmlGrupoDescFolha(json));
		
		return itensRemun;
	}

	/**
	 * Presence is decided by retornarJson returning null, not by isNull, and this method declares
	 * no JSONException. All four fields are read from the nested descFolha object, not from the
	 * item itself.
	 */
	private static DescFolhaDTO converterXmlGrupoDescFolha(JSONObject json) {
		
		JSONObject descFolha = ImportadorXmlUtils.retornarJson(json, "descFolha");
		
		if (descFolha == null) {
			return null;
		}
		
		DescFolhaDTO dto = new DescFolhaDTO();
		dto.setTpDesc(TipoDescontoEConsignadoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(descFolha, "tpDesc")));
		dto.setInstFinanc(ImportadorXmlUtils.retornarCampoNoFormatoString(descFolha, "instFinanc"));
		dto.setNrDoc(ImportadorXmlUtils.retornarCampoNoFormatoString(descFolha, "nrDoc"));
		dto.setObservacao(ImportadorXmlUtils.retornarCampoNoFormatoString(descFolha, "observacao"));
		
		return dto;
	}
	
	/**
	 * Follows the same shape as converterXmlGrupoInfoPerApur one level up. It returns null for a
	 * missing infoPerAnt or a missing idePeriodo, and otherwise returns a list of periods that
	 * each carry their own establishments.
	 */
	private static InfoPerAntDTO converterXmlgrupoInfoPerAnt(JSONObject json) throws JSONException {
		
		if (json.isNull("infoPerAnt")) {
			return null;
		} 
		
		if (json.getJSONObject("infoPerAnt").isNull("idePeriodo")) {
			return null;
		}
		
		InfoPerAntDTO infoPerAnt = new InfoPerAntDTO();
		infoPerAnt.setIdePeriodo(new ArrayList<>());
		
		Optional<JSONArray> optional = Optional.ofNullable(json.getJSONObject("infoPerAnt").optJSONArray("idePeriodo"));
		
		if (optional.isPresent()) {
			
			for (int i=0;i<optional.get().length();i++) {
				IdePeriodoDTO idePeriodo = converterXmlGrupoIdePeriodo(optional.get().getJSONObject(i));
				if (idePeriodo != null) {
					infoPerAnt.getIdePeriodo().add(idePeriodo);
				}
			}
			
		} else {
			IdePeriodoDTO idePeriodo = converterXmlGrupoIdePeriodo(json.getJSONObject("infoPerAnt").getJSONObject("idePeriodo"));
			if (idePeriodo != null) {
				infoPerAnt.getIdePeriodo().add(idePeriodo);
			}
		}
		
		return infoPerAnt;
	}
	
	/**
	 * perRef is always read. The ideEstab list is left null when the key is absent, and it reuses
	 * converterXmlGrupoIdeEstab, so establishments of past periods are parsed the same way as
	 * those of the current period.
	 */
	private static IdePeriodoDTO converterXmlGrupoIdePeriodo(JSONObject json) throws JSONException {
		
		IdePeriodoDTO idePeriodo = new IdePeriodoDTO();
		
		idePeriodo.setPerRef(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "perRef"));
		
		if (!json.isNull("ideEstab")) {
			
			idePeriodo.setIdeEstab(new ArrayList<>());
			Optional<JSONArray> optional = Optional.ofNullable(json.optJSONArray("ideEstab"));
			
			if (optional.isPresent()) {
				
				for (int i=0;i<optional.get().length();i++) {
					IdeEstabDTO ideEstab = converterXmlGrupoIdeEstab(optional.get().getJSONObject(i));
					if (ideEstab != null) {
						idePeriodo.getIdeEstab().add(ideEstab);
					}
				}
				
			} else {
				IdeEstabDTO ideEstab = converterXmlGrupoIdeEstab(json.getJSONObject("ideEstab"));
				if (ideEstab != null) {
					idePeriodo.getIdeEstab().add(ideEstab);
				}
			}
			
		}
		
		return idePeriodo;
	}
	
	/**
	 * Both fields are read through nested paths starting from the root object, not from the
	 * ideEvento object. If ideEvento exists but lacks a field, only that field comes back as
	 * whatever the helper returns for a missing value.
	 */
	private static IdeEventoDTO converterXmlGrupoIdeEvento(JSONObject json) throws JSONException {
		
		if (json.isNull("ideEvento")) {
			return null;
		}
		
		IdeEventoDTO ideEvento = new IdeEventoDTO();
		
		ideEvento.setIndApuracao(IndicativoApuracaoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(json, new String[] {"ideEvento","indApuracao"})));
		// perApur is read from inside ideEvento, as is indApuracao on the line above.
		String grupos[] = {"ideEvento","perApur"};
		ideEvento.setPerApur(ImportadorXmlUtils.retornarCampoNoFormatoString(json, grupos));
		
		return ideEvento;
	}

	/**
	 * Returns null, not a partial DTO, if either cpfTrab or perApur is missing. The CPF comes from
	 * ideTrabalhador.cpfTrab but is stored in ideBenef.cpfBenef. dmDev is never set here, unlike
	 * the full path, which always sets a list.
	 */
	private static EvtBenPrRPDTO converterExclusao(JSONObject json) throws JSONException {
		
		String[] grupos = { "infoExclusao", "ideTrabalhador", "cpfTrab" };
		String cpf = ImportadorXmlUtils.retornarCampoNoFormatoString(json, grupos);
		if (cpf == null) {
			return null;
		}
		
		// The path array is reused for the second lookup. Here perApur comes from ideFolhaPagto
		// inside infoExclusao, not from ideEvento.
		grupos = new String[] { "infoExclusao", "ideFolhaPagto", "perApur" };
		String perApur = ImportadorXmlUtils.retornarCampoNoFormatoString(json, grupos);
		if (perApur == null) {
			return null;
		}
		
		EvtBenPrRPDTO dto = new EvtBenPrRPDTO();
		dto.setIdeBenef(new IdeBenefDTO());
		dto.setIdeEvento((new IdeEventoDTO()));
		
		// The CPF gets the same 11-digit zero padding as on the original path.
		dto.getIdeBenef().setCpfBenef(ComunsEsocial.completarComZerosAEsquerdaGarantindoTamanho(11, cpf));
		// Only perApur is set on ideEvento, and indApuracao stays unset on this path.
		dto.getIdeEvento().setPerApur(perApur);
		
		return dto;
	}	

}
