/*
 * Checks the epiCompl group against the EPI usage value from its parent epcEpi group. The group is
 * required and checked field by field only when the usage is UTILIZADO; with any other value it
 * must be absent. Each missing field adds its own message rather than stopping at the first.
 */
package br.com.seltebex.esocial.envio.s2240.validador;

import br.com.seltebex.esocial.business.integracao.s2240.dto.EpiComplDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.types.sst.EsocialUtilizacaoEpiType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

/**
 * Validador do Grupo epiCompl do evento S-2240.
 */
public class S2240EpiComplValidador {

    public static EsMensagens validar(EpiComplDTO vo, EsocialUtilizacaoEpiType utilizEPI) {
        EsMensagens esMensagens = new EsMensagens();

        // A null utilizEPI takes the else branch, so any supplied group is rejected and its fields
        // are not inspected.
        if (EsocialUtilizacaoEpiType.UTILIZADO.equals(utilizEPI)) {
            if (vo == null) {
                esMensagens.adicionarNovoErro("Grupo [epiCompl] deve ser preenchido.");
                return esMensagens;
            }
        } else {
            if (vo != null) {
                esMensagens.adicionarNovoErro("Grupo [epiCompl] não deve ser preenchido.");
            }
            return esMensagens;
        }

        // Each of the six fields is checked only for presence. Their values are not compared
        // against allowed options here.
        if (!ValidadorUtils.preenchido(vo.getMedProtecao())) {
            esMensagens.adicionarNovoErro("Campo [medProtecao] não preenchido.");
        }

        if (!ValidadorUtils.preenchido(vo.getCondFuncto())) {
            esMensagens.adicionarNovoErro("Campo [condFuncto] não preenchido.");
        }

        if (!ValidadorUtils.preenchido(vo.getUsoInint())) {
            esMensagens.adicionarNovoErro("Campo [usoInint] não preenchido.");
        }

        if (!ValidadorUtils.preenchido(vo.getPrzValid())) {
            esMensagens.adicionarNovoErro("Campo [przValid] não preenchido.");
        }

        if (!ValidadorUtils.preenchido(vo.getPeriodicTroca())) {
            esMensagens.adicionarNovoErro("Campo [periodicTroca] não preenchido.");
        }

        if (!ValidadorUtils.preenchido(vo.getHigienizacao())) {
            esMensagens.adicionarNovoErro("Campo [higienizacao] não preenchido.");
        }

        return esMensagens;
    }
}
