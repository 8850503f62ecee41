/*
 * Turns an S-2399 event held as an org.json JSONObject into an EvtTSVTerminoDTO tree. It builds
 * either an exclusion record or a full termination record, depending on whether infoExclusao is
 * present. Each private converter reads one node, copies its scalar fields through
 * ImportadorXmlUtils helpers and hands child nodes to the converter one level down, so control
 * runs from converter through infoTSVTermino, verbasResc, dmDev and ideEstabLot to detVerbas.
 * Repeated children are accepted either as a JSONArray or as a single JSONObject, and when present
 * they end up in a list either way. Every method is static, no state is shared, and each call
 * builds fresh DTOs.
 */
package br.com.seltebex.esocial.business.importador.fase3.s2399;

import br.com.seltebex.esocial.business.importador.fase3.remuneracao.ConverterJsonParaGrupoInfoRraDTO;
import br.com.seltebex.esocial.business.importador.xml.ImportadorXmlUtils;
import br.com.seltebex.esocial.business.integracao.s2399.dto.DetVerbasDTO;
import br.com.seltebex.esocial.business.integracao.s2399.dto.DmDevDTO;
import br.com.seltebex.esocial.business.integracao.s2399.dto.EvtTSVTerminoDTO;
import br.com.seltebex.esocial.business.integracao.s2399.dto.ExclusaoTerminoDTO;
import br.com.seltebex.esocial.business.integracao.s2399.dto.IdeEstabLotDTO;
import br.com.seltebex.esocial.business.integracao.s2399.dto.IdeTrabSemVinculoDTO;
import br.com.seltebex.esocial.business.integracao.s2399.dto.InfoMVDTO;
import br.com.seltebex.esocial.business.integracao.s2399.dto.InfoSimplesDTO;
import br.com.seltebex.esocial.business.integracao.s2399.dto.InfoTSVTerminoDTO;
import br.com.seltebex.esocial.business.integracao.s2399.dto.MudancaCpfDTO;
import br.com.seltebex.esocial.business.integracao.s2399.dto.ProcJudTrabDTO;
import br.com.seltebex.esocial.business.integracao.s2399.dto.QuarentenaDTO;
import br.com.seltebex.esocial.business.integracao.s2399.dto.RemunAposTermDTO;
import br.com.seltebex.esocial.business.integracao.s2399.dto.RemunOutrEmprDTO;
import br.com.seltebex.esocial.business.integracao.s2399.dto.VerbasRescDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.types.DescontoContribuicaoPrevidenciariaType;
import br.com.seltebex.esocial.model.types.IndicativoRemunAposTermType;
import br.com.seltebex.esocial.model.types.IndicativoTipoApuracaoIrType;
import br.com.seltebex.esocial.model.types.MotivoDesligamentoTSVType;
import br.com.seltebex.esocial.model.types.PensaoAlimenticiaType;
import br.com.seltebex.esocial.model.types.SimType;
import br.com.seltebex.esocial.model.types.TributacaoProcessoJudicialType;

import java.util.ArrayList;
import java.util.Optional;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Classe responsável por converter o JSON para o objeto S2399.
 */
public class ConverterJsonParaEvtTSVTerminoDTO {

	/**
	 * Converte o JSON para o objeto S2399.
	 * 
	 * @param jsonS2399 
	 * 		XML no formato de objeto 
	 * @return  
	 * 		Objeto estruturado do S2399
	 * @throws JSONException 
	 * 		Erro ao tentar ler campo do XML.
	 */
	public static EvtTSVTerminoDTO converter(JSONObject jsonS2399) throws JSONException {
		// isNull is true both when the key is missing and when it holds JSON null, so only a
		// non-null infoExclusao takes the exclusion path; anything else is read as a full
		// termination.
		if (!jsonS2399.isNull("infoExclusao")) {
			return converterExclusao(jsonS2399);
		} else {
			return converterOriginal(jsonS2399);
		}
	}
	

	/**
	 * Fills the two top-level groups independently; when a group converter returns null, the
	 * matching field on the event stays null.
	 */
	private static EvtTSVTerminoDTO converterOriginal(JSONObject jsonS2399) throws JSONException {
		EvtTSVTerminoDTO evento = new EvtTSVTerminoDTO();
		evento.setIdeTrabSemVinculo(converterXmlGrupoTrabSemVinculo(jsonS2399));
		evento.setInfoTSVTermino(converterXmlGrupoInfoTSVTermino(jsonS2399));
		return evento;
	}

	/**
	 * getJSONObject in org.json throws JSONException when the key is absent or not an object, so a
	 * missing ideTrabSemVinculo aborts the whole conversion.
	 */
	private static IdeTrabSemVinculoDTO converterXmlGrupoTrabSemVinculo(JSONObject jsonS2399) throws JSONException {
		JSONObject jsonNoIdeTrabSemVinculo = jsonS2399.getJSONObject("ideTrabSemVinculo");
		
		if(jsonNoIdeTrabSemVinculo == null) return null;
		
		String cpfTrab = ImportadorXmlUtils.retornarCampoNoFormatoString(jsonNoIdeTrabSemVinculo,"cpfTrab");
		
		// Without a CPF the whole group is dropped: matricula is not read and the event gets a
		// null ideTrabSemVinculo.
		if(cpfTrab == null) return null;
		
		IdeTrabSemVinculoDTO tstrabSemVinculo = new IdeTrabSemVinculoDTO();
		tstrabSemVinculo.setCpfTrab(ComunsEsocial.completarComZerosAEsquerdaGarantindoTamanho(11, cpfTrab));
		tstrabSemVinculo.setMatricula(ImportadorXmlUtils.retornarCampoNoFormatoString(jsonNoIdeTrabSemVinculo,"matricula"));
		return tstrabSemVinculo;
	}

	/**
	 * The same getJSONObject rule applies here, so an absent infoTSVTermino throws JSONException.
	 * Scalar fields are copied first, then each optional subgroup is converted from this same
	 * node, and an absent subgroup leaves its field null.
	 */
	private static InfoTSVTerminoDTO converterXmlGrupoInfoTSVTermino(JSONObject jsonS2399) {
		JSONObject jsonNoInfoTSVTermino = jsonS2399.getJSONObject("infoTSVTermino");
		
		if(jsonNoInfoTSVTermino == null) return null;
		
		InfoTSVTerminoDTO tsInfoTSVTermino = new InfoTSVTerminoDTO();
		
		tsInfoTSVTermino.setDtTerm(ImportadorXmlUtils.retornarCampoNoFormatoDate(jsonNoInfoTSVTermino,"dtTerm"));
		
		// Coded fields such as mtvDesligTSV and pensAlim are read as text and mapped to their enum
		// through retornarEnumPeloCodigoExportacao, while percAliment and vrAlim go through the
		// BigDecimal reader.
		tsInfoTSVTermino.setMtvDesligTSV(MotivoDesligamentoTSVType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(jsonNoInfoTSVTermino,"mtvDesligTSV")));
		
		tsInfoTSVTermino.setPensAlim(PensaoAlimenticiaType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(jsonNoInfoTSVTermino,"pensAlim")));
		
		tsInfoTSVTermino.setPercAliment(ImportadorXmlUtils.retornarCampoNoFormatoBigDecimal(jsonNoInfoTSVTermino,"percAliment"));
		
		tsInfoTSVTermino.setVrAlim(ImportadorXmlUtils.retornarCampoNoFormatoBigDecimal(jsonNoInfoTSVTermino,"vrAlim"));
		
		tsInfoTSVTermino.setNrProcTrab(ImportadorXmlUtils.retornarCampoNoFormatoString(jsonNoInfoTSVTermino,"nrProcTrab"));
		
		tsInfoTSVTermino.setMudancaCPF(converterXmlGrupoMudancaCPF(jsonNoInfoTSVTermino));
		
		tsInfoTSVTermino.setVerbasResc(converterXmlGrupoVerbasResc(jsonNoInfoTSVTermino));
		
		tsInfoTSVTermino.setQuarentena(converterXmlGrupoQuarentena(jsonNoInfoTSVTermino));
		
		tsInfoTSVTermino.setRemunAposTerm(converterXmlGrupoRemunAposTerm(jsonNoInfoTSVTermino));
		
		return tsInfoTSVTermino;
	}

	/**
	 * Returns null and creates no DTO when retornarJson yields null for mudancaCPF. Otherwise only
	 * novoCPF is copied, as raw text and without the length-11 call used for cpfTrab.
	 */
	private static MudancaCpfDTO converterXmlGrupoMudancaCPF(JSONObject jsonNoInfoTSVTermino) {
		JSONObject jsonNoMudancaCPF = ImportadorXmlUtils.retornarJson(jsonNoInfoTSVTermino, "mudancaCPF");
		
		if(jsonNoMudancaCPF == null) return null;
		
		MudancaCpfDTO tsMudancaCpf = new MudancaCpfDTO();
		
		tsMudancaCpf.setNovoCPF(ImportadorXmlUtils.retornarCampoNoFormatoString(jsonNoMudancaCPF, "novoCPF"));
		
		return tsMudancaCpf;
	}

	/**
	 * A missing verbasResc yields null. A present one always yields a DTO, even when dmDev,
	 * procJudTrab and infoMV are all absent.
	 */
	private static VerbasRescDTO converterXmlGrupoVerbasResc(JSONObject jsonNoInfoTSVTermino) {
		
		JSONObject jsonNoVerbasResc = ImportadorXmlUtils.retornarJson(jsonNoInfoTSVTermino,"verbasResc");
		
		if(jsonNoVerbasResc == null) return null;
		
		VerbasRescDTO tsVerbasResc = new VerbasRescDTO();
		
		// An absent or null dmDev leaves the list itself null rather than empty; a present dmDev
		// always creates the list before filling it.
		if (!jsonNoVerbasResc.isNull("dmDev")) {		
			tsVerbasResc.setDmDev(new ArrayList<DmDevDTO>());
			
			// optJSONArray returns null when the value is not a JSONArray, so this Optional tells
			// the two shapes apart. With two dmDev entries it holds an array of length 2 and the
			// loop adds two DTOs; with one entry the value is an object and the else branch adds
			// one.
			Optional<JSONArray> jsonsNosDmDev = Optional.ofNullable(jsonNoVerbasResc.optJSONArray("dmDev"));
			
			if(jsonsNosDmDev.isPresent()) {
				// Each array element must be a JSON object; getJSONObject(cont) throws
				// JSONException on any other element and aborts the conversion.
				for (int cont = 0; cont < jsonsNosDmDev.get().length(); cont++) {
					
					DmDevDTO dmDev = converterXmlGrupoDmDev(jsonsNosDmDev.get().getJSONObject(cont));
					
					if(dmDev != null) tsVerbasResc.getDmDev().add(dmDev);
				}
			} else {
				// Reached when dmDev is present but not an array. getJSONObject throws
				// JSONException if the value is a plain string or number, so that shape fails
				// instead of being skipped.
				DmDevDTO dmDev = converterXmlGrupoDmDev(jsonNoVerbasResc.getJSONObject("dmDev"));
				
				if(dmDev != null) tsVerbasResc.getDmDev().add(dmDev);
			}
			
		}
		
		// procJudTrab follows the same array-or-object rule as dmDev: a null list when absent,
		// otherwise one entry per element or a single entry for a lone object.
		if (!jsonNoVerbasResc.isNull("procJudTrab")) {		
			tsVerbasResc.setProcJudTrab(new ArrayList<ProcJudTrabDTO>());
			
			Optional<JSONArray> jsonsNosProcJudTrab = Optional.ofNullable(jsonNoVerbasResc.optJSONArray("procJudTrab"));
			
			if(jsonsNosProcJudTrab.isPresent()) {
				for (int cont = 0; cont < jsonsNosProcJudTrab.get().length(); cont++) {
					
					ProcJudTrabDTO procJudTrab = converterXmlGrupoProcJudTrab(jsonsNosProcJudTrab.get().getJSONObject(cont));
					
					if(procJudTrab != null) tsVerbasResc.getProcJudTrab().add(procJudTrab);
				}
			} else {
				ProcJudTrabDTO procJudTrab = converterXmlGrupoProcJudTrab(jsonNoVerbasResc.getJSONObject("procJudTrab"));
				
				if(procJudTrab != null) tsVerbasResc.getProcJudTrab().add(procJudTrab);
			}
			
		}
		
		// infoMV is read from the verbasResc node itself, not from any dmDev entry.
		tsVerbasResc.setInfoMV(converterXmlGruoInfoMV(jsonNoVerbasResc));
		
		return tsVerbasResc;
	}

	/**
	 * Always returns a new DmDevDTO, so every array element that is an object becomes one list
	 * entry.
	 */
	private static DmDevDTO converterXmlGrupoDmDev(JSONObject jsonNoDmDev) throws JSONException {
		DmDevDTO dmDev = new DmDevDTO();
		
		dmDev.setIdeDmDev(ImportadorXmlUtils.retornarCampoNoFormatoString(jsonNoDmDev, "ideDmDev"));
		
		dmDev.setIndRRA(SimType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(jsonNoDmDev, "indRRA")));
		
		dmDev.setNotAFT(ImportadorXmlUtils.retornarCampoNoFormatoString(jsonNoDmDev, "notAFT"));
	
		// The infoRRA group is built by the shared remuneration converter, which receives the
		// whole dmDev node rather than an infoRRA node.
		dmDev.setInfoRRA(ConverterJsonParaGrupoInfoRraDTO.converterXmlGrupoInfoRra(jsonNoDmDev));
		
		// ideEstabLot repeats the array-or-object handling one level deeper and leaves a null list
		// when the key is absent or null.
		if(!jsonNoDmDev.isNull("ideEstabLot")) {
			
			dmDev.setIdeEstabLot(new ArrayList<IdeEstabLotDTO>());
			
			Optional<JSONArray> jsonsNosIdeEstabLot = Optional.ofNullable(jsonNoDmDev.optJSONArray("ideEstabLot"));
			
			if(jsonsNosIdeEstabLot.isPresent()) {
				for (int cont = 0; cont < jsonsNosIdeEstabLot.get().length(); cont++) {
					
					IdeEstabLotDTO ideEstabLot = converterXmlGrupoIdeEstabLot(jsonsNosIdeEstabLot.get().getJSONObject(cont));
					
					if(ideEstabLot != null) dmDev.getIdeEstabLot().add(ideEstabLot);
				}
			} else {
				IdeEstabLotDTO ideEstabLot = converterXmlGrupoIdeEstabLot(jsonNoDmDev.getJSONObject("ideEstabLot"));
				
				if(ideEstabLot != null) dmDev.getIdeEstabLot().add(ideEstabLot);
			}
		}
		return dmDev;
	}
	
	/**
	 * Copies tpInsc, nrInsc and codLotacao as raw text, then nests the detVerbas list and the
	 * optional infoSimples group; always returns a new DTO.
	 */
	private static IdeEstabLotDTO converterXmlGrupoIdeEstabLot(JSONObject jsonNoIdeEstabLot) throws JSONException {
		IdeEstabLotDTO ideEstabLot = new IdeEstabLotDTO();
		ideEstabLot.setTpInsc(ImportadorXmlUtils.retornarCampoNoFormatoString(jsonNoIdeEstabLot, "tpInsc"));
		ideEstabLot.setNrInsc(ImportadorXmlUtils.retornarCampoNoFormatoString(jsonNoIdeEstabLot, "nrInsc"));
		ideEstabLot.setCodLotacao(ImportadorXmlUtils.retornarCampoNoFormatoString(jsonNoIdeEstabLot, "codLotacao"));
		
		// Same rule as the other lists: a null list when absent or JSON null, otherwise each array
		// element, or the lone object, becomes one DetVerbasDTO.
		if(!jsonNoIdeEstabLot.isNull("detVerbas")) {
			ideEstabLot.setDetVerbas(new ArrayList<DetVerbasDTO>());
			
			Optional<JSONArray> jsonsNosDetVerbas = Optional.ofNullable(jsonNoIdeEstabLot.optJSONArray("detVerbas"));
			
			if(jsonsNosDetVerbas.isPresent()) {
				for (int cont = 0; cont < jsonsNosDetVerbas.get().length(); cont++) {
					
					DetVerbasDTO detVerbas = converterXmlGrupoDetVerba(jsonsNosDetVerbas.get().getJSONObject(cont));
					
					if(detVerbas != null) ideEstabLot.getDetVerbas().add(detVerbas);
				}
			} else {
				DetVerbasDTO detVerbas = converterXmlGrupoDetVerba(jsonNoIdeEstabLot.getJSONObject("detVerbas"));
				
				if(detVerbas != null) ideEstabLot.getDetVerbas().add(detVerbas);
			}
		}
		
		ideEstabLot.setInfoSimples(converterXlmGrupoInfoSimples(jsonNoIdeEstabLot));

		return ideEstabLot;
	}
	
	/**
	 * qtdRubr, fatorRubr and vrRubr are read as BigDecimal, codRubr and ideTabRubr stay as text,
	 * and indApurIR is mapped from its text code to IndicativoTipoApuracaoIrType.
	 */
	private static DetVerbasDTO converterXmlGrupoDetVerba(JSONObject jsonNoDetVerba) throws JSONException {
		DetVerbasDTO detVerba = new DetVerbasDTO();
		
		detVerba.setCodRubr(ImportadorXmlUtils.retornarCampoNoFormatoString(jsonNoDetVerba, "codRubr"));
		detVerba.setIdeTabRubr(ImportadorXmlUtils.retornarCampoNoFormatoString(jsonNoDetVerba, "ideTabRubr"));
		detVerba.setQtdRubr(ImportadorXmlUtils.retornarCampoNoFormatoBigDecimal(jsonNoDetVerba, "qtdRubr"));
		detVerba.setFatorRubr(ImportadorXmlUtils.retornarCampoNoFormatoBigDecimal(jsonNoDetVerba, "fatorRubr"));
		detVerba.setVrRubr(ImportadorXmlUtils.retornarCampoNoFormatoBigDecimal(jsonNoDetVerba, "vrRubr"));
		detVerba.setIndApurIR(IndicativoTipoApuracaoIrType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(jsonNoDetVerba, "indApurIR")));

		return detVerba;
	}
	
	/**
	 * Returns null when retornarJson yields nothing for infoSimples; indSimples is stored as raw
	 * text rather than mapped to an enum.
	 */
	private static InfoSimplesDTO converterXlmGrupoInfoSimples(JSONObject jsonNoIdeEstabLot) {
		JSONObject jsonNoInfoSimples = ImportadorXmlUtils.retornarJson(jsonNoIdeEstabLot, "infoSimples");
		
		if(jsonNoInfoSimples == null) return null;
		
		InfoSimplesDTO infoSimples = new InfoSimplesDTO();
		infoSimples.setIndSimples(ImportadorXmlUtils.retornarCampoNoFormatoString(jsonNoInfoSimples, "indSimples"));

		return infoSimples;
	}
	
	/**
	 * Always returns a DTO; tpTrib is mapped to TributacaoProcessoJudicialType, while nrProcJud
	 * and codSusp are copied as text.
	 */
	private static ProcJudTrabDTO converterXmlGrupoProcJudTrab(JSONObject jsonNoProcJudTrab) {
		ProcJudTrabDTO procJudTrab = new ProcJudTrabDTO();
		procJudTrab.setTpTrib(TributacaoProcessoJudicialType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(jsonNoProcJudTrab, "tpTrib")));
		procJudTrab.setNrProcJud(ImportadorXmlUtils.retornarCampoNoFormatoString(jsonNoProcJudTrab, "nrProcJud"));
		procJudTrab.setCodSusp(ImportadorXmlUtils.retornarCampoNoFormatoString(jsonNoProcJudTrab, "codSusp"));
		return procJudTrab;
	}
	
	/**
	 * Returns null when retornarJson finds no infoMV. Otherwise indMV is mapped to
	 * DescontoContribuicaoPrevidenciariaType before the optional remunOutrEmpr list is built.
	 */
	private static InfoMVDTO converterXmlGruoInfoMV(JSONObject jsonNoVerbasResc) {
		JSONObject jsonNoInfoMV = ImportadorXmlUtils.retornarJson(jsonNoVerbasResc, "infoMV");
		
		if(jsonNoInfoMV == null) return null;
		
		InfoMVDTO infoMV = new InfoMVDTO();
		
		infoMV.setIndMV(DescontoContribuicaoPrevidenciariaType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(jsonNoInfoMV, "indMV")));
		
		// remunOutrEmpr is looked up on the infoMV node.
		if(!jsonNoInfoMV.isNull("remunOutrEmpr")) {
			infoMV.setRemunOutrEmpr(new ArrayList<RemunOutrEmprDTO>());
			
			Optional<JSONArray> jsonsNosRemunOutrEmpr = Optional.ofNullable(jsonNoInfoMV.optJSONArray("remunOutrEmpr"));
			
			// A single remunOutrEmpr object produces a one-entry list, and an array of three
			// objects produces three entries in array order.
			if(jsonsNosRemunOutrEmpr.isPresent()) {
				for (int cont = 0; cont < jsonsNosRemunOutrEmpr.get().length(); cont++) {
					
					RemunOutrEmprDTO remunOutrEmpr = converterXmlGrupoRemunOutrEmpr(jsonsNosRemunOutrEmpr.get().getJSONObject(cont));
					
					if(remunOutrEmpr != null) infoMV.getRemunOutrEmpr().add(remunOutrEmpr);
				}
			} else {
				RemunOutrEmprDTO remunOutrEmpr = converterXmlGrupoRemunOutrEmpr(jsonNoInfoMV.getJSONObject("remunOutrEmpr"));
				
				if(remunOutrEmpr != null) infoMV.getRemunOutrEmpr().add(remunOutrEmpr);
			}
		}
		return infoMV;
	}
	
	/**
	 * vlrRemunOE is the only numeric field and is read as BigDecimal; tpInsc, nrInsc and codCateg
	 * stay as text.
	 */
	private static RemunOutrEmprDTO converterXmlGrupoRemunOutrEmpr(JSONObject jsonNoRemunOutrEmpr) {
		RemunOutrEmprDTO remunOutrEmpr = new RemunOutrEmprDTO();
		
		remunOutrEmpr.setTpInsc(ImportadorXmlUtils.retornarCampoNoFormatoString(jsonNoRemunOutrEmpr, "tpInsc"));
		
		remunOutrEmpr.setNrInsc(ImportadorXmlUtils.retornarCampoNoFormatoString(jsonNoRemunOutrEmpr, "nrInsc"));
		
		remunOutrEmpr.setCodCateg(ImportadorXmlUtils.retornarCampoNoFormatoString(jsonNoRemunOutrEmpr, "codCateg"));
		
		remunOutrEmpr.setVlrRemunOE(ImportadorXmlUtils.retornarCampoNoFormatoBigDecimal(jsonNoRemunOutrEmpr, "vlrRemunOE"));
		
		return remunOutrEmpr;
	}
	
	/**
	 * An absent quarentena yields null; otherwise only dtFimQuar is read, through the date reader.
	 */
	private static QuarentenaDTO converterXmlGrupoQuarentena(JSONObject jsonNoInfoTSVTermino) {
		JSONObject jsonNoQuarentena = ImportadorXmlUtils.retornarJson(jsonNoInfoTSVTermino, "quarentena");
		
		if(jsonNoQuarentena == null) return null;
		
		QuarentenaDTO quarentena = new QuarentenaDTO();
		
		quarentena.setDtFimQuar(ImportadorXmlUtils.retornarCampoNoFormatoDate(jsonNoQuarentena, "dtFimQuar"));
		
		return quarentena;
	}
	
	/**
	 * Returns null when remunAposTerm is absent. Otherwise indRemun is mapped to
	 * IndicativoRemunAposTermType and dtFimRemun is read as a date.
	 */
	private static RemunAposTermDTO converterXmlGrupoRemunAposTerm (JSONObject jsonNoInfoTSVTermino) {
		JSONObject jsonNoRemunAposTerm = ImportadorXmlUtils.retornarJson(jsonNoInfoTSVTermino, "remunAposTerm");
		
		if(jsonNoRemunAposTerm == null) return null;
		
		RemunAposTermDTO remunAposTerm = new RemunAposTermDTO();
		
		remunAposTerm.setIndRemun(IndicativoRemunAposTermType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(jsonNoRemunAposTerm, "indRemun")));
		remunAposTerm.setDtFimRemun(ImportadorXmlUtils.retornarCampoNoFormatoDate(jsonNoRemunAposTerm, "dtFimRemun"));

		return remunAposTerm;
	}

	/**
	 * Builds an event that carries only the exclusion group; ideTrabSemVinculo and infoTSVTermino
	 * are never set on this path.
	 */
	private static EvtTSVTerminoDTO converterExclusao(JSONObject jsonS2399) throws JSONException {
		// The helper is given the keys infoExclusao, ideTrabalhador and cpfTrab in that order, so
		// the CPF sits two levels below the event node instead of under ideTrabSemVinculo as in
		// the full path.
		String cpf = ImportadorXmlUtils.retornarCampoNoFormatoString(jsonS2399, new String []{"infoExclusao","ideTrabalhador","cpfTrab"});
		
		// With no CPF this method returns null, and so does converter itself, so callers receive
		// null instead of an event.
		if(cpf == null) return null;
		
		EvtTSVTerminoDTO evento = new EvtTSVTerminoDTO();
		evento.setExclusao(new ExclusaoTerminoDTO());
		// Passes the CPF through the same ComunsEsocial call with length 11 that the full path
		// uses for cpfTrab.
		evento.getExclusao().setCpfTrab(ComunsEsocial.completarComZerosAEsquerdaGarantindoTamanho(11, cpf));
		// nrRecEvt is read directly under infoExclusao, one level above the CPF, and stored
		// through setNrRecEvet.
		evento.getExclusao().setNrRecEvet(ImportadorXmlUtils.retornarCampoNoFormatoString(jsonS2399, new String []{"infoExclusao","nrRecEvt"}));
		return evento;
	}

}
