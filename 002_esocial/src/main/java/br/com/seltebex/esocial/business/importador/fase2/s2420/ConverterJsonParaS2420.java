/*
 * Maps the ideBeneficio and infoBenTermino groups of an S-2420 event's JSON onto a
 * TerminoBeneficioModel, either the one loaded from the database or a new instance. Each group
 * method writes into the same object and returns it, so a group missing from the JSON leaves that
 * group's fields as they were.
 */
package br.com.seltebex.esocial.business.importador.fase2.s2420;

import br.com.seltebex.esocial.business.importador.xml.ImportadorXmlUtils;
import br.com.seltebex.esocial.model.terminobeneficio.TerminoBeneficioModel;

import org.json.JSONObject;

public class ConverterJsonParaS2420 {

	/**
	 * Null JSON yields null; otherwise the result is the passed model, changed in place, or a new
	 * model when the argument is null.
	 */
	public static TerminoBeneficioModel converterJsonParaModel(JSONObject json, TerminoBeneficioModel modelCarregadoBanco) {

		if (json == null) {
			return null;
		}

		TerminoBeneficioModel modelTerminoBeneficio = modelCarregadoBanco != null ? modelCarregadoBanco : new TerminoBeneficioModel();

		modelTerminoBeneficio = popularGrupoIdeBeneficio(modelTerminoBeneficio, json);
		modelTerminoBeneficio = popularGrupoInfoBenTermino(modelTerminoBeneficio, json);

		return modelTerminoBeneficio;

	}

	private static TerminoBeneficioModel popularGrupoIdeBeneficio(TerminoBeneficioModel modelTerminoBeneficio, JSONObject json) {

		JSONObject jsonIdeBeneficio = ImportadorXmlUtils.retornarJson(json, "ideBeneficio");

		// When retornarJson yields null for ideBeneficio, cpfBenef and nrBeneficio stay unchanged.
		if (jsonIdeBeneficio == null) {
			return modelTerminoBeneficio;
		}

		modelTerminoBeneficio.setCpfBenef(ImportadorXmlUtils.retornarCampoNoFormatoString(jsonIdeBeneficio, "cpfBenef"));
		modelTerminoBeneficio.setNrBeneficio(ImportadorXmlUtils.retornarCampoNoFormatoString(jsonIdeBeneficio, "nrBeneficio"));

		return modelTerminoBeneficio;
	}

	private static TerminoBeneficioModel popularGrupoInfoBenTermino(TerminoBeneficioModel modelTerminoBeneficio, JSONObject json) {

		JSONObject jsonInfoBenTermino = ImportadorXmlUtils.retornarJson(json, "infoBenTermino");

		// Without infoBenTermino, the termination date, reason, successor CNPJ and new CPF are
		// left untouched.
		if (jsonInfoBenTermino == null) {
			return modelTerminoBeneficio;
		}

		modelTerminoBeneficio.setDtTermBeneficio(ImportadorXmlUtils.retornarCampoNoFormatoDate(jsonInfoBenTermino, "dtTermBeneficio"));
		modelTerminoBeneficio.setMtvTermino(ImportadorXmlUtils.retornarCampoNoFormatoString(jsonInfoBenTermino, "mtvTermino"));
		modelTerminoBeneficio.setCnpjOrgaoSuc(ImportadorXmlUtils.retornarCampoNoFormatoString(jsonInfoBenTermino, "cnpjOrgaoSuc"));
		modelTerminoBeneficio.setNovoCPF(ImportadorXmlUtils.retornarCampoNoFormatoString(jsonInfoBenTermino, "novoCPF"));

		return modelTerminoBeneficio;
	}
}
