/*
 * Turns the JSON form of an S-1020 event into a LotacaoTributariaModel. The public entry reads the
 * single key under infoLotacao and dispatches on it: inclusao fills the identification and data
 * groups, alteracao also reads novaValidade, and exclusao reads only the identification. Each
 * group method fetches its sub-object and returns the model untouched when that sub-object is
 * absent; otherwise it copies the fields, so a missing group leaves those fields as they were. The
 * nested groups fpasLotacao, infoEmprParcial, dadosOpPort and procJudTerceiro are reached through
 * dadosLotacao and fill the same model instance.
 */
package br.com.seltebex.esocial.business.importador.fase1.s1020;

import br.com.seltebex.esocial.business.importador.ImportadorTrataDataUtils;
import br.com.seltebex.esocial.business.importador.xml.ImportadorXmlUtils;
import br.com.seltebex.esocial.model.lotacao.LotacaoTributariaModel;
import br.com.seltebex.esocial.model.lotacao.LotacaoTributariaProcessoModel;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConverterJsonParaS1020 {
    
    /**
     * Always starts from a fresh model, so the result is null only when json is null; the importer
     * treats that null as a failed conversion.
     */
    public static LotacaoTributariaModel converterJsonParaModel(final JSONObject json){
        return converterJsonParaModel(json, null);
    }
    
    /**
     * Fills the given model, or a new one when model is null, and returns it; a null json returns
     * model unchanged, even when model is null.
     */
    public static LotacaoTributariaModel converterJsonParaModel(final JSONObject json,
                                                                LotacaoTributariaModel model){
        if(json == null){
            return model;
        }
        if(model == null){
            model = new LotacaoTributariaModel();
        }
        JSONObject jsonInfoLotacao = ImportadorXmlUtils.retornarJson(json, "infoLotacao");
        // Only the first key name is read, so infoLotacao is expected to hold exactly one of
        // inclusao, alteracao or exclusao. Any other name falls through, and the model comes back
        // with nothing copied into it.
        String tipoEnvio = JSONObject.getNames(jsonInfoLotacao)[0];
        if(tipoEnvio.equals("inclusao")){
            JSONObject jsonInclusao = jsonInfoLotacao.getJSONObject(tipoEnvio);
            model = popularGrupoInclusao(model, jsonInclusao);
            return model;
        } else if(tipoEnvio.equals("alteracao")){
            JSONObject jsonAlteracao = jsonInfoLotacao.getJSONObject(tipoEnvio);
            model = popularGrupoAlteracao(model, jsonAlteracao);
            return model;
        } else if(tipoEnvio.equals("exclusao")){
            JSONObject jsonExclusao = jsonInfoLotacao.getJSONObject(tipoEnvio);
            model = popularGrupoExclusao(model, jsonExclusao);
            return model;
        }
        return model;
    }
    
    private static LotacaoTributariaModel popularGrupoInclusao(LotacaoTributariaModel model,
                                                               final JSONObject json){
        model = popularGrupoIdeLotacao(model, json);
        model = popularGrupoDadosLotacao(model, json);
        return model;
    }
    
    /**
     * Alteration reuses the inclusion groups and then reads novaValidade. Its dates go to the
     * separate alteration fields and do not overwrite inicioValidade or fimValidade.
     */
    private static LotacaoTributariaModel popularGrupoAlteracao(LotacaoTributariaModel model,
                                                                final JSONObject json){
        model = popularGrupoIdeLotacao(model, json);
        model = popularGrupoDadosLotacao(model, json);
        model = popularGrupoNovaValidade(model, json);
        return model;
    }
    
    /**
     * Exclusion reads only the identification, which holds the code and start date the importer
     * uses to find the stored record.
     */
    private static LotacaoTributariaModel popularGrupoExclusao(LotacaoTributariaModel model,
                                                               final JSONObject json){
        model = popularGrupoIdeLotacao(model, json);
        return model;
    }

    /**
     * Both dates pass through the same string-to-integer conversion that novaValidade uses, so the
     * start, end and alteration dates share one format.
     */
    private static LotacaoTributariaModel popularGrupoIdeLotacao(LotacaoTributariaModel model,
                                                                 final JSONObject json){
        JSONObject jsonIdeLotacao = ImportadorXmlUtils.retornarJson(json, "ideLotacao");
        if(jsonIdeLotacao == null){
            return model;
        }
        model.setCodigoLotacao(ImportadorXmlUtils.retornarCampoNoFormatoString(jsonIdeLotacao,
                                                                               "codLotacao"));
        model.setInicioValidade(ImportadorTrataDataUtils.converterDataStrEmDataInterger(ImportadorXmlUtils.retornarCampoNoFormatoString(jsonIdeLotacao,
                                                                                                                                        "iniValid")));
        model.setFimValidade(ImportadorTrataDataUtils.converterDataStrEmDataInterger(ImportadorXmlUtils.retornarCampoNoFormatoString(jsonIdeLotacao,
                                                                                                                                     "fimValid")));
        return model;
    }
    
    /**
     * Copies the lotação type and inscription. It then passes the dadosLotacao object, not the
     * outer json, to the three nested groups, because those groups sit inside it.
     */
    private static LotacaoTributariaModel popularGrupoDadosLotacao(LotacaoTributariaModel model,
                                                                   final JSONObject json){
        JSONObject jsonDadosLotacao = ImportadorXmlUtils.retornarJson(json, 
                                                                      "dadosLotacao");
        if(jsonDadosLotacao == null){
            return model;
        }
        model.setTipoLotacao(ImportadorXmlUtils.retornarCampoNoFormatoString(jsonDadosLotacao,
                                                                             "tpLotacao"));
        model.setTipoInscricao(ImportadorXmlUtils.retornarCampoNoFormatoString(jsonDadosLotacao,
                                                                               "tpInsc"));
        model.setNumeroInscricao(ImportadorXmlUtils.retornarCampoNoFormatoString(jsonDadosLotacao,
                                                                                 "nrInsc"));
        model = popularGrupoFpasLotacao(model, jsonDadosLotacao);
        model = popularGrupoInfoEmprParcial(model, jsonDadosLotacao);
        model = popularGrupoDadosOpPort(model, jsonDadosLotacao);
        return model;
    }
    
    private static LotacaoTributariaModel popularGrupoNovaValidade(LotacaoTributariaModel model,
                                                                   final JSONObject json){
        JSONObject jsonNovaValidade = ImportadorXmlUtils.retornarJson(json,
                                                                      "novaValidade");
        if(jsonNovaValidade == null){
            return model;
        }
        model.setAlteracaoInicioValidade(ImportadorTrataDataUtils.converterDataStrEmDataInterger(ImportadorXmlUtils.retornarCampoNoFormatoString(jsonNovaValidade,
                                                                                                                                                 "iniValid")));
        model.setAlteracaoFimValidade(ImportadorTrataDataUtils.converterDataStrEmDataInterger(ImportadorXmlUtils.retornarCampoNoFormatoString(jsonNovaValidade,
                                                                                                                                              "fimValid")));
        return model;
    }
    
    /**
     * Besides the FPAS and third-party codes, this replaces the model's procJudTerceiro set with
     * the result of the child lookup, which is null when that group is absent.
     */
    private static LotacaoTributariaModel popularGrupoFpasLotacao(LotacaoTributariaModel model,
                                                                  final JSONObject json){
        JSONObject jsonFpasLotacao = ImportadorXmlUtils.retornarJson(json, 
                                                                     "fpasLotacao");
        if(jsonFpasLotacao == null){
            return model;
        }
        model.setFpas(ImportadorXmlUtils.retornarCampoNoFormatoString(jsonFpasLotacao,
                                                                      "fpas"));
        model.setCodigoTerceiros(ImportadorXmlUtils.retornarCampoNoFormatoString(jsonFpasLotacao,
                                                                                 "codTercs"));
        model.setCodigoTerceirosSuspenso(ImportadorXmlUtils.retornarCampoNoFormatoString(jsonFpasLotacao,
                                                                                         "codTercsSusp"));
        model.setProcJudTerceiro(popularGrupoInfoProcJudTerceiro(model, jsonFpasLotacao));
        return model;
    }
    
    private static LotacaoTributariaModel popularGrupoInfoEmprParcial(LotacaoTributariaModel model,
                                                              final JSONObject json){
        JSONObject jsonInfoEmprParcial = ImportadorXmlUtils.retornarJson(json, "infoEmprParcial");
        if(jsonInfoEmprParcial == null){
            return model;
        }
        model.setTipoInscricaoContratante(ImportadorXmlUtils.retornarCampoNoFormatoString(jsonInfoEmprParcial,
                                                                                          "tpInscContrat"));
        model.setNumeroInscricaoContratante(ImportadorXmlUtils.retornarCampoNoFormatoString(jsonInfoEmprParcial,
                                                                                            "nrInscContrat"));
        model.setTipoInscricaoProprietario(ImportadorXmlUtils.retornarCampoNoFormatoString(jsonInfoEmprParcial,
                                                                                           "tpInscProp"));
        model.setNumeroInscricaoProprietario(ImportadorXmlUtils.retornarCampoNoFormatoString(jsonInfoEmprParcial,
                                                                                             "nrInscProp"));
        return model;
    }
    
    private static LotacaoTributariaModel popularGrupoDadosOpPort(LotacaoTributariaModel model,
                                                                  final JSONObject json){
        JSONObject jsonDadosOpPort = ImportadorXmlUtils.retornarJson(json, "dadosOpPort");
        if(jsonDadosOpPort == null){
            return model;
        }
        // aliqRat is read as an integer and fap as a double, while every other field in this
        // converter is read as a string.
        model.setAliquotaRat(ImportadorXmlUtils.retornarCampoNoFormatoInteiro(jsonDadosOpPort,
                                                                               "aliqRat"));
        model.setFap(ImportadorXmlUtils.retornarCampoNoFormatoDouble(jsonDadosOpPort, 
                                                                     "fap"));
        return model;
    }
    
    /**
     * procJudTerceiro may come as an array (several processes) or as a single object (one
     * process), so the array form is tried first and the object form second. For example, two
     * array entries give a set of two and a lone object gives a set of one. When neither form is
     * present the result is null, not an empty set.
     */
    private static Set<LotacaoTributariaProcessoModel> popularGrupoInfoProcJudTerceiro(LotacaoTributariaModel lotacaoModel,
                                                                                        final JSONObject json){
        Set<LotacaoTributariaProcessoModel> processos = null;
        // optJSONArray returns null when the key is missing or not an array, and the empty
        // Optional then sends control to the single-object branch.
        Optional<JSONArray> jaProcJudTerceiro = Optional.ofNullable(json.optJSONArray("procJudTerceiro"));
        if(jaProcJudTerceiro.isPresent()){
            processos = new HashSet<>();
            for(int i = 0; i < jaProcJudTerceiro.get().length(); i++){
                processos.add(popularElementoProcJudTerceiro(lotacaoModel, jaProcJudTerceiro.get().getJSONObject(i)));
            }
        } else{
            JSONObject jnProcJudTerceiro = ImportadorXmlUtils.retornarJson(json, "procJudTerceiro");
            if(jnProcJudTerceiro == null){
                return processos;
            }
            processos = new HashSet<>();
            processos.add(popularElementoProcJudTerceiro(lotacaoModel, jnProcJudTerceiro));
        }
        return processos;
    }
    
    /**
     * Each process keeps a back reference to the lotação passed in, which here is the event model.
     * The importer copies these fields into new objects tied to the stored lotação.
     */
    private static LotacaoTributariaProcessoModel popularElementoProcJudTerceiro(LotacaoTributariaModel lotacaoModel,
                                                                                 final JSONObject json){
        LotacaoTributariaProcessoModel model = new LotacaoTributariaProcessoModel();
        model.setLotacao(lotacaoModel);
        model.setCodigoTerceiros(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "codTerc"));
        model.setNumeroProcessoJudicial(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "nrProcJud"));
        model.setCodigoSuspensao(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "codSusp"));
        return model;
    }
}
