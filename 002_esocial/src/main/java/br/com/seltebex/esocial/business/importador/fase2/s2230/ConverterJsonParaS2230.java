/*
 * Maps the JSON tree of an S-2230 leave event onto an AfastamentoModel, one group at a time. The
 * top-level groups read are ideVinculo and infoAfastamento. Inside infoAfastamento the groups are
 * iniAfastamento, which holds perAquis, infoCessao, infoMandSind and infoMandElet, along with
 * infoRetif and fimAfastamento. Each helper returns the model untouched when its group is absent.
 * Coded values are turned into enums through each type's retornarEnumPeloCodigoExportacao.
 */
package br.com.seltebex.esocial.business.importador.fase2.s2230;

import br.com.seltebex.esocial.business.importador.xml.ImportadorXmlUtils;
import br.com.seltebex.esocial.model.afastamento.AfastamentoModel;
import br.com.seltebex.esocial.model.types.AcidenteTrabalhoType;
import br.com.seltebex.esocial.model.types.OnusRemuneracaoCedidoType;
import br.com.seltebex.esocial.model.types.OnusRemuneracaoSindicatoType;
import br.com.seltebex.esocial.model.types.OrigemRetificacaoType;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.model.types.TipoProcessoType;

import org.json.JSONObject;

public class ConverterJsonParaS2230 {
	
	/**
	 * A null json returns null even when a model is passed in. A null model starts a new one. With
	 * an existing model, fields in absent groups keep their earlier values, while each field of a
	 * present group is overwritten with whatever the reader returns.
	 */
	public static AfastamentoModel converterJsonParaModel(JSONObject json, AfastamentoModel model) {
		
		if (json == null)
			return null;
		
		if (model == null)
			model = new AfastamentoModel();
		
		model = popularGrupoIdeVinculo(model, json);
		
		model = popularGrupoInfoAfastamento(model, json);
		
		return model;
	}
	
	/**
	 * Category and matricula are read as plain strings with no enum conversion, so their values go
	 * through exactly as written.
	 */
	private static AfastamentoModel popularGrupoIdeVinculo(AfastamentoModel model, JSONObject json) {
		
		JSONObject ideVinculo = ImportadorXmlUtils.retornarJson(json, "ideVinculo");
		
		if (ideVinculo == null)
			return model;	
				
		model.setCpfTrab(ImportadorXmlUtils.retornarCampoNoFormatoString(ideVinculo, "cpfTrab"));
		model.setMatricula(ImportadorXmlUtils.retornarCampoNoFormatoString(ideVinculo, "matricula"));
		model.setCodCateg(ImportadorXmlUtils.retornarCampoNoFormatoString(ideVinculo,"codCateg"));
		
		return model;
	}

	/**
	 * The three subgroups set separate fields, so the call order does not change the result, and
	 * an event carrying only fimAfastamento fills in just the termination date.
	 */
	private static AfastamentoModel popularGrupoInfoAfastamento(AfastamentoModel model, JSONObject json) {
		
		JSONObject infoAfastamento = ImportadorXmlUtils.retornarJson(json, "infoAfastamento");
		
		if (infoAfastamento == null)
			return model;
		
		model = popularGrupoIniAfastamento(model, infoAfastamento);
		
		model = popularGrupoInfoRetif(model, infoAfastamento);
		
		model = popularGrupoFimAfastamento(model, infoAfastamento);
		
		return model;
	}

	/**
	 * The nested groups are looked up inside iniAfastamento and not at the top level, so they are
	 * never read when iniAfastamento is missing.
	 */
	private static AfastamentoModel popularGrupoIniAfastamento(AfastamentoModel model, JSONObject json) {
		
		JSONObject iniAfastamento = ImportadorXmlUtils.retornarJson(json, "iniAfastamento");
		
		if (iniAfastamento == null)
			return model;
		
		model.setDtIniAfast(ImportadorXmlUtils.retornarCampoNoFormatoDate(iniAfastamento, "dtIniAfast"));
		model.setCodMotAfast(ImportadorXmlUtils.retornarCampoNoFormatoString(iniAfastamento, "codMotAfast"));
		// infoMesmoMtv and tpAcidTransito are turned into enums from their exported codes, while
		// codMotAfast stays a raw string.
		model.setInfoMesmoMtv(SimNaoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(iniAfastamento, "infoMesmoMtv")));
		model.setTpAcidTransito(AcidenteTrabalhoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(iniAfastamento, "tpAcidTransito")));
		model.setObservacao(ImportadorXmlUtils.retornarCampoNoFormatoString(iniAfastamento, "observacao"));
		
		model = popularGrupoPerAquisi(model, iniAfastamento);
		
		model = popularGrupoInfoCessao(model, iniAfastamento);
		
		model = popularGrupoInfoMandSind(model, iniAfastamento);
		
		model = popularGrupoInfoMandElet(model, iniAfastamento);
		
		return model;
	}
	
	/**
	 * Reads the perAquis group, and its two dates fill dtInicio and dtFim.
	 */
	private static AfastamentoModel popularGrupoPerAquisi(AfastamentoModel model, JSONObject json) {
		
		JSONObject perAquis = ImportadorXmlUtils.retornarJson(json, "perAquis");
		
		if (perAquis == null)
			return model;
		
		model.setDtInicio(ImportadorXmlUtils.retornarCampoNoFormatoDate(perAquis, "dtInicio"));
		model.setDtFim(ImportadorXmlUtils.retornarCampoNoFormatoDate(perAquis, "dtFim"));
		
		return model;
	}
	
/**
 * The cession CNPJ stays a string, and the onus flag is converted through
 * OnusRemuneracaoCedidoType.
 */
private static AfastamentoModel popularGrupoInfoCessao(AfastamentoModel model, JSONObject json) {
		
		JSONObject infoCessao = ImportadorXmlUtils.retornarJson(json, "infoCessao");
		
		if (infoCessao == null)
			return model;
		
		model.setCnpjCess(ImportadorXmlUtils.retornarCampoNoFormatoString(infoCessao,"cnpjCess"));
		model.setInfOnus(OnusRemuneracaoCedidoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(infoCessao,"infOnus")));
		
		return model;
	}
	
	/**
	 * The union-mandate onus uses its own enum, OnusRemuneracaoSindicatoType, separate from the
	 * cession onus type.
	 */
	private static AfastamentoModel popularGrupoInfoMandSind(AfastamentoModel model, JSONObject json) {
		
		JSONObject infoMandSind = ImportadorXmlUtils.retornarJson(json, "infoMandSind");
		
		if (infoMandSind == null)
			return model;
		
		model.setCnpjSind(ImportadorXmlUtils.retornarCampoNoFormatoString(infoMandSind, "cnpjSind"));
		model.setInfOnusRemun(OnusRemuneracaoSindicatoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(infoMandSind, "infOnusRemun")));
		
		return model;
	}
	
	/**
	 * indRemunCargo is converted through the same yes/no enum that infoMesmoMtv uses.
	 */
	private static AfastamentoModel popularGrupoInfoMandElet(AfastamentoModel model, JSONObject json) {
		
		JSONObject infoMandElet = ImportadorXmlUtils.retornarJson(json, "infoMandElet");
		
		if (infoMandElet == null)
			return model;
		
		model.setCnpjMandElet(ImportadorXmlUtils.retornarCampoNoFormatoString(infoMandElet, "cnpjMandElet"));
		model.setIndRemunCargo(SimNaoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(infoMandElet, "indRemunCargo")));
		
		return model;
	}
	
	
	/**
	 * infoRetif sits beside iniAfastamento inside infoAfastamento, and its process number stays a
	 * raw string while origin and process type become enums.
	 */
	private static AfastamentoModel popularGrupoInfoRetif(AfastamentoModel model, JSONObject json) {
		
		JSONObject infoRetif = ImportadorXmlUtils.retornarJson(json, "infoRetif");
		
		if (infoRetif == null)
			return model;
		
		model.setOrigRetif(OrigemRetificacaoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(infoRetif, "origRetif")));
		model.setTpProc(TipoProcessoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(infoRetif, "tpProc")));
		model.setNrProc(ImportadorXmlUtils.retornarCampoNoFormatoString(infoRetif, "nrProc"));
		
		return model;
	}
	
/**
 * fimAfastamento sets only dtTermAfast.
 */
private static AfastamentoModel popularGrupoFimAfastamento(AfastamentoModel model, JSONObject json) {
		
		JSONObject fimAfastamento = ImportadorXmlUtils.retornarJson(json, "fimAfastamento");
		
		if (fimAfastamento == null)
			return model;
		
		model.setDtTermAfast(ImportadorXmlUtils.retornarCampoNoFormatoDate(fimAfastamento, "dtTermAfast"));
		
		return model;
	}
}
