/*
 * Converts the parsed JSON of an employment-contract change into a
 * ContratoTrabalhadorComVinculoModel, filling either the model the caller passes in or a new one.
 * Control descends from the public entry point through one private helper per JSON group. Each
 * helper fetches its sub-object with ImportadorXmlUtils.retornarJson and, when the group is
 * absent, returns the contract model untouched or returns null for a nested sub-model. When the
 * group is present it reuses or creates the target, sets scalar fields and recurses into child
 * groups. Coded values are mapped to enum types through each type's
 * retornarEnumPeloCodigoExportacao, and observations and training codes become child entities that
 * point back to the contract.
 */
package br.com.seltebex.esocial.business.importador.fase2.s2206;

import br.com.seltebex.esocial.business.importador.utils.ConverterJSonParaEnderecoModel;
import br.com.seltebex.esocial.business.importador.xml.ImportadorXmlUtils;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoObservacaoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.celetista.AprendizModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.celetista.CeletistaModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.celetista.TrabalhadorTemporarioModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.estatutario.EstatutarioModel;
import br.com.seltebex.esocial.model.endereco.EnderecoNacionalModel;
import br.com.seltebex.esocial.model.types.IndicativoModalidadeContratacaoAprendizType;
import br.com.seltebex.esocial.model.types.MesType;
import br.com.seltebex.esocial.model.types.NaturezaAtividadeType;
import br.com.seltebex.esocial.model.types.RegimeJornadaEmpregadoType;
import br.com.seltebex.esocial.model.types.RegimePrevidenciarioType;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.model.types.TipoContratoParcialType;
import br.com.seltebex.esocial.model.types.TipoContratoType;
import br.com.seltebex.esocial.model.types.TipoJornadaType;
import br.com.seltebex.esocial.model.types.TipoPlanoSegregacaoType;
import br.com.seltebex.esocial.model.types.UnidadePagamentoType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConverterJsonParaS2206 {

	/**
	 * Returns null only for a null input. Otherwise every group that is read is written onto the
	 * given model, or onto a new one, and that same instance is returned, so callers can pass an
	 * existing model to update it in place.
	 */
	public static ContratoTrabalhadorComVinculoModel converterJsonParaModel(JSONObject json, ContratoTrabalhadorComVinculoModel model) {

		if (json == null) {
			return null;
		}

		if (model == null) {
			model = new ContratoTrabalhadorComVinculoModel();
		}

		// From here on every lookup runs against the altContratual object rather than the root, so
		// the root must wrap the change under that key.
		json = ImportadorXmlUtils.retornarJson(json, "altContratual");

		// These three change fields are set even when vinculo is missing, because that check only
		// happens inside popularGrupoVinculo.
		model.setDtAlteracao(ImportadorXmlUtils.retornarCampoNoFormatoDate(json, "dtAlteracao"));
		model.setDtEf(ImportadorXmlUtils.retornarCampoNoFormatoDate(json, "dtEf"));
		model.setDscAlt(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "dscAlt"));

		model = popularGrupoVinculo(model, json);

		return model;
	}

	/**
	 * Only tpRegPrev is read from vinculo itself; without vinculo the method returns the model as
	 * received and no regime or contract data is read.
	 */
	private static ContratoTrabalhadorComVinculoModel popularGrupoVinculo(ContratoTrabalhadorComVinculoModel model, JSONObject json) {
		JSONObject vinculo = ImportadorXmlUtils.retornarJson(json, "vinculo");
		if (vinculo == null) {
			return model;
		}

		if (model == null) {
			model = new ContratoTrabalhadorComVinculoModel();
		}

		model.setTpRegPrev(RegimePrevidenciarioType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(vinculo, "tpRegPrev")));

		// infoRegimeTrab and infoContrato are looked up on the altContratual object, next to
		// vinculo, not inside it, yet they are reached only when vinculo is present.
		model = popularGrupoInfoRegimeTrab(model, json);
		model = popularGrupoInfoContrato(model, json);

		return model;

	}

	/**
	 * An absent infoRegimeTrab leaves celetista and estatutario as they were. A present one
	 * rewrites both, so whichever of infoCeletista and infoEstatutario is missing sets the
	 * matching sub-model to null.
	 */
	private static ContratoTrabalhadorComVinculoModel popularGrupoInfoRegimeTrab(ContratoTrabalhadorComVinculoModel model, JSONObject json) {
		JSONObject infoRegimeTrab = ImportadorXmlUtils.retornarJson(json, "infoRegimeTrab");
		if (infoRegimeTrab == null) {
			return model;
		}

		if (model == null) {
			model = new ContratoTrabalhadorComVinculoModel();
		}

		model.setCeletista(popularGrupoInfoCeletista(model.getCeletista(), infoRegimeTrab));
		model.setEstatutario(popularGrupoInfoEstatutario(model.getEstatutario(), infoRegimeTrab));

		return model;
	}

	/**
	 * Returns null when infoCeletista is missing, and the caller stores that null, dropping any
	 * existing CeletistaModel. Otherwise the existing instance is reused and its fields are
	 * overwritten.
	 */
	private static CeletistaModel popularGrupoInfoCeletista(CeletistaModel model, JSONObject json) {
		JSONObject infoCeletista = ImportadorXmlUtils.retornarJson(json, "infoCeletista");
		if (infoCeletista == null) {
			return null;
		}

		if (model == null) {
			model = new CeletistaModel();
		}

		model.setTpRegJor(RegimeJornadaEmpregadoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(infoCeletista, "tpRegJor")));
		model.setNatAtividade(NaturezaAtividadeType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(infoCeletista, "natAtividade")));
		// dtBase is a month code mapped to MesType, not a full date.
		model.setDtBase(MesType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(infoCeletista, "dtBase")));
		model.setCnpjSindCategProf(ImportadorXmlUtils.retornarCampoNoFormatoString(infoCeletista, "cnpjSindCategProf"));

		// The temporary-worker and apprentice subgroups follow the same rule: absent means null on
		// the model, present means reuse or create.
		model.setTrabalhadorTemporario(popularGrupoTrabTemporario(model.getTrabalhadorTemporario(), infoCeletista));
		model.setAprendiz(popularGrupoAprendiz(model.getAprendiz(), infoCeletista));

		return model;
	}

	/**
	 * Returns null when trabTemporario is absent, which clears the sub-model already held by the
	 * celetista.
	 */
	private static TrabalhadorTemporarioModel popularGrupoTrabTemporario(TrabalhadorTemporarioModel model, JSONObject json) {
		JSONObject trabTemporario = ImportadorXmlUtils.retornarJson(json, "trabTemporario");
		if (trabTemporario == null) {
			return null;
		}

		if (model == null) {
			model = new TrabalhadorTemporarioModel();
		}

		model.setJustContr(ImportadorXmlUtils.retornarCampoNoFormatoString(trabTemporario, "justContr"));

		return model;
	}

	/**
	 * All apprentice fields are copied as strings except indAprend, which is mapped to its enum.
	 */
	private static AprendizModel popularGrupoAprendiz(AprendizModel model, JSONObject json) {
		JSONObject aprendiz = ImportadorXmlUtils.retornarJson(json, "aprendiz");
		if (aprendiz == null) {
			return null;
		}

		if (model == null) {
			model = new AprendizModel();
		}

		model.setIndAprend(IndicativoModalidadeContratacaoAprendizType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(aprendiz, "indAprend")));
		model.setCnpjEntQual(ImportadorXmlUtils.retornarCampoNoFormatoString(aprendiz, "cnpjEntQual"));
		model.setTpInsc(ImportadorXmlUtils.retornarCampoNoFormatoString(aprendiz, "tpInsc"));
		model.setNrInsc(ImportadorXmlUtils.retornarCampoNoFormatoString(aprendiz, "nrInsc"));
		model.setCnpjPrat(ImportadorXmlUtils.retornarCampoNoFormatoString(aprendiz, "cnpjPrat"));

		return model;
	}

	/**
	 * Uses the same null-on-absence rule as the celetista group; the two yes/no flags go through
	 * SimNaoType.
	 */
	private static EstatutarioModel popularGrupoInfoEstatutario(EstatutarioModel model, JSONObject json) {
		JSONObject infoEstatutario = ImportadorXmlUtils.retornarJson(json, "infoEstatutario");
		if (infoEstatutario == null) {
			return null;
		}

		if (model == null) {
			model = new EstatutarioModel();
		}

		model.setTpPlanRP(TipoPlanoSegregacaoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(infoEstatutario, "tpPlanRP")));
		model.setIndTetoRGPS(SimNaoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(infoEstatutario, "indTetoRGPS")));
		model.setIndAbonoPerm(SimNaoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(infoEstatutario, "indAbonoPerm")));

		return model;
	}

	private static ContratoTrabalhadorComVinculoModel popularGrupoInfoContrato(ContratoTrabalhadorComVinculoModel model, JSONObject json) {
		JSONObject infoContrato = ImportadorXmlUtils.retornarJson(json, "infoContrato");
		if (infoContrato == null) {
			return model;
		}

		if (model == null) {
			model = new ContratoTrabalhadorComVinculoModel();
		}

		model.setNmCargo(ImportadorXmlUtils.retornarCampoNoFormatoString(infoContrato, "nmCargo"));
		model.setCBOCargo(ImportadorXmlUtils.retornarCampoNoFormatoString(infoContrato, "CBOCargo"));
		model.setNmFuncao(ImportadorXmlUtils.retornarCampoNoFormatoString(infoContrato, "nmFuncao"));
		model.setCBOFuncao(ImportadorXmlUtils.retornarCampoNoFormatoString(infoContrato, "CBOFuncao"));
		model.setAcumCargo(SimNaoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(infoContrato, "acumCargo")));
		model.setCodCateg(ImportadorXmlUtils.retornarCampoNoFormatoString(infoContrato, "codCateg"));

		// The nested groups are read from infoContrato and all write onto the contract model
		// itself. Each one leaves earlier values in place when its key is missing, so a partial
		// document updates only the groups it carries.
		model = popularGrupoRemuneracao(model, infoContrato);
		model = popularGrupoDuracao(model, infoContrato);
		model = popularGrupoLocalTrabalho(model, infoContrato);
		model = popularGrupoHorContratual(model, infoContrato);
		model = popularGrupoAlvaraJudicial(model, infoContrato);

		// Unlike the other contract groups, observations and trainings are replaced by null when
		// absent, but when present they replace the contents of the set the model already holds.
		model.setObservacoes(popularGrupoObsercaçoes(model, model.getObservacoes(), infoContrato));
		model.setTreinamentos(popularGrupoTreiCap(model, model.getTreinamentos(), infoContrato));

		return model;
	}

	/**
	 * vrSalFx is read as a BigDecimal, so the salary keeps its decimal places; the unit is mapped
	 * to UnidadePagamentoType.
	 */
	private static ContratoTrabalhadorComVinculoModel popularGrupoRemuneracao(ContratoTrabalhadorComVinculoModel model, JSONObject json) {
		JSONObject remuneracao = ImportadorXmlUtils.retornarJson(json, "remuneracao");
		if (remuneracao == null) {
			return model;
		}

		if (model == null) {
			model = new ContratoTrabalhadorComVinculoModel();
		}

		model.setVrSalFx(ImportadorXmlUtils.retornarCampoNoFormatoBigDecimal(remuneracao, "vrSalFx"));
		model.setUndSalFixo(UnidadePagamentoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(remuneracao, "undSalFixo")));
		model.setDscSalVar(ImportadorXmlUtils.retornarCampoNoFormatoString(remuneracao, "dscSalVar"));

		return model;
	}

	/**
	 * dtTerm and objDet are copied as given whatever tpContr says; no cross-field check is made
	 * here.
	 */
	private static ContratoTrabalhadorComVinculoModel popularGrupoDuracao(ContratoTrabalhadorComVinculoModel model, JSONObject json) {
		JSONObject duracao = ImportadorXmlUtils.retornarJson(json, "duracao");
		if (duracao == null) {
			return model;
		}

		if (model == null) {
			model = new ContratoTrabalhadorComVinculoModel();
		}

		model.setTpContr(TipoContratoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(duracao, "tpContr")));
		model.setDtTerm(ImportadorXmlUtils.retornarCampoNoFormatoDate(duracao, "dtTerm"));
		model.setObjDet(ImportadorXmlUtils.retornarCampoNoFormatoString(duracao, "objDet"));

		return model;
	}

	/**
	 * When localTrabalho is present, both of its subgroups are processed from that object.
	 */
	private static ContratoTrabalhadorComVinculoModel popularGrupoLocalTrabalho(ContratoTrabalhadorComVinculoModel model, JSONObject json) {
		JSONObject localTrabalho = ImportadorXmlUtils.retornarJson(json, "localTrabalho");
		if (localTrabalho == null) {
			return model;
		}

		if (model == null) {
			model = new ContratoTrabalhadorComVinculoModel();
		}

		// The JSON keys tpInsc, nrInsc and descComp are stored through setters with a
		// LocalTrabGeral suffix, which keeps them apart from the apprentice's tpInsc and nrInsc on
		// AprendizModel.
		model = popularGrupoLocalTrabalhoGeral(model, localTrabalho);
		model.setLocalTempDom(popularGrupoLocalTempDom(model.getLocalTempDom(), localTrabalho));

		return model;
	}

	private static ContratoTrabalhadorComVinculoModel popularGrupoLocalTrabalhoGeral(ContratoTrabalhadorComVinculoModel model, JSONObject json) {
		JSONObject localTrabGeral = ImportadorXmlUtils.retornarJson(json, "localTrabGeral");
		if (localTrabGeral == null) {
			return model;
		}

		if (model == null) {
			model = new ContratoTrabalhadorComVinculoModel();
		}

		model.setTpInscLocalTrabGeral(ImportadorXmlUtils.retornarCampoNoFormatoString(localTrabGeral, "tpInsc"));
		model.setNrInscLocalTrabGeral(ImportadorXmlUtils.retornarCampoNoFormatoString(localTrabGeral, "nrInsc"));
		model.setDescCompLocalTrabGeral(ImportadorXmlUtils.retornarCampoNoFormatoString(localTrabGeral, "descComp"));

		return model;
	}

	/**
	 * Passes the parent object plus the key, so the shared address converter does the localTempDom
	 * lookup and fills or creates the EnderecoNacionalModel. What comes back when the key is
	 * absent is decided by that converter.
	 */
	private static EnderecoNacionalModel popularGrupoLocalTempDom(EnderecoNacionalModel model, JSONObject json) {
		return ConverterJSonParaEnderecoModel.converterJsonParaModel(json, model, "localTempDom");
	}

	/**
	 * qtdHrsSem is read as a BigDecimal, so fractional weekly hours are kept; the three coded
	 * fields are mapped to their enums.
	 */
	private static ContratoTrabalhadorComVinculoModel popularGrupoHorContratual(ContratoTrabalhadorComVinculoModel model, JSONObject json) {
		JSONObject horContratual = ImportadorXmlUtils.retornarJson(json, "horContratual");
		if (horContratual == null) {
			return model;
		}

		if (model == null) {
			model = new ContratoTrabalhadorComVinculoModel();
		}

		model.setQtdHrsSem(ImportadorXmlUtils.retornarCampoNoFormatoBigDecimal(horContratual, "qtdHrsSem"));
		model.setTpJornada(TipoJornadaType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(horContratual, "tpJornada")));
		model.setTmpParc(TipoContratoParcialType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(horContratual, "tmpParc")));
		model.setHorNoturno(SimNaoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(horContratual, "horNoturno")));
		model.setDscJorn(ImportadorXmlUtils.retornarCampoNoFormatoString(horContratual, "dscJorn"));

		return model;
	}

	/**
	 * Only the judicial process number is read from this group.
	 */
	private static ContratoTrabalhadorComVinculoModel popularGrupoAlvaraJudicial(ContratoTrabalhadorComVinculoModel model, JSONObject json) {
		JSONObject alvaraJudicial = ImportadorXmlUtils.retornarJson(json, "alvaraJudicial");
		if (alvaraJudicial == null) {
			return model;
		}

		if (model == null) {
			model = new ContratoTrabalhadorComVinculoModel();
		}

		model.setNrProcJud(ImportadorXmlUtils.retornarCampoNoFormatoString(alvaraJudicial, "nrProcJud"));

		return model;
	}

	/**
	 * Returns null when the key is missing or JSON null, when it holds an empty array, or when it
	 * holds anything other than an object or an array. The caller stores that null on the model.
	 */
	private static Set<ContratoTrabalhadorComVinculoObservacaoModel> popularGrupoObsercaçoes(ContratoTrabalhadorComVinculoModel model,
			Set<ContratoTrabalhadorComVinculoObservacaoModel> setModel, JSONObject json) {

		if (json == null || json.isNull("observacoes")) {
			return null;
		}

		List<Object> lista = new ArrayList<>();

		// "observacoes" may come as a single object or as an array of objects
		Object observacoes = json.get("observacoes");
		// An array element that is not a JSON object makes getJSONObject throw JSONException. A
		// missing observacao becomes an empty string, so [{"observacao":"A"},{}] yields two
		// observations, "A" and "".
		if (observacoes instanceof JSONArray arr) {

			for (int i = 0; i < arr.length(); i++) {
				JSONObject obj = arr.getJSONObject(i);
				lista.add(obj.optString("observacao", ""));
			}
		} else if (observacoes instanceof JSONObject obj) {

			lista.add(obj.optString("observacao", ""));
		}

		if (lista.isEmpty()) {
			return null;
		}

		// An existing set is cleared and refilled rather than swapped for a new one, so the model
		// keeps the same collection instance.
		if (setModel == null) {
			setModel = new HashSet<>();
		} else {
			setModel.clear();
		}

		// Every element becomes a new observation object, replacing the contents of an existing
		// set.
		for (Object observacao : lista) {
			ContratoTrabalhadorComVinculoObservacaoModel modelObs = new ContratoTrabalhadorComVinculoObservacaoModel();
			// Each observation refers back to the contract that the set is stored on.
			modelObs.setContrato(model);
			// The cast cannot fail, because lista only receives results of optString.
			modelObs.setObservacao((String) observacao);
			setModel.add(modelObs);
		}

		return setModel;
	}

	/**
	 * Collects training codes through retornarJsonArray, following treiCap and then codTreiCap.
	 * Only a null list returns null. A non-null empty list still produces an empty set, clearing
	 * any codes already on the model, which differs from observations, where an empty array gives
	 * null.
	 */
	private static Set<ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel> popularGrupoTreiCap(ContratoTrabalhadorComVinculoModel model,
			Set<ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel> setModel, JSONObject json) {

		List<Object> treiCap = ImportadorXmlUtils.retornarJsonArray(json, new String[] { "treiCap", "codTreiCap" });
		if (treiCap == null) {
			return null;
		}

		if (setModel == null) {
			setModel = new HashSet<>();
		} else {
			setModel.clear();
		}

		for (Object codTreiCap : treiCap) {
			ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel modelTreiCap = new ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel();
			modelTreiCap.setContrato(model);
			// Each element is cast to String, so any element of another type throws
			// ClassCastException.
			modelTreiCap.setCodTreiCap((String) codTreiCap);
			setModel.add(modelTreiCap);
		}

		return setModel;
	}
}
