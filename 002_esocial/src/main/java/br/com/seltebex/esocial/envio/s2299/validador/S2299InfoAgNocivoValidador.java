/*
 * Checks the harmful-agent group of an establishment entry against the social security regime. The
 * group must be present under the general regime and absent under any other, and when present, its
 * exposure degree must be one of the codes in tabela02.
 */
package br.com.seltebex.esocial.envio.s2299.validador;

import br.com.seltebex.esocial.business.integracao.s2299.dto.InfoAgNocivoDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.types.RegimePrevidenciarioType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class S2299InfoAgNocivoValidador {
    public static EsMensagens validar(InfoAgNocivoDTO infoAgNocivo, List<String> tabela02, RegimePrevidenciarioType tpRegPrev){
        var esMensagens = new EsMensagens();

        if(tpRegPrev.equals(RegimePrevidenciarioType.GERAL)) {
            if(infoAgNocivo == null) {
                esMensagens.adicionarNovoErro("Informação Agente Nocivo deve ser preenchida.");
            }
        }else {
            if(infoAgNocivo != null) {
                esMensagens.adicionarNovoErro("Informação Agente Nocivo não deve ser preenchida.");
            }
        }

        // This runs after the presence check, so a group that should be absent still has its
        // degree validated; a null grauExp is not reported.
        if(infoAgNocivo != null) {
            if(infoAgNocivo.getGrauExp() != null) {
                if(!ValidadorUtils.possuiValor(infoAgNocivo.getGrauExp().getCodigoExportacao(), tabela02)) {
                    esMensagens.adicionarNovoErro("Grau de exposição a agentes nocivos inválido.");
                }
            }
        }

        return esMensagens;
    }
}
