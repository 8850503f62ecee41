/*
 * Builds an ideEmpregador XML fragment for one client. It looks up the client's ConfiguracaoModel
 * in DadosConfiguracaoSingleston and puts getTipoInscricao inside tpInsc and getNumeroInscricao
 * inside nrInsc.
 */
package br.com.seltebex.esocial.business.comunicacao.comuns.grupo;

import br.com.seltebex.esocial.business.singleton.DadosConfiguracaoSingleston;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;

import java.util.UUID;

public class MontadorGrupoIdeEmpregador {

    public static String montarIdeEmpregadorXml(UUID idCliente) {
        if(idCliente == null) {
            return null;
        }
        ConfiguracaoModel configuracao = DadosConfiguracaoSingleston.get().getConfiguracao(idCliente);
        // A null id or a client with no configuration gives null instead of a fragment, so callers
        // must check for it.
        if(configuracao == null) {
            return null;
        }
        // Values are appended as they are, without XML escaping, and a null value appears as the
        // text null.
        StringBuilder ideEmpregador = new StringBuilder();
        ideEmpregador.append("<ideEmpregador>");
            ideEmpregador.append("<tpInsc>");
                ideEmpregador.append(configuracao.getTipoInscricao());
            ideEmpregador.append("</tpInsc>");
            ideEmpregador.append("<nrInsc>");
                ideEmpregador.append(configuracao.getNumeroInscricao());
            ideEmpregador.append("</nrInsc>");
        ideEmpregador.append("</ideEmpregador>");
        return ideEmpregador.toString();
    }
}
