/*
 * Builds an ideTransmissor XML fragment for one client. It looks up the client's DadosEnvioModel
 * in DadosConfiguracaoSingleston and puts getTipoTransmissor inside tpInsc and
 * getInscricaoTransmissor inside nrInsc.
 */
package br.com.seltebex.esocial.business.comunicacao.comuns.grupo;

import br.com.seltebex.esocial.business.singleton.DadosConfiguracaoSingleston;
import br.com.seltebex.esocial.model.configuracao.DadosEnvioModel;

import java.util.UUID;

public class MontadorGrupoIdeTransmissor {

    public static String montarIdeTransmissorXml(UUID idCliente) {
        if(idCliente == null) {
            return null;
        }
        DadosEnvioModel dadosEnvio = DadosConfiguracaoSingleston.get().getDadosEnvio(idCliente);
        // A null id or a client with no sending data gives null instead of a fragment, so callers
        // must check for it.
        if(dadosEnvio == null) {
            return null;
        }
        // Values are appended as they are, without XML escaping, and a null value appears as the
        // text null.
        StringBuilder ideTransmissor = new StringBuilder();
        ideTransmissor.append("<ideTransmissor>");
            ideTransmissor.append("<tpInsc>");
                ideTransmissor.append(dadosEnvio.getTipoTransmissor());
            ideTransmissor.append("</tpInsc>");
            ideTransmissor.append("<nrInsc>");
                ideTransmissor.append(dadosEnvio.getInscricaoTransmissor());
            ideTransmissor.append("</nrInsc>");
        ideTransmissor.append("</ideTransmissor>");
        return ideTransmissor.toString();
    }
}
