/*
 * Validates every ProcJudTrabDTO in the list, requiring tpTrib, nrProcJud and codSusp on each. A
 * null or empty list produces no messages.
 */
package br.com.seltebex.esocial.envio.s2299.validador;

import br.com.seltebex.esocial.business.integracao.s2299.dto.ProcJudTrabDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class S2299ProcJudTrabValidador {

    public static EsMensagens validar(final List<ProcJudTrabDTO> procJudTrabList) {
        var esMensagens = new EsMensagens();

        if (procJudTrabList != null && !procJudTrabList.isEmpty()) {
            // Each entry is checked on its own and the loop never stops early. For example, three
            // entries all missing codSusp call adicionarNovoErroNaoVazio three times with the same
            // label, and nothing tells which entry failed.
            for (var procJudTrab : procJudTrabList) {
                if (!ValidadorUtils.preenchido(procJudTrab.getTpTrib())) {
                    esMensagens.adicionarNovoErroNaoVazio("Abrangência da decisão - tpTrib");
                }
                if (!ValidadorUtils.preenchido(procJudTrab.getNrProcJud())) {
                    esMensagens.adicionarNovoErroNaoVazio("Número do processo judicial");
                }
                if (!ValidadorUtils.preenchido(procJudTrab.getCodSusp())) {
                    esMensagens.adicionarNovoErroNaoVazio("Código do indicativo da suspensão");
                }
            }
        }
        return esMensagens;
    }
}
