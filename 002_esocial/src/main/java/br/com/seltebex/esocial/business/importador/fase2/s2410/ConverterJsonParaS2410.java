/*
 * Fills a BeneficioModel from the JSON form of an S-2410 event by walking its groups in a fixed
 * tree: beneficiario and infoBenInicio at the top, with dadosBeneficio (holding infoPenMorte,
 * which holds instPenMorte, and infoHomolog), sucessaoBenef, mudancaCPF and infoBenTermino nested
 * under infoBenInicio. Each helper looks up its child object, returns the model untouched when
 * that child is absent, and otherwise sets fields and passes the model on to its own sub-helpers.
 * Because absent groups write nothing, a model passed in keeps its earlier values for any group
 * the JSON lacks. Coded values become enums through each type's retornarEnumPeloCodigoExportacao.
 */
package br.com.seltebex.esocial.business.importador.fase2.s2410;

import br.com.seltebex.esocial.business.importador.xml.ImportadorXmlUtils;
import br.com.seltebex.esocial.model.beneficio.BeneficioModel;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.model.types.SituacaoBeneficioType;
import br.com.seltebex.esocial.model.types.SituacaoHomologacaoTcType;
import br.com.seltebex.esocial.model.types.TipoDependenteInstituidorPensaoPorMorteType;
import br.com.seltebex.esocial.model.types.TipoPensaoPorMorteType;
import br.com.seltebex.esocial.model.types.TipoPlanoSegregacaoType;

import org.json.JSONObject;

public class ConverterJsonParaS2410 {
    /**
     * Returns null when json is null, even if a model was given. Otherwise it mutates and returns
     * the given model, or a new one when model is null. The two top-level groups write disjoint
     * fields, so their order does not affect the result.
     */
    public static BeneficioModel converterJsonParaModel(JSONObject json, BeneficioModel model) {	
		if (json == null)
			return null;
		
		if (model == null)
			model = new BeneficioModel();
		
		model = popularGrupoBeneficiario(model, json);
		model = popularGrupoInfoBenInicio(model, json);
		
		return model;
	}

	private static BeneficioModel popularGrupoBeneficiario(BeneficioModel model, JSONObject json) {

		JSONObject beneficiario = ImportadorXmlUtils.retornarJson(json, "beneficiario");
		
		if (beneficiario == null)
			return model;
		
		model.setMatricula(ImportadorXmlUtils.retornarCampoNoFormatoString(beneficiario, "matricula"));
		// Derived from the matricula set on the line above, so it must stay after it.
		model.setMatriculaSrh(recuperarMatriculaSrh(model.getMatricula()));	
		model.setCnpjOrigem(ImportadorXmlUtils.retornarCampoNoFormatoString(beneficiario, "cnpjOrigem"));

		return model;
	}
	
	/**
	 * Keeps null as null and keeps any value of up to 9 characters. A longer value starting with
	 * "EQP-" loses its first 9 characters: "EQP-00001123456" becomes "123456". Any other long
	 * value is returned unchanged.
	 */
	private static String recuperarMatriculaSrh(String matricula) {
		if (matricula == null) 
			return null;
		// Past this check the length is at least 10, so substring(0,4) cannot throw and
		// substring(9) is never empty. A 9-character "EQP-12345" is returned as is.
		if (matricula.length() <= 9)
			return matricula;
		if (matricula.substring(0,4).equals("EQP-"))
			return  matricula.substring(9);
		return matricula;
	}

	private static BeneficioModel popularGrupoInfoBenInicio(BeneficioModel model, JSONObject json) {

		JSONObject infoBenInicio = ImportadorXmlUtils.retornarJson(json, "infoBenInicio");

		if (infoBenInicio == null)
			return model;

		model.setCadIni(SimNaoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(infoBenInicio, "cadIni")));
		model.setIndSitBenef(SituacaoBeneficioType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(infoBenInicio, "indSitBenef")));
		model.setNrBeneficio(ImportadorXmlUtils.retornarCampoNoFormatoString(infoBenInicio, "nrBeneficio"));
		model.setDtIniBeneficio(ImportadorXmlUtils.retornarCampoNoFormatoDate(infoBenInicio, "dtIniBeneficio"));
		model.setDtPublic(ImportadorXmlUtils.retornarCampoNoFormatoDate(infoBenInicio, "dtPublic"));

		// These four groups are read from infoBenInicio, not from the top-level JSON. Each is
		// optional and writes its own fields.
		model = popularGrupoDadosBeneficio(model, infoBenInicio);
		model = popularGrupoSucessaoBenef(model, infoBenInicio);
		model = popularGrupoMudancaCPF(model, infoBenInicio);
		model = popularGrupoInfoBemTermino(model, infoBenInicio);
		
		return model;
	}

	private static BeneficioModel popularGrupoDadosBeneficio(BeneficioModel model, JSONObject json) {

		JSONObject dadosBeneficio = ImportadorXmlUtils.retornarJson(json, "dadosBeneficio");
       
		if (dadosBeneficio == null)
			return model;

		// tpBeneficio is stored as the raw string, while tpPlanRP and indDecJud are converted to
		// enums.
		model.setTpBeneficio(ImportadorXmlUtils.retornarCampoNoFormatoString(dadosBeneficio, "tpBeneficio"));
		model.setTpPlanRP(TipoPlanoSegregacaoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(dadosBeneficio, "tpPlanRP")));
		model.setDsc(ImportadorXmlUtils.retornarCampoNoFormatoString(dadosBeneficio, "dsc"));
		model.setIndDecJud(SimNaoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(dadosBeneficio, "indDecJud")));

		model = popularGrupoInfoPenMonte(model, dadosBeneficio);
		model = popularGrupoInfoHomolog(model, dadosBeneficio);

		return model;
	}

	private static BeneficioModel popularGrupoInfoPenMonte(BeneficioModel model, JSONObject json) {

		// The JSON key is "infoPenMorte".
		JSONObject infoPenMorte = ImportadorXmlUtils.retornarJson(json, "infoPenMorte");

		if (infoPenMorte == null)
			return model;

		model.setTpPenMorte(TipoPensaoPorMorteType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(infoPenMorte, "tpPenMorte")));

        // instPenMorte is nested inside infoPenMorte, so it is read only when infoPenMorte is
        // present.
        model = popularGrupoInstPenMorte(model, infoPenMorte);

		return model;
	}

	private static BeneficioModel popularGrupoInstPenMorte(BeneficioModel model, JSONObject json) {
        
		JSONObject instPenMorte = ImportadorXmlUtils.retornarJson(json, "instPenMorte");

		if (instPenMorte == null)
            return model;
        
        model.setCpfInst(ImportadorXmlUtils.retornarCampoNoFormatoString(instPenMorte, "cpfInst"));
		model.setDtInst(ImportadorXmlUtils.retornarCampoNoFormatoDate(instPenMorte, "dtInst"));
		model.setTpDepInst(TipoDependenteInstituidorPensaoPorMorteType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(instPenMorte, "tpDepInst")));
		model.setDescrDepInst(ImportadorXmlUtils.retornarCampoNoFormatoString(instPenMorte, "descrDepInst"));

		return model;
	}


	private static BeneficioModel popularGrupoInfoHomolog(BeneficioModel model, JSONObject json) {

		JSONObject infoHomolog = ImportadorXmlUtils.retornarJson(json, "infoHomolog");

		if (infoHomolog == null)
			return model;
		
		model.setSitHomolog(SituacaoHomologacaoTcType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(infoHomolog, "sitHomolog")));
		model.setDtHomolog(ImportadorXmlUtils.retornarCampoNoFormatoDate(infoHomolog, "dtHomolog"));

		return model;
	}
	
	private static BeneficioModel popularGrupoSucessaoBenef(BeneficioModel model, JSONObject json) {
		
		JSONObject sucessaoBenef = ImportadorXmlUtils.retornarJson(json, "sucessaoBenef");

		if (sucessaoBenef == null)
			return model;

		model.setCnpjOrgaoAnt(ImportadorXmlUtils.retornarCampoNoFormatoString(sucessaoBenef, "cnpjOrgaoAnt"));
		// The key nrBeneficioAnt also occurs in mudancaCPF. Each group stores it in its own model
		// field, and the same holds for observacao, so neither group overwrites the other.
		model.setNrBeneficioAntSucessaoBenef(ImportadorXmlUtils.retornarCampoNoFormatoString(sucessaoBenef, "nrBeneficioAnt"));
		model.setDtTransf(ImportadorXmlUtils.retornarCampoNoFormatoDate(sucessaoBenef, "dtTransf"));
		model.setObservacaoSucessaoBenef(ImportadorXmlUtils.retornarCampoNoFormatoString(sucessaoBenef, "observacao"));
	
		return model;
	}
	
	
	private static BeneficioModel popularGrupoMudancaCPF(BeneficioModel model, JSONObject json) {
		
		JSONObject mudancaCPF = ImportadorXmlUtils.retornarJson(json, "mudancaCPF");

		if (mudancaCPF == null)
			return model;

		model.setCpfAnt(ImportadorXmlUtils.retornarCampoNoFormatoString(mudancaCPF, "cpfAnt"));
		model.setNrBeneficioAntMudancaCPF(ImportadorXmlUtils.retornarCampoNoFormatoString(mudancaCPF, "nrBeneficioAnt"));
		model.setDtAltCPF(ImportadorXmlUtils.retornarCampoNoFormatoDate(mudancaCPF, "dtAltCPF"));
		model.setObservacaoMudancaCPF(ImportadorXmlUtils.retornarCampoNoFormatoString(mudancaCPF, "observacao"));
	
		return model;
	}
	
	
	private static BeneficioModel popularGrupoInfoBemTermino(BeneficioModel model, JSONObject json) {
		
		// The JSON key is "infoBenTermino". Only the date and the reason are read, and mtvTermino
		// stays a plain string.
		JSONObject infoBenTermino = ImportadorXmlUtils.retornarJson(json, "infoBenTermino");

		if (infoBenTermino == null)
			return model;

		model.setDtTermBeneficio(ImportadorXmlUtils.retornarCampoNoFormatoDate(infoBenTermino, "dtTermBeneficio"));
		model.setMtvTermino(ImportadorXmlUtils.retornarCampoNoFormatoString(infoBenTermino, "mtvTermino"));
		
		return model;
	}
	
}
