/*
 * Fills a ContratoTrabalhadorSemVinculoModel from a JSON tree that mirrors the S-2306 XML. The
 * public entry point narrows the JSON to its "infoTSVAlteracao" child and reads two top-level
 * fields. It then hands that child to one private helper per nested group. Every helper follows
 * the same pattern: look up its child object, return the model untouched when the group is absent,
 * create a model only if none was passed, then call setters. A group missing from the JSON
 * therefore keeps whatever the incoming model already held. Nested sub-models (union leader, ceded
 * worker, elected mandate, intern) are reused when present and written back through the parent's
 * setters.
 */
package br.com.seltebex.esocial.business.importador.fase2.s2306;

import br.com.seltebex.esocial.business.importador.utils.ConverterJSonParaEnderecoModel;
import br.com.seltebex.esocial.business.importador.xml.ImportadorXmlUtils;
import br.com.seltebex.esocial.model.contrato.semvinculo.CedidoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.DirigenteSindicalModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.EstagiarioModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.MandatoEletivoModel;
import br.com.seltebex.esocial.model.types.NaturezaAtividadeType;
import br.com.seltebex.esocial.model.types.NaturezaEstagioType;
import br.com.seltebex.esocial.model.types.NivelEstagioType;
import br.com.seltebex.esocial.model.types.RegimePrevidenciarioType;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.model.types.UnidadePagamentoType;

import org.json.JSONObject;

public class ConverterJsonParaS2306
{
    /**
     * Returns null only when the JSON is null; otherwise it updates the model it was given in
     * place, creating one only if none was passed. Callers hand in an already loaded contract so
     * that fields not carried by the JSON survive the conversion.
     */
    public static ContratoTrabalhadorSemVinculoModel converterJsonParaModel(JSONObject json, ContratoTrabalhadorSemVinculoModel model)
    {
        if(json == null)
        {
            return null;
        }

        if(model == null)
        {
            model = new ContratoTrabalhadorSemVinculoModel();
        }

        // From here on, every lookup in this method and in the helpers is relative to the
        // "infoTSVAlteracao" object, not to the root of the event.
        json = ImportadorXmlUtils.retornarJson(json, "infoTSVAlteracao");

        model.setDtAlteracao(ImportadorXmlUtils.retornarCampoNoFormatoDate(json, "dtAlteracao"));
        // The raw string is translated through the enum's export code, so the model stores the
        // enum value rather than the text read from the JSON.
        model.setNatAtividade(NaturezaAtividadeType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "natAtividade")));

        // The two groups set disjoint fields, so their order does not matter; each call's return
        // value is reassigned in case the helper had to create the model.
        model = popularGrupoInfoComplementares(model, json);
        model = popularGrupoLocalTrabGeral(model, json);

        return model;
    }

    /**
     * Contract-level fields from cargoFuncao and remuneracao are written straight onto the
     * contract. The four sub-group helpers receive the current sub-model and their result is
     * stored back, so an existing sub-object is updated rather than replaced, and an absent group
     * leaves the old sub-model in place.
     */
    private static ContratoTrabalhadorSemVinculoModel popularGrupoInfoComplementares(ContratoTrabalhadorSemVinculoModel model, JSONObject json)
    {
        JSONObject infoComplementares = ImportadorXmlUtils.retornarJson(json, "infoComplementares");

        if(infoComplementares == null)
        {
            return model;
        }

        if(model == null)
        {
            model = new ContratoTrabalhadorSemVinculoModel();
        }

        model = popularGrupoCargoFuncao(model, infoComplementares);
        model = popularGrupoRemuneracao(model, infoComplementares);
        model.setInfoDirigenteSindical(popularGrupoInfoDirigenteSindical(model.getInfoDirigenteSindical(), infoComplementares));
        model.setInfoTrabCedido(popularGrupoInfoTrabCedido(model.getInfoTrabCedido(), infoComplementares));
        model.setInfoMandElet(popularGrupoInfoMandElet(model.getInfoMandElet(), infoComplementares));
        model.setInfoEstagiario(popularGrupoInfoEstagiario(model.getInfoEstagiario(), infoComplementares));

        return model;
    }

    /**
     * Once the group exists, every one of the four setters runs. A key missing inside the group
     * therefore replaces the stored value with whatever the lookup yields for an absent key.
     */
    private static ContratoTrabalhadorSemVinculoModel popularGrupoCargoFuncao(ContratoTrabalhadorSemVinculoModel model, JSONObject json)
    {
        JSONObject cargoFuncao = ImportadorXmlUtils.retornarJson(json, "cargoFuncao");

        if(cargoFuncao == null)
        {
            return model;
        }

        if(model == null)
        {
            model = new ContratoTrabalhadorSemVinculoModel();
        }

        model.setNmCargo(ImportadorXmlUtils.retornarCampoNoFormatoString(cargoFuncao, "nmCargo"));
        model.setCBOCargo(ImportadorXmlUtils.retornarCampoNoFormatoString(cargoFuncao, "CBOCargo"));
        model.setNmFuncao(ImportadorXmlUtils.retornarCampoNoFormatoString(cargoFuncao, "nmFuncao"));
        model.setCBOFuncao(ImportadorXmlUtils.retornarCampoNoFormatoString(cargoFuncao, "CBOFuncao"));

        return model;
    }

    private static ContratoTrabalhadorSemVinculoModel popularGrupoRemuneracao(ContratoTrabalhadorSemVinculoModel model, JSONObject json)
    {
        JSONObject remuneracao = ImportadorXmlUtils.retornarJson(json, "remuneracao");

        if(remuneracao == null)
        {
            return model;
        }

        if(model == null)
        {
            model = new ContratoTrabalhadorSemVinculoModel();
        }

        // The fixed salary is read as a BigDecimal. The pay unit goes through the
        // UnidadePagamentoType export code, and the variable-salary description stays as plain
        // text.
        model.setVrSalFx(ImportadorXmlUtils.retornarCampoNoFormatoBigDecimal(remuneracao, "vrSalFx"));
        model.setUndSalFixo(UnidadePagamentoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(remuneracao, "undSalFixo")));
        model.setDscSalVar(ImportadorXmlUtils.retornarCampoNoFormatoString(remuneracao, "dscSalVar"));

        return model;
    }

    /**
     * Only the pension regime is read for this group; it is mapped through
     * RegimePrevidenciarioType's export code.
     */
    private static DirigenteSindicalModel popularGrupoInfoDirigenteSindical(DirigenteSindicalModel model, JSONObject json)
    {
        JSONObject infoDirigenteSindical = ImportadorXmlUtils.retornarJson(json, "infoDirigenteSindical");

        if(infoDirigenteSindical == null)
        {
            return model;
        }

        if(model == null)
        {
            model = new DirigenteSindicalModel();
        }

        model.setTpRegPrev(RegimePrevidenciarioType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(infoDirigenteSindical, "tpRegPrev")));

        return model;
    }

    /**
     * Same shape as the union-leader group: a CedidoModel is reused or created, and only its
     * pension regime is set.
     */
    private static CedidoModel popularGrupoInfoTrabCedido(CedidoModel model, JSONObject json)
    {
        JSONObject infoTrabCedido = ImportadorXmlUtils.retornarJson(json, "infoTrabCedido");

        if(infoTrabCedido == null)
        {
            return model;
        }

        if(model == null)
        {
            model = new CedidoModel();
        }

        model.setTpRegPrev(RegimePrevidenciarioType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(infoTrabCedido, "tpRegPrev")));

        return model;
    }

    /**
     * Sets two enums: the remuneration indicator through SimNaoType and the pension regime through
     * RegimePrevidenciarioType.
     */
    private static MandatoEletivoModel popularGrupoInfoMandElet(MandatoEletivoModel model, JSONObject json)
    {
        JSONObject infoMandElet = ImportadorXmlUtils.retornarJson(json, "infoMandElet");

        if(infoMandElet == null)
        {
            return model;
        }

        if(model == null)
        {
            model = new MandatoEletivoModel();
        }

        model.setIndRemunCargo(SimNaoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(infoMandElet, "indRemunCargo")));
        model.setTpRegPrev(RegimePrevidenciarioType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(infoMandElet, "tpRegPrev")));

        return model;
    }

    /**
     * Reads the intern's own fields first and then three nested groups. Each nested helper returns
     * the model it received, or a new one only if that was null.
     */
    private static EstagiarioModel popularGrupoInfoEstagiario(EstagiarioModel model, JSONObject json)
    {
        JSONObject infoEstagiario = ImportadorXmlUtils.retornarJson(json, "infoEstagiario");

        if(infoEstagiario == null)
        {
            return model;
        }

        if(model == null)
        {
            model = new EstagiarioModel();
        }

        model.setNatEstagio(NaturezaEstagioType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(infoEstagiario, "natEstagio")));
        model.setNivEstagio(NivelEstagioType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(infoEstagiario, "nivEstagio")));
        model.setAreaAtuacao(ImportadorXmlUtils.retornarCampoNoFormatoString(infoEstagiario, "areaAtuacao"));
        model.setNrApol(ImportadorXmlUtils.retornarCampoNoFormatoString(infoEstagiario, "nrApol"));
        model.setDtPrevTerm(ImportadorXmlUtils.retornarCampoNoFormatoDate(infoEstagiario, "dtPrevTerm"));
        // The model is already non-null at this point, so these three calls fill the same
        // EstagiarioModel created or reused above.
        model = popularGrupoInsEnsino(model, infoEstagiario);
        model = popularGrupoAgeIntegracao(model, infoEstagiario);
        model = popularGrupoSupervisorEstagio(model, infoEstagiario);

        return model;
    }

    /**
     * Reads the school's CNPJ and name from the "instEnsino" child and then delegates the school's
     * address to the shared address converter.
     */
    private static EstagiarioModel popularGrupoInsEnsino(EstagiarioModel model, JSONObject json)
    {
        JSONObject instEnsino = ImportadorXmlUtils.retornarJson(json, "instEnsino");

        if(instEnsino == null)
        {
            return model;
        }

        if(model == null)
        {
            model = new EstagiarioModel();
        }

        model.setCnpjInstEnsino(ImportadorXmlUtils.retornarCampoNoFormatoString(instEnsino, "cnpjInstEnsino"));
        model.setNmRazao(ImportadorXmlUtils.retornarCampoNoFormatoString(instEnsino, "nmRazao"));
        // The converter receives the parent (infoEstagiario) object plus the key "instEnsino", not
        // the instEnsino object itself, and performs that lookup on its own. The existing address
        // is passed in so that it is filled rather than replaced.
        model.setEnderecoInstEnsino(ConverterJSonParaEnderecoModel.converterJsonParaModel(json, model.getEnderecoInstEnsino(), "instEnsino"));

        return model;
    }

    /**
     * Only the integration agent's CNPJ is taken from this group.
     */
    private static EstagiarioModel popularGrupoAgeIntegracao(EstagiarioModel model, JSONObject json)
    {
        JSONObject ageIntegracao = ImportadorXmlUtils.retornarJson(json, "ageIntegracao");

        if(ageIntegracao == null)
        {
            return model;
        }

        if(model == null)
        {
            model = new EstagiarioModel();
        }

        model.setCnpjAgntInteg(ImportadorXmlUtils.retornarCampoNoFormatoString(ageIntegracao, "cnpjAgntInteg"));

        return model;
    }

    /**
     * Only the supervisor's CPF is taken from this group.
     */
    private static EstagiarioModel popularGrupoSupervisorEstagio(EstagiarioModel model, JSONObject json)
    {
        JSONObject supervisorEstagio = ImportadorXmlUtils.retornarJson(json, "supervisorEstagio");

        if(supervisorEstagio == null)
        {
            return model;
        }

        if(model == null)
        {
            model = new EstagiarioModel();
        }

        model.setCpfSupervisor(ImportadorXmlUtils.retornarCampoNoFormatoString(supervisorEstagio, "cpfSupervisor"));

        return model;
    }

    /**
     * The generic key names tpInsc, nrInsc and descComp are stored in the contract fields suffixed
     * LocalTrabGeral. tpInsc is kept as a raw string and is not mapped to an enum.
     */
    private static ContratoTrabalhadorSemVinculoModel popularGrupoLocalTrabGeral(ContratoTrabalhadorSemVinculoModel model, JSONObject json)
    {
        JSONObject localTrabGeral = ImportadorXmlUtils.retornarJson(json, "localTrabGeral");

        if(localTrabGeral == null)
        {
            return model;
        }

        if(model == null)
        {
            model = new ContratoTrabalhadorSemVinculoModel();
        }

        model.setTpInscLocalTrabGeral(ImportadorXmlUtils.retornarCampoNoFormatoString(localTrabGeral, "tpInsc"));
        model.setNrInscLocalTrabGeral(ImportadorXmlUtils.retornarCampoNoFormatoString(localTrabGeral, "nrInsc"));
        model.setDescCompLocalTrabGeral(ImportadorXmlUtils.retornarCampoNoFormatoString(localTrabGeral, "descComp"));

        return model;
    }
}
