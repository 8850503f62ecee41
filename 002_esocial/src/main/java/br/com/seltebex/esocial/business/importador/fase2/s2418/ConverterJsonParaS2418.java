/*
 * Maps the ideBeneficio and infoReativ groups of an S-2418 event's JSON onto a
 * ReativacaoBeneficioModel, either one already loaded from the database or a new instance. The
 * entry method picks the target, then each group method writes its fields into that same object
 * and returns it, so any group missing from the JSON leaves its fields at their current values.
 */
package br.com.seltebex.esocial.business.importador.fase2.s2418;

import br.com.seltebex.esocial.business.importador.xml.ImportadorXmlUtils;
import br.com.seltebex.esocial.model.reativacaobeneficio.ReativacaoBeneficioModel;

import org.json.JSONObject;

public class ConverterJsonParaS2418 {

	/**
	 * Null JSON yields null; otherwise the result is the passed model, changed in place, or a new
	 * model when the argument is null.
	 */
	public static ReativacaoBeneficioModel converterJsonParaModel(JSONObject json, ReativacaoBeneficioModel modelCarregadoBanco) {

		if (json == null) {
			return null;
		}

		ReativacaoBeneficioModel modelReativacaoBeneficio = modelCarregadoBanco != null ? modelCarregadoBanco : new ReativacaoBeneficioModel();

		modelReativacaoBeneficio = popularGrupoIdeBeneficio(modelReativacaoBeneficio, json);
		modelReativacaoBeneficio = popularGrupoInfoReativ(modelReativacaoBeneficio, json);

		return modelReativacaoBeneficio;
	}

	private static ReativacaoBeneficioModel popularGrupoIdeBeneficio(ReativacaoBeneficioModel modelReativacaoBeneficio, JSONObject json) {

		JSONObject jsonIdeBeneficio = ImportadorXmlUtils.retornarJson(json, "ideBeneficio");

		// When retornarJson yields null for this group, cpfBenef and nrBeneficio are left
		// unchanged.
		if (jsonIdeBeneficio == null) {
			return modelReativacaoBeneficio;
		}

		modelReativacaoBeneficio.setCpfBenef(ImportadorXmlUtils.retornarCampoNoFormatoString(jsonIdeBeneficio, "cpfBenef"));
		modelReativacaoBeneficio.setNrBeneficio(ImportadorXmlUtils.retornarCampoNoFormatoString(jsonIdeBeneficio, "nrBeneficio"));

		return modelReativacaoBeneficio;
	}

	private static ReativacaoBeneficioModel popularGrupoInfoReativ(ReativacaoBeneficioModel modelReativacaoBeneficio, JSONObject json) {

		JSONObject jsonInfoReativ = ImportadorXmlUtils.retornarJson(json, "infoReativ");

		// Without infoReativ, both reactivation dates keep their current values.
		if (jsonInfoReativ == null) {
			return modelReativacaoBeneficio;
		}

		modelReativacaoBeneficio.setDtEfetReativ(ImportadorXmlUtils.retornarCampoNoFormatoDate(jsonInfoReativ, "dtEfetReativ"));
		modelReativacaoBeneficio.setDtEfeito(ImportadorXmlUtils.retornarCampoNoFormatoDate(jsonInfoReativ, "dtEfeito"));

		return modelReativacaoBeneficio;
	}
}
