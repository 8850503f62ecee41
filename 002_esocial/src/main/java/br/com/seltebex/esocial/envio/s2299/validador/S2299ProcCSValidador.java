/*
 * Checks the optional Proc CS group: a null ProcCSDTO returns an empty EsMensagens, while a
 * present one must carry nrProcJud or it gets a single not-empty error.
 */
package br.com.seltebex.esocial.envio.s2299.validador;

import br.com.seltebex.esocial.business.integracao.s2299.dto.ProcCSDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class S2299ProcCSValidador {

    public static EsMensagens validar(final ProcCSDTO procCSDTO) {

        var esMensagens = new EsMensagens();
        if (procCSDTO != null) {
            if (!ValidadorUtils.preenchido(procCSDTO.getNrProcJud())) {
                esMensagens.adicionarNovoErroNaoVazio("N° Processo Judicial - Proc CS");
            }
        }
        return esMensagens;
    }
}
