/*
 * Builds a ReintegracaoModel from an S-2298 JSON event by filling two groups in turn: worker
 * identification from "ideVinculo", then reinstatement details from "infoReintegr". Each group is
 * skipped when its object is absent, and each creates the model only if none exists yet. So a
 * caller can pass an existing record to be overwritten, or null to get a fresh one.
 */
package br.com.seltebex.esocial.business.importador.fase2.s2298;

import br.com.seltebex.esocial.business.importador.xml.ImportadorXmlUtils;
import br.com.seltebex.esocial.model.reintegracao.ReintegracaoModel;
import br.com.seltebex.esocial.model.types.TipoReintegracaoType;

import org.json.JSONObject;

public class ConverterJsonParaS2298 {

    /**
     * A null json yields null even when a model was passed in. Otherwise the groups run in order,
     * and the second receives whatever the first returned, so both write to the same instance.
     */
    public static ReintegracaoModel converterJsonParaModel(JSONObject json, ReintegracaoModel model) {

        if (json == null) {
            return null;
        }

        model = popularGrupoVinculo(json, model);
        model = popularGrupoInfoReintegr(json, model);
        return model;
    }

    private static ReintegracaoModel popularGrupoVinculo(JSONObject json, ReintegracaoModel model) {

        JSONObject ideVinculo = ImportadorXmlUtils.retornarJson(json, "ideVinculo");
        if (ideVinculo == null) {
            return model;
        }

        // The model is created lazily here and in the other group. If both groups are missing and
        // the caller passed null, the result stays null.
        if (model == null) {
            model = new ReintegracaoModel();
        }

        model.setCpfTrab(ImportadorXmlUtils.retornarCampoNoFormatoString(ideVinculo, "cpfTrab"));
        model.setMatricula(ImportadorXmlUtils.retornarCampoNoFormatoString(ideVinculo, "matricula"));

        // Derived from the matricula just set. Null stays null, and values up to 9 characters are
        // kept whole. Longer values starting with "EQP-" lose their first 9 characters, so
        // "EQP-00001ABC" becomes "ABC". Any other longer value is kept unchanged.
        model.setMatriculaSrh(recuperarMatriculaSrh(model.getMatricula()));
        return model;
    }

    private static String recuperarMatriculaSrh(String matricula) {

        if (matricula == null) {

            return null;

        } else if (matricula.length() <= 9) {

            return matricula;

        } else if (matricula.substring(0, 4).equals("EQP-")) {

            return matricula.substring(9);

        } else {

            return matricula;
        }
    }

    private static ReintegracaoModel popularGrupoInfoReintegr(JSONObject json, ReintegracaoModel model) {

        JSONObject infoReintegr = ImportadorXmlUtils.retornarJson(json, "infoReintegr");
        if (infoReintegr == null) {
            return model;
        }

        if (model == null) {
            model = new ReintegracaoModel();
        }

        // The raw "tpReint" text is mapped to the enum through its export code, not its name.
        model.setTpReint(TipoReintegracaoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(infoReintegr, "tpReint")));
        model.setNrProcJud(ImportadorXmlUtils.retornarCampoNoFormatoString(infoReintegr, "nrProcJud"));
        model.setNrLeiAnistia(ImportadorXmlUtils.retornarCampoNoFormatoString(infoReintegr, "nrLeiAnistia"));
        model.setDtEfetRetorno(ImportadorXmlUtils.retornarCampoNoFormatoDate(infoReintegr, "dtEfetRetorno"));
        model.setDtEfeito(ImportadorXmlUtils.retornarCampoNoFormatoDate(infoReintegr, "dtEfeito"));

        return model;
    }
}
