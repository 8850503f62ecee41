/*
 * Turns the JSON form of an S-2221 toxicological exam event into an EvtToxicDTO. converter takes
 * the exclusion branch when infoExclusao holds a value, and otherwise fills the ideVinculo and
 * toxicologico groups. Each group reader returns null when its group is missing. The CPF is passed
 * with a length of 11 to ComunsEsocial.completarComZerosAEsquerdaGarantindoTamanho. Fields are
 * read through ImportadorXmlUtils, and the class keeps no state between calls.
 */
package br.com.seltebex.esocial.business.importador.fase4.s2221;

import br.com.seltebex.esocial.business.importador.xml.ImportadorXmlUtils;
import br.com.seltebex.esocial.business.integracao.s2221.dto.EvtToxicDTO;
import br.com.seltebex.esocial.business.integracao.s2221.dto.IdeVinculoDTO;
import br.com.seltebex.esocial.business.integracao.s2221.dto.ToxicologicoDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.types.UfType;

import org.json.JSONException;
import org.json.JSONObject;

public class ConverterJsonParaEvtToxicDTO {

	/**
	 * isNull is true both for a missing key and for a JSON null, so either case takes the
	 * original-event path.
	 */
	public static EvtToxicDTO converter(JSONObject json) throws JSONException {
		if (!json.isNull("infoExclusao")) {
			return converterExclusao(json);
		} else {
			return converterOriginal(json);
		}
	}

	/**
	 * Each group is read on its own, so a missing group leaves its field null instead of failing
	 * the whole conversion.
	 */
	private static EvtToxicDTO converterOriginal(JSONObject json) throws JSONException {
		EvtToxicDTO dto = new EvtToxicDTO();

		dto.setIdeVinculo(converterXmlGrupoIdVinculoSst(json));
		dto.setToxicologico(converterXmlGrupoToxicologico(json));

		return dto;
	}

	private static IdeVinculoDTO converterXmlGrupoIdVinculoSst(JSONObject json) throws JSONException {
		JSONObject jsonGrupo = ImportadorXmlUtils.retornarJson(json, "ideVinculo");
		if (jsonGrupo == null)
			return null;

		String cpfTrab = ImportadorXmlUtils.retornarCampoNoFormatoString(jsonGrupo, "cpfTrab");
		// Without a CPF no ideVinculo is built at all, even if a matricula is present.
		if (cpfTrab == null)
			return null;

		IdeVinculoDTO dto = new IdeVinculoDTO();
		dto.setCpfTrab(ComunsEsocial.completarComZerosAEsquerdaGarantindoTamanho(11, cpfTrab));
		dto.setMatricula(ImportadorXmlUtils.retornarCampoNoFormatoString(jsonGrupo, "matricula"));
		// This value is derived from the matricula already set on the dto, so these two lines must
		// keep their order.
		dto.setMatriculaSrh(recuperarMatriculaSrh(dto.getMatricula()));
		return dto;
	}

	// Matrículas com prefixo "EQP-" têm os 9 primeiros caracteres descartados
	private static String recuperarMatriculaSrh(String matricula) {
		if (matricula == null)
			return null;

		// The length check runs first so that substring(0, 4) and substring(9) stay in range. For
		// example, "EQP-12345" (9 chars) is returned unchanged, while "EQP-12345ABC" gives "ABC".
		if (matricula.length() <= 9)
			return matricula;

		if (matricula.substring(0, 4).equals("EQP-"))
			return matricula.substring(9);

		return matricula;
	}

	private static ToxicologicoDTO converterXmlGrupoToxicologico(JSONObject json) {
		JSONObject jsonGrupo = ImportadorXmlUtils.retornarJson(json, "toxicologico");
		if (jsonGrupo == null)
			return null;

		ToxicologicoDTO dto = new ToxicologicoDTO();
		dto.setDtExame(ImportadorXmlUtils.retornarCampoNoFormatoDate(jsonGrupo, "dtExame"));

		dto.setCnpjLab(ImportadorXmlUtils.retornarCampoNoFormatoString(jsonGrupo, "cnpjLab"));
		dto.setCodSeqExame(ImportadorXmlUtils.retornarCampoNoFormatoString(jsonGrupo, "codSeqExame"));

		dto.setNmMed(ImportadorXmlUtils.retornarCampoNoFormatoString(jsonGrupo, "nmMed"));
		dto.setNrCRM(ImportadorXmlUtils.retornarCampoNoFormatoString(jsonGrupo, "nrCRM"));
		// ufCRM is read as a string and mapped to UfType by its export code.
		dto.setUfCRM(UfType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(jsonGrupo, "ufCRM")));
		return dto;
	}

	private static EvtToxicDTO converterExclusao(JSONObject json) throws JSONException {
		// The path goes through infoExclusao, then ideTrabalhador, then cpfTrab. A missing CPF
		// makes the whole conversion return null, which the importer reports as a conversion
		// error.
		String cpfTrabalhador = ImportadorXmlUtils.retornarCampoNoFormatoString(json, new String[] { "infoExclusao", "ideTrabalhador", "cpfTrab" });
		if (cpfTrabalhador == null)
			return null;

		EvtToxicDTO dto = new EvtToxicDTO();
		// The DTO carries only ideVinculo, read from the top-level group or, when that group is
		// absent, built from the exclusion CPF; toxicologico stays unset.
		IdeVinculoDTO ideVinculo = converterXmlGrupoIdVinculoSst(json);
		if (ideVinculo == null) {
			ideVinculo = new IdeVinculoDTO();
			ideVinculo.setCpfTrab(ComunsEsocial.completarComZerosAEsquerdaGarantindoTamanho(11, cpfTrabalhador));
		}
		dto.setIdeVinculo(ideVinculo);
		return dto;
	}
}
