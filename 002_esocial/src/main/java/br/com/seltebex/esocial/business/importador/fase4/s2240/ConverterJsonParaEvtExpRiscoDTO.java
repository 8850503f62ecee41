/*
 * Turns the JSON form of an S-2240 event into an EvtExpRiscoDTO tree. The public converter picks a
 * path by whether infoExclusao holds a non-null value. The exclusion path keeps only the worker
 * link, while the normal path fills both the link and the infoExpRisco group. Each group reader
 * takes its parent JSONObject, returns null when the group is absent, and builds its DTO by
 * reading fields through ImportadorXmlUtils. Coded strings are mapped to enums with each type's
 * retornarEnumPeloCodigoExportacao. Repeatable elements (infoAmb, agNoc, respReg, epi) are
 * accepted either as a JSON array or as a single object.
 */
package br.com.seltebex.esocial.business.importador.fase4.s2240;

import br.com.seltebex.esocial.business.importador.xml.ImportadorXmlUtils;
import br.com.seltebex.esocial.business.integracao.geral.IdeVinculoSstDTO;
import br.com.seltebex.esocial.business.integracao.s2240.dto.AgNocDTO;
import br.com.seltebex.esocial.business.integracao.s2240.dto.EpcEpiDTO;
import br.com.seltebex.esocial.business.integracao.s2240.dto.EpiComplDTO;
import br.com.seltebex.esocial.business.integracao.s2240.dto.EpiDTO;
import br.com.seltebex.esocial.business.integracao.s2240.dto.EvtExpRiscoDTO;
import br.com.seltebex.esocial.business.integracao.s2240.dto.InfoAmbDTO;
import br.com.seltebex.esocial.business.integracao.s2240.dto.InfoAtivDTO;
import br.com.seltebex.esocial.business.integracao.s2240.dto.InfoExpRiscoDTO;
import br.com.seltebex.esocial.business.integracao.s2240.dto.ObsDTO;
import br.com.seltebex.esocial.business.integracao.s2240.dto.RespRegDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.model.types.TipoInscricaoType;
import br.com.seltebex.esocial.model.types.UfType;
import br.com.seltebex.esocial.model.types.sst.EsocialDoseOuUnidadeMedidaIntensidadeOuConcentracaoAgenteType;
import br.com.seltebex.esocial.model.types.sst.EsocialOrgaoClasseType;
import br.com.seltebex.esocial.model.types.sst.EsocialTipoAvaliacaoAgenteNocivoType;
import br.com.seltebex.esocial.model.types.sst.EsocialTipoEstabelecimentoAmbienteTrabalhoType;
import br.com.seltebex.esocial.model.types.sst.EsocialUtilizacaoEpcType;
import br.com.seltebex.esocial.model.types.sst.EsocialUtilizacaoEpiType;

import java.util.ArrayList;
import java.util.Optional;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Classe de utilidade para ler o xml e gerar um DTO do S-2240.
 */
public class ConverterJsonParaEvtExpRiscoDTO {

    /**
     * JSONObject.isNull is true both for a missing key and for an explicit JSON null, so only a
     * present, non-null infoExclusao selects the exclusion path. A null result from here can only
     * come from that path, when its required CPF is missing, because converterOriginal always
     * builds a DTO.
     */
    public static EvtExpRiscoDTO converter(final JSONObject json) throws JSONException {
        if (!json.isNull("infoExclusao")) {
            return converterExclusao(json);
        }
        return converterOriginal(json);
    }

    /**
     * Either part of the result may be null when its group is missing from the JSON; the DTO
     * itself is always created.
     */
    private static EvtExpRiscoDTO converterOriginal(final JSONObject json) throws JSONException {
        final EvtExpRiscoDTO dto = new EvtExpRiscoDTO();
        dto.setIdeVinculo(converterXmlGrupoIdVinculoSst(json));
        dto.setInfoExpRisco(converterXmlGrupoInfoExpRisco(json));
        return dto;
    }

    /**
     * The whole link is dropped when cpfTrab is absent, even if matricula and codCateg are
     * present. The exclusion path relies on this null to decide whether to build a CPF-only link.
     */
    private static IdeVinculoSstDTO converterXmlGrupoIdVinculoSst(final JSONObject json) throws JSONException {
        final JSONObject ideVinculo = ImportadorXmlUtils.retornarJson(json, "ideVinculo");
        if (ideVinculo == null)
            return null;

        final String cpf = ImportadorXmlUtils.retornarCampoNoFormatoString(ideVinculo, "cpfTrab");
        if (cpf == null)
            return null;

        final IdeVinculoSstDTO dto = new IdeVinculoSstDTO();
        // The CPF string goes through the ComunsEsocial helper with size 11 before being stored,
        // the same treatment the exclusion fallback applies.
        dto.setCpfTrab(ComunsEsocial.completarComZerosAEsquerdaGarantindoTamanho(11, cpf));
        dto.setMatricula(ImportadorXmlUtils.retornarCampoNoFormatoString(ideVinculo, "matricula"));
        dto.setCodCateg(ImportadorXmlUtils.retornarCampoNoFormatoString(ideVinculo, "codCateg"));
        return dto;
    }

    /**
     * Both dates are read with the date helper. The infoAmb, agNoc and respReg lists stay null,
     * not empty, when their key is missing or null, because each list is created only inside its
     * isNull check.
     */
    private static InfoExpRiscoDTO converterXmlGrupoInfoExpRisco(final JSONObject json) throws JSONException {
        final JSONObject infoExpRisco = ImportadorXmlUtils.retornarJson(json, "infoExpRisco");
        if (infoExpRisco == null)
            return null;

        final InfoExpRiscoDTO dto = new InfoExpRiscoDTO();
        dto.setDtIniCondicao(ImportadorXmlUtils.retornarCampoNoFormatoDate(infoExpRisco, "dtIniCondicao"));
        dto.setDtFimCondicao(ImportadorXmlUtils.retornarCampoNoFormatoDate(infoExpRisco, "dtFimCondicao"));
        if (!infoExpRisco.isNull("infoAmb")) {
        dto.setInfoAmb(new ArrayList<InfoAmbDTO>());
        // O elemento pode vir como array (varias ocorrencias) ou como objeto unico
        final Optional<JSONArray> optional = Optional.ofNullable(infoExpRisco.optJSONArray("infoAmb"));
        // optJSONArray yields null when the value is not an array, which routes a single object to
        // the else branch. A value that is neither an array nor an object makes getJSONObject
        // throw JSONException, which propagates out of converter.
        if (optional.isPresent()) {
            // Array order is kept, so the DTO list follows the order of occurrences in the source,
            // and every entry must itself be a JSON object.
            for (int index = 0; index < optional.get().length(); index++) {
                final InfoAmbDTO infoAmb = converterXmlElementoInfoAmb(optional.get().getJSONObject(index));
                if (infoAmb != null)
                    dto.getInfoAmb().add(infoAmb);
            }
        } else {
         final InfoAmbDTO infoAmb = converterXmlElementoInfoAmb(infoExpRisco.getJSONObject("infoAmb"));
         if (infoAmb != null)
         dto.getInfoAmb().add(infoAmb);
        }
        }
        
        dto.setInfoAtiv(converterXmlGrupoInfoAtiv(infoExpRisco));
        
        // Uses the same array-or-single-object handling as infoAmb. Each agent read here carries
        // its own nested epcEpi group.
        if (!infoExpRisco.isNull("agNoc")) {
        dto.setAgNoc(new ArrayList<AgNocDTO>());
        final Optional<JSONArray> optional = Optional.ofNullable(infoExpRisco.optJSONArray("agNoc"));
        if (optional.isPresent()) {
            for (int index = 0; index < optional.get().length(); index++) {
                final AgNocDTO agNoc = converterXmlElementoAgNoc(optional.get().getJSONObject(index));
                if (agNoc != null)
                    dto.getAgNoc().add(agNoc);
            }
        } else {
            final AgNocDTO agNoc = converterXmlElementoAgNoc(infoExpRisco.getJSONObject("agNoc"));
            if (agNoc != null)
                dto.getAgNoc().add(agNoc);
        }
        }
        // Responsible persons follow the same pattern. Each entry is converted independently, so
        // duplicates in the source become duplicate DTOs.
        if (!infoExpRisco.isNull("respReg")) {
        dto.setRespReg(new ArrayList<RespRegDTO>());
        final Optional<JSONArray> optional = Optional.ofNullable(infoExpRisco.optJSONArray("respReg"));
        if (optional.isPresent()) {
            for (int index = 0; index < optional.get().length(); index++) {
                final RespRegDTO respReg = converterXmlElementoRespReg(optional.get().getJSONObject(index));
                if (respReg != null)
                    dto.getRespReg().add(respReg);
            }
        } else {
            final RespRegDTO respReg = converterXmlElementoRespReg(infoExpRisco.getJSONObject("respReg"));
            if (respReg != null)
                dto.getRespReg().add(respReg);
        }
        }
        dto.setObs(converterXmlGrupoObs(infoExpRisco));
        return dto;
    }

    /**
     * No field is checked for presence and the DTO is always created. localAmb and tpInsc are
     * mapped from their string codes through each enum's export-code lookup.
     */
    private static InfoAmbDTO converterXmlElementoInfoAmb(final JSONObject json) {
        final InfoAmbDTO dto = new InfoAmbDTO();
        dto.setLocalAmb(EsocialTipoEstabelecimentoAmbienteTrabalhoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "localAmb")));
        dto.setDscSetor(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "dscSetor"));
        dto.setTpInsc(TipoInscricaoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "tpInsc")));
        dto.setNrInsc(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "nrInsc"));
        return dto;
    }

    /**
     * Returns null when infoAtiv is absent; otherwise only dscAtivDes is copied.
     */
    private static InfoAtivDTO converterXmlGrupoInfoAtiv(final JSONObject json) {
        final JSONObject infoAtiv = ImportadorXmlUtils.retornarJson(json, "infoAtiv");
        if (infoAtiv == null)
            return null;

        final InfoAtivDTO dto = new InfoAtivDTO();
        dto.setDscAtivDes(ImportadorXmlUtils.retornarCampoNoFormatoString(infoAtiv, "dscAtivDes"));
        return dto;
    }


    /**
     * intConc and limTol are read as BigDecimal, so decimal values are kept exactly. tpAval and
     * unMed are mapped to enums by export code, and the protection group is read from this same
     * agent object.
     */
    private static AgNocDTO converterXmlElementoAgNoc(final JSONObject json) {
        final AgNocDTO dto = new AgNocDTO();
        dto.setCodAgNoc(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "codAgNoc"));
        dto.setDscAgNoc(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "dscAgNoc"));
        dto.setTpAval(EsocialTipoAvaliacaoAgenteNocivoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "tpAval")));
        dto.setIntConc(ImportadorXmlUtils.retornarCampoNoFormatoBigDecimal(json,"intConc"));
        dto.setLimTol(ImportadorXmlUtils.retornarCampoNoFormatoBigDecimal(json,"limTol"));
        dto.setUnMed(EsocialDoseOuUnidadeMedidaIntensidadeOuConcentracaoAgenteType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(json,"unMed")));
        dto.setTecMedicao(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "tecMedicao"));
        dto.setEpcEpi(converterXmlGrupoEpcEpi(json));
        return dto;
    }

    /**
     * The four usage and efficacy codes are read from the epcEpi object itself, with eficEpc and
     * eficEpi mapped as SimNaoType. The epi list uses the same array-or-object handling, and
     * epiCompl is read from the same epcEpi object after it.
     */
    private static EpcEpiDTO converterXmlGrupoEpcEpi(final JSONObject json) {
        final JSONObject epcEpi = ImportadorXmlUtils.retornarJson(json, "epcEpi");
        if (epcEpi == null)
            return null;
        final EpcEpiDTO dto = new EpcEpiDTO();
        dto.setUtilizEPC(EsocialUtilizacaoEpcType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(epcEpi,"utilizEPC")));
        dto.setEficEpc(SimNaoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(epcEpi,"eficEpc")));
        dto.setUtilizEPI(EsocialUtilizacaoEpiType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(epcEpi,"utilizEPI")));
        dto.setEficEpi(SimNaoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(epcEpi,"eficEpi")));
        if (!epcEpi.isNull("epi")) {
        dto.setEpi(new ArrayList<EpiDTO>());
        final Optional<JSONArray> optional = Optional.ofNullable(epcEpi.optJSONArray("epi"));
        if (optional.isPresent()) {
            for (int index = 0; index < optional.get().length(); index++) {
                final EpiDTO epi = converterXmlElementoEpi(optional.get().getJSONObject(index));
                if (epi != null)
                    dto.getEpi().add(epi);
            }
        } else {
            final EpiDTO epi = converterXmlElementoEpi(epcEpi.getJSONObject("epi"));
            if (epi != null)
                dto.getEpi().add(epi);
        }
        }
        dto.setEpiCompl(converterXmlGrupoEpiCompl(epcEpi));
        return dto;
    }

    private static EpiDTO converterXmlElementoEpi(final JSONObject json) {
        final EpiDTO dto = new EpiDTO();
        dto.setDocAval(ImportadorXmlUtils.retornarCampoNoFormatoString(json,"docAval"));
        dto.setDscEPI(ImportadorXmlUtils.retornarCampoNoFormatoString(json,"dscEPI"));
        return dto;
    }

    /**
     * Returns null when epiCompl is absent. Otherwise each of the six answers is mapped to
     * SimNaoType by its export code.
     */
    private static EpiComplDTO converterXmlGrupoEpiCompl(final JSONObject json) {
        final JSONObject epiCompl = ImportadorXmlUtils.retornarJson(json, "epiCompl");
        if (epiCompl == null)
            return null;

        final EpiComplDTO dto = new EpiComplDTO();
        dto.setMedProtecao(SimNaoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(epiCompl,"medProtecao")));
        dto.setCondFuncto(SimNaoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(epiCompl,"condFuncto")));
        dto.setUsoInint(SimNaoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(epiCompl,"usoInint")));
        dto.setPrzValid(SimNaoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(epiCompl,"przValid")));
        dto.setPeriodicTroca(SimNaoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(epiCompl,"periodicTroca")));
        dto.setHigienizacao(SimNaoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(epiCompl,"higienizacao")));
        return dto;
    }

    /**
     * cpfResp is stored as read, without the size-11 treatment applied to the worker CPF.
     */
    private static RespRegDTO converterXmlElementoRespReg(final JSONObject json) {
        final RespRegDTO dto = new RespRegDTO();
        dto.setCpfResp(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "cpfResp"));
        dto.setIdeOC(EsocialOrgaoClasseType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "ideOC")));
        dto.setDscOC(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "dscOC"));
        dto.setNrOC(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "nrOC"));
        dto.setUfOC(UfType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "ufOC")));
        return dto;
    }

    /**
     * Returns null when obs is absent; otherwise only obsCompl is copied.
     */
    private static ObsDTO converterXmlGrupoObs(final JSONObject json) {
        final JSONObject obs = ImportadorXmlUtils.retornarJson(json, "obs");
        if (obs == null)
            return null;

        final ObsDTO dto = new ObsDTO();
        dto.setObsCompl(ImportadorXmlUtils.retornarCampoNoFormatoString(obs, "obsCompl"));
        return dto;
    }

    /**
     * The CPF under infoExclusao/ideTrabalhador is required: without it the result is null, and
     * the caller reports a conversion error. The link is read from the top-level ideVinculo, or
     * built from that CPF when the group is absent, and infoExpRisco is left unset.
     */
    private static EvtExpRiscoDTO converterExclusao(final JSONObject json) throws JSONException {
        // The String array is a path of nested keys, infoExclusao then ideTrabalhador then
        // cpfTrab, which the helper follows down to the value.
        final String cpf = ImportadorXmlUtils.retornarCampoNoFormatoString(json, new String[]{"infoExclusao", "ideTrabalhador", "cpfTrab"});
        if (cpf == null)
            return null;

        final EvtExpRiscoDTO dto = new EvtExpRiscoDTO();
        IdeVinculoSstDTO ideVinculo = converterXmlGrupoIdVinculoSst(json);
        // The fallback carries only the CPF, so matricula and codCateg stay unset. When a
        // top-level ideVinculo with a CPF exists, its CPF is used, and the one under infoExclusao
        // serves only as the presence check.
        if (ideVinculo == null) {
            ideVinculo = new IdeVinculoSstDTO();
            ideVinculo.setCpfTrab(ComunsEsocial.completarComZerosAEsquerdaGarantindoTamanho(11, cpf));
        }
        dto.setIdeVinculo(ideVinculo);
        return dto;
    }

}
