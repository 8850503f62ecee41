/*
 * Turns the JSON form of an S-1005 establishment event into an EstabelecimentoModel. The public
 * entry point reads infoEstab and uses its single child name to choose the inclusao, alteracao or
 * exclusao path. Each path calls a chain of group readers that fill the same model in place and
 * hand it back. Each reader looks up its own sub-object and returns the model untouched when that
 * group is absent, so an optional group that is missing leaves its fields as they were. A caller
 * may pass the target model, so an event can be merged into an existing instance.
 */
package br.com.seltebex.esocial.business.importador.fase1.s1005;

import br.com.seltebex.esocial.business.importador.ImportadorTrataDataUtils;
import br.com.seltebex.esocial.business.importador.xml.ImportadorXmlUtils;
import br.com.seltebex.esocial.envio.estabelecimento.opcao.ContratacaoAprendiz;
import br.com.seltebex.esocial.envio.estabelecimento.opcao.ContratacaoPcd;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoEntidadeEducacionalModel;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoModel;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Classe responsável por fazer a conversão do json para o objeto S-1005
 *
 */
public class ConverterJsonParaS1005 {

    /**
     * Converte o evento S-1005 em objeto na base
     */
    public static EstabelecimentoModel converterJsonParaModel(JSONObject json) {
        // Starts from a fresh model, the same as passing null as the target.
        return converterJsonParaModel(json, null);
    }

    /**
     * Converte o evento S-1005 em objeto na base
     */
    public static EstabelecimentoModel converterJsonParaModel(JSONObject json, EstabelecimentoModel model) {
        // A null input gives null rather than an empty model, and the importer treats that null as
        // a failed conversion.
        if (json == null) {
            return null;
        }
        // Without a target a new model is created; with one, fields that the event does not supply
        // keep their earlier values.
        if (model == null) {
            model = new EstabelecimentoModel();
        }

        json = ImportadorXmlUtils.retornarJson(json, "infoEstab");
        // Only the first name is read, so infoEstab is expected to hold exactly one of inclusao,
        // alteracao or exclusao. Any other name falls through all three branches, and the model is
        // returned as it came in.
        String tipoEnvio = JSONObject.getNames(json)[0];

        if (tipoEnvio.equals("inclusao")) {
            model = ConverterJsonParaS1005.popularGrupoInclusao(json.getJSONObject(tipoEnvio), model);
        } else if (tipoEnvio.equals("alteracao")) {
            model = ConverterJsonParaS1005.popularGrupoAlteracao(json.getJSONObject(tipoEnvio), model);
        } else if (tipoEnvio.equals("exclusao")) {
            model = ConverterJsonParaS1005.popularGrupoExclusao(json.getJSONObject(tipoEnvio), model);
        }

        return model;
    }

    private static EstabelecimentoModel popularGrupoInclusao(JSONObject json, EstabelecimentoModel model) {
        // Inclusion fills the identity and data groups only; unlike alteracao it reads no
        // novaValidade.
        model = ConverterJsonParaS1005.popularGrupoIdeEstab(model, json);
        model = ConverterJsonParaS1005.popularGrupoDadosEstab(model, json);
        return model;
    }

    private static EstabelecimentoModel popularGrupoAlteracao(JSONObject json, EstabelecimentoModel model) {
        model = ConverterJsonParaS1005.popularGrupoIdeEstab(model, json);
        model = ConverterJsonParaS1005.popularGrupoDadosEstab(model, json);
        // novaValidade is read last and goes into separate alteration fields, so the period from
        // ideEstab is kept alongside the new one.
        model = ConverterJsonParaS1005.popularGrupoNovaValidade(model, json);
        return model;
    }

    private static EstabelecimentoModel popularGrupoExclusao(JSONObject json, EstabelecimentoModel model) {
        // Exclusion reads only the identity key and its validity period, so no data field on the
        // model is touched.
        model = ConverterJsonParaS1005.popularGrupoIdeEstab(model, json);
        return model;
    }

    // metodos de grupo infoEstab/ideEstab
    private static EstabelecimentoModel popularGrupoIdeEstab(EstabelecimentoModel model, JSONObject json) {
        JSONObject ideEstab = ImportadorXmlUtils.retornarJson(json, "ideEstab");
        if (ideEstab == null) {
            return model;
        }

        // tpInsc and nrInsc, together with iniValid, are the values the importer later uses to
        // look up the stored row.
        model.setTipoInscricao(ImportadorXmlUtils.retornarCampoNoFormatoString(ideEstab, "tpInsc"));
        model.setNumeroInscricao(ImportadorXmlUtils.retornarCampoNoFormatoString(ideEstab, "nrInsc"));
        // The event supplies no name, so the name is set to null, and this also applies to a model
        // passed in by the caller.
        model.setNome(null);

        // Both validity bounds are read as strings and converted to the integer date form the
        // model stores; what an absent bound becomes is decided by the conversion utility.
        model.setInicioValidade(
                ImportadorTrataDataUtils.converterDataStrEmDataInterger(ImportadorXmlUtils.retornarCampoNoFormatoString(ideEstab, "iniValid")));
        model.setFimValidade(
                ImportadorTrataDataUtils.converterDataStrEmDataInterger(ImportadorXmlUtils.retornarCampoNoFormatoString(ideEstab, "fimValid")));

        return model;
    }

    // metodos de grupo infoEstab/dadosEstab
    private static EstabelecimentoModel popularGrupoDadosEstab(EstabelecimentoModel model, JSONObject json) {
        JSONObject dadosEstab = ImportadorXmlUtils.retornarJson(json, "dadosEstab");
        if (dadosEstab == null) {
            return model;
        }

        model.setCnaePrepoderante(ImportadorXmlUtils.retornarCampoNoFormatoString(dadosEstab, "cnaePrep"));

        // Each nested reader receives dadosEstab rather than the outer object, because their
        // groups sit beneath it.
        model = ConverterJsonParaS1005.popularGrupoAliqGilrat(model, dadosEstab); // infoEstab/dadosEstab/aliqGilrat
        model = ConverterJsonParaS1005.popularGrupoInfoCaepf(model, dadosEstab); // infoEstab/dadosEstab/infoCaepf
        model = ConverterJsonParaS1005.popularGrupoInfoObra(model, dadosEstab); // infoEstab/dadosEstab/infoObra
        model = ConverterJsonParaS1005.popularGrupoInfoTrab(model, dadosEstab); // infoEstab/dadosEstab/infoTrab

        return model;
    }

    // metodos de grupo infoEstab/dadosEstab/aliqGilrat
    private static EstabelecimentoModel popularGrupoAliqGilrat(EstabelecimentoModel model, JSONObject json) {
        JSONObject aliqGilrat = ImportadorXmlUtils.retornarJson(json, "aliqGilrat");
        if (aliqGilrat == null) {
            return model;
        }

        // aliqRat is read as an integer and fap as a double, to match the types of their setters.
        model.setAliquotaRat(ImportadorXmlUtils.retornarCampoNoFormatoInteiro(aliqGilrat, "aliqRat"));
        model.setFap(ImportadorXmlUtils.retornarCampoNoFormatoDouble(aliqGilrat, "fap"));

        // The RAT and FAP process groups use the same field names (tpProc, nrProc, codSusp).
        // Passing aliqGilrat lets each reader look up its own sub-object first, so the two sets
        // never mix.
        model = ConverterJsonParaS1005.popularGrupoProcAdmJudRat(model, aliqGilrat); // infoEstab/dadosEstab/aliqGilrat/procAdmJudRat
        model = ConverterJsonParaS1005.popularGrupoProcAdmJudFap(model, aliqGilrat); // infoEstab/dadosEstab/aliqGilrat/procAdmJudFap

        return model;
    }

    // metodos de grupo infoEstab/dadosEstab/aliqGilrat/procAdmJudRat
    private static EstabelecimentoModel popularGrupoProcAdmJudRat(EstabelecimentoModel model, JSONObject json) {
        JSONObject procAdmJudRat = ImportadorXmlUtils.retornarJson(json, "procAdmJudRat");
        if (procAdmJudRat == null) {
            return model;
        }

        model.setRatTipoProcesso(ImportadorXmlUtils.retornarCampoNoFormatoString(procAdmJudRat, "tpProc"));
        model.setRatNumeroProcesso(ImportadorXmlUtils.retornarCampoNoFormatoString(procAdmJudRat, "nrProc"));
        model.setRatSuspensao(ImportadorXmlUtils.retornarCampoNoFormatoString(procAdmJudRat, "codSusp"));

        return model;
    }

    // metodos de grupo infoEstab/dadosEstab/aliqGilrat/procAdmJudFap
    private static EstabelecimentoModel popularGrupoProcAdmJudFap(EstabelecimentoModel model, JSONObject json) {
        JSONObject procAdmJudFap = ImportadorXmlUtils.retornarJson(json, "procAdmJudFap");
        if (procAdmJudFap == null) {
            return model;
        }

        // The field names are the same as in the RAT group, but the values are stored in the FAP
        // fields.
        model.setFapTipoProcesso(ImportadorXmlUtils.retornarCampoNoFormatoString(procAdmJudFap, "tpProc"));
        model.setFapNumeroProcesso(ImportadorXmlUtils.retornarCampoNoFormatoString(procAdmJudFap, "nrProc"));
        model.setFapSuspensao(ImportadorXmlUtils.retornarCampoNoFormatoString(procAdmJudFap, "codSusp"));

        return model;
    }

    // metodos do grupo infoEstab/dadosEstab/infoCaepf
    private static EstabelecimentoModel popularGrupoInfoCaepf(EstabelecimentoModel model, JSONObject json) {
        JSONObject infoCaepf = ImportadorXmlUtils.retornarJson(json, "infoCaepf");
        if (infoCaepf == null) {
            return model;
        }

        model.setTipoCaepf(ImportadorXmlUtils.retornarCampoNoFormatoString(infoCaepf, "tpCaepf"));

        return model;
    }

    // metodos do grupo infoEstab/dadosEstab/infoObra
    private static EstabelecimentoModel popularGrupoInfoObra(EstabelecimentoModel model, JSONObject json) {
        JSONObject infoObra = ImportadorXmlUtils.retornarJson(json, "infoObra");
        if (infoObra == null) {
            return model;
        }

        model.setSubstituicaoPatronalObra(ImportadorXmlUtils.retornarCampoNoFormatoString(infoObra, "indSubstPatrObra"));

        return model;
    }

    // metodos do grupo infoEstab/dadosEstab/infoTrab
    private static EstabelecimentoModel popularGrupoInfoTrab(EstabelecimentoModel model, JSONObject json) {
        JSONObject infoTrab = ImportadorXmlUtils.retornarJson(json, "infoTrab");
        if (infoTrab == null) {
            return model;
        }

        // infoTrab has no direct fields here; it only routes to its two sub-groups.
        model = ConverterJsonParaS1005.popularGrupoInfoApr(model, infoTrab); // infoEstab/dadosEstab/infoTrab/infoApr
        model = ConverterJsonParaS1005.popularGrupoInfoPCD(model, infoTrab); // infoEstab/dadosEstab/infoTrab/infoPCD

        return model;
    }

    // metodos do grupo infoEstab/dadosEstab/infoTrab/infoApr
    private static EstabelecimentoModel popularGrupoInfoApr(EstabelecimentoModel model, JSONObject json) {
        JSONObject infoApr = ImportadorXmlUtils.retornarJson(json, "infoApr");
        if (infoApr == null) {
            return model;
        }

        model.setNumeroProcessoAprendiz(ImportadorXmlUtils.retornarCampoNoFormatoString(infoApr, "nrProcJud"));
        // A judicial process number marks apprentice hiring as partially exempt. Without a number,
        // contratoAprendiz keeps whatever value the model already held.
        if (model.getNumeroProcessoAprendiz() != null) {
            model.setContratoAprendiz(ContratacaoAprendiz.DISPENSADO_PARCIALMENTE.getCodigoExportacao());
        }
        // The educational-entity set built from this group replaces any set the model held before.
        model.setInfoEntEduc(popularGrupoInfoEntEduc(model, infoApr)); // infoEstab/dadosEstab/infoTrab/infoApr/infoEntEduc

        return model;
    }

    /**
     * Builds educational-entity models that point back to the given establishment. When
     * infoEntEduc is an array, one entity is created per element: three elements give three
     * entities, and an empty array leaves the result null. When it is not an array, whether it is
     * a single object or absent, one entity is built from the infoEntEduc/nrInsc path, so that
     * result always has exactly one element.
     */
    private static Set<EstabelecimentoEntidadeEducacionalModel> popularGrupoInfoEntEduc(EstabelecimentoModel model, JSONObject json) {
        Set<EstabelecimentoEntidadeEducacionalModel> lista = null;
        Optional<JSONArray> optional = Optional.ofNullable(json.optJSONArray("infoEntEduc"));

        if (optional.isPresent()) {
            for (int i = 0; i < optional.get()
                    .length(); i++) {
                EstabelecimentoEntidadeEducacionalModel entEduc = new EstabelecimentoEntidadeEducacionalModel();
                // Each entity refers to the event model; the importer copies only their
                // inscription numbers into new entities for the saved row.
                entEduc.setEstabelecimento(model);
                entEduc.setNumeroInscricao(ImportadorXmlUtils.retornarCampoNoFormatoString(optional.get()
                        .getJSONObject(i), "nrInsc"));

                if (lista == null) {
                    lista = new HashSet<>();
                }
                lista.add(entEduc);
            }
        } else {
            EstabelecimentoEntidadeEducacionalModel entEduc = new EstabelecimentoEntidadeEducacionalModel();
            entEduc.setEstabelecimento(model);
            entEduc
                    .setNumeroInscricao(ImportadorXmlUtils.retornarCampoNoFormatoString(json, new String[] { "infoEntEduc", "nrInsc" }));

            lista = new HashSet<>();
            lista.add(entEduc);
        }

        return lista;
    }

    // metodos do grupo infoEstab/dadosEstab/infoTrab/infoPCD
    private static EstabelecimentoModel popularGrupoInfoPCD(EstabelecimentoModel model, JSONObject json) {
        JSONObject infoPCD = ImportadorXmlUtils.retornarJson(json, "infoPCD");
        if (infoPCD == null) {
            return model;
        }

        model.setNumeroProcessoPcd(ImportadorXmlUtils.retornarCampoNoFormatoString(infoPCD, "nrProcJud"));
        // Same rule as for apprentices: a process number sets PCD hiring to partially exempt, and
        // otherwise contratoPcd is left unchanged.
        if (model.getNumeroProcessoPcd() != null) {
            model.setContratoPcd(ContratacaoPcd.DISPENSADO_PARCIALMENTE.getCodigoExportacao());
        }

        return model;
    }

    // metodos de grupo infoEstab/novaValidade
    private static EstabelecimentoModel popularGrupoNovaValidade(EstabelecimentoModel model, JSONObject json) {
        JSONObject novaValidade = ImportadorXmlUtils.retornarJson(json, "novaValidade");
        if (novaValidade == null) {
            return model;
        }

        // The novaValidade bounds are converted the same way as the ideEstab bounds but go into
        // the alteration fields, so the original period stays intact.
        model.setAlteracaoInicioValidade(
                ImportadorTrataDataUtils.converterDataStrEmDataInterger(ImportadorXmlUtils.retornarCampoNoFormatoString(novaValidade, "iniValid")));
        model.setAlteracaoFimValidade(ImportadorTrataDataUtils
                .converterDataStrEmDataInterger(ImportadorXmlUtils.retornarCampoNoFormatoString(novaValidade, "fimValid")));

        return model;
    }
}
