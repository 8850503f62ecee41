/*
 * Validates the epcEpi group of one agNoc item. For 09.01.001 the group must be absent and nothing
 * inside it is checked. For any other code it must be present. The EPC efficiency fields follow
 * utilizEPC. utilizEPI is then passed to S2240EpiValidador and S2240EpiComplValidador, which
 * decide whether the epi list and the epiCompl group must exist.
 */
package br.com.seltebex.esocial.envio.s2240.validador;

import br.com.seltebex.esocial.business.integracao.s2240.dto.EpcEpiDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.types.sst.EsocialUtilizacaoEpcType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

/**
 * Validador do Grupo epcEpi do evento S-2240.
 */
public class S2240EpcEpiValidador {

    private static final String COD_AGENTE_NOCIVO_0901001 = "09.01.001";

    public static EsMensagens validar(EpcEpiDTO vo, String codAgNoc) {
        EsMensagens esMensagens = new EsMensagens();

        // The method returns here for 09.01.001 whether or not the group is present, so the inner
        // fields are never validated for that code.
        if (COD_AGENTE_NOCIVO_0901001.equals(codAgNoc)) {
            if (vo != null) {
                esMensagens.adicionarNovoErro("Grupo [epcEpi] não deve ser preenchido se o campo [codAgNoc] for igual a [" + COD_AGENTE_NOCIVO_0901001 + "].");
            }

            return esMensagens;
        } else {
            if (vo == null) {
                esMensagens.adicionarNovoErro("Grupo [epcEpi] não preenchido.");
                return esMensagens;
            }
        }

        if (!ValidadorUtils.preenchido(vo.getUtilizEPC())) {
            esMensagens.adicionarNovoErro("Campo [utilizEPC] não preenchido.");
        }

        // A null utilizEPC is not IMPLEMENTA, so it takes the else branch. Both efficiency fields
        // must then be empty, in addition to the not-filled error above.
        if (EsocialUtilizacaoEpcType.IMPLEMENTA.equals(vo.getUtilizEPC())) {
            if (!ValidadorUtils.preenchido(vo.getEficEpc())) {
                esMensagens.adicionarNovoErro("Campo [eficEpc] deve ser preenchido ser campo [utilizEPC] = [" + vo.getUtilizEPC() + "].");
            }

            if (!ValidadorUtils.preenchido(vo.getEficEpi())) {
                esMensagens.adicionarNovoErro("Campo [eficEpi] deve ser preenchido se o campo [utilizEPC] = [" + vo.getUtilizEPC() + "].");
            }
        } else {
            if (ValidadorUtils.preenchido(vo.getEficEpc())) {
                esMensagens.adicionarNovoErro("Campo [eficEpc] não deve ser preenchido se o campo [utilizEPC] = [" + vo.getUtilizEPC() + "].");
            }

            if (ValidadorUtils.preenchido(vo.getEficEpi())) {
                esMensagens.adicionarNovoErro("Campo [eficEpi] não deve ser preenchido se o campo [utilizEPC] = [" + vo.getUtilizEPC() + "].");
            }
        }

        if (!ValidadorUtils.preenchido(vo.getUtilizEPI())) {
            esMensagens.adicionarNovoErro("Campo [utilizEPI] não preenchido.");
        }

        // Both sub-validators run even when utilizEPI is missing. A null value is not UTILIZADO,
        // so epi and epiCompl must then be absent.
        esMensagens.adicionar(S2240EpiValidador.validar(vo.getEpi(), vo.getUtilizEPI()));
        esMensagens.adicionar(S2240EpiComplValidador.validar(vo.getEpiCompl(), vo.getUtilizEPI()));

        return esMensagens;
    }
}
