/*
 * Maps the JSON form of an S-2210 event into an EvtCATDTO tree for the importer. converter picks
 * one of two paths by whether infoExclusao holds a non-null value: the exclusion path keeps only
 * the worker's vinculo, while the original path fills both the vinculo and the cat group. The cat
 * group is assembled by one helper per nested object. Each helper reads its object with
 * ImportadorXmlUtils.retornarJson and returns null when it is missing. Otherwise it copies the
 * fields as strings, dates or BigIntegers and maps coded values to enums through
 * retornarEnumPeloCodigoExportacao. A missing group therefore leaves a null in its parent instead
 * of an empty DTO.
 */
package br.com.seltebex.esocial.business.importador.fase4.s2210;

import br.com.seltebex.esocial.business.importador.xml.ImportadorXmlUtils;
import br.com.seltebex.esocial.business.integracao.geral.IdeVinculoSstDTO;
import br.com.seltebex.esocial.business.integracao.s2210.dto.AgenteCausadorDTO;
import br.com.seltebex.esocial.business.integracao.s2210.dto.AtestadoDTO;
import br.com.seltebex.esocial.business.integracao.s2210.dto.CatDTO;
import br.com.seltebex.esocial.business.integracao.s2210.dto.CatOrigemDTO;
import br.com.seltebex.esocial.business.integracao.s2210.dto.EmitenteDTO;
import br.com.seltebex.esocial.business.integracao.s2210.dto.EvtCATDTO;
import br.com.seltebex.esocial.business.integracao.s2210.dto.IdeLocalAcidDTO;
import br.com.seltebex.esocial.business.integracao.s2210.dto.LocalAcidenteDTO;
import br.com.seltebex.esocial.business.integracao.s2210.dto.ParteAtingidaDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.model.types.TipoInscricaoType;
import br.com.seltebex.esocial.model.types.UfType;
import br.com.seltebex.esocial.model.types.sst.EsocialIniciativaCatType;
import br.com.seltebex.esocial.model.types.sst.EsocialLateralidadePartesAtingidasType;
import br.com.seltebex.esocial.model.types.sst.EsocialOrgaoClasseType;
import br.com.seltebex.esocial.model.types.sst.EsocialTipoAcidenteTrabalhoType;
import br.com.seltebex.esocial.model.types.sst.EsocialTipoCatType;
import br.com.seltebex.esocial.model.types.sst.EsocialTipoLocalAcidenteType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state; all methods are static and read only from the JSONObject passed in.
 */
public class ConverterJsonParaEvtCatDTO {

    /**
     * JSONObject.isNull is true both when the key is absent and when it holds JSON null, so either
     * case takes the original path. Only the exclusion branch can return null; converterOriginal
     * always returns a DTO, though its groups may be null.
     */
    public static EvtCATDTO converter(JSONObject json) throws JSONException {
        if (!json.isNull("infoExclusao")) {
            return converterExclusao(json);
        } else {
            return converterOriginal(json);
        }
    }

    /**
     * Each group is looked up independently, so a JSON with ideVinculo but no cat object yields a
     * DTO whose cat is null. When neither key yields an object, both groups are null. Callers must
     * check the groups, not just the DTO.
     */
    private static EvtCATDTO converterOriginal(JSONObject json) throws JSONException {
        EvtCATDTO dto = new EvtCATDTO();
        dto.setIdeVinculo(converterXmlGrupoIdVinculoSst(json));
        dto.setCat(converterXmlGrupoCat(json));
        return dto;
    }

    /**
     * Returns null in two cases: there is no ideVinculo object, or it has no cpfTrab. A vinculo
     * with matricula and codCateg but no CPF is dropped entirely, which lets converterExclusao
     * fall back to its own CPF.
     */
    private static IdeVinculoSstDTO converterXmlGrupoIdVinculoSst(JSONObject json) throws JSONException {
        JSONObject ideVinculo = ImportadorXmlUtils.retornarJson(json, "ideVinculo");
        if (ideVinculo == null) {
            return null;
        }
        String cpf = ImportadorXmlUtils.retornarCampoNoFormatoString(ideVinculo, "cpfTrab");
        if (cpf == null) {
            return null;
        }
        IdeVinculoSstDTO dto = new IdeVinculoSstDTO();
        // The CPF goes through ComunsEsocial.completarComZerosAEsquerdaGarantindoTamanho with
        // width 11 before it is stored; matricula and codCateg below are copied as read and may be
        // null.
        dto.setCpfTrab(ComunsEsocial.completarComZerosAEsquerdaGarantindoTamanho(11, cpf));
        dto.setMatricula(ImportadorXmlUtils.retornarCampoNoFormatoString(ideVinculo, "matricula"));
        dto.setCodCateg(ImportadorXmlUtils.retornarCampoNoFormatoString(ideVinculo, "codCateg"));
        return dto;
    }

    /**
     * Scalar fields are read first, then the five sub-groups are built from this same cat object.
     * Each sub-group helper only sees cat, so keys of those names at the top level of the event
     * are ignored.
     */
    private static CatDTO converterXmlGrupoCat(JSONObject json) throws JSONException {
        JSONObject cat = ImportadorXmlUtils.retornarJson(json, "cat");
        if (cat == null) {
            return null;
        }
        CatDTO dto = new CatDTO();
        dto.setDtAcid(ImportadorXmlUtils.retornarCampoNoFormatoDate(cat, "dtAcid"));
        // tpAcid, tpCat, indCatObito, indComunPolicia, iniciatCAT and houveAfast arrive as code
        // strings and are turned into enums by their type's retornarEnumPeloCodigoExportacao; what
        // a missing or unknown code maps to is decided there.
        dto.setTpAcid(EsocialTipoAcidenteTrabalhoType.retornarEnumPeloCodigoExportacao(
                ImportadorXmlUtils.retornarCampoNoFormatoString(cat, "tpAcid")));
        // hrAcid and hrsTrabAntesAcid stay strings, with no parsing or format check here.
        dto.setHrAcid(ImportadorXmlUtils.retornarCampoNoFormatoString(cat, "hrAcid"));
        dto.setHrsTrabAntesAcid(ImportadorXmlUtils.retornarCampoNoFormatoString(cat, "hrsTrabAntesAcid"));
        dto.setTpCat(EsocialTipoCatType.retornarEnumPeloCodigoExportacao(
                ImportadorXmlUtils.retornarCampoNoFormatoString(cat, "tpCat")));
        dto.setIndCatObito(SimNaoType.retornarEnumPeloCodigoExportacao(
                ImportadorXmlUtils.retornarCampoNoFormatoString(cat, "indCatObito")));
        // dtObito is read whatever indCatObito says; the two fields are not cross-checked.
        dto.setDtObito(ImportadorXmlUtils.retornarCampoNoFormatoDate(cat, "dtObito"));
        dto.setIndComunPolicia(SimNaoType.retornarEnumPeloCodigoExportacao(
                ImportadorXmlUtils.retornarCampoNoFormatoString(cat, "indComunPolicia")));
        dto.setCodSitGeradora(ImportadorXmlUtils.retornarCampoNoFormatoString(cat, "codSitGeradora"));
        dto.setIniciatCAT(EsocialIniciativaCatType.retornarEnumPeloCodigoExportacao(
                ImportadorXmlUtils.retornarCampoNoFormatoString(cat, "iniciatCAT")));
        dto.setObsCAT(ImportadorXmlUtils.retornarCampoNoFormatoString(cat, "obsCAT"));
        dto.setUltDiaTrab(ImportadorXmlUtils.retornarCampoNoFormatoDate(cat, "ultDiaTrab"));
        dto.setHouveAfast(SimNaoType.retornarEnumPeloCodigoExportacao(
                ImportadorXmlUtils.retornarCampoNoFormatoString(cat, "houveAfast")));
        dto.setLocalAcidente(converterXmlGrupoLocalAcidente(cat));
        dto.setParteAtingida(converterXmlGrupoParteAtingida(cat));
        dto.setAgenteCausador(converterXmlGrupoAgenteCausador(cat));
        dto.setAtestado(converterXmlGrupoAtestado(cat));
        dto.setCatOrigem(converterXmlGrupoCatOrigem(cat));
        return dto;
    }

    /**
     * Only called with the cat object; the nested ideLocalAcid is read from inside localAcidente,
     * not from cat.
     */
    private static LocalAcidenteDTO converterXmlGrupoLocalAcidente(JSONObject json) {
        JSONObject localAcidente = ImportadorXmlUtils.retornarJson(json, "localAcidente");
        if (localAcidente == null) {
            return null;
        }
        LocalAcidenteDTO dto = new LocalAcidenteDTO();
        dto.setTpLocal(EsocialTipoLocalAcidenteType.retornarEnumPeloCodigoExportacao(
                ImportadorXmlUtils.retornarCampoNoFormatoString(localAcidente, "tpLocal")));
        dto.setDscLocal(ImportadorXmlUtils.retornarCampoNoFormatoString(localAcidente, "dscLocal"));
        dto.setTpLograd(ImportadorXmlUtils.retornarCampoNoFormatoString(localAcidente, "tpLograd"));
        dto.setDscLograd(ImportadorXmlUtils.retornarCampoNoFormatoString(localAcidente, "dscLograd"));
        dto.setNrLograd(ImportadorXmlUtils.retornarCampoNoFormatoString(localAcidente, "nrLograd"));
        dto.setComplemento(ImportadorXmlUtils.retornarCampoNoFormatoString(localAcidente, "complemento"));
        dto.setBairro(ImportadorXmlUtils.retornarCampoNoFormatoString(localAcidente, "bairro"));
        dto.setCep(ImportadorXmlUtils.retornarCampoNoFormatoString(localAcidente, "cep"));
        // codMunic is the only field of this group read as BigInteger; cep, nrLograd and codPostal
        // are kept as strings.
        dto.setCodMunic(ImportadorXmlUtils.retornarCampoNoFormatoBigInteger(localAcidente, "codMunic"));
        dto.setUf(UfType.retornarEnumPeloCodigoExportacao(
                ImportadorXmlUtils.retornarCampoNoFormatoString(localAcidente, "uf")));
        dto.setPais(ImportadorXmlUtils.retornarCampoNoFormatoString(localAcidente, "pais"));
        dto.setCodPostal(ImportadorXmlUtils.retornarCampoNoFormatoString(localAcidente, "codPostal"));
        dto.setIdeLocalAcid(converterXmlGrupoIdeLocalAcid(localAcidente));
        return dto;
    }

    /**
     * tpInsc is mapped to TipoInscricaoType, while nrInsc stays a raw string with no width
     * applied, unlike the CPF in the vinculo group.
     */
    private static IdeLocalAcidDTO converterXmlGrupoIdeLocalAcid(JSONObject json) {
        JSONObject ideLocalAcid = ImportadorXmlUtils.retornarJson(json, "ideLocalAcid");
        if (ideLocalAcid == null) {
            return null;
        }
        IdeLocalAcidDTO dto = new IdeLocalAcidDTO();
        dto.setTpInsc(TipoInscricaoType.retornarEnumPeloCodigoExportacao(
                ImportadorXmlUtils.retornarCampoNoFormatoString(ideLocalAcid, "tpInsc")));
        dto.setNrInsc(ImportadorXmlUtils.retornarCampoNoFormatoString(ideLocalAcid, "nrInsc"));
        return dto;
    }

    /**
     * Reads a single parteAtingida object, not a list; codParteAting stays a string and
     * lateralidade becomes an enum.
     */
    private static ParteAtingidaDTO converterXmlGrupoParteAtingida(JSONObject json) {
        JSONObject parteAtingida = ImportadorXmlUtils.retornarJson(json, "parteAtingida");
        if (parteAtingida == null) {
            return null;
        }
        ParteAtingidaDTO dto = new ParteAtingidaDTO();
        dto.setCodParteAting(ImportadorXmlUtils.retornarCampoNoFormatoString(parteAtingida, "codParteAting"));
        dto.setLateralidade(EsocialLateralidadePartesAtingidasType.retornarEnumPeloCodigoExportacao(
                ImportadorXmlUtils.retornarCampoNoFormatoString(parteAtingida, "lateralidade")));
        return dto;
    }

    /**
     * Returns a DTO whenever the agenteCausador object exists, even if codAgntCausador is missing.
     * Every group helper behaves this way except the vinculo one, which also requires its CPF.
     */
    private static AgenteCausadorDTO converterXmlGrupoAgenteCausador(JSONObject json) {
        JSONObject agenteCausador = ImportadorXmlUtils.retornarJson(json, "agenteCausador");
        if (agenteCausador == null) {
            return null;
        }
        AgenteCausadorDTO dto = new AgenteCausadorDTO();
        dto.setCodAgntCausador(ImportadorXmlUtils.retornarCampoNoFormatoString(agenteCausador, "codAgntCausador"));
        return dto;
    }

    /**
     * dtAtendimento is read as a date, durTrat as BigInteger, and hrAtendimento stays a string.
     * The emitente group is nested under atestado, so an emitente is never read without an
     * atestado object.
     */
    private static AtestadoDTO converterXmlGrupoAtestado(JSONObject json) {
        JSONObject atestado = ImportadorXmlUtils.retornarJson(json, "atestado");
        if (atestado == null) {
            return null;
        }
        AtestadoDTO dto = new AtestadoDTO();
        dto.setDtAtendimento(ImportadorXmlUtils.retornarCampoNoFormatoDate(atestado, "dtAtendimento"));
        dto.setHrAtendimento(ImportadorXmlUtils.retornarCampoNoFormatoString(atestado, "hrAtendimento"));
        dto.setIndInternacao(SimNaoType.retornarEnumPeloCodigoExportacao(
                ImportadorXmlUtils.retornarCampoNoFormatoString(atestado, "indInternacao")));
        dto.setDurTrat(ImportadorXmlUtils.retornarCampoNoFormatoBigInteger(atestado, "durTrat"));
        dto.setIndAfast(SimNaoType.retornarEnumPeloCodigoExportacao(
                ImportadorXmlUtils.retornarCampoNoFormatoString(atestado, "indAfast")));
        dto.setDscLesao(ImportadorXmlUtils.retornarCampoNoFormatoString(atestado, "dscLesao"));
        dto.setDscCompLesao(ImportadorXmlUtils.retornarCampoNoFormatoString(atestado, "dscCompLesao"));
        dto.setDiagProvavel(ImportadorXmlUtils.retornarCampoNoFormatoString(atestado, "diagProvavel"));
        dto.setCodCID(ImportadorXmlUtils.retornarCampoNoFormatoString(atestado, "codCID"));
        dto.setObservacao(ImportadorXmlUtils.retornarCampoNoFormatoString(atestado, "observacao"));
        dto.setEmitente(converterXmlGrupoEmitente(atestado));
        return dto;
    }

    /**
     * ideOC and ufOC are code strings mapped to EsocialOrgaoClasseType and UfType; nmEmit and nrOC
     * are copied as read.
     */
    private static EmitenteDTO converterXmlGrupoEmitente(JSONObject json) {
        JSONObject emitente = ImportadorXmlUtils.retornarJson(json, "emitente");
        if (emitente == null) {
            return null;
        }
        EmitenteDTO dto = new EmitenteDTO();
        dto.setNmEmit(ImportadorXmlUtils.retornarCampoNoFormatoString(emitente, "nmEmit"));
        dto.setIdeOC(EsocialOrgaoClasseType.retornarEnumPeloCodigoExportacao(
                ImportadorXmlUtils.retornarCampoNoFormatoString(emitente, "ideOC")));
        dto.setNrOC(ImportadorXmlUtils.retornarCampoNoFormatoString(emitente, "nrOC"));
        dto.setUfOC(UfType.retornarEnumPeloCodigoExportacao(
                ImportadorXmlUtils.retornarCampoNoFormatoString(emitente, "ufOC")));
        return dto;
    }

    /**
     * Only nrRecCatOrig is kept from catOrigem.
     */
    private static CatOrigemDTO converterXmlGrupoCatOrigem(JSONObject json) {
        JSONObject catOrigem = ImportadorXmlUtils.retornarJson(json, "catOrigem");
        if (catOrigem == null) {
            return null;
        }
        CatOrigemDTO dto = new CatOrigemDTO();
        dto.setNrRecCatOrig(ImportadorXmlUtils.retornarCampoNoFormatoString(catOrigem, "nrRecCatOrig"));
        return dto;
    }

    /**
     * The CPF under infoExclusao/ideTrabalhador is required and is stored when there is no
     * top-level vinculo. A null return here is the only way converter yields null. The resulting
     * DTO never has a cat group.
     */
    private static EvtCATDTO converterExclusao(JSONObject json) throws JSONException {
        // The key array names a nested path, walked as infoExclusao, then ideTrabalhador, then
        // cpfTrab.
        String cpf = ImportadorXmlUtils.retornarCampoNoFormatoString(json,
                new String[]{"infoExclusao", "ideTrabalhador", "cpfTrab"});
        if (cpf == null) {
            return null;
        }
        EvtCATDTO dto = new EvtCATDTO();
        // The vinculo is read from the top-level "ideVinculo" key, just as in converterOriginal.
        // When that key is absent, it is built from the CPF under infoExclusao/ideTrabalhador.
        IdeVinculoSstDTO ideVinculo = converterXmlGrupoIdVinculoSst(json);
        // Also taken when ideVinculo exists but lacks cpfTrab, since the helper returns null then.
        // The fallback vinculo carries only the CPF, with matricula and codCateg left unset.
        if (ideVinculo == null) {
            ideVinculo = new IdeVinculoSstDTO();
            ideVinculo.setCpfTrab(ComunsEsocial.completarComZerosAEsquerdaGarantindoTamanho(11, cpf));
        }
        dto.setIdeVinculo(ideVinculo);
        return dto;
    }

}
