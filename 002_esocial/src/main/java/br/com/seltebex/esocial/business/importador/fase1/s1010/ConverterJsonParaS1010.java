/*
 * Turns a JSON rubrica event into a RubricaModel, filling only the groups that the event's
 * operation carries. The public entry unwraps infoRubrica, reads its operation key and dispatches
 * on it: inclusion fills identification and data, alteration also adds the new-validity group, and
 * exclusion fills identification only. The data group gathers CP, IRRF and FGTS process entries
 * into one shared set on the model, each tagged with its IdentificadorProcessoType. Fields are
 * written onto the model passed in, so an existing model is overwritten group by group rather than
 * replaced.
 */
package br.com.seltebex.esocial.business.importador.fase1.s1010;

import static br.com.seltebex.esocial.business.importador.xml.ImportadorXmlUtils.retornarCampoNoFormatoString;
import static br.com.seltebex.esocial.business.importador.xml.ImportadorXmlUtils.retornarJson;

import br.com.seltebex.esocial.business.importador.ImportadorTrataDataUtils;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;
import br.com.seltebex.esocial.model.rubrica.RubricaProcessoModel;
import br.com.seltebex.esocial.model.types.CodigoIncidenciaCPRPType;
import br.com.seltebex.esocial.model.types.CodigoIncidenciaCpType;
import br.com.seltebex.esocial.model.types.CodigoIncidenciaFgtsType;
import br.com.seltebex.esocial.model.types.ExtensaoDecisaoSentencaProcessoRubricaType;
import br.com.seltebex.esocial.model.types.IdentificadorProcessoType;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.model.types.TipoProcessoRubricaType;
import br.com.seltebex.esocial.model.types.TipoRubricaType;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConverterJsonParaS1010 {
    /**
     * Convenience overload that passes no model, so a new RubricaModel is created for any non-null
     * json.
     */
    public static RubricaModel converterJsonParaModel(final JSONObject json) {
        return converterJsonParaModel(json, null);
    }

    /**
     * Returns null only for a null json. Otherwise it returns the given model, or a new one when
     * none is given, with the groups of the operation it finds written onto it.
     */
    public static RubricaModel converterJsonParaModel(JSONObject json, RubricaModel model) {
        if (json == null) {
            return null;
        }
        if (model == null) {
            model = new RubricaModel();
        }
        json = retornarJson(json, "infoRubrica");
        // The first key name under infoRubrica selects the operation. A name other than the three
        // below leaves the model untouched and returns it as it is.
        final String tipoEnvio = JSONObject.getNames(json)[0];
        if (tipoEnvio.equals("inclusao")) {
            model = popularGrupoInclusao(model, json.getJSONObject(tipoEnvio));
            return model;
        }
        if (tipoEnvio.equals("alteracao")) {
            model = popularGrupoAlteracao(model, json.getJSONObject(tipoEnvio));
            return model;
        }
        if (tipoEnvio.equals("exclusao")) {
            model = popularGrupoExclusao(model, json.getJSONObject(tipoEnvio));
            return model;
        }
        return model;
    }

    /**
     * Inclusion carries identification and data but no novaValidade group.
     */
    private static RubricaModel popularGrupoInclusao(RubricaModel model, final JSONObject json) {
        model = popularGrupoIdeRubrica(model, json);
        model = popularGrupoDadosRubrica(model, json);
        return model;
    }

    /**
     * Alteration fills the same groups as inclusion, then the new validity period. That period
     * goes into separate fields, so iniValid and fimValid stay as read from ideRubrica.
     */
    private static RubricaModel popularGrupoAlteracao(RubricaModel model, final JSONObject json) {
        model = popularGrupoIdeRubrica(model, json);
        model = popularGrupoDadosRubrica(model, json);
        model = popularGrupoNovaValidade(model, json);
        return model;
    }

    /**
     * Exclusion needs only the key fields, so a fresh model built for exclusion gets no data or
     * processes from this converter.
     */
    private static RubricaModel popularGrupoExclusao(RubricaModel model, final JSONObject json) {
        model = popularGrupoIdeRubrica(model, json);
        return model;
    }

    /**
     * A missing ideRubrica group leaves the model as it was. Otherwise all four key fields are set
     * unconditionally, even when a key is absent from the group, so any value already on the model
     * is replaced.
     */
    private static RubricaModel popularGrupoIdeRubrica(RubricaModel model, final JSONObject json) {
        final JSONObject ideRubrica = retornarJson(json, "ideRubrica");
        if (ideRubrica == null) {
            return model;
        }
        model.setCodRubr(retornarCampoNoFormatoString(ideRubrica, "codRubr"));
        model.setIdeTabRubr(retornarCampoNoFormatoString(ideRubrica, "ideTabRubr"));
        model.setIniValid(ImportadorTrataDataUtils.converterDataStrEmDataInterger(retornarCampoNoFormatoString(ideRubrica, "iniValid")));
        model.setFimValid(ImportadorTrataDataUtils.converterDataStrEmDataInterger(retornarCampoNoFormatoString(ideRubrica, "fimValid")));
        return model;
    }

    private static RubricaModel popularGrupoDadosRubrica(RubricaModel model, final JSONObject json) {
        final JSONObject dadosRubrica = retornarJson(json, "dadosRubrica");
        if (dadosRubrica == null) {
            return model;
        }
        model.setDscRubr(retornarCampoNoFormatoString(dadosRubrica, "dscRubr"));
        model.setNatRubr(retornarCampoNoFormatoString(dadosRubrica, "natRubr"));
        // Coded fields are mapped to enums through their export codes. Description, nature, IRRF
        // incidence and notes stay as plain strings.
        model.setTpRubr(TipoRubricaType.retornarEnumPeloCodigoExportacao(retornarCampoNoFormatoString(dadosRubrica, "tpRubr")));
        model.setCodIncCP(CodigoIncidenciaCpType.retornarEnumPeloCodigoExportacao(retornarCampoNoFormatoString(dadosRubrica, "codIncCP")));
        model.setCodIncIRRF(retornarCampoNoFormatoString(dadosRubrica, "codIncIRRF"));
        model.setCodIncFGTS(CodigoIncidenciaFgtsType.retornarEnumPeloCodigoExportacao(retornarCampoNoFormatoString(dadosRubrica, "codIncFGTS")));
        model.setCodIncCPRP(CodigoIncidenciaCPRPType.retornarEnumPeloCodigoExportacao(retornarCampoNoFormatoString(dadosRubrica, "codIncCPRP")));
        model.setTetoRemun(SimNaoType.retornarEnumPeloCodigoExportacao(retornarCampoNoFormatoString(dadosRubrica, "tetoRemun")));
        model.setObservacao(retornarCampoNoFormatoString(dadosRubrica, "observacao"));
        // The three process groups are added in turn to the same set, starting from whatever set
        // the model already holds. Processes from an earlier fill of this model are therefore kept
        // alongside the new ones.
        model.setProcessos(popularGrupoIdeProcessoCP(model, model.getProcessos(), dadosRubrica));
        model.setProcessos(popularGrupoIdeProcessoIRRF(model, model.getProcessos(), dadosRubrica));
        model.setProcessos(popularGrupoIdeProcessoFGTS(model, model.getProcessos(), dadosRubrica));
        // Stores null rather than an empty set when no group produced a process. For example, when
        // none of the three keys is present and the model had no set, or had an empty one, the
        // field ends as null.
        if (model.getProcessos() == null || model.getProcessos().isEmpty()) {
            model.setProcessos(null);
        }
        return model;
    }

    /**
     * Reads the new validity period of an alteration. A missing group leaves both fields
     * untouched.
     */
    private static RubricaModel popularGrupoNovaValidade(RubricaModel model, final JSONObject json) {
        final JSONObject novaValidade = retornarJson(json, "novaValidade");
        if (novaValidade == null) {
            return model;
        }
        model.setIniValidNovaValidade(ImportadorTrataDataUtils.converterDataStrEmDataInterger(retornarCampoNoFormatoString(novaValidade, "iniValid")));
        model.setFimValidNovaValidade(ImportadorTrataDataUtils.converterDataStrEmDataInterger(retornarCampoNoFormatoString(novaValidade, "fimValid")));
        return model;
    }

    /**
     * The key may hold an array or a single object. An array yields one process per element, a
     * lone object yields one process, and a missing key returns the incoming set unchanged,
     * possibly null. The set is created only when there is something to add, so an absent key
     * never produces an empty set.
     */
    private static Set<RubricaProcessoModel> popularGrupoIdeProcessoCP(final RubricaModel rubricaModel, Set<RubricaProcessoModel> processos, final JSONObject json) {
        final Optional<JSONArray> optional = Optional.ofNullable(json.optJSONArray("ideProcessoCP"));
        if (optional.isPresent()) {
            if (processos == null) {
                processos = new HashSet<>();
            }
            for (int i = 0; i < optional.get().length(); ++i) {
                processos.add(popularElementoIdeProcessoCP(rubricaModel, optional.get().getJSONObject(i)));
            }
        } else {
            final JSONObject jsonFiltrado = retornarJson(json, "ideProcessoCP");
            if (jsonFiltrado == null) {
                return processos;
            }
            if (processos == null) {
                processos = new HashSet<>();
            }
            processos.add(popularElementoIdeProcessoCP(rubricaModel, jsonFiltrado));
        }
        return processos;
    }

    /**
     * CP entries are the only kind that carry tpProc and extDecisao. Each new process points back
     * at the rubrica model, so the relation exists before anything is persisted.
     */
    private static RubricaProcessoModel popularElementoIdeProcessoCP(final RubricaModel rubricaModel, final JSONObject json) {
        RubricaProcessoModel processo = new RubricaProcessoModel();
        processo.setRubrica(rubricaModel);
        processo.setTpProc(TipoProcessoRubricaType.retornarEnumPeloCodigoExportacao(retornarCampoNoFormatoString(json, "tpProc")));
        processo.setNrProc(retornarCampoNoFormatoString(json, "nrProc"));
        processo.setExtDecisao(ExtensaoDecisaoSentencaProcessoRubricaType.retornarEnumPeloCodigoExportacao(retornarCampoNoFormatoString(json, "extDecisao")));
        processo.setCodSusp(retornarCampoNoFormatoString(json, "codSusp"));
        processo.setIdentificador(IdentificadorProcessoType.CP);
        return processo;
    }

    /**
     * Same array-or-object handling as the CP group, applied to IRRF entries.
     */
    private static Set<RubricaProcessoModel> popularGrupoIdeProcessoIRRF(final RubricaModel rubricaModel, Set<RubricaProcessoModel> processos, final JSONObject json) {
        final Optional<JSONArray> optional = Optional.ofNullable(json.optJSONArray("ideProcessoIRRF"));
        if (optional.isPresent()) {
            if (processos == null) {
                processos = new HashSet<>();
            }
            for (int i = 0; i < optional.get().length(); ++i) {
                processos.add(popularElementoIdeProcessoIRRF(rubricaModel, optional.get().getJSONObject(i)));
            }
        } else {
            final JSONObject jsonFiltrado = retornarJson(json, "ideProcessoIRRF");
            if (jsonFiltrado == null) {
                return processos;
            }
            if (processos == null) {
                processos = new HashSet<>();
            }
            processos.add(popularElementoIdeProcessoIRRF(rubricaModel, jsonFiltrado));
        }
        return processos;
    }

    /**
     * IRRF entries carry only nrProc and codSusp; tpProc and extDecisao are left unset.
     */
    private static RubricaProcessoModel popularElementoIdeProcessoIRRF(final RubricaModel rubricaModel, final JSONObject json) {
        RubricaProcessoModel processo = new RubricaProcessoModel();
        processo.setRubrica(rubricaModel);
        processo.setNrProc(retornarCampoNoFormatoString(json, "nrProc"));
        processo.setCodSusp(retornarCampoNoFormatoString(json, "codSusp"));
        processo.setIdentificador(IdentificadorProcessoType.IRRF);
        return processo;
    }

    /**
     * Same array-or-object handling as the CP group, applied to FGTS entries.
     */
    private static Set<RubricaProcessoModel> popularGrupoIdeProcessoFGTS(final RubricaModel rubricaModel, Set<RubricaProcessoModel> processos, final JSONObject json) {
        final Optional<JSONArray> optional = Optional.ofNullable(json.optJSONArray("ideProcessoFGTS"));
        if (optional.isPresent()) {
            if (processos == null) {
                processos = new HashSet<>();
            }
            for (int i = 0; i < optional.get().length(); ++i) {
                processos.add(popularElementoIdeProcessoFGTS(rubricaModel, optional.get().getJSONObject(i)));
            }
        } else {
            final JSONObject jsonFiltrado = retornarJson(json, "ideProcessoFGTS");
            if (jsonFiltrado == null) {
                return processos;
            }
            if (processos == null) {
                processos = new HashSet<>();
            }
            processos.add(popularElementoIdeProcessoFGTS(rubricaModel, jsonFiltrado));
        }
        return processos;
    }

    /**
     * FGTS entries carry only the process number.
     */
    private static RubricaProcessoModel popularElementoIdeProcessoFGTS(final RubricaModel rubricaModel, final JSONObject json) {
        RubricaProcessoModel processo = new RubricaProcessoModel();
        processo.setRubrica(rubricaModel);
        processo.setNrProc(retornarCampoNoFormatoString(json, "nrProc"));
        processo.setIdentificador(IdentificadorProcessoType.FGTS);
        return processo;
    }
}
