/*
 * Converts the JSON form of an S-1210 payment event into an EvtPgtosDTO. The public converter
 * picks one of two paths. When "infoExclusao" holds a value, it takes only the worker CPF and the
 * payroll period from the exclusion group. Otherwise it builds the beneficiary group (CPF plus
 * each payment entry) and the event group (period) separately. Both paths finish by calling
 * limparListasComObjetosNulos on the DTO.
 */
package br.com.seltebex.esocial.business.importador.fase3.s1210;

import br.com.seltebex.esocial.business.importador.xml.ImportadorXmlUtils;
import br.com.seltebex.esocial.business.integracao.s1210.dto.EvtPgtosDTO;
import br.com.seltebex.esocial.business.integracao.s1210.dto.IdeBenefDTO;
import br.com.seltebex.esocial.business.integracao.s1210.dto.IdeEventoDTO;
import br.com.seltebex.esocial.business.integracao.s1210.dto.InfoPgtoDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.types.TipoPagamentoTerceiraFaseType;

import java.util.ArrayList;
import java.util.Optional;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConverterJsonParaEvtPgtoDTO {

    public static EvtPgtosDTO converter(JSONObject json) throws JSONException {
        // isNull is true both for a missing key and for an explicit JSON null, so the exclusion
        // path runs only when the key is present with a real value.
        if (!json.isNull("infoExclusao")) {
            return converterExclusao(json);
        } else {
            return converterOriginal(json);
        }
    }

    /**
     * This path never returns null itself: a missing CPF or period leaves ideBenef or ideEvento as
     * null inside an otherwise empty DTO.
     */
    private static EvtPgtosDTO converterOriginal(JSONObject json) throws JSONException {
        EvtPgtosDTO dto = new EvtPgtosDTO();
        dto.setIdeBenef(converterXmlGrupoIdeBenef(json));
        dto.setIdeEvento(converterXmlGrupoIdeEvento(json));
        dto.limparListasComObjetosNulos();
        return dto;
    }

    private static IdeBenefDTO converterXmlGrupoIdeBenef(JSONObject json) throws JSONException {
        String[] gruposComUltimoElementoCampo = {"ideBenef", "cpfBenef"};
        String cpf = ImportadorXmlUtils.retornarCampoNoFormatoString(json, gruposComUltimoElementoCampo);
        // Without a CPF the whole beneficiary group is dropped and infoPgto is not read at all.
        if (cpf == null) {
            return null;
        }
        IdeBenefDTO ideBenef = new IdeBenefDTO();
        // This path and the exclusion path both pass the CPF through the 11-length helper.
        ideBenef.setCpfBenef(ComunsEsocial.completarComZerosAEsquerdaGarantindoTamanho(11, cpf));
        // infoPgto can arrive as a JSON array when the element repeats, or as a single object.
        // optJSONArray yields null for the single-object form, so the else branch reads it with
        // getJSONObject instead.
        if (!json.getJSONObject("ideBenef").isNull("infoPgto")) {
            // The list is created only when infoPgto is present; otherwise getInfoPgto keeps
            // whatever the DTO starts with.
            ideBenef.setInfoPgto(new ArrayList<>());
            Optional<JSONArray> optional = Optional.ofNullable(json.getJSONObject("ideBenef").optJSONArray("infoPgto"));
            if (optional.isPresent()) {
                for (int i = 0; i < optional.get().length(); i++) {
                    InfoPgtoDTO infoPgto = converterXmlGrupoInfoPgto(optional.get().getJSONObject(i));
                    if (infoPgto != null) {
                        ideBenef.getInfoPgto().add(infoPgto);
                    }
                }
            } else {
                InfoPgtoDTO infoPgto = converterXmlGrupoInfoPgto(json.getJSONObject("ideBenef").getJSONObject("infoPgto"));
                if (infoPgto != null) {
                    ideBenef.getInfoPgto().add(infoPgto);
                }
            }
        }
        return ideBenef;
    }

    /**
     * Each field is read on its own through the shared helpers; tpPgto is mapped from its export
     * code to TipoPagamentoTerceiraFaseType.
     */
    private static InfoPgtoDTO converterXmlGrupoInfoPgto(JSONObject json) throws JSONException {
        InfoPgtoDTO infoPgto = new InfoPgtoDTO();
        infoPgto.setDtPgto(ImportadorXmlUtils.retornarCampoNoFormatoDate(json, "dtPgto"));
        infoPgto.setTpPgto(TipoPagamentoTerceiraFaseType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "tpPgto")));
        infoPgto.setPerRef(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "perRef"));
        infoPgto.setIdeDmDev(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "ideDmDev"));
        infoPgto.setVrLiq(ImportadorXmlUtils.retornarCampoNoFormatoBigDecimal(json, "vrLiq"));
        return infoPgto;
    }

    private static IdeEventoDTO converterXmlGrupoIdeEvento(JSONObject json) throws JSONException {
        String[] gruposComUltimoElementoCampo = {"ideEvento", "perApur"};
        String perApur = ImportadorXmlUtils.retornarCampoNoFormatoString(json, gruposComUltimoElementoCampo);
        // A missing period drops the whole event-identification group.
        if (perApur == null) {
            return null;
        }
        IdeEventoDTO ideEvento = new IdeEventoDTO();
        ideEvento.setPerApur(perApur);
        return ideEvento;
    }

    /**
     * Exclusion reads the CPF from infoExclusao/ideTrabalhador/cpfTrab and the period from
     * infoExclusao/ideFolhaPagto/perApur, and carries no payment entries. If either value is
     * missing it returns null, which callers report as a conversion error.
     */
    private static EvtPgtosDTO converterExclusao(JSONObject json) throws JSONException {
        String[] gruposComUltimoElementoCampoCpf = {"infoExclusao", "ideTrabalhador", "cpfTrab"};
        String cpf = ImportadorXmlUtils.retornarCampoNoFormatoString(json, gruposComUltimoElementoCampoCpf);
        if (cpf == null) {
            return null;
        }
        String[] gruposComUltimoElementoCampoPerApur = {"infoExclusao", "ideFolhaPagto", "perApur"};
        String perApur = ImportadorXmlUtils.retornarCampoNoFormatoString(json, gruposComUltimoElementoCampoPerApur);
        if (perApur == null) {
            return null;
        }
        EvtPgtosDTO dto = new EvtPgtosDTO();
        dto.setIdeBenef(new IdeBenefDTO());
        dto.setIdeEvento(new IdeEventoDTO());
        dto.getIdeBenef().setCpfBenef(ComunsEsocial.completarComZerosAEsquerdaGarantindoTamanho(11, cpf));
        dto.getIdeEvento().setPerApur(perApur);
        dto.limparListasComObjetosNulos();
        return dto;
    }
}
