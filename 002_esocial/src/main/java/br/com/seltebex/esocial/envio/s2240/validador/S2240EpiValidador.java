/*
 * Validates the epi list of an epcEpi group against the EPI usage value. With UTILIZADO the list
 * must hold 1 to 50 items, each needing a docAval of 1 to 255 characters. With any other value,
 * null included, the list must be null or empty.
 */
package br.com.seltebex.esocial.envio.s2240.validador;

import br.com.seltebex.esocial.business.integracao.s2240.dto.EpiDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.types.sst.EsocialUtilizacaoEpiType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

/**
 * Validador do Grupo epi do evento S-2240.
 */
public class S2240EpiValidador {

    public static EsMensagens validar(List<EpiDTO> listaVo, EsocialUtilizacaoEpiType utilizEPI) {
        EsMensagens esMensagens = new EsMensagens();

        if (EsocialUtilizacaoEpiType.UTILIZADO.equals(utilizEPI)) {
            if (listaVo == null || listaVo.isEmpty()) {
                esMensagens.adicionarNovoErro("Grupo [epi] deve ser preenchido.");
                return esMensagens;
            }
        } else {
            if (listaVo != null && !listaVo.isEmpty()) {
                esMensagens.adicionarNovoErro("Grupo [epi] não deve ser preenchido.");
            }
            return esMensagens;
        }

        // Size is checked before the items, so a 51-item list reports only the size error.
        if (listaVo.size() > 50) {
            esMensagens.adicionarNovoErro("Grupo [epi] deve conter no máximo 50 itens.");
            return esMensagens;
        }

        for (EpiDTO vo : listaVo) {
            esMensagens.adicionar(validar(vo));
        }

        return esMensagens;
    }


    /**
     * A null entry gets its own message and skips the docAval check. For other entries, a missing
     * docAval and an out-of-range docAval share one combined message.
     */
    public static EsMensagens validar(EpiDTO vo) {
        EsMensagens esMensagens = new EsMensagens();

        if (vo == null) {
            esMensagens.adicionarNovoErro("Grupo [epi] da lista não preenchido.");
            return esMensagens;
        }

        if (!ValidadorUtils.preenchido(vo.getDocAval(), 1, 255)) {
            esMensagens.adicionarNovoErro("Campo [docAval] não preenchido ou deve ter entre 1 e 255 caracteres.");
        }

        return esMensagens;
    }
}
