/*
 * Maps the JSON form of an S-2300 event onto a ContratoTrabalhadorSemVinculoModel.
 * converterJsonParaModel descends into infoTSVInicio, reads the top-level fields, and then passes
 * that same node to one reader per optional section. The infoComplementares reader passes its own
 * node on to cargoFuncao, remuneracao, FGTS, localTrabGeral and four sub-model readers, and
 * infoEstagiario feeds three more. Every reader first asks ImportadorXmlUtils for its named child
 * and stops when that yields null. Contract-level readers then return the model they received,
 * while sub-model readers return null, replacing whatever sub-model was already set.
 */
package br.com.seltebex.esocial.business.importador.fase2.s2300;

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
import br.com.seltebex.esocial.model.types.RegimeTrabalhistaType;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.model.types.UnidadePagamentoType;

import org.json.JSONObject;

/**
 * Holds only static methods and keeps no fields, so nothing carries over from one conversion to
 * the next.
 */
public class ConverterJsonParaS2300 {

    /**
     * Fills the given model, or a new one when model is null, and returns it; a null json returns
     * null instead of an empty model, which ImportadorS2300Business reports as a conversion error.
     */
    public static ContratoTrabalhadorSemVinculoModel converterJsonParaModel(JSONObject json, ContratoTrabalhadorSemVinculoModel model) {

        if (json == null) return null;

        if (model == null) {
            model = new ContratoTrabalhadorSemVinculoModel();
        }

        // From here on json is the infoTSVInicio node, so the field keys below and the mudancaCPF,
        // afastamento and termino groups are all looked up relative to it, not to the event root.
        json = ImportadorXmlUtils.retornarJson(json, "infoTSVInicio");

        model.setCadIni(SimNaoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "cadIni")));
        model.setMatricula(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "matricula"));
        // Must come after setMatricula, because the SRH registration is derived from the value
        // just stored.
        model.setMatriculaSrh(recuperarMatriculaSrh(model.getMatricula()));
        model.setCodCateg(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "codCateg"));
        model.setDtInicio(ImportadorXmlUtils.retornarCampoNoFormatoDate(json, "dtInicio"));
        model.setNrProcTrab(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "nrProcTrab"));
        model.setNatAtividade(NaturezaAtividadeType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "natAtividade")));

        // Each group reader receives and returns the same model; assigning the result keeps the
        // chain intact if a reader ever has to create the model itself.
        model = popularGrupoInfoComplementares(model, json);
        model = popularGrupoMudancaCPF(model, json);
        model = popularGrupoAfastamento(model, json);
        model = popularGrupoTermino(model, json);

        return model;
    }

    /**
     * Strips a nine-character prefix from registrations that begin with EQP-. For example,
     * EQP-12345ABC has twelve characters, more than nine, and starts with EQP-, so substring(9)
     * returns ABC; ABC123 is returned unchanged.
     */
    private static String recuperarMatriculaSrh(String matricula) {
        if (matricula == null)
            return null;

        // The length guard also keeps substring(0, 4) and substring(9) in range; a value of
        // exactly nine characters comes back unchanged even if it starts with EQP-, so the result
        // is never an empty string.
        if (matricula.length() <= 9)
            return matricula;

        if (matricula.substring(0, 4).equals("EQP-")) {
            return matricula.substring(9);
        }

        return matricula;
    }


    /**
     * Reads infoComplementares under infoTSVInicio; when that yields null none of the nested
     * readers run, so the four sub-models keep their current values instead of being cleared.
     */
    private static ContratoTrabalhadorSemVinculoModel popularGrupoInfoComplementares(ContratoTrabalhadorSemVinculoModel model, JSONObject json) {
        json = ImportadorXmlUtils.retornarJson(json, "infoComplementares");
        if (json == null) return model;

        if (model == null) {
            model = new ContratoTrabalhadorSemVinculoModel();
        }

        model = popularGrupoCargoFuncao(model, json);
        model = popularGrupoRemuneracao(model, json);
        model = popularGrupoFgts(model, json);
        // Sub-model readers get the current sub-model so it is updated in place when present, and
        // their result is always stored, so an absent group sets the field to null.
        model.setInfoDirigenteSindical(popularGrupoInfoDirigenteSindical(model.getInfoDirigenteSindical(), json));
        model.setInfoTrabCedido(popularGrupoInfoTrabCedido(model.getInfoTrabCedido(), json));
        model.setInfoMandElet(popularGrupoInfoMandElet(model.getInfoMandElet(), json));
        model.setInfoEstagiario(popularGrupoInfoEstagiario(model.getInfoEstagiario(), json));
        model = popularGrupoLocalTrabGeral(model, json);

        return model;
    }

    /**
     * Copies the cargo and função names with their CBO codes; a missing cargoFuncao node leaves
     * all four fields as they were.
     */
    private static ContratoTrabalhadorSemVinculoModel popularGrupoCargoFuncao(ContratoTrabalhadorSemVinculoModel model, JSONObject json) {
        json = ImportadorXmlUtils.retornarJson(json, "cargoFuncao");
        if (json == null) return model;

        if (model == null) {
            model = new ContratoTrabalhadorSemVinculoModel();
        }

        model.setNmCargo(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "nmCargo"));
        model.setCBOCargo(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "CBOCargo"));
        model.setNmFuncao(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "nmFuncao"));
        model.setCBOFuncao(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "CBOFuncao"));

        return model;
    }

    /**
     * The salary value is read as BigDecimal and its unit goes through UnidadePagamentoType's
     * export-code lookup; the variable-salary description stays free text.
     */
    private static ContratoTrabalhadorSemVinculoModel popularGrupoRemuneracao(ContratoTrabalhadorSemVinculoModel model, JSONObject json) {
        json = ImportadorXmlUtils.retornarJson(json, "remuneracao");
        if (json == null) return model;

        if (model == null) {
            model = new ContratoTrabalhadorSemVinculoModel();
        }

        model.setVrSalFx(ImportadorXmlUtils.retornarCampoNoFormatoBigDecimal(json, "vrSalFx"));
        model.setUndSalFixo(UnidadePagamentoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "undSalFixo")));
        model.setDscSalVar(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "dscSalVar"));

        return model;
    }

    /**
     * Only the FGTS option date is taken; the group key is upper case, unlike the other group
     * names.
     */
    private static ContratoTrabalhadorSemVinculoModel popularGrupoFgts(ContratoTrabalhadorSemVinculoModel model, JSONObject json) {
        json = ImportadorXmlUtils.retornarJson(json, "FGTS");
        if (json == null) return model;

        if (model == null) {
            model = new ContratoTrabalhadorSemVinculoModel();
        }

        model.setDtOpcFGTS(ImportadorXmlUtils.retornarCampoNoFormatoDate(json, "dtOpcFGTS"));

        return model;
    }

    /**
     * Returns null when infoDirigenteSindical is absent, dropping the model passed in; otherwise
     * fills it, or a new one, with origin data and the labour and pension regimes mapped through
     * their enum lookups.
     */
    private static DirigenteSindicalModel popularGrupoInfoDirigenteSindical(DirigenteSindicalModel model, JSONObject json) {
        json = ImportadorXmlUtils.retornarJson(json, "infoDirigenteSindical");
        if (json == null) return null;

        if (model == null) {
            model = new DirigenteSindicalModel();
        }

        model.setCategOrig(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "categOrig"));
        model.setTpInsc(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "tpInsc"));
        model.setNrInsc(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "nrInsc"));
        model.setDtAdmOrig(ImportadorXmlUtils.retornarCampoNoFormatoDate(json, "dtAdmOrig"));
        model.setMatricOrig(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "matricOrig"));
        model.setTpRegTrab(RegimeTrabalhistaType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "tpRegTrab")));
        model.setTpRegPrev(RegimePrevidenciarioType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "tpRegPrev")));

        return model;
    }

    /**
     * Same pattern for infoTrabCedido: an absent node gives null, otherwise the lending company's
     * CNPJ, registration, admission date and both regimes are copied.
     */
    private static CedidoModel popularGrupoInfoTrabCedido(CedidoModel model, JSONObject json) {
        json = ImportadorXmlUtils.retornarJson(json, "infoTrabCedido");
        if (json == null) return null;

        if (model == null) {
            model = new CedidoModel();
        }

        model.setCategOrig(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "categOrig"));
        model.setCnpjCednt(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "cnpjCednt"));
        model.setMatricCed(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "matricCed"));
        model.setDtAdmCed(ImportadorXmlUtils.retornarCampoNoFormatoDate(json, "dtAdmCed"));
        model.setTpRegTrab(RegimeTrabalhistaType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(json,"tpRegTrab")));
        model.setTpRegPrev(RegimePrevidenciarioType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(json,"tpRegPrev")));

        return model;
    }

    /**
     * Same pattern for infoMandElet; indRemunCargo is turned into SimNaoType through its export
     * code, as cadIni is.
     */
    private static MandatoEletivoModel popularGrupoInfoMandElet(MandatoEletivoModel model, JSONObject json) {
        json = ImportadorXmlUtils.retornarJson(json, "infoMandElet");
        if (json == null) return null;

        if (model == null) {
            model = new MandatoEletivoModel();
        }

        model.setCategOrig(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "categOrig"));
        model.setCnpjOrig(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "cnpjOrig"));
        model.setMatricOrig(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "matricOrig"));
        model.setDtExercOrig(ImportadorXmlUtils.retornarCampoNoFormatoDate(json, "dtExercOrig"));
        model.setIndRemunCargo(SimNaoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "indRemunCargo")));
        model.setTpRegTrab(RegimeTrabalhistaType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(json,"tpRegTrab")));
        model.setTpRegPrev(RegimePrevidenciarioType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "tpRegPrev")));

        return model;
    }

    /**
     * Fills the internship sub-model, then passes it through the three nested readers in order;
     * each receives a non-null model here and returns that same instance.
     */
    private static EstagiarioModel popularGrupoInfoEstagiario(EstagiarioModel model, JSONObject json) {
        json = ImportadorXmlUtils.retornarJson(json, "infoEstagiario");
        if (json == null) return null;

        if (model == null) {
            model = new EstagiarioModel();
        }

        model.setNatEstagio(NaturezaEstagioType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "natEstagio")));
        model.setNivEstagio(NivelEstagioType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "nivEstagio")));
        model.setAreaAtuacao(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "areaAtuacao"));
        model.setNrApol(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "nrApol"));
        model.setDtPrevTerm(ImportadorXmlUtils.retornarCampoNoFormatoDate(json, "dtPrevTerm"));

        model = popularGrupoInstEnsino(model, json);
        model = popularGrupoAgeIntegracao(model, json);
        model = popularGrupoSupervisorEstagio(model, json);

        return model;
    }

    /**
     * Reads instEnsino under infoEstagiario; the address is built by
     * ConverterJSonParaEnderecoModel from this node, which also gets the address already on the
     * model.
     */
    private static EstagiarioModel popularGrupoInstEnsino(EstagiarioModel model, JSONObject json) {
        json = ImportadorXmlUtils.retornarJson(json, "instEnsino");
        if (json == null) return model;

        if (model == null) {
            model = new EstagiarioModel();
        }

        model.setCnpjInstEnsino(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "cnpjInstEnsino"));
        model.setNmRazao(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "nmRazao"));
        model.setEnderecoInstEnsino(ConverterJSonParaEnderecoModel.converterJsonParaModel(json, model.getEnderecoInstEnsino(), "instEnsino"));

        return model;
    }

    /**
     * Only the integration agent's CNPJ is read; a missing ageIntegracao node keeps the previous
     * value.
     */
    private static EstagiarioModel popularGrupoAgeIntegracao(EstagiarioModel model, JSONObject json) {
        json = ImportadorXmlUtils.retornarJson(json, "ageIntegracao");
        if (json == null) return model;

        if (model == null) {
            model = new EstagiarioModel();
        }

        model.setCnpjAgntInteg(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "cnpjAgntInteg"));

        return model;
    }

    /**
     * Only the supervisor's CPF is read; an absent supervisorEstagio node leaves it as it was.
     */
    private static EstagiarioModel popularGrupoSupervisorEstagio(EstagiarioModel model, JSONObject json) {
        json = ImportadorXmlUtils.retornarJson(json, "supervisorEstagio");
        if (json == null) return model;

        if (model == null) {
            model = new EstagiarioModel();
        }

        model.setCpfSupervisor(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "cpfSupervisor"));

        return model;
    }

    private static ContratoTrabalhadorSemVinculoModel popularGrupoLocalTrabGeral(ContratoTrabalhadorSemVinculoModel model, JSONObject json) {
        json = ImportadorXmlUtils.retornarJson(json, "localTrabGeral");
        if (json == null) return model;

        if (model == null) {
            model = new ContratoTrabalhadorSemVinculoModel();
        }

        // tpInsc and nrInsc are also keys in infoDirigenteSindical, but here they come from the
        // localTrabGeral node and go to separate fields, so neither group overwrites the other.
        model.setTpInscLocalTrabGeral(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "tpInsc"));
        model.setNrInscLocalTrabGeral(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "nrInsc"));
        model.setDescCompLocalTrabGeral(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "descComp"));

        return model;
    }

    /**
     * Looked up under infoTSVInicio, not infoComplementares; copies the previous CPF, previous
     * registration, change date and observation.
     */
    private static ContratoTrabalhadorSemVinculoModel popularGrupoMudancaCPF(ContratoTrabalhadorSemVinculoModel model, JSONObject json) {
        json = ImportadorXmlUtils.retornarJson(json, "mudancaCPF");
        if (json == null) return model;

        if (model == null) {
            model = new ContratoTrabalhadorSemVinculoModel();
        }

        model.setCpfAnt(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "cpfAnt"));
        model.setMatricAnt(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "matricAnt"));
        model.setDtAltCPF(ImportadorXmlUtils.retornarCampoNoFormatoDate(json, "dtAltCPF"));
        model.setObservacao(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "observacao"));

        return model;
    }

    /**
     * Takes the leave start date and reason code from afastamento under infoTSVInicio.
     */
    private static ContratoTrabalhadorSemVinculoModel popularGrupoAfastamento(ContratoTrabalhadorSemVinculoModel model, JSONObject json) {
        json = ImportadorXmlUtils.retornarJson(json, "afastamento");
        if (json == null) return model;

        if (model == null) {
            model = new ContratoTrabalhadorSemVinculoModel();
        }

        model.setDtIniAfast(ImportadorXmlUtils.retornarCampoNoFormatoDate(json, "dtIniAfast"));
        model.setCodMotAfast(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "codMotAfast"));

        return model;
    }

    /**
     * Takes only the end date; an absent termino node leaves dtTerm as already set on the model.
     */
    private static ContratoTrabalhadorSemVinculoModel popularGrupoTermino(ContratoTrabalhadorSemVinculoModel model, JSONObject json) {
        json = ImportadorXmlUtils.retornarJson(json, "termino");
        if (json == null) return model;

        if (model == null) {
            model = new ContratoTrabalhadorSemVinculoModel();
        }

        model.setDtTerm(ImportadorXmlUtils.retornarCampoNoFormatoDate(json, "dtTerm"));

        return model;
    }
}
