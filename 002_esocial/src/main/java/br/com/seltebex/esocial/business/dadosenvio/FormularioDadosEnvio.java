/*
 * Pairs the sending-data VO with its messages for a form round trip; both start as empty
 * instances, so a newly built form needs no null checks.
 */
package br.com.seltebex.esocial.business.dadosenvio;

import br.com.seltebex.utils.front.mensagem.EsMensagens;
import lombok.Data;

@Data
public class FormularioDadosEnvio {
    private DadosEnvioVO dadosEnvio = new DadosEnvioVO();
    private EsMensagens esMensagens = new EsMensagens();
}
