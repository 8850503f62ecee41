/*
 * Turns the JSON form of a remuneration event (the shape produced from its XML) into an
 * IntegracaoRemuneracaoRppsDTO tree. The public entry point picks one of two paths. The exclusion
 * path reads only the CPF and period under infoExclusao. The full path walks ideTrabalhador, every
 * dmDev, their current and previous period groups down to the pay items, and finally ideEvento.
 * Each repeatable group is accepted either as a JSON array or as a single object. All methods are
 * static and share no state, so each call builds a fresh DTO tree from its argument alone.
 */
package br.com.seltebex.esocial.business.importador.fase3.s1202;

import br.com.seltebex.esocial.business.importador.fase3.remuneracao.ConverterJsonParaGrupoInfoRraDTO;
import br.com.seltebex.esocial.business.importador.xml.ImportadorXmlUtils;
import br.com.seltebex.esocial.business.integracao.s1202.dto.DescFolhaDTO;
import br.com.seltebex.esocial.business.integracao.s1202.dto.DmDevDTO;
import br.com.seltebex.esocial.business.integracao.s1202.dto.IdeEstabPerAntDTO;
import br.com.seltebex.esocial.business.integracao.s1202.dto.IdeEstabPerApurDTO;
import br.com.seltebex.esocial.business.integracao.s1202.dto.IdeEventoDTO;
import br.com.seltebex.esocial.business.integracao.s1202.dto.IdePeriodoDTO;
import br.com.seltebex.esocial.business.integracao.s1202.dto.IdeTrabalhadorDTO;
import br.com.seltebex.esocial.business.integracao.s1202.dto.InfoPerAntDTO;
import br.com.seltebex.esocial.business.integracao.s1202.dto.InfoPerApurDTO;
import br.com.seltebex.esocial.business.integracao.s1202.dto.IntegracaoRemuneracaoRppsDTO;
import br.com.seltebex.esocial.business.integracao.s1202.dto.ItensRemunDTO;
import br.com.seltebex.esocial.business.integracao.s1202.dto.RemunPerDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.types.IndicativoApuracaoType;
import br.com.seltebex.esocial.model.types.IndicativoTipoApuracaoIrType;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.model.types.SimType;
import br.com.seltebex.esocial.model.types.TipoDescontoEConsignadoType;

import java.util.ArrayList;
import java.util.Optional;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static helpers. Each private method converts one JSON group and is called by the
 * method that converts its parent group, so the call tree mirrors the nesting of the event.
 */
public class ConverterJsonParaEvtRmnRppsDTO {
    /**
     * Converte o JSON do evento para o DTO IntegracaoRemuneracaoRppsDTO.
     * Se o grupo infoExclusao estiver presente, converte apenas os dados de exclusão.
     * @param infoJson o JSON do XML do Esocial.
     * @return a estrutura integracao, convertida, ou nulo se a exclusão não tiver CPF ou período de apuração.
     * @throws JSONException se houver um erro na conversão pelo parser do JSON
     */
    public static IntegracaoRemuneracaoRppsDTO converter(JSONObject infoJson) throws JSONException {
        // JSONObject.isNull is true both when the key is absent and when it holds JSON null, so
        // either case takes the full conversion path.
        return infoJson.isNull("infoExclusao")
                ? converterOriginal(infoJson)
                :converterExclusao(infoJson);

    }

    /**
     * Builds the full event in three steps: worker, then the dmDev list, then ideEvento. The steps
     * read separate keys of the same root object, so their order does not change the result.
     * ideTrabalhador ends up null when no CPF is found, and the conversion still goes on.
     */
    private static IntegracaoRemuneracaoRppsDTO converterOriginal(JSONObject infoJson) throws JSONException {
        IntegracaoRemuneracaoRppsDTO dto = new IntegracaoRemuneracaoRppsDTO();

        dto.setIdeTrabalhador(converterXmlGrupoIdTrabalhador(infoJson));

        // The dmDev list is created only when the key is present. Without the key, the DTO's dmDev
        // property is never set.
        if (!infoJson.isNull("dmDev")) {
            dto.setDmDev(new ArrayList<>());

            // o grupo pode vir como array (várias ocorrências) ou como objeto único
            Optional<JSONArray> dmDevs = Optional.ofNullable(infoJson.optJSONArray("dmDev"));

            // optJSONArray returns null when the value is an object rather than an array, which
            // sends a single occurrence to the else branch. For {"dmDev":[{...},{...}]} the loop
            // adds two entries. For {"dmDev":{...}} the else branch adds one. A value that is
            // neither an array nor an object makes getJSONObject throw JSONException.
            if (dmDevs.isPresent()) {
                for (int i = 0; i < dmDevs.get().length(); i++) {
                    // getJSONObject(i) throws JSONException if an array element is not an object,
                    // which aborts the whole conversion.
                    DmDevDTO dmDev = converterXmlGrupoDmDev(dmDevs.get().getJSONObject(i));
                    if (dmDev != null) {
                        dto.getDmDev().add(dmDev);
                    }
                }
            }else{
                DmDevDTO dmDev = converterXmlGrupoDmDev(infoJson.getJSONObject("dmDev"));
                if (dmDev != null) {
                    dto.getDmDev().add(dmDev);
                }
            }
        }

        dto.setIdeEvento(converterXmlGrupoIdeEvento(infoJson));

        return dto;
    }

    /**
     * Reads the CPF through the nested path ideTrabalhador then cpfTrab. Returns null instead of
     * an empty DTO when the CPF cannot be read.
     */
    private static IdeTrabalhadorDTO converterXmlGrupoIdTrabalhador(JSONObject infoJson) throws JSONException {
        // The array lists the groups to descend into, with the last element being the field
        // itself.
        String[] gruposComUltimoElementoCampo = new String[]{"ideTrabalhador", "cpfTrab"};
        String cpf = ImportadorXmlUtils.retornarCampoNoFormatoString(infoJson, gruposComUltimoElementoCampo);
        if (cpf == null) {
            return null;
        }

        IdeTrabalhadorDTO ideTrabalhador = new IdeTrabalhadorDTO();
        // The raw CPF goes through the shared helper with length 11 before being stored, the same
        // treatment applied on the exclusion path.
        ideTrabalhador.setCpfTrab(ComunsEsocial.completarComZerosAEsquerdaGarantindoTamanho(11, cpf));

        return ideTrabalhador;
    }

    /**
     * Every field is read from the dmDev object passed in, not from the event root. infoRRA is
     * delegated to the converter shared with the other remuneration events. This method always
     * returns a DTO, with absent fields left as whatever the helpers return.
     */
    private static DmDevDTO converterXmlGrupoDmDev(JSONObject infoJson) throws JSONException {
        DmDevDTO dmDev = new DmDevDTO();
        dmDev.setIdeDmDev(ImportadorXmlUtils.retornarCampoNoFormatoString(infoJson, "ideDmDev"));
        dmDev.setCodCateg(ImportadorXmlUtils.retornarCampoNoFormatoString(infoJson, "codCateg"));
        // The text code read from the JSON is mapped to SimType through its export code. The
        // mapping for unknown or missing codes is decided by SimType.
        dmDev.setIndRRA(SimType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(infoJson, "indRRA")));
        dmDev.setInfoRRA(ConverterJsonParaGrupoInfoRraDTO.converterXmlGrupoInfoRra(infoJson));
        dmDev.setInfoPerApur(converterXmlGrupoInfoPerApur(infoJson));
        dmDev.setInfoPerAnt(converterXmlgrupoInfoPerAnt(infoJson));
        return dmDev;
    }

    /**
     * Returns null when infoPerApur is absent. Once it is present, ideEstab is required: with no
     * array there, getJSONObject("ideEstab") throws JSONException.
     */
    private static InfoPerApurDTO converterXmlGrupoInfoPerApur(JSONObject infoJson) throws JSONException {
        JSONObject infoPerApuru = ImportadorXmlUtils.retornarJson(infoJson, "infoPerApur");
        if (infoPerApuru == null) {
            return null;
        }

        InfoPerApurDTO infoPerApur = new InfoPerApurDTO();

        // The list is created before the branch, so an empty ideEstab array still yields an empty
        // list rather than a null one.
        infoPerApur.setIdeEstab(new ArrayList<>());
        Optional<JSONArray> ideEstabs = Optional.ofNullable(infoPerApuru.optJSONArray("ideEstab"));

        if (ideEstabs.isPresent()) {
            for (int i = 0; i < ideEstabs.get().length(); i++) {
                IdeEstabPerApurDTO ideEstabPerApur = converterXmlGrupoIdeEstab(ideEstabs.get().getJSONObject(i));
                if (ideEstabPerApur != null) {
                    infoPerApur.getIdeEstab().add(ideEstabPerApur);
                }
            }
        } else {
            IdeEstabPerApurDTO ideEstabPerApur = converterXmlGrupoIdeEstab(infoPerApuru.getJSONObject("ideEstab"));
            if (ideEstabPerApur != null) {
                infoPerApur.getIdeEstab().add(ideEstabPerApur);
            }
        }

        return infoPerApur;
    }

    /**
     * tpInsc and nrInsc are read as text. remunPerApur is optional, and its list stays unset when
     * the key is absent or null.
     */
    private static IdeEstabPerApurDTO converterXmlGrupoIdeEstab(JSONObject infoJson) throws JSONException {
        IdeEstabPerApurDTO ideEstabLotApur = new IdeEstabPerApurDTO();
        ideEstabLotApur.setTpInsc(ImportadorXmlUtils.retornarCampoNoFormatoString(infoJson, "tpInsc"));
        ideEstabLotApur.setNrInsc(ImportadorXmlUtils.retornarCampoNoFormatoString(infoJson, "nrInsc"));

        if (!infoJson.isNull("remunPerApur")) {
            ideEstabLotApur.setRemunPerApur(new ArrayList<>());

            Optional<JSONArray> remunPerApurs = Optional.ofNullable(infoJson.optJSONArray("remunPerApur"));

            if (remunPerApurs.isPresent()) {
                for (int i = 0; i < remunPerApurs.get().length(); i++) {
                    RemunPerDTO remunPerApur = converterXmlGrupoRemunPerApur(remunPerApurs.get().getJSONObject(i));
                    if (remunPerApur != null) {
                        ideEstabLotApur.getRemunPerApur().add(remunPerApur);
                    }
                }
            }else{
                RemunPerDTO remunPerApur = converterXmlGrupoRemunPerApur(infoJson.getJSONObject("remunPerApur"));
                if (remunPerApur != null) {
                    ideEstabLotApur.getRemunPerApur().add(remunPerApur);
                }
            }
        }
        return ideEstabLotApur;
    }

    /**
     * Fills a RemunPerDTO, the same type used for previous periods, whose converter follows the
     * same steps. itensRemun is optional and accepted as an array or a single object.
     */
    private static RemunPerDTO converterXmlGrupoRemunPerApur(JSONObject infoJson) throws JSONException {
        RemunPerDTO remunPerApur = new RemunPerDTO();
        remunPerApur.setMatricula(ImportadorXmlUtils.retornarCampoNoFormatoString(infoJson, "matricula"));

        if (!infoJson.isNull("itensRemun")) {
            remunPerApur.setItensRemun(new ArrayList<>());

            Optional<JSONArray> itensRemuns = Optional.ofNullable(infoJson.optJSONArray("itensRemun"));

            if (itensRemuns.isPresent()) {
                for (int i = 0; i < itensRemuns.get().length(); i++) {
                    ItensRemunDTO itensRemun = converterXmlGrupoItensRemun(itensRemuns.get().getJSONObject(i));
                    if (itensRemun != null) {
                        remunPerApur.getItensRemun().add(itensRemun);
                    }
                }
            }else{
                ItensRemunDTO itensRemun = converterXmlGrupoItensRemun(infoJson.getJSONObject("itensRemun"));
                if (itensRemun != null) {
                    remunPerApur.getItensRemun().add(itensRemun);
                }
            }

        }
        return remunPerApur;
    }

    /**
     * The three numeric fields go through the BigDecimal helper. The codes stay as strings, except
     * indApurIR, which is mapped to its enum by export code.
     */
    private static ItensRemunDTO converterXmlGrupoItensRemun(JSONObject infoJson) throws JSONException {
        ItensRemunDTO itensRemun = new ItensRemunDTO();
        itensRemun.setCodRubr(ImportadorXmlUtils.retornarCampoNoFormatoString(infoJson, "codRubr"));
        itensRemun.setIdeTabRubr(ImportadorXmlUtils.retornarCampoNoFormatoString(infoJson, "ideTabRubr"));
        itensRemun.setQtdRubr(ImportadorXmlUtils.retornarCampoNoFormatoBigDecimal(infoJson, "qtdRubr"));
        itensRemun.setFatorRubr(ImportadorXmlUtils.retornarCampoNoFormatoBigDecimal(infoJson, "fatorRubr"));
        itensRemun.setVrRubr(ImportadorXmlUtils.retornarCampoNoFormatoBigDecimal(infoJson, "vrRubr"));
        // The enum lookup receives the string as read, so a missing indApurIR is passed to the
        // lookup as whatever the string helper returned.
        itensRemun.setIndApurIR(IndicativoTipoApuracaoIrType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(infoJson, "indApurIR")));
        // descFolha is read from the same item object, so each pay item carries at most one
        // discount group.
        itensRemun.setDescFolha(converterXmlGrupoDescFolha(infoJson));

        return itensRemun;
    }

    /**
     * Returns null when the item has no descFolha group. This method declares no JSONException
     * because it only uses the helper accessors.
     */
    private static DescFolhaDTO converterXmlGrupoDescFolha(JSONObject infoJson) {
        JSONObject descFolha = ImportadorXmlUtils.retornarJson(infoJson, "descFolha");
        if (descFolha == null) {
            return null;
        }

        DescFolhaDTO dto = new DescFolhaDTO();
        // tpDesc is the only field mapped to an enum. instFinanc, nrDoc and observacao are copied
        // as text.
        dto.setTpDesc(TipoDescontoEConsignadoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(descFolha, "tpDesc")));
        dto.setInstFinanc(ImportadorXmlUtils.retornarCampoNoFormatoString(descFolha, "instFinanc"));
        dto.setNrDoc(ImportadorXmlUtils.retornarCampoNoFormatoString(descFolha, "nrDoc"));
        dto.setObservacao(ImportadorXmlUtils.retornarCampoNoFormatoString(descFolha, "observacao"));

        return dto;
    }

    /**
     * Returns null when infoPerAnt is absent or JSON null. Otherwise it reads remunOrgSuc and the
     * optional idePeriodo groups.
     */
    private static InfoPerAntDTO converterXmlgrupoInfoPerAnt(JSONObject infoJson) throws JSONException {
        if (infoJson.isNull("infoPerAnt")) {
            return null;
        }

        InfoPerAntDTO infoPerAnt = new InfoPerAntDTO();
        // getJSONObject is safe here only because the isNull check above has ruled out an absent
        // or null key. A non-object value would still throw JSONException.
        infoPerAnt.setRemunOrgSuc(SimNaoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(infoJson.getJSONObject("infoPerAnt"), "remunOrgSuc")));

        // idePeriodo is optional. When it is absent, the DTO's idePeriodo property is left unset
        // instead of holding an empty list.
        if (!infoJson.getJSONObject("infoPerAnt").isNull("idePeriodo")) {
            infoPerAnt.setIdePeriodo(new ArrayList<>());
            Optional<JSONArray> idePeriodos = Optional.ofNullable(infoJson.getJSONObject("infoPerAnt").optJSONArray("idePeriodo"));

            if (idePeriodos.isPresent()) {
                for (int i = 0; i < idePeriodos.get().length(); i++) {
                    IdePeriodoDTO idePeriodo = converterXmlGrupoIdePeriodo(idePeriodos.get().getJSONObject(i));
                    if (idePeriodo != null) {
                        infoPerAnt.getIdePeriodo().add(idePeriodo);
                    }
                }
            } else {
                IdePeriodoDTO idePeriodo = converterXmlGrupoIdePeriodo(infoJson.getJSONObject("infoPerAnt").getJSONObject("idePeriodo"));
                if (idePeriodo != null) {
                    infoPerAnt.getIdePeriodo().add(idePeriodo);
                }
            }

        }

        return infoPerAnt;
    }

    /**
     * Each previous period keeps its own perRef plus the establishments paid in it. ideEstab is
     * optional and accepts the array-or-object form.
     */
    private static IdePeriodoDTO converterXmlGrupoIdePeriodo(JSONObject infoJson) throws JSONException {
        IdePeriodoDTO idePeriodo = new IdePeriodoDTO();
        idePeriodo.setPerRef(ImportadorXmlUtils.retornarCampoNoFormatoString(infoJson, "perRef"));

        if (!infoJson.isNull("ideEstab")) {
            idePeriodo.setIdeEstab(new ArrayList<>());

            Optional<JSONArray> ideEstabs = Optional.ofNullable(infoJson.optJSONArray("ideEstab"));

            if (ideEstabs.isPresent()) {
                for (int i = 0; i < ideEstabs.get().length(); i++) {
                    IdeEstabPerAntDTO ideEstabLotAnt = converterXmlGrupoIdeEstabLotAnt(ideEstabs.get().getJSONObject(i));
                    if (ideEstabLotAnt != null) {
                        idePeriodo.getIdeEstab().add(ideEstabLotAnt);
                    }
                }
            } else {
                IdeEstabPerAntDTO ideEstabLotAnt = converterXmlGrupoIdeEstabLotAnt(infoJson.getJSONObject("ideEstab"));
                if (ideEstabLotAnt != null) {
                    idePeriodo.getIdeEstab().add(ideEstabLotAnt);
                }
            }
        }

        return idePeriodo;
    }

    /**
     * Mirrors the current-period establishment converter but fills remunPerAnt, using the
     * previous-period remuneration converter for each entry.
     */
    private static IdeEstabPerAntDTO converterXmlGrupoIdeEstabLotAnt(JSONObject infoJson) throws JSONException {
        IdeEstabPerAntDTO ideEstabLotAnt = new IdeEstabPerAntDTO();

        ideEstabLotAnt.setTpInsc(ImportadorXmlUtils.retornarCampoNoFormatoString(infoJson, "tpInsc"));
        ideEstabLotAnt.setNrInsc(ImportadorXmlUtils.retornarCampoNoFormatoString(infoJson, "nrInsc"));

        if (!infoJson.isNull("remunPerAnt")) {
            ideEstabLotAnt.setRemunPerAnt(new ArrayList<>());

            Optional<JSONArray> remunPerAnts = Optional.ofNullable(infoJson.optJSONArray("remunPerAnt"));

            if (remunPerAnts.isPresent()) {
                for (int i = 0; i < remunPerAnts.get().length(); i++) {
                    RemunPerDTO remunPerAnt = converterXmlGrupoRemunPerAnt(remunPerAnts.get().getJSONObject(i));
                    if (remunPerAnt != null) {
                        ideEstabLotAnt.getRemunPerAnt().add(remunPerAnt);
                    }
                }
            } else {
                RemunPerDTO remunPerAnt = converterXmlGrupoRemunPerAnt(infoJson.getJSONObject("remunPerAnt"));
                if (remunPerAnt != null) {
                    ideEstabLotAnt.getRemunPerAnt().add(remunPerAnt);
                }
            }
        }
        return ideEstabLotAnt;
    }

    /**
     * Produces the same RemunPerDTO shape as the current-period converter. Both reuse
     * converterXmlGrupoItensRemun, so item parsing is identical in both periods.
     */
    private static RemunPerDTO converterXmlGrupoRemunPerAnt(JSONObject infoJson) throws JSONException {
        RemunPerDTO remunPerAnt = new RemunPerDTO();
        remunPerAnt.setMatricula(ImportadorXmlUtils.retornarCampoNoFormatoString(infoJson, "matricula"));

        if (!infoJson.isNull("itensRemun")) {
            remunPerAnt.setItensRemun(new ArrayList<>());

            Optional<JSONArray> itensRemuns = Optional.ofNullable(infoJson.optJSONArray("itensRemun"));

            if (itensRemuns.isPresent()) {
                for (int i = 0; i < itensRemuns.get().length(); i++) {
                    ItensRemunDTO itensRemun = converterXmlGrupoItensRemun(itensRemuns.get().getJSONObject(i));
                    if (itensRemun != null) {
                        remunPerAnt.getItensRemun().add(itensRemun);
                    }
                }
            } else {
                ItensRemunDTO itensRemun = converterXmlGrupoItensRemun(infoJson.getJSONObject("itensRemun"));
                if (itensRemun != null) {
                    remunPerAnt.getItensRemun().add(itensRemun);
                }
            }
        }
        return remunPerAnt;
    }

    /**
     * Reads indApuracao and perApur from ideEvento. Returns null, leaving the event header unset,
     * when the group is missing.
     */
    private static IdeEventoDTO converterXmlGrupoIdeEvento(JSONObject infoJson) throws JSONException {
        JSONObject ideEvento = ImportadorXmlUtils.retornarJson(infoJson, "ideEvento");
        if (ideEvento == null) {
            return null;
        }

        IdeEventoDTO ideEventoDto = new IdeEventoDTO();
        // indApuracao is converted to its enum by export code, while perApur is kept as the raw
        // text.
        ideEventoDto.setIndApuracao(IndicativoApuracaoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(ideEvento, "indApuracao")));
        ideEventoDto.setPerApur(ImportadorXmlUtils.retornarCampoNoFormatoString(ideEvento, "perApur"));

        return ideEventoDto;
    }

    /**
     * The exclusion path needs both the CPF and perApur. If either is missing, the method returns
     * null instead of a partial DTO, and that null is what converter hands back to its caller.
     */
    private static IntegracaoRemuneracaoRppsDTO converterExclusao(JSONObject infoJson) throws JSONException {
        String[] gruposComUltimoElementoCampoCpf = new String[]{"infoExclusao", "ideTrabalhador", "cpfTrab"};
        String cpf = ImportadorXmlUtils.retornarCampoNoFormatoString(infoJson, gruposComUltimoElementoCampoCpf);
        if (cpf == null) {
            return null;
        }

        // perApur is read from infoExclusao/ideFolhaPagto, not from ideEvento as on the full path.
        // It still ends up in the same IdeEventoDTO field.
        String[] gruposComUltimoElementoCampoPerApur = new String[]{"infoExclusao", "ideFolhaPagto", "perApur"};
        String perApur = ImportadorXmlUtils.retornarCampoNoFormatoString(infoJson, gruposComUltimoElementoCampoPerApur);
        if (perApur == null) {
            return null;
        }

        // The result carries only the worker CPF and the period. dmDev and indApuracao are never
        // set on this path.
        IntegracaoRemuneracaoRppsDTO dto = new IntegracaoRemuneracaoRppsDTO();
        dto.setIdeTrabalhador(new IdeTrabalhadorDTO());
        dto.setIdeEvento(new IdeEventoDTO());
        // The CPF is processed with the same helper and length 11 as on the full path, so both
        // paths store it the same way.
        dto.getIdeTrabalhador().setCpfTrab(ComunsEsocial.completarComZerosAEsquerdaGarantindoTamanho(11, cpf));
        dto.getIdeEvento().setPerApur(perApur);
        return dto;
    }
}
