/*
 * Fills an InformacaoProcessoModel from a JSON object whose "infoProcesso" node holds a send-type
 * key, "inclusao", "alteracao" or "exclusao". The public entry point picks a branch from that
 * key's name, and each branch calls group fillers in turn. Each filler reads one sub-object
 * (ideProcesso, dadosProc, dadosProcJud, infoSusp, novaValidade), sets fields on the same model
 * instance and returns it. A missing sub-object leaves its fields as they were. Suspension entries
 * are built with a back-reference to the model being filled.
 */
package br.com.seltebex.esocial.business.importador.fase1.s1070;

import br.com.seltebex.esocial.business.importador.ImportadorTrataDataUtils;
import br.com.seltebex.esocial.business.importador.xml.ImportadorXmlUtils;
import br.com.seltebex.esocial.model.processo.InformacaoProcessoModel;
import br.com.seltebex.esocial.model.processo.InformacaoProcessoSuspensaoModel;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConverterJsonParaS1070 {

    /**
     * Starts from no model, so a new one is created whenever json is not null; with a null json
     * the result is null.
     */
    public static InformacaoProcessoModel converterJsonParaModel(final JSONObject json) {
        return converterJsonParaModel(json, null);
    }

    /**
     * With a null json the given model, possibly null, is returned untouched. Otherwise the given
     * model is filled, or a new one when model is null, so the fields of a passed-in model are
     * overwritten only where the JSON has the group.
     */
    public static InformacaoProcessoModel converterJsonParaModel(JSONObject json, InformacaoProcessoModel model) {

        if (json == null) {
            return model;
        }

        if (model == null) {
            model = new InformacaoProcessoModel();
        }

        json = ImportadorXmlUtils.retornarJson(json, "infoProcesso");

        // The send type is a key name, not a value: {"inclusao": {...}} gives "inclusao". Only the
        // first name from JSONObject.getNames is looked at, so with a single key that key decides
        // the branch.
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

        // Any other key name returns the model with none of its fields set here.
        return model;
    }

    /**
     * Inclusion reads identification and process data but no novaValidade.
     */
    private static InformacaoProcessoModel popularGrupoInclusao(InformacaoProcessoModel model, final JSONObject json) {
        model = popularGrupoIdeProcesso(model, json);
        model = popularGrupoDadosProc(model, json);

        return model;
    }

    /**
     * Alteration also reads novaValidade, which goes into separate alteration fields, so the
     * validity from ideProcesso is kept alongside the new one.
     */
    private static InformacaoProcessoModel popularGrupoAlteracao(InformacaoProcessoModel model, final JSONObject json) {
        model = popularGrupoIdeProcesso(model, json);
        model = popularGrupoDadosProc(model, json);
        model = popularGrupoNovaValidade(model, json);
        return model;
    }

    /**
     * Exclusion needs only the identification, which is enough to find the stored process.
     */
    private static InformacaoProcessoModel popularGrupoExclusao(InformacaoProcessoModel model, final JSONObject json) {
        model = popularGrupoIdeProcesso(model, json);
        return model;
    }

    private static InformacaoProcessoModel popularGrupoIdeProcesso(InformacaoProcessoModel model, final JSONObject json) {
        final JSONObject ideProcesso = ImportadorXmlUtils.retornarJson(json, "ideProcesso");

        if (ideProcesso == null) {
            return model;
        }

        model.setTipoProcesso(ImportadorXmlUtils.retornarCampoNoFormatoString(ideProcesso, "tpProc"));
        model.setNumeroProcesso(ImportadorXmlUtils.retornarCampoNoFormatoString(ideProcesso, "nrProc"));
        // Validity dates arrive as text and are stored in the Integer form that
        // ImportadorTrataDataUtils produces; a missing fimValid goes through the same conversion.
        model.setInicioValidade(ImportadorTrataDataUtils.converterDataStrEmDataInterger(ImportadorXmlUtils.retornarCampoNoFormatoString(ideProcesso, "iniValid")));
        model.setFimValidade(ImportadorTrataDataUtils.converterDataStrEmDataInterger(ImportadorXmlUtils.retornarCampoNoFormatoString(ideProcesso, "fimValid")));

        return model;
    }

    private static InformacaoProcessoModel popularGrupoDadosProc(InformacaoProcessoModel model, final JSONObject json) {
        final JSONObject dadosProc = ImportadorXmlUtils.retornarJson(json, "dadosProc");

        if (dadosProc == null) {
            return model;
        }

        model.setAutoria(ImportadorXmlUtils.retornarCampoNoFormatoString(dadosProc, "indAutoria"));
        model.setMateriaProcesso(ImportadorXmlUtils.retornarCampoNoFormatoString(dadosProc, "indMatProc"));
        model.setObservacao(ImportadorXmlUtils.retornarCampoNoFormatoString(dadosProc, "observacao"));
        // dadosProcJud is nested inside dadosProc, so it is read from dadosProc and not from the
        // send-type node.
        model = popularDadosProcJud(model, dadosProc);
        // The model is passed in so each suspension points back to it. The returned set replaces
        // any existing one, and it is null when dadosProc has no infoSusp.
        model.setInfoSusp(popularGrupoInfoSusp(model, dadosProc));
        return model;
    }

    private static InformacaoProcessoModel popularDadosProcJud(InformacaoProcessoModel model, final JSONObject json) {
        final JSONObject dadosProcJud = ImportadorXmlUtils.retornarJson(json, "dadosProcJud");

        if (dadosProcJud == null) {
            return model;
        }

        model.setUfVara(ImportadorXmlUtils.retornarCampoNoFormatoString(dadosProcJud, "ufVara"));
        model.setCodigoMunicipio(ImportadorXmlUtils.retornarCampoNoFormatoInteiro(dadosProcJud, "codMunic"));
        model.setIdentificacaoVara(ImportadorXmlUtils.retornarCampoNoFormatoString(dadosProcJud, "idVara"));
        return model;
    }

    /**
     * Returns null, not an empty set, when infoSusp is absent; an array gives one entry per
     * element and an object gives a one-entry set.
     */
    private static Set<InformacaoProcessoSuspensaoModel> popularGrupoInfoSusp(final InformacaoProcessoModel processoModel, JSONObject json) {

        Set<InformacaoProcessoSuspensaoModel> processos = null;
        // optJSONArray gives null both when the key is missing and when it holds an object, so
        // both cases reach the else branch.
        Optional<JSONArray> optional = Optional.ofNullable(json.optJSONArray("infoSusp"));

        // infoSusp pode vir como lista ou como um único objeto
        if (optional.isPresent()) {
            processos = new HashSet<>();
            for (int i = 0; i < optional.get().length(); i++) {
                processos.add(popularElementoInfoSusp(processoModel, optional.get().getJSONObject(i)));
            }

        } else {
            // The parameter is reused to hold the single infoSusp object; null here means the key
            // is absent.
            json = ImportadorXmlUtils.retornarJson(json, "infoSusp");
            if (json == null) {
                return processos;
            }
            processos = new HashSet<>();
            processos.add(popularElementoInfoSusp(processoModel, json));
        }

        return processos;
    }

    /**
     * Builds one suspension entry; dtDecisao is read as a timestamp, unlike the Integer validity
     * dates of the process.
     */
    private static InformacaoProcessoSuspensaoModel popularElementoInfoSusp(final InformacaoProcessoModel processoModel, final JSONObject json) {
        final InformacaoProcessoSuspensaoModel novo = new InformacaoProcessoSuspensaoModel();
        novo.setProcesso(processoModel);
        novo.setCodigoSuspensao(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "codSusp"));
        novo.setIndicativoSuspensao(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "indSusp"));
        novo.setDataDecisao(ImportadorXmlUtils.retornarCampoNoFormatoTimestamp(json, "dtDecisao"));
        novo.setIndicativoDeposito(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "indDeposito"));

        return novo;
    }

    /**
     * Without novaValidade the alteration fields keep whatever the model already held.
     */
    private static InformacaoProcessoModel popularGrupoNovaValidade(InformacaoProcessoModel model, final JSONObject json) {
        final JSONObject novaValidade = ImportadorXmlUtils.retornarJson(json, "novaValidade");

        if (novaValidade == null) {
            return model;
        }

        model.setAlteracaoInicioValidade(ImportadorTrataDataUtils.converterDataStrEmDataInterger(ImportadorXmlUtils.retornarCampoNoFormatoString(novaValidade, "iniValid")));
        model.setAlteracaoFimValidade(ImportadorTrataDataUtils.converterDataStrEmDataInterger(ImportadorXmlUtils.retornarCampoNoFormatoString(novaValidade, "fimValid")));
        return model;
    }

}
