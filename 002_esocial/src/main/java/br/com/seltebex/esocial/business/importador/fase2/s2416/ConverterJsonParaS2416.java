/*
 * Fills a BeneficioModel from the JSON form of an S-2416 (benefit change) event.
 * converterJsonParaModel first writes the change date from infoBenAlteracao, then the nested
 * dadosBeneficio fields. From dadosBeneficio it goes on to the death-pension groups (infoPenMorte,
 * then instPenMorte inside it) and to the suspension group. Each helper receives the model, sets
 * fields on it and returns it. A helper returns the model untouched when its JSON group is absent,
 * so a model passed in keeps its earlier values for groups missing from the event.
 */
package br.com.seltebex.esocial.business.importador.fase2.s2416;

import br.com.seltebex.esocial.business.importador.xml.ImportadorXmlUtils;
import br.com.seltebex.esocial.model.beneficio.BeneficioModel;
import br.com.seltebex.esocial.model.types.MotivoSuspensaoBeneficioType;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.model.types.TipoDependenteInstituidorPensaoPorMorteType;
import br.com.seltebex.esocial.model.types.TipoPensaoPorMorteType;
import br.com.seltebex.esocial.model.types.TipoPlanoSegregacaoType;

import org.json.JSONObject;

public class ConverterJsonParaS2416 {

    /**
     * Returns null only when xmlJson is null. Otherwise it returns the model it was given, or a
     * new one when given null, with fields overwritten only for the groups present in the JSON.
     */
    public static BeneficioModel converterJsonParaModel(JSONObject xmlJson, BeneficioModel beneficio) {

        if (xmlJson == null) {
            return null;
        }

        if (beneficio == null) {
            beneficio = new BeneficioModel();
        }

        beneficio = popularGrupoInfoBenAlteracao(beneficio, xmlJson);
        beneficio = popularGrupoDadosBeneficio(beneficio, xmlJson);

        return beneficio;
    }


    private static BeneficioModel popularGrupoInfoBenAlteracao(BeneficioModel beneficio, JSONObject xmlJson) {

        // Reads only the change date; the rest of infoBenAlteracao is handled by
        // popularGrupoDadosBeneficio.
        JSONObject infoBenAlteracaoJson = ImportadorXmlUtils.retornarJson(xmlJson, "infoBenAlteracao");
        if (infoBenAlteracaoJson == null) {
            return beneficio;
        }

        beneficio.setDtAltBeneficio(
                ImportadorXmlUtils.retornarCampoNoFormatoDate(infoBenAlteracaoJson, "dtAltBeneficio"));

        return beneficio;
    }

    private static BeneficioModel popularGrupoDadosBeneficio(BeneficioModel beneficio, JSONObject xmlJson) {

        // The path infoBenAlteracao then dadosBeneficio is resolved from the root JSON, not from
        // the object found in popularGrupoInfoBenAlteracao, so this group does not depend on that
        // helper having run.
        JSONObject dadosBeneficioJson = ImportadorXmlUtils.retornarJson(xmlJson, "infoBenAlteracao", "dadosBeneficio");
        if (dadosBeneficioJson == null) {
            return beneficio;
        }

        beneficio.setTpBeneficio(ImportadorXmlUtils.retornarCampoNoFormatoString(dadosBeneficioJson, "tpBeneficio"));
        // Coded fields are turned into enums through each type's retornarEnumPeloCodigoExportacao.
        // What an unknown code yields is decided by that enum.
        beneficio.setTpPlanRP(TipoPlanoSegregacaoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(dadosBeneficioJson, "tpPlanRP")));
        beneficio.setDsc(ImportadorXmlUtils.retornarCampoNoFormatoString(dadosBeneficioJson, "dsc"));
        // indSuspensao is set even when the suspensao group below is absent, so the flag and the
        // suspension details are filled independently.
        beneficio.setIndSuspensao(SimNaoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(dadosBeneficioJson, "indSuspensao")));

        // Both sub-groups are looked up inside dadosBeneficio, and neither runs when
        // dadosBeneficio is missing.
        beneficio = popularGrupoInfoPenMonte(beneficio, dadosBeneficioJson);
        beneficio = popularGrupoSuspensao(beneficio, dadosBeneficioJson);

        return beneficio;
    }

    private static BeneficioModel popularGrupoInfoPenMonte(BeneficioModel beneficio, JSONObject dadosBeneficioJson) {

        // The key read is "infoPenMorte"; the pension type and the instituting dependant both come
        // from inside it.
        JSONObject infoPenMonteJson = ImportadorXmlUtils.retornarJson(dadosBeneficioJson, "infoPenMorte");
        if (infoPenMonteJson == null) {
            return beneficio;
        }

        beneficio.setTpPenMorte(TipoPensaoPorMorteType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(infoPenMonteJson, "tpPenMorte")));

        beneficio = popularGrupoInstPenMorte(beneficio, infoPenMonteJson);

        return beneficio;
    }

    private static BeneficioModel popularGrupoInstPenMorte(BeneficioModel beneficio, JSONObject infoPenMonteJson) {

        // instPenMorte is only reached when infoPenMorte exists, so a lone instPenMorte elsewhere
        // in the JSON is ignored.
        JSONObject instPenMonteJson = ImportadorXmlUtils.retornarJson(infoPenMonteJson, "instPenMorte");
        if (instPenMonteJson == null) {
            return beneficio;
        }

        beneficio.setTpDepInst(TipoDependenteInstituidorPensaoPorMorteType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(instPenMonteJson, "tpDepInst")));
        beneficio.setDescrDepInst(ImportadorXmlUtils.retornarCampoNoFormatoString(instPenMonteJson, "descrDepInst"));

        return beneficio;
    }

    private static BeneficioModel popularGrupoSuspensao(BeneficioModel beneficio, JSONObject dadosBeneficioJson) {

        // The suspension reason and description are read only when this group exists; otherwise
        // earlier values on the model stay.
        JSONObject suspensaoJson = ImportadorXmlUtils.retornarJson(dadosBeneficioJson, "suspensao");
        if (suspensaoJson == null) {
            return beneficio;
        }

        beneficio.setMtvSuspensao(MotivoSuspensaoBeneficioType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(suspensaoJson, "mtvSuspensao")));
        beneficio.setDscSuspensao(ImportadorXmlUtils.retornarCampoNoFormatoString(suspensaoJson, "dscSuspensao"));

        return beneficio;
    }

}
