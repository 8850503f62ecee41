/*
 * Maps an address group inside a JSON object onto an EnderecoNacionalModel. The public overloads
 * find the group by name through ImportadorXmlUtils, the private overload copies each field, and
 * popularGrupoCidade fills the nested city with the IBGE code. A missing group, or a result that
 * ComunsEsocial flags by its field check, gives null, so callers get either a filled model or
 * null.
 */
package br.com.seltebex.esocial.business.importador.utils;

import br.com.seltebex.esocial.business.importador.xml.ImportadorXmlUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.cidadeibge.CidadeIbgeModel;
import br.com.seltebex.esocial.model.endereco.EnderecoNacionalModel;
import br.com.seltebex.esocial.model.types.UfType;

import org.json.JSONObject;

public class ConverterJSonParaEnderecoModel
{
    /**
     * All names go to retornarJson without the blank check of the single-name overload; a call
     * with exactly one String argument resolves to that other overload, since Java prefers the
     * non-varargs method.
     */
    public static EnderecoNacionalModel converterJsonParaModel(JSONObject json, EnderecoNacionalModel model,
        String... nomeGrupo)
    {
        JSONObject endereco = ImportadorXmlUtils.retornarJson(json, nomeGrupo);
        return converterJsonParaModel(endereco, model);
    }

    public static EnderecoNacionalModel converterJsonParaModel(JSONObject json, EnderecoNacionalModel model,
        String nomeGrupo)
    {
        // A null or blank name returns null before the JSON is read.
        if (nomeGrupo == null || nomeGrupo.isBlank())
        {
            return null;
        }
        JSONObject endereco = ImportadorXmlUtils.retornarJson(json, nomeGrupo);
        return converterJsonParaModel(endereco, model);
    }

    /**
     * A model passed in is reused and changed in place, and every field is written from the JSON;
     * null means a new model is created.
     */
    private static EnderecoNacionalModel converterJsonParaModel(JSONObject json, EnderecoNacionalModel model)
    {
        if (json == null)
        {
            return null;
        }

        if (model == null)
        {
            model = new EnderecoNacionalModel();
        }

        model.setTpLograd(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "tpLograd"));
        model.setDscLograd(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "dscLograd"));
        model.setNrLograd(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "nrLograd"));
        model.setComplemento(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "complemento"));
        model.setBairro(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "bairro"));
        model.setCep(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "cep"));
        // The existing city is passed on so that only its IBGE code is overwritten; without a
        // codMunic value the city becomes null.
        model.setCodMunic(popularGrupoCidade(model.getCodMunic(), json));
        model.setUf(UfType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "uf")));

        // Null is returned even when the caller's model was passed in, so that object may already
        // have been changed.
        if (ComunsEsocial.verificarCamposDaClasseSaoNulos(model))
        {
            return null;
        }

        return model;
    }

    /**
     * A city model is created before the code is read, but it is discarded, as is a caller's city,
     * when codMunic gives null.
     */
    private static CidadeIbgeModel popularGrupoCidade(CidadeIbgeModel model, JSONObject json)
    {
        if (json == null)
        {
            return null;
        }

        if (model == null)
        {
            model = new CidadeIbgeModel();
        }

        Integer codigoIbge = ImportadorXmlUtils.retornarCampoNoFormatoInteiro(json, "codMunic");

        if (codigoIbge == null)
        {
            return null;
        }

        model.setCodigoIbge(codigoIbge);

        return model;
    }
}
