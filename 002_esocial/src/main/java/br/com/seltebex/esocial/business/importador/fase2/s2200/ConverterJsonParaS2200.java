/*
 * Fills a ContratoTrabalhadorComVinculoModel from a JSON object. converterJsonParaModel steps into
 * the "vinculo" object, copies its top-level fields, and then passes that object through a fixed
 * chain of popularGrupo helpers. Each helper looks up one named child object or array and copies
 * its fields onto the contract model or onto a nested celetista, estatutario, temporary-worker,
 * apprentice or address model. Text, dates and decimals are read through the ImportadorXmlUtils
 * helpers, and coded values become enums through their retornarEnumPeloCodigoExportacao methods. A
 * caller may pass an existing model to update; absent flat groups leave old values, while absent
 * nested groups and lists set their property to null.
 */
package br.com.seltebex.esocial.business.importador.fase2.s2200;

import static br.com.seltebex.esocial.business.importador.xml.ImportadorXmlUtils.retornarCampoNoFormatoBigDecimal;
import static br.com.seltebex.esocial.business.importador.xml.ImportadorXmlUtils.retornarCampoNoFormatoDate;
import static br.com.seltebex.esocial.business.importador.xml.ImportadorXmlUtils.retornarCampoNoFormatoString;
import static br.com.seltebex.esocial.business.importador.xml.ImportadorXmlUtils.retornarJson;
import static br.com.seltebex.esocial.business.importador.xml.ImportadorXmlUtils.retornarJsonArray;

import br.com.seltebex.esocial.business.importador.utils.ConverterJSonParaEnderecoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoObservacaoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.celetista.AprendizModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.celetista.CeletistaModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.celetista.TrabalhadorSubstituidoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.celetista.TrabalhadorTemporarioModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.estatutario.EstatutarioModel;
import br.com.seltebex.esocial.model.endereco.EnderecoNacionalModel;
import br.com.seltebex.esocial.model.types.HipoteseContratacaoTemporarioType;
import br.com.seltebex.esocial.model.types.IndicativoAdmissaoType;
import br.com.seltebex.esocial.model.types.IndicativoModalidadeContratacaoAprendizType;
import br.com.seltebex.esocial.model.types.MesType;
import br.com.seltebex.esocial.model.types.NaturezaAtividadeType;
import br.com.seltebex.esocial.model.types.RegimeJornadaEmpregadoType;
import br.com.seltebex.esocial.model.types.RegimePrevidenciarioType;
import br.com.seltebex.esocial.model.types.RegimeTrabalhistaType;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.model.types.TipoAdmissaoType;
import br.com.seltebex.esocial.model.types.TipoContratoParcialType;
import br.com.seltebex.esocial.model.types.TipoContratoType;
import br.com.seltebex.esocial.model.types.TipoJornadaType;
import br.com.seltebex.esocial.model.types.TipoPlanoSegregacaoType;
import br.com.seltebex.esocial.model.types.TipoProventoType;
import br.com.seltebex.esocial.model.types.UnidadePagamentoType;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * All members are static and keep no state between calls, so the converter is used without
 * creating instances.
 */
public class ConverterJsonParaS2200 {

    /**
     * Returns null when json is null, so callers must handle a null result. Otherwise it returns
     * the model it was given, or a new one when given null, after every group has been applied to
     * that same instance.
     */
    public static ContratoTrabalhadorComVinculoModel converterJsonParaModel(JSONObject json, ContratoTrabalhadorComVinculoModel model) {

        if (json == null) {
            return null;
        }

        if (model == null) {
            model = new ContratoTrabalhadorComVinculoModel();
        }

        // From here on json refers to the "vinculo" child, so every field and group below is
        // looked up inside it, not in the object the caller passed.
        json = retornarJson(json, "vinculo");

        model.setMatricula(retornarCampoNoFormatoString(json, "matricula"));
        // Must run after setMatricula, because the SRH registration is derived from the value just
        // stored on the model.
        model.setMatriculaSrh(recuperarMatriculaSrh(model.getMatricula()));
        model.setTpRegTrab(RegimeTrabalhistaType.retornarEnumPeloCodigoExportacao(retornarCampoNoFormatoString(json, "tpRegTrab")));
        model.setTpRegPrev(RegimePrevidenciarioType.retornarEnumPeloCodigoExportacao(retornarCampoNoFormatoString(json, "tpRegPrev")));
        model.setCadIni(SimNaoType.retornarEnumPeloCodigoExportacao(retornarCampoNoFormatoString(json, "cadIni")));

        // Each helper returns the model it received, so reassigning keeps the same instance. The
        // order does not matter for correctness because each helper reads a different child
        // object.
        model = popularGrupoInfoRegimeTrab(model, json);
        model = popularGrupoInfoContrato(model, json);
        model = popularGrupoSucessaoVinc(model, json);
        model = popularGrupoTransfDom(model, json);
        model = popularGrupoMudancaCPF(model, json);
        model = popularGrupoAfastamento(model, json);
        model = popularGrupoDesligamento(model, json);
        model = popularGrupoCessao(model, json);

        return model;

    }

    // Matrículas longas com prefixo "EQP-" carregam a matrícula SRH a partir do décimo caractere
    private static String recuperarMatriculaSrh(String matricula) {

        // A null registration gives a null SRH registration rather than throwing.
        if (matricula == null) {
            return null;
        }

        // Values of nine characters or fewer are returned unchanged. This guard also keeps
        // substring(0, 4) below from throwing StringIndexOutOfBoundsException on strings shorter
        // than four characters.
        if (matricula.length() <= 9) {
            return matricula;
        }

        // Example: "EQP-00001ABC" has length 12 and the prefix, so "ABC" is returned. "EQP-12345"
        // has length 9, so the check above returns it whole.
        if (matricula.substring(0, 4).equals("EQP-")) {
            return matricula.substring(9);
        }

        // Long values without the prefix are kept as they are. The comparison is case sensitive,
        // so "eqp-" does not match.
        return matricula;

    }

    private static ContratoTrabalhadorComVinculoModel popularGrupoInfoRegimeTrab(ContratoTrabalhadorComVinculoModel model,
                                                                                 JSONObject json) {

        // When infoRegimeTrab is absent, both the celetista and estatutario sub-models keep
        // whatever the passed model already held.
        JSONObject infoRegimeTrab = retornarJson(json, "infoRegimeTrab");

        if (infoRegimeTrab == null) {
            return model;
        }

        if (model == null) {
            model = new ContratoTrabalhadorComVinculoModel();
        }

        // Both sub-models are filled independently from the same object. Whichever of
        // infoCeletista or infoEstatutario is missing gets null stored on the model, replacing any
        // earlier value.
        model.setCeletista(popularGrupoInfoCeletista(model.getCeletista(), infoRegimeTrab));
        model.setEstatutario(popularGrupoInfoEstatutario(model.getEstatutario(), infoRegimeTrab));

        return model;

    }

    private static CeletistaModel popularGrupoInfoCeletista(CeletistaModel model, JSONObject json) {

        JSONObject infoCeletista = retornarJson(json, "infoCeletista");

        // Unlike the flat-field helpers, an absent infoCeletista returns null. The caller stores
        // that null, discarding any existing celetista data.
        if (infoCeletista == null) {
            return null;
        }

        if (model == null) {
            model = new CeletistaModel();
        }

        // Every field of this group is overwritten on each call with whatever the utility returns
        // for its key, including keys missing from the JSON.
        model.setDtAdm(retornarCampoNoFormatoDate(infoCeletista, "dtAdm"));
        model.setTpAdmissao(TipoAdmissaoType.retornarEnumPeloCodigoExportacao(retornarCampoNoFormatoString(infoCeletista, "tpAdmissao")));
        model.setIndAdmissao(IndicativoAdmissaoType.retornarEnumPeloCodigoExportacao(retornarCampoNoFormatoString(infoCeletista, "indAdmissao")));
        model.setNrProcTrab(retornarCampoNoFormatoString(infoCeletista, "nrProcTrab"));
        model.setTpRegJor(RegimeJornadaEmpregadoType.retornarEnumPeloCodigoExportacao(retornarCampoNoFormatoString(infoCeletista, "tpRegJor")));
        model.setNatAtividade(NaturezaAtividadeType.retornarEnumPeloCodigoExportacao(retornarCampoNoFormatoString(infoCeletista, "natAtividade")));
        model.setDtBase(MesType.retornarEnumPeloCodigoExportacao(retornarCampoNoFormatoString(infoCeletista, "dtBase")));
        model.setCnpjSindCategProf(retornarCampoNoFormatoString(infoCeletista, "cnpjSindCategProf"));
        model.setMatAnotJud(retornarCampoNoFormatoString(infoCeletista, "matAnotJud"));

        // FGTS keeps the previous dtOpcFGTS when its object is absent. The temporary-worker and
        // apprentice groups below are instead set to null when absent.
        model = popularGrupoFgts(model, infoCeletista);
        model.setTrabalhadorTemporario(popularGrupoTrabTemporario(model.getTrabalhadorTemporario(), infoCeletista));
        model.setAprendiz(popularGrupoAprendiz(model.getAprendiz(), infoCeletista));

        return model;

    }

    private static CeletistaModel popularGrupoFgts(CeletistaModel model, JSONObject json) {

        JSONObject fgts = retornarJson(json, "FGTS");

        if (fgts == null) {
            return model;
        }

        if (model == null) {
            model = new CeletistaModel();
        }

        // Only the FGTS option date is read from this group.
        model.setDtOpcFGTS(retornarCampoNoFormatoDate(fgts, "dtOpcFGTS"));

        return model;

    }

    private static TrabalhadorTemporarioModel popularGrupoTrabTemporario(TrabalhadorTemporarioModel model, JSONObject json) {

        JSONObject trabTemporario = retornarJson(json, "trabTemporario");

        // An absent trabTemporario returns null, so the caller clears the temporary-worker data
        // together with its substituted workers.
        if (trabTemporario == null) {
            return null;
        }

        if (model == null) {
            model = new TrabalhadorTemporarioModel();
        }

        // The legal hypothesis code is mapped to its enum, and the justification text is copied as
        // given.
        model.setHipLeg(HipoteseContratacaoTemporarioType.retornarEnumPeloCodigoExportacao(retornarCampoNoFormatoString(trabTemporario, "hipLeg")));
        model.setJustContr(retornarCampoNoFormatoString(trabTemporario, "justContr"));

        // The establishment identification sits in a nested ideEstabVinc object but is stored as
        // flat tpInsc and nrInsc fields on the temporary-worker model.
        model = popularGrupoIdeEstaVinc(model, trabTemporario);
        // The temporary-worker model is passed so each substituted worker points back to its
        // parent. It is never null here, because popularGrupoTrabTemporario creates it when needed.
        model.setTrabalhadoresSubstituidos(popularGrupoIdeTrabSubstituido(model, model.getTrabalhadoresSubstituidos(), trabTemporario));

        return model;

    }

    private static TrabalhadorTemporarioModel popularGrupoIdeEstaVinc(TrabalhadorTemporarioModel model, JSONObject json) {

        JSONObject ideEstabVinc = retornarJson(json, "ideEstabVinc");

        if (ideEstabVinc == null) {
            return model;
        }

        if (model == null) {
            model = new TrabalhadorTemporarioModel();
        }

        // These tpInsc and nrInsc values belong to the temporary-worker model and are distinct
        // from the same-named apprentice and contract fields.
        model.setTpInsc(retornarCampoNoFormatoString(ideEstabVinc, "tpInsc"));
        model.setNrInsc(retornarCampoNoFormatoString(ideEstabVinc, "nrInsc"));
        return model;

    }

    /**
     * Builds one TrabalhadorSubstituidoModel per entry of the list found under the
     * ideTrabSubstituido and cpfTrabSubst path, each linked back to the given temporary-worker
     * model.
     */
    private static Set<TrabalhadorSubstituidoModel> popularGrupoIdeTrabSubstituido(TrabalhadorTemporarioModel model, Set<TrabalhadorSubstituidoModel> setModel, JSONObject json) {

        List<Object> ideTrabSubstituido = retornarJsonArray(json, new String[]{"ideTrabSubstituido", "cpfTrabSubst"});

        // No list returns null, which replaces any set already on the temporary-worker model.
        if (ideTrabSubstituido == null) {
            return null;
        }

        // An existing set is reused and not cleared. Converting twice into the same model adds the
        // second batch to the first; whether equal CPFs collapse depends on how
        // TrabalhadorSubstituidoModel defines equality.
        if (setModel == null) {
            setModel = new HashSet<>();
        }

        for (Object cpfTrabSubst : ideTrabSubstituido) {
            TrabalhadorSubstituidoModel modelTrab = new TrabalhadorSubstituidoModel();
            modelTrab.setTrabalhadorTemporario(model);
            // Each element must be a String. Any other JSON value, such as a number, makes this
            // cast throw ClassCastException, which propagates out of the converter.
            modelTrab.setCpfTrabSubst((String) cpfTrabSubst);
            setModel.add(modelTrab);
        }

        return setModel;

    }

    private static AprendizModel popularGrupoAprendiz(AprendizModel model, JSONObject json) {

        JSONObject aprendiz = retornarJson(json, "aprendiz");

        // An absent aprendiz group returns null, and the caller stores it, clearing earlier
        // apprentice data.
        if (aprendiz == null) {
            return null;
        }

        if (model == null) {
            model = new AprendizModel();
        }

        // tpInsc and nrInsc here are stored on the apprentice model, separate from the same-named
        // fields read from ideEstabVinc.
        model.setIndAprend(IndicativoModalidadeContratacaoAprendizType.retornarEnumPeloCodigoExportacao(retornarCampoNoFormatoString(aprendiz, "indAprend")));
        model.setCnpjEntQual(retornarCampoNoFormatoString(aprendiz, "cnpjEntQual"));
        model.setTpInsc(retornarCampoNoFormatoString(aprendiz, "tpInsc"));
        model.setNrInsc(retornarCampoNoFormatoString(aprendiz, "nrInsc"));
        model.setCnpjPrat(retornarCampoNoFormatoString(aprendiz, "cnpjPrat"));

        return model;

    }

    private static EstatutarioModel popularGrupoInfoEstatutario(EstatutarioModel model, JSONObject json) {

        JSONObject infoEstatutario = retornarJson(json, "infoEstatutario");

        // An absent infoEstatutario returns null, replacing any existing statutory sub-model on
        // the contract.
        if (infoEstatutario == null) {
            return null;
        }

        if (model == null) {
            model = new EstatutarioModel();
        }

        // dtIniAbono is read regardless of the indAbonoPerm value, because no rule links the
        // fields here.
        model.setTpProv(TipoProventoType.retornarEnumPeloCodigoExportacao(retornarCampoNoFormatoString(infoEstatutario, "tpProv")));
        model.setDtExercicio(retornarCampoNoFormatoDate(infoEstatutario, "dtExercicio"));
        model.setTpPlanRP(TipoPlanoSegregacaoType.retornarEnumPeloCodigoExportacao(retornarCampoNoFormatoString(infoEstatutario, "tpPlanRP")));
        model.setIndTetoRGPS(SimNaoType.retornarEnumPeloCodigoExportacao(retornarCampoNoFormatoString(infoEstatutario, "indTetoRGPS")));
        model.setIndAbonoPerm(SimNaoType.retornarEnumPeloCodigoExportacao(retornarCampoNoFormatoString(infoEstatutario, "indAbonoPerm")));
        model.setDtIniAbono(retornarCampoNoFormatoDate(infoEstatutario, "dtIniAbono"));

        return model;

    }

    private static ContratoTrabalhadorComVinculoModel popularGrupoInfoContrato(ContratoTrabalhadorComVinculoModel model,
                                                                               JSONObject json) {

        JSONObject infoContrato = retornarJson(json, "infoContrato");

        // A missing infoContrato leaves every contract field, sub-group and list untouched,
        // because none of the calls below run.
        if (infoContrato == null) {
            return model;
        }

        if (model == null) {
            model = new ContratoTrabalhadorComVinculoModel();
        }

        // Position, function, accumulation and category fields are overwritten on every call that
        // finds infoContrato.
        model.setNmCargo(retornarCampoNoFormatoString(infoContrato, "nmCargo"));
        model.setCBOCargo(retornarCampoNoFormatoString(infoContrato, "CBOCargo"));
        model.setDtIngrCargo(retornarCampoNoFormatoDate(infoContrato, "dtIngrCargo"));
        model.setNmFuncao(retornarCampoNoFormatoString(infoContrato, "nmFuncao"));
        model.setCBOFuncao(retornarCampoNoFormatoString(infoContrato, "CBOFuncao"));
        model.setAcumCargo(SimNaoType.retornarEnumPeloCodigoExportacao(retornarCampoNoFormatoString(infoContrato, "acumCargo")));
        model.setCodCateg(retornarCampoNoFormatoString(infoContrato, "codCateg"));

        // These groups write flat fields onto the same contract model and keep the old values when
        // their own object is absent.
        model = popularGrupoRemuneracao(model, infoContrato);
        model = popularGrupoDuracao(model, infoContrato);
        model = popularGrupoLocalTrabalho(model, infoContrato);
        model = popularGrupoHorContratual(model, infoContrato);
        model = popularGrupoAlvaraJudicial(model, infoContrato);

        // The contract model itself is passed so that each observation references its parent
        // contract. A missing array sets observacoes to null.
        model.setObservacoes(popularGrupoObsercaçoes(model, model.getObservacoes(), infoContrato));
        // Training codes follow the same pattern: each entry references the contract, and a
        // missing array sets treinamentos to null.
        model.setTreinamentos(popularGrupoTreiCap(model, model.getTreinamentos(), infoContrato));

        return model;

    }

    private static ContratoTrabalhadorComVinculoModel popularGrupoRemuneracao(ContratoTrabalhadorComVinculoModel model, JSONObject json) {

        JSONObject remuneracao = retornarJson(json, "remuneracao");

        // A missing remuneracao keeps the previous salary fields unchanged.
        if (remuneracao == null) {
            return model;
        }

        if (model == null) {
            model = new ContratoTrabalhadorComVinculoModel();
        }

        // vrSalFx is read as a BigDecimal, so the amount keeps its exact decimal digits instead of
        // going through binary floating point.
        model.setVrSalFx(retornarCampoNoFormatoBigDecimal(remuneracao, "vrSalFx"));
        model.setUndSalFixo(UnidadePagamentoType.retornarEnumPeloCodigoExportacao(retornarCampoNoFormatoString(remuneracao, "undSalFixo")));
        model.setDscSalVar(retornarCampoNoFormatoString(remuneracao, "dscSalVar"));

        return model;

    }

    private static ContratoTrabalhadorComVinculoModel popularGrupoDuracao(ContratoTrabalhadorComVinculoModel model, JSONObject json) {

        JSONObject duracao = retornarJson(json, "duracao");

        // Without duracao, the contract type, end date, clause and objective keep their previous
        // values.
        if (duracao == null) {
            return model;
        }

        if (model == null) {
            model = new ContratoTrabalhadorComVinculoModel();
        }

        // dtTerm and objDet are read whatever tpContr holds, so the model may carry both alongside
        // any contract type.
        model.setTpContr(TipoContratoType.retornarEnumPeloCodigoExportacao(retornarCampoNoFormatoString(duracao, "tpContr")));
        model.setDtTerm(retornarCampoNoFormatoDate(duracao, "dtTerm"));
        model.setClauAssec(SimNaoType.retornarEnumPeloCodigoExportacao(retornarCampoNoFormatoString(duracao, "clauAssec")));
        model.setObjDet(retornarCampoNoFormatoString(duracao, "objDet"));

        return model;

    }

    private static ContratoTrabalhadorComVinculoModel popularGrupoLocalTrabalho(ContratoTrabalhadorComVinculoModel model, JSONObject json) {

        JSONObject localTrabalho = retornarJson(json, "localTrabalho");

        if (localTrabalho == null) {
            return model;
        }

        if (model == null) {
            model = new ContratoTrabalhadorComVinculoModel();
        }

        // localTrabGeral fields go onto the contract itself, while localTempDom becomes a separate
        // EnderecoNacionalModel.
        model = popularGrupoLocalTrabalhoGeral(model, localTrabalho);
        // The existing address is passed in so the delegated converter can update it, and its
        // result replaces the contract's address.
        model.setLocalTempDom(popularGrupoLocalTempDom(model.getLocalTempDom(), localTrabalho));

        return model;

    }

    private static ContratoTrabalhadorComVinculoModel popularGrupoLocalTrabalhoGeral(ContratoTrabalhadorComVinculoModel model, JSONObject json) {

        JSONObject localTrabGeral = retornarJson(json, "localTrabGeral");

        if (localTrabGeral == null) {
            return model;
        }

        if (model == null) {
            model = new ContratoTrabalhadorComVinculoModel();
        }

        // The keys tpInsc and nrInsc also occur in sucessaoVinc. Each group therefore writes
        // through its own suffixed setter, so the values stay apart on the one contract model.
        model.setTpInscLocalTrabGeral(retornarCampoNoFormatoString(localTrabGeral, "tpInsc"));
        model.setNrInscLocalTrabGeral(retornarCampoNoFormatoString(localTrabGeral, "nrInsc"));
        model.setDescCompLocalTrabGeral(retornarCampoNoFormatoString(localTrabGeral, "descComp"));

        return model;

    }

    private static EnderecoNacionalModel popularGrupoLocalTempDom(EnderecoNacionalModel model, JSONObject json) {
        // Address parsing is delegated with the key "localTempDom", including how a missing
        // address object is handled.
        return ConverterJSonParaEnderecoModel.converterJsonParaModel(json, model, "localTempDom");
    }

    private static ContratoTrabalhadorComVinculoModel popularGrupoHorContratual(ContratoTrabalhadorComVinculoModel model,
                                                                                JSONObject json) {

        JSONObject horContratual = retornarJson(json, "horContratual");

        if (horContratual == null) {
            return model;
        }

        if (model == null) {
            model = new ContratoTrabalhadorComVinculoModel();
        }

        // Weekly hours are read as a BigDecimal, so a fractional value such as 44.5 keeps its
        // exact digits.
        model.setQtdHrsSem(retornarCampoNoFormatoBigDecimal(horContratual, "qtdHrsSem"));
        // Journey type, partial-time type and night-work flag are each mapped from their code to
        // an enum.
        model.setTpJornada(TipoJornadaType.retornarEnumPeloCodigoExportacao(retornarCampoNoFormatoString(horContratual, "tpJornada")));
        model.setTmpParc(TipoContratoParcialType.retornarEnumPeloCodigoExportacao(retornarCampoNoFormatoString(horContratual, "tmpParc")));
        model.setHorNoturno(SimNaoType.retornarEnumPeloCodigoExportacao(retornarCampoNoFormatoString(horContratual, "horNoturno")));
        model.setDscJorn(retornarCampoNoFormatoString(horContratual, "dscJorn"));

        return model;

    }

    private static ContratoTrabalhadorComVinculoModel popularGrupoAlvaraJudicial(ContratoTrabalhadorComVinculoModel model,
                                                                                 JSONObject json) {

        JSONObject alvaraJudicial = retornarJson(json, "alvaraJudicial");

        if (alvaraJudicial == null) {
            return model;
        }

        if (model == null) {
            model = new ContratoTrabalhadorComVinculoModel();
        }

        // Only the court process number is read from alvaraJudicial.
        model.setNrProcJud(retornarCampoNoFormatoString(alvaraJudicial, "nrProcJud"));

        return model;

    }

    private static Set<ContratoTrabalhadorComVinculoObservacaoModel> popularGrupoObsercaçoes(ContratoTrabalhadorComVinculoModel model,
                                                                                             Set<ContratoTrabalhadorComVinculoObservacaoModel> setModel,
                                                                                             JSONObject json) {

        // The two-key path names the container and the element key. A missing list returns null
        // and clears the observations.
        List<Object> observacoes = retornarJsonArray(json, new String[]{"observacoes", "observacao"});

        if (observacoes == null) {
            return null;
        }

        // An existing set is extended rather than cleared, so repeated conversions into the same
        // model accumulate observations.
        if (setModel == null) {
            setModel = new HashSet<>();
        }

        for (Object observacao : observacoes) {
            ContratoTrabalhadorComVinculoObservacaoModel modelObs = new ContratoTrabalhadorComVinculoObservacaoModel();
            modelObs.setContrato(model);
            // Each observation must be a JSON string, or the cast throws ClassCastException.
            modelObs.setObservacao((String) observacao);
            setModel.add(modelObs);
        }

        return setModel;

    }

    private static Set<ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel> popularGrupoTreiCap(ContratoTrabalhadorComVinculoModel model,
                                                                                                     Set<ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel> setModel, JSONObject json) {

        // A missing treiCap list returns null, which clears the training set on the contract.
        List<Object> treiCap = retornarJsonArray(json, new String[]{"treiCap", "codTreiCap"});

        if (treiCap == null) {
            return null;
        }

        if (setModel == null) {
            setModel = new HashSet<>();
        }

        for (Object codTreiCap : treiCap) {
            ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel modelTreiCap = new ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel();
            modelTreiCap.setContrato(model);
            // Each training code must be a JSON string, or the cast throws ClassCastException out
            // of the conversion.
            modelTreiCap.setCodTreiCap((String) codTreiCap);
            setModel.add(modelTreiCap);
        }

        return setModel;

    }

    private static ContratoTrabalhadorComVinculoModel popularGrupoSucessaoVinc(ContratoTrabalhadorComVinculoModel model, JSONObject json) {

        JSONObject sucessaoVinc = retornarJson(json, "sucessaoVinc");

        if (sucessaoVinc == null) {
            return model;
        }

        if (model == null) {
            model = new ContratoTrabalhadorComVinculoModel();
        }

        // sucessaoVinc, transfDom and mudancaCPF share keys such as matricAnt, dtTransf and
        // observacao. Suffixed setters keep each group's values separate on the contract.
        model.setTpInscSucessaoVinc(retornarCampoNoFormatoString(sucessaoVinc, "tpInsc"));
        model.setNrInscSucessaoVinc(retornarCampoNoFormatoString(sucessaoVinc, "nrInsc"));
        model.setMatricAntSucessaoVinc(retornarCampoNoFormatoString(sucessaoVinc, "matricAnt"));
        model.setDtTransfSucessaoVinc(retornarCampoNoFormatoDate(sucessaoVinc, "dtTransf"));
        model.setObservacaoSucessaoVinc(retornarCampoNoFormatoString(sucessaoVinc, "observacao"));

        return model;

    }

    private static ContratoTrabalhadorComVinculoModel popularGrupoTransfDom(ContratoTrabalhadorComVinculoModel model, JSONObject json) {

        JSONObject transfDom = retornarJson(json, "transfDom");

        if (transfDom == null) {
            return model;
        }

        if (model == null) {
            model = new ContratoTrabalhadorComVinculoModel();
        }

        // The three transfer fields are overwritten only when transfDom is present and otherwise
        // keep their old values.
        model.setCpfSubstituidoTransfDom(retornarCampoNoFormatoString(transfDom, "cpfSubstituido"));
        model.setMatricAntTransfDom(retornarCampoNoFormatoString(transfDom, "matricAnt"));
        model.setDtTransfTransfDom(retornarCampoNoFormatoDate(transfDom, "dtTransf"));

        return model;

    }

    private static ContratoTrabalhadorComVinculoModel popularGrupoMudancaCPF(ContratoTrabalhadorComVinculoModel model, JSONObject json) {

        JSONObject mudancaCPF = retornarJson(json, "mudancaCPF");

        if (mudancaCPF == null) {
            return model;
        }

        if (model == null) {
            model = new ContratoTrabalhadorComVinculoModel();
        }

        // The previous CPF, registration, change date and note are stored under
        // MudancaCpf-suffixed fields.
        model.setCpfAntMudancaCpf(retornarCampoNoFormatoString(mudancaCPF, "cpfAnt"));
        model.setMatricAntMudancaCpf(retornarCampoNoFormatoString(mudancaCPF, "matricAnt"));
        model.setDtAltCPFMudancaCpf(retornarCampoNoFormatoDate(mudancaCPF, "dtAltCPF"));
        model.setObservacaoMudancaCpf(retornarCampoNoFormatoString(mudancaCPF, "observacao"));

        return model;

    }

    private static ContratoTrabalhadorComVinculoModel popularGrupoAfastamento(ContratoTrabalhadorComVinculoModel model, JSONObject json) {

        JSONObject afastamento = retornarJson(json, "afastamento");

        if (afastamento == null) {
            return model;
        }

        if (model == null) {
            model = new ContratoTrabalhadorComVinculoModel();
        }

        // The leave start date and reason code are copied only when an afastamento object is
        // present.
        model.setDtIniAfast(retornarCampoNoFormatoDate(afastamento, "dtIniAfast"));
        model.setCodMotAfast(retornarCampoNoFormatoString(afastamento, "codMotAfast"));

        return model;

    }

    private static ContratoTrabalhadorComVinculoModel popularGrupoDesligamento(ContratoTrabalhadorComVinculoModel model, JSONObject json) {

        JSONObject desligamento = retornarJson(json, "desligamento");

        if (desligamento == null) {
            return model;
        }

        if (model == null) {
            model = new ContratoTrabalhadorComVinculoModel();
        }

        // Only the termination date is read, and it is kept unchanged when desligamento is absent.
        model.setDtDeslig(retornarCampoNoFormatoDate(desligamento, "dtDeslig"));

        return model;

    }

    private static ContratoTrabalhadorComVinculoModel popularGrupoCessao(ContratoTrabalhadorComVinculoModel model, JSONObject json) {

        JSONObject cessao = retornarJson(json, "cessao");

        if (cessao == null) {
            return model;
        }

        if (model == null) {
            model = new ContratoTrabalhadorComVinculoModel();
        }

        // Only the assignment start date is read. An absent cessao keeps the previous value.
        model.setDtIniCessao(retornarCampoNoFormatoDate(cessao, "dtIniCessao"));

        return model;

    }


}
