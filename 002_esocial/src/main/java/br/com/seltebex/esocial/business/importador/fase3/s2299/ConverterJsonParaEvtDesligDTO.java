/*
 * Builds an EvtDesligDTO from the JSON form of an S-2299 event by walking the JSON tree from the
 * top down, with one private method per group. Each method reads its fields through the static
 * ImportadorXmlUtils helpers and hands nested groups to the next method. The public converter
 * picks one of two paths: if infoExclusao holds a value, only the exclusion data (worker CPF and
 * receipt number) is read. Otherwise ideVinculo and infoDeslig are converted, and infoDeslig fans
 * out into its optional subgroups down to verbasResc, dmDev, the period groups and their detVerbas
 * lines. Every repeatable group is accepted either as a JSON array or as a single object, and a
 * single object becomes a list of at most one element. No state is kept between calls, since every
 * method is static and builds fresh DTOs.
 */
package br.com.seltebex.esocial.business.importador.fase3.s2299;

import static br.com.seltebex.esocial.business.importador.xml.ImportadorXmlUtils.retornarCampoNoFormatoBigDecimal;
import static br.com.seltebex.esocial.business.importador.xml.ImportadorXmlUtils.retornarCampoNoFormatoDate;
import static br.com.seltebex.esocial.business.importador.xml.ImportadorXmlUtils.retornarCampoNoFormatoInteiro;
import static br.com.seltebex.esocial.business.importador.xml.ImportadorXmlUtils.retornarCampoNoFormatoString;
import static br.com.seltebex.esocial.business.importador.xml.ImportadorXmlUtils.retornarJson;

import br.com.seltebex.esocial.business.importador.fase3.remuneracao.ConverterJsonParaGrupoInfoRraDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.ConsigFgtsDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.DetVerbasDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.DmDevDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.EvtDesligDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.ExclusaoDesligamentoDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.IdeADCDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.IdeEstabLotDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.IdePeriodoDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.IdeVinculoDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.InfoAgNocivoDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.InfoDesligDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.InfoIntermDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.InfoMVDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.InfoPerAntDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.InfoPerApurDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.InfoSimplesDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.MudancaCpfDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.ObservacaoDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.ProcCSDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.ProcJudTrabDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.RemunAposDesligDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.RemunOutrEmprDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.SucessaoVincDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.TransfTitDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.VerbasRescDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.types.DescontoContribuicaoPrevidenciariaType;
import br.com.seltebex.esocial.model.types.GrauExposicaoAgenteNocivoType;
import br.com.seltebex.esocial.model.types.IndicativoRemunAposDesligType;
import br.com.seltebex.esocial.model.types.IndicativoTipoApuracaoIrType;
import br.com.seltebex.esocial.model.types.InstrumentoOuSituacaoEnsejadoraType;
import br.com.seltebex.esocial.model.types.PensaoAlimenticiaType;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.model.types.SimType;
import br.com.seltebex.esocial.model.types.TributacaoProcessoJudicialType;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Private methods follow the nesting of the S-2299 groups, but parameter names don't always match
 * what is passed. For example, converterXmlGrupoDmDev and converterGrupoXmlConsigFGTS each receive
 * one element of their own group, not the parent object the name suggests.
 */
public class ConverterJsonParaEvtDesligDTO {

	/**
	 * org.json's isNull is true both for a missing key and for an explicit JSON null, so either
	 * sends the event down the original path. The exclusion path may return null when no CPF is
	 * found. The original path returns a DTO whose groups may individually be null.
	 */
	public static EvtDesligDTO converter(JSONObject jsonS2299) throws JSONException {
		if(jsonS2299.isNull("infoExclusao")) {
			return converterOriginal(jsonS2299);
		} else {
			return converterExclusao(jsonS2299);
		}
	}

	private static EvtDesligDTO converterOriginal(JSONObject jsonS2299) throws JSONException {
		EvtDesligDTO evtDesliglDTO = new EvtDesligDTO();

		// ideVinculo is converted before infoDeslig, and the two results are stored independently
		// on the same DTO.
		evtDesliglDTO.setIdeVinculo(converterXmlGrupoIdeVinculo(jsonS2299));

		evtDesliglDTO.setInfoDeslig(converterXmlGrupoInfoDeslig(jsonS2299));

		return evtDesliglDTO;
	}

	private static IdeVinculoDTO converterXmlGrupoIdeVinculo(JSONObject jsonS2299) throws JSONException {
		// With org.json, getJSONObject throws JSONException when the key is absent or not an
		// object, so callers must supply an ideVinculo object.
		JSONObject ideVinculo = jsonS2299.getJSONObject("ideVinculo");

		if (ideVinculo == null) {
			return null;
		}

		String cpf = retornarCampoNoFormatoString(ideVinculo, "cpfTrab");

		// A null CPF drops the whole group, so the matricula is not read either.
		if (cpf == null) {
			return null;
		}

		IdeVinculoDTO ideVinculoDTO = new IdeVinculoDTO();

		// The CPF goes through ComunsEsocial's padding helper with a target length of 11. The
		// matricula is stored exactly as the helper returns it.
		ideVinculoDTO.setCpfTrab(ComunsEsocial.completarComZerosAEsquerdaGarantindoTamanho(11, cpf));
		ideVinculoDTO.setMatricula(retornarCampoNoFormatoString(ideVinculo, "matricula"));

		return ideVinculoDTO;
	}

	private static InfoDesligDTO converterXmlGrupoInfoDeslig(JSONObject jsonS2299) {
		// Like ideVinculo, infoDeslig is fetched with getJSONObject, which throws JSONException if
		// the key is missing or not an object.
		JSONObject infoDeslig = jsonS2299.getJSONObject("infoDeslig");

		if (infoDeslig == null) {
			return null;
		}

		InfoDesligDTO infoDesligDTO = new InfoDesligDTO();

		// Coded fields arrive as strings and are mapped to enums by each type's
		// retornarEnumPeloCodigoExportacao. Dates and decimals go through the matching
		// ImportadorXmlUtils converters.
		infoDesligDTO.setMtvDeslig(retornarCampoNoFormatoString(infoDeslig, "mtvDeslig"));
		infoDesligDTO.setDtDeslig(retornarCampoNoFormatoDate(infoDeslig, "dtDeslig"));
		infoDesligDTO.setDtAvPrv(retornarCampoNoFormatoDate(infoDeslig, "dtAvPrv"));
		infoDesligDTO.setIndPagtoAPI(SimNaoType.retornarEnumPeloCodigoExportacao(retornarCampoNoFormatoString(infoDeslig, "indPagtoAPI")));
		infoDesligDTO.setDtProjFimAPI(retornarCampoNoFormatoDate(infoDeslig, "dtProjFimAPI"));
		infoDesligDTO.setPensAlim(PensaoAlimenticiaType.retornarEnumPeloCodigoExportacao(retornarCampoNoFormatoString(infoDeslig, "pensAlim")));
		infoDesligDTO.setPercAliment(retornarCampoNoFormatoBigDecimal(infoDeslig, "percAliment"));
		infoDesligDTO.setVrAlim(retornarCampoNoFormatoBigDecimal(infoDeslig, "vrAlim"));
		infoDesligDTO.setNrProcTrab(retornarCampoNoFormatoString(infoDeslig, "nrProcTrab"));
		infoDesligDTO.setIndPDV(SimNaoType.retornarEnumPeloCodigoExportacao(retornarCampoNoFormatoString(infoDeslig, "indPDV")));
		// Each subgroup helper receives the infoDeslig object and looks up its own key, so it
		// returns null when its group is absent, and the setter stores that null.
		infoDesligDTO.setInfoInterms(converterXmlGrupoInfoInterm(infoDeslig));
		infoDesligDTO.setObservacoes(converterXmlGrupoObservacoes(infoDeslig));
		infoDesligDTO.setSucessaoVinc(converterXmlGrupoSucessaoVinc(infoDeslig));
		infoDesligDTO.setTransfTit(converterXmlGrupoTransfTit(infoDeslig));
		infoDesligDTO.setMudancaCPF(converterXmlGrupoMudancaCPF(infoDeslig));
		infoDesligDTO.setVerbasResc(converterXmlGrupoVerbasResc(infoDeslig));
		infoDesligDTO.setRemunAposDeslig(converterXmlGrupoRemunAposDelig(infoDeslig));

		// consigFGTS is handled inline rather than in a helper. The list is created only when the
		// key holds a value, so an absent group leaves setConsigFGTSs uncalled.
		if(!infoDeslig.isNull("consigFGTS")) {
			infoDesligDTO.setConsigFGTSs(new ArrayList<>());
			
			// o grupo pode vir como array ou como objeto único
			Optional<JSONArray> consigFgtss = Optional.ofNullable(infoDeslig.optJSONArray("consigFGTS"));
	
			// Example: an array of two objects yields two ConsigFgtsDTO entries in array order,
			// while a lone object holding insConsig and nrContr takes the else branch and yields
			// one entry.
			if(consigFgtss.isPresent()) {
				// Each array element must be a JSON object. Otherwise org.json's
				// getJSONObject(idx) throws JSONException, which aborts the whole conversion.
				for(int idx = 0; idx < consigFgtss.get().length(); idx++) {
					ConsigFgtsDTO consigFgtsDTO = converterGrupoXmlConsigFGTS(consigFgtss.get().getJSONObject(idx));
	
					if(consigFgtsDTO != null) {
						infoDesligDTO.getConsigFGTSs().add(consigFgtsDTO);
					}
				}
			} else {
				ConsigFgtsDTO consigFgtsDTO = converterGrupoXmlConsigFGTS(infoDeslig.getJSONObject("consigFGTS"));
				if(consigFgtsDTO != null) {
					infoDesligDTO.getConsigFGTSs().add(consigFgtsDTO);
				}
			}
		}

		return infoDesligDTO;
	}

	/**
	 * Returns null when infoInterm is absent or JSON null, and a possibly empty list otherwise.
	 * Entries whose dia comes back null from the helper are skipped, so callers must tell null (no
	 * group) apart from an empty list (a group with no usable day).
	 */
	private static List<InfoIntermDTO> converterXmlGrupoInfoInterm(JSONObject jsonInfoDeslig) {
		if(jsonInfoDeslig.isNull("infoInterm")) {
			return null;
		}

		List<InfoIntermDTO> listaInfoIntermDTO = new ArrayList<>();

		Optional<JSONArray> infoInterms = Optional.ofNullable(jsonInfoDeslig.optJSONArray("infoInterm"));

		if(infoInterms.isPresent()) {
			for(int idx = 0; idx < infoInterms.get().length(); idx++) {
				InfoIntermDTO infoIntermDTO = new InfoIntermDTO();

				infoIntermDTO.setDia(retornarCampoNoFormatoInteiro(infoInterms.get().getJSONObject(idx), "dia"));

				if(infoIntermDTO.getDia() != null) {
					listaInfoIntermDTO.add(infoIntermDTO);
				}
			}
		} else {
			InfoIntermDTO infoIntermDTO = new InfoIntermDTO();

			// In the single-object case the helper is given the key path infoInterm then dia, and
			// reads it from infoDeslig itself rather than from the nested object.
			infoIntermDTO.setDia(retornarCampoNoFormatoInteiro(jsonInfoDeslig, new String[]{"infoInterm", "dia"}));

			if(infoIntermDTO.getDia() != null) {
				listaInfoIntermDTO.add(infoIntermDTO);
			}
		}

		return listaInfoIntermDTO;
	}

	/**
	 * Same shape as the infoInterm reader: null when observacoes is absent, otherwise a list
	 * keeping only entries whose observacao comes back non-null. For example, an array of three
	 * where the helper yields null for one gives a list of two.
	 */
	private static List<ObservacaoDTO> converterXmlGrupoObservacoes(JSONObject jsonInfoDeslig) {
		if(jsonInfoDeslig.isNull("observacoes")) {
			return null;
		}

		List<ObservacaoDTO> listaObservacaoDTO = new ArrayList<>();

		Optional<JSONArray> observacoes = Optional.ofNullable(jsonInfoDeslig.optJSONArray("observacoes"));

		if(observacoes.isPresent()) {
			for(int idx = 0; idx < observacoes.get().length(); idx++) {
				ObservacaoDTO observacaoDTO = new ObservacaoDTO();

				observacaoDTO.setObservacao(retornarCampoNoFormatoString(observacoes.get().getJSONObject(idx), "observacao"));

				if(observacaoDTO.getObservacao() != null) {
					listaObservacaoDTO.add(observacaoDTO);
				}
			}
		}
		else {
			ObservacaoDTO observacaoDTO = new ObservacaoDTO();

			observacaoDTO.setObservacao(retornarCampoNoFormatoString(jsonInfoDeslig, new String[]{"observacoes", "observacao"}));

			if(observacaoDTO.getObservacao() != null) {
				listaObservacaoDTO.add(observacaoDTO);
			}
		}

		return listaObservacaoDTO;
	}

	private static SucessaoVincDTO converterXmlGrupoSucessaoVinc(JSONObject jsonInfoDeslig) {
		// retornarJson yields the nested object or null. A present object always produces a DTO,
		// even when tpInsc and nrInsc both come back null.
		JSONObject sucessaoVinc = retornarJson(jsonInfoDeslig, "sucessaoVinc");

		if (sucessaoVinc == null) {
			return null;
		}

		SucessaoVincDTO dto = new SucessaoVincDTO();
		dto.setTpInsc(retornarCampoNoFormatoString(sucessaoVinc, "tpInsc"));
		dto.setNrInsc(retornarCampoNoFormatoString(sucessaoVinc, "nrInsc"));

		return dto;
	}

	private static TransfTitDTO converterXmlGrupoTransfTit(JSONObject jsonInfoDeslig) {
		JSONObject transfTit = retornarJson(jsonInfoDeslig, "transfTit");

		if (transfTit == null) {
			return null;
		}

		// Unlike the CPFs in ideVinculo and in the exclusion path, this CPF is stored as read,
		// without the 11-digit padding call.
		TransfTitDTO dto = new TransfTitDTO();
		dto.setCpfSubstitudo(retornarCampoNoFormatoString(transfTit, "cpfSubstituto"));
		dto.setDtNascto(retornarCampoNoFormatoDate(transfTit, "dtNascto"));

		return dto;
	}

	private static MudancaCpfDTO converterXmlGrupoMudancaCPF(JSONObject jsonInfoDeslig) {
		JSONObject mudancaCPF = retornarJson(jsonInfoDeslig, "mudancaCPF");

		if (mudancaCPF == null) {
			return null;
		}

		// novoCPF is likewise stored without padding.
		MudancaCpfDTO dto = new MudancaCpfDTO();

		dto.setNovoCPF(retornarCampoNoFormatoString(mudancaCPF, "novoCPF"));

		return dto;

	}

	/**
	 * dmDev and procJudTrab are repeatable and may each be an array or one object. infoMV and
	 * procCS are single optional groups read by their own helpers after the lists are built.
	 */
	private static VerbasRescDTO converterXmlGrupoVerbasResc(JSONObject jsonInfoDeslig) {
		JSONObject verbasResc = retornarJson(jsonInfoDeslig, "verbasResc");

		if (verbasResc == null) {
			return null;
		}

		VerbasRescDTO dto = new VerbasRescDTO();

		// The dmDev list exists only when the key holds a value. Each element, whether from an
		// array or a lone object, is converted by converterXmlGrupoDmDev and added in order.
		if(!verbasResc.isNull("dmDev")) {
			dto.setDmDev(new ArrayList<>());
			
			Optional<JSONArray> dmDev = Optional.ofNullable(verbasResc.optJSONArray("dmDev"));

			if(dmDev.isPresent()) {
				for(int idx = 0; idx < dmDev.get().length(); idx++) {
					DmDevDTO dmDevDTO = converterXmlGrupoDmDev(dmDev.get().getJSONObject(idx));

					if(dmDevDTO != null) {
						dto.getDmDev().add(dmDevDTO);
					}
				}
			} else {
				DmDevDTO dmDevDTO = converterXmlGrupoDmDev(verbasResc.getJSONObject("dmDev"));
				if(dmDevDTO != null) {
					dto.getDmDev().add(dmDevDTO);
				}
			}
		}

		// procJudTrab follows the same pattern, so a lone object gives a one-element list and an
		// absent key leaves the list unset.
		if(!verbasResc.isNull("procJudTrab")) {
			dto.setProcJudTrab(new ArrayList<>());
			
			Optional<JSONArray> procJudTrabDTOs = Optional.ofNullable(verbasResc.optJSONArray("procJudTrab"));
	
			if(procJudTrabDTOs.isPresent()) {
				for(int idx = 0; idx < procJudTrabDTOs.get().length(); idx++) {
					ProcJudTrabDTO procJudTrabDTO = converterXmlGrupoProcJudTrab(procJudTrabDTOs.get().getJSONObject(idx));
	
					if(procJudTrabDTO != null) {
						dto.getProcJudTrab().add(procJudTrabDTO);
					}
				}
			} else {
				ProcJudTrabDTO procJudTrabDTO = converterXmlGrupoProcJudTrab(verbasResc.getJSONObject("procJudTrab"));
				if(procJudTrabDTO != null) {
					dto.getProcJudTrab().add(procJudTrabDTO);
				}
			}
		}

		dto.setInfoMV(converterXmlGruoInfoMV(verbasResc));
		dto.setProcCS(converterXmlGruoProcCS(verbasResc));

		return dto;
	}

	/**
	 * Called once per dmDev element. infoRRA is delegated to ConverterJsonParaGrupoInfoRraDTO,
	 * which receives this same dmDev object, while the period groups are read by the methods
	 * below.
	 */
	private static DmDevDTO converterXmlGrupoDmDev(JSONObject jsonVerbasResc) throws JSONException {
		DmDevDTO dmDevDTO = new DmDevDTO();

		dmDevDTO.setIdeDmDev(retornarCampoNoFormatoString(jsonVerbasResc, "ideDmDev"));
		// indRRA maps through SimType, not through SimNaoType as the infoDeslig flags do.
		dmDevDTO.setIndRRA(SimType.retornarEnumPeloCodigoExportacao(retornarCampoNoFormatoString(jsonVerbasResc, "indRRA")));
		dmDevDTO.setNotAFT(retornarCampoNoFormatoString(jsonVerbasResc, "notAFT"));
		dmDevDTO.setInfoRRA(ConverterJsonParaGrupoInfoRraDTO.converterXmlGrupoInfoRra(jsonVerbasResc));
		dmDevDTO.setInfoPerApur(converterXmlGrupoInfoPerApur(jsonVerbasResc));
		dmDevDTO.setInfoPerAnt(converterXmlGrupoInfoPerAnt(jsonVerbasResc));

		return dmDevDTO;
	}

	/**
	 * Returns null both when infoPerApur is absent and when it holds no ideEstabLot, so a period
	 * group without establishment entries is dropped entirely. When a DTO is returned, its
	 * ideEstabLot list is always non-null.
	 */
	private static InfoPerApurDTO converterXmlGrupoInfoPerApur(JSONObject jsonDmDev) throws JSONException {
		if(jsonDmDev.isNull("infoPerApur")) {
			return null;
		}

		if(jsonDmDev.getJSONObject("infoPerApur").isNull("ideEstabLot")) {
			return null;
		}

		InfoPerApurDTO infoPerApurDTO = new InfoPerApurDTO();

		infoPerApurDTO.setIdeEstabLot(new ArrayList<>());

		// infoPerApur is fetched from the dmDev object again on each use rather than kept in a
		// local, and every fetch reads the same nested object.
		Optional<JSONArray> ideEstabLots = Optional.ofNullable(jsonDmDev.getJSONObject("infoPerApur").optJSONArray("ideEstabLot"));

		if(ideEstabLots.isPresent()) {
			for(int idx = 0; idx < ideEstabLots.get().length(); idx++) {
				IdeEstabLotDTO ideEstabLotDTO = converterXmlGrupoIdeEstabLot(ideEstabLots.get().getJSONObject(idx));

				if(ideEstabLotDTO != null) {
					infoPerApurDTO.getIdeEstabLot().add(ideEstabLotDTO);
				}
			}
		} else {
			IdeEstabLotDTO ideEstabLotDTO = converterXmlGrupoIdeEstabLot(jsonDmDev.getJSONObject("infoPerApur").getJSONObject("ideEstabLot"));

			if(ideEstabLotDTO != null) {
				infoPerApurDTO.getIdeEstabLot().add(ideEstabLotDTO);
			}
		}

		return infoPerApurDTO;
	}

	/**
	 * Shared by converterXmlGrupoInfoPerApur and converterXmlGrupoIdePeriodo, so a change here
	 * alters both paths. detVerbas is created only when present, and infoAgNocivo and infoSimples
	 * are read from the same object.
	 */
	private static IdeEstabLotDTO converterXmlGrupoIdeEstabLot(JSONObject jsonInfoPerApur) throws JSONException {
		IdeEstabLotDTO ideEstabLotDTO = new IdeEstabLotDTO();

		ideEstabLotDTO.setTpInsc(retornarCampoNoFormatoString(jsonInfoPerApur, "tpInsc"));
		ideEstabLotDTO.setNrInsc(retornarCampoNoFormatoString(jsonInfoPerApur, "nrInsc"));
		ideEstabLotDTO.setCodLotacao(retornarCampoNoFormatoString(jsonInfoPerApur, "codLotacao"));

		if(!jsonInfoPerApur.isNull("detVerbas")) {
			ideEstabLotDTO.setDetVerbas(new ArrayList<>());
			
			Optional<JSONArray> detVerbas = Optional.ofNullable(jsonInfoPerApur.optJSONArray("detVerbas"));

			if(detVerbas.isPresent()) {
				for(int idx = 0; idx < detVerbas.get().length(); idx++) {
					DetVerbasDTO detVerbaDTO = converterXmlGrupoDetVerba(detVerbas.get().getJSONObject(idx));

					if(detVerbaDTO != null) {
						ideEstabLotDTO.getDetVerbas().add(detVerbaDTO);
					}
				}
			} else {
				DetVerbasDTO detVerbaDTO = converterXmlGrupoDetVerba(jsonInfoPerApur.getJSONObject("detVerbas"));

				if(detVerbaDTO != null) {
					ideEstabLotDTO.getDetVerbas().add(detVerbaDTO);
				}
			}
		}

		ideEstabLotDTO.setInfoAgNocivo(converterXlGrupoInfoAgNocivo(jsonInfoPerApur));
		ideEstabLotDTO.setInfoSimples(converterXlmGrupoInfoSimples(jsonInfoPerApur));

		return ideEstabLotDTO;
	}

	private static DetVerbasDTO converterXmlGrupoDetVerba(JSONObject jsonDetVerba) throws JSONException {
		// No field is checked here, so an object with none of these keys still yields a
		// DetVerbasDTO holding whatever the helpers return for missing keys.
		DetVerbasDTO detVerbasDTO = new DetVerbasDTO();

		detVerbasDTO.setCodRubr(retornarCampoNoFormatoString(jsonDetVerba, "codRubr"));
		detVerbasDTO.setIdeTabRubr(retornarCampoNoFormatoString(jsonDetVerba, "ideTabRubr"));
		detVerbasDTO.setQtdRubr(retornarCampoNoFormatoBigDecimal(jsonDetVerba, "qtdRubr"));
		detVerbasDTO.setFatorRubr(retornarCampoNoFormatoBigDecimal(jsonDetVerba, "fatorRubr"));
		detVerbasDTO.setVrRubr(retornarCampoNoFormatoBigDecimal(jsonDetVerba, "vrRubr"));
		detVerbasDTO.setIndApurIR(IndicativoTipoApuracaoIrType.retornarEnumPeloCodigoExportacao(retornarCampoNoFormatoString(jsonDetVerba, "indApurIR")));

		return detVerbasDTO;
	}

	/**
	 * Optional per ideEstabLot entry. grauExp is its only field and is mapped by
	 * GrauExposicaoAgenteNocivoType.
	 */
	private static InfoAgNocivoDTO converterXlGrupoInfoAgNocivo(JSONObject jsonInfoPerApur) {
		JSONObject infoAgNocivo = retornarJson(jsonInfoPerApur, "infoAgNocivo");

		if (infoAgNocivo == null) {
			return null;
		}

		InfoAgNocivoDTO dto = new InfoAgNocivoDTO();

		dto.setGrauExp(GrauExposicaoAgenteNocivoType.retornarEnumPeloCodigoExportacao(retornarCampoNoFormatoString(infoAgNocivo, "grauExp")));

		return dto;
	}

	private static InfoSimplesDTO converterXlmGrupoInfoSimples(JSONObject jsonInfoPerApur) {
		JSONObject infoSimples = retornarJson(jsonInfoPerApur, "infoSimples");

		if (infoSimples == null) {
			return null;
		}

		InfoSimplesDTO dto = new InfoSimplesDTO();
		// indSimples is kept as the string the helper returns and is not mapped to an enum.
		dto.setIndSimples(retornarCampoNoFormatoString(infoSimples, "indSimples"));

		return dto;
	}

	/**
	 * Mirrors converterXmlGrupoInfoPerApur: null when infoPerAnt is absent or holds no ideADC,
	 * otherwise a non-null list built from an array or a single object.
	 */
	private static InfoPerAntDTO converterXmlGrupoInfoPerAnt(JSONObject jsonDmDev) throws JSONException {
		if(jsonDmDev.isNull("infoPerAnt")) {
			return null;
		}

		if( jsonDmDev.getJSONObject("infoPerAnt").isNull("ideADC")) {
			return null;
		}

		InfoPerAntDTO infoPerAntDTO = new InfoPerAntDTO();

		infoPerAntDTO.setIdeADC(new ArrayList<>());

		Optional<JSONArray> ideADCs = Optional.ofNullable(jsonDmDev.getJSONObject("infoPerAnt").optJSONArray("ideADC"));

		if(ideADCs.isPresent()) {
			for(int idx = 0; idx < ideADCs.get().length(); idx++) {
				IdeADCDTO ideADCDTO = converterXmlGrupoIdeADC(ideADCs.get().getJSONObject(idx));

				if(ideADCDTO != null) {
					infoPerAntDTO.getIdeADC().add(ideADCDTO);
				}
			}
		} else {
			IdeADCDTO ideADCDTO = converterXmlGrupoIdeADC(jsonDmDev.getJSONObject("infoPerAnt").getJSONObject("ideADC"));

			if(ideADCDTO != null) {
				infoPerAntDTO.getIdeADC().add(ideADCDTO);
			}
		}

		return infoPerAntDTO;
	}

	/**
	 * Reads dtAcConv, tpAcConv and dsc, then the idePeriodo entries. Each period uses the shared
	 * ideEstabLot reader, so nesting here runs ideADC, idePeriodo, ideEstabLot, detVerbas.
	 */
	private static IdeADCDTO converterXmlGrupoIdeADC(JSONObject jsonInfoPerAnt) throws JSONException {
		IdeADCDTO ideADCDTO = new IdeADCDTO();

		ideADCDTO.setDtAcConv(retornarCampoNoFormatoDate(jsonInfoPerAnt, "dtAcConv"));
		ideADCDTO.setTpAcConv(InstrumentoOuSituacaoEnsejadoraType.retornarEnumPeloCodigoExportacao(retornarCampoNoFormatoString(jsonInfoPerAnt, "tpAcConv")));
		ideADCDTO.setDsc(retornarCampoNoFormatoString(jsonInfoPerAnt, "dsc"));

		if(!jsonInfoPerAnt.isNull("idePeriodo")) {
			ideADCDTO.setIdePeriodo(new ArrayList<>());
			
			Optional<JSONArray> idePeriodos = Optional.ofNullable(jsonInfoPerAnt.optJSONArray("idePeriodo"));
			
			if(idePeriodos.isPresent()) {
				for(int idx = 0; idx < idePeriodos.get().length(); idx++) {
					IdePeriodoDTO idePeriodoDTO = converterXmlGrupoIdePeriodo(idePeriodos.get().getJSONObject(idx));
	
					if(idePeriodoDTO != null) {
						ideADCDTO.getIdePeriodo().add(idePeriodoDTO);
					}
				}
			} else if(!jsonInfoPerAnt.isNull("idePeriodo")) {
				IdePeriodoDTO idePeriodoDTO = converterXmlGrupoIdePeriodo(jsonInfoPerAnt.getJSONObject("idePeriodo"));
	
				if(idePeriodoDTO != null) {
					ideADCDTO.getIdePeriodo().add(idePeriodoDTO);
				}
			}
		}

		return ideADCDTO;
	}

	private static IdePeriodoDTO converterXmlGrupoIdePeriodo(JSONObject jsonIdeADC) throws JSONException {
		IdePeriodoDTO idePeriodoDTO = new IdePeriodoDTO();

		// perRef is kept as a string with no date parsing, unlike the dt fields read elsewhere.
		idePeriodoDTO.setPerRef(retornarCampoNoFormatoString(jsonIdeADC, "perRef"));

		if(!jsonIdeADC.isNull("ideEstabLot")) {
			idePeriodoDTO.setIdeEstabLot(new ArrayList<>());

			Optional<JSONArray> ideEstabLots = Optional.ofNullable(jsonIdeADC.optJSONArray("ideEstabLot"));

			if(ideEstabLots.isPresent()) {
				for(int idx = 0; idx < ideEstabLots.get().length(); idx++) {
					IdeEstabLotDTO ideEstabLotDTO = converterXmlGrupoIdeEstabLot(ideEstabLots.get().getJSONObject(idx));

					if(ideEstabLotDTO != null) {
						idePeriodoDTO.getIdeEstabLot().add(ideEstabLotDTO);
					}
				}
			} else if(!jsonIdeADC.isNull("ideEstabLot")) {
				IdeEstabLotDTO ideEstabLotDTO = converterXmlGrupoIdeEstabLot(jsonIdeADC.getJSONObject("ideEstabLot"));

				if(ideEstabLotDTO != null) {
					idePeriodoDTO.getIdeEstabLot().add(ideEstabLotDTO);
				}
			}
		}

		return idePeriodoDTO;
	}

	/**
	 * Each procJudTrab element is converted on its own. tpTrib maps to
	 * TributacaoProcessoJudicialType, while nrProcJud and codSusp stay strings.
	 */
	private static ProcJudTrabDTO converterXmlGrupoProcJudTrab(JSONObject jsonVerbasResc) {
		ProcJudTrabDTO procJudTrabDTO = new ProcJudTrabDTO();

		procJudTrabDTO.setTpTrib(TributacaoProcessoJudicialType.retornarEnumPeloCodigoExportacao(retornarCampoNoFormatoString(jsonVerbasResc, "tpTrib")));
		procJudTrabDTO.setNrProcJud(retornarCampoNoFormatoString(jsonVerbasResc, "nrProcJud"));
		procJudTrabDTO.setCodSusp(retornarCampoNoFormatoString(jsonVerbasResc, "codSusp"));

		return procJudTrabDTO;
	}

	private static InfoMVDTO converterXmlGruoInfoMV(JSONObject jsonVerbasResc) {
		JSONObject infoMV = retornarJson(jsonVerbasResc, "infoMV");

		if (infoMV == null) {
			return null;
		}

		// indMV is read even when remunOutrEmpr is absent. The remunOutrEmpr list is created only
		// when that key holds a value.
		InfoMVDTO dto = new InfoMVDTO();
		dto.setIndMV(DescontoContribuicaoPrevidenciariaType.retornarEnumPeloCodigoExportacao(retornarCampoNoFormatoString(infoMV, "indMV")));

		if(!infoMV.isNull("remunOutrEmpr")) {
			dto.setRemunOutrEmpr(new ArrayList<>());
			
			Optional<JSONArray> remunOutrEmprs = Optional.ofNullable(infoMV.optJSONArray("remunOutrEmpr"));
			
			if(remunOutrEmprs.isPresent()) {
				for(int idx = 0; idx < remunOutrEmprs.get().length(); idx++) {
					RemunOutrEmprDTO remunOutrEmprDTO = converterXmlGrupoRemunOutrEmpr(remunOutrEmprs.get().getJSONObject(idx));
	
					if(remunOutrEmprDTO != null) {
						dto.getRemunOutrEmpr().add(remunOutrEmprDTO);
					}
				}
			} else if(!infoMV.isNull("remunOutrEmpr")) {
				RemunOutrEmprDTO remunOutrEmprDTO = converterXmlGrupoRemunOutrEmpr(infoMV.getJSONObject("remunOutrEmpr"));
	
				if(remunOutrEmprDTO != null) {
					dto.getRemunOutrEmpr().add(remunOutrEmprDTO);
				}
			}
		}

		return dto;
	}

	private static RemunOutrEmprDTO converterXmlGrupoRemunOutrEmpr(JSONObject jsonInfoMV) {
		// vlrRemunOE is the only decimal field. tpInsc, nrInsc and codCateg stay strings.
		RemunOutrEmprDTO dto = new RemunOutrEmprDTO();

		dto.setTpInsc(retornarCampoNoFormatoString(jsonInfoMV, "tpInsc"));
		dto.setNrInsc(retornarCampoNoFormatoString(jsonInfoMV, "nrInsc"));
		dto.setCodCateg(retornarCampoNoFormatoString(jsonInfoMV, "codCateg"));
		dto.setVlrRemunOE(retornarCampoNoFormatoBigDecimal(jsonInfoMV, "vlrRemunOE"));

		return dto;
	}

	private static ProcCSDTO converterXmlGruoProcCS(JSONObject jsonVerbasResc) {
		JSONObject procCS = retornarJson(jsonVerbasResc, "procCS");

		if (procCS == null) {
			return null;
		}

		// procCS contributes only nrProcJud, read with the same key name as in procJudTrab but
		// stored on a separate DTO.
		ProcCSDTO dto = new ProcCSDTO();
		dto.setNrProcJud(retornarCampoNoFormatoString(procCS, "nrProcJud"));

		return dto;
	}

	private static RemunAposDesligDTO converterXmlGrupoRemunAposDelig(JSONObject jsonInfoDeslig) {
		JSONObject remunAposDeslig = retornarJson(jsonInfoDeslig, "remunAposDeslig");

		if (remunAposDeslig == null) {
			return null;
		}

		// indRemun maps to IndicativoRemunAposDesligType and dtFimRemun is parsed as a date.
		RemunAposDesligDTO dto = new RemunAposDesligDTO();
		dto.setIndRemun(IndicativoRemunAposDesligType.retornarEnumPeloCodigoExportacao(retornarCampoNoFormatoString(remunAposDeslig, "indRemun")));
		dto.setDtFimRemun(retornarCampoNoFormatoDate(remunAposDeslig, "dtFimRemun"));

		return dto;
	}

	private static ConsigFgtsDTO converterGrupoXmlConsigFGTS(JSONObject jsonInfoDeslig) {
		// Receives one consigFGTS element. Both fields stay strings and are not checked for null.
		ConsigFgtsDTO dto = new ConsigFgtsDTO();

		dto.setInsConsig(retornarCampoNoFormatoString(jsonInfoDeslig, "insConsig"));
		dto.setNrContr(retornarCampoNoFormatoString(jsonInfoDeslig, "nrContr"));

		return dto;
	}

	/**
	 * An exclusion event carries only the ExclusaoDesligamentoDTO, since ideVinculo and infoDeslig
	 * are not set here. The CPF is read along the key path infoExclusao, ideTrabalhador, cpfTrab.
	 * If it comes back null, the method returns null, which converter passes on to its caller.
	 */
	private static EvtDesligDTO converterExclusao(JSONObject jsonS2299) throws JSONException {
		String cpf = retornarCampoNoFormatoString(jsonS2299, new String[]{"infoExclusao", "ideTrabalhador", "cpfTrab"});

		if (cpf == null) {
			return null;
		}

		EvtDesligDTO evtDesligDTO = new EvtDesligDTO();
		
		evtDesligDTO.setExclusao(new ExclusaoDesligamentoDTO());
		// The same padding call with length 11 is used as for ideVinculo, so both paths store the
		// CPF in the same form. nrRecEvt is read directly under infoExclusao, not under
		// ideTrabalhador.
		evtDesligDTO.getExclusao().setCpfTrab(ComunsEsocial.completarComZerosAEsquerdaGarantindoTamanho(11, cpf));
		evtDesligDTO.getExclusao().setNrRecEvet(retornarCampoNoFormatoString(jsonS2299, new String[]{"infoExclusao", "nrRecEvt"}));

		return evtDesligDTO;
	}
}
