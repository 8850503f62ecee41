/*
 * A form object pairing a configuration view with messages, both created up front so neither
 * starts null.
 */
package br.com.seltebex.esocial.business.configuracao;

import br.com.seltebex.utils.front.mensagem.EsMensagens;
import lombok.Data;

@Data
public class FormularioConfiguracao {

    private ConfiguracaoVO configuracao = new ConfiguracaoVO();

    private EsMensagens esMensagens = new EsMensagens();
    
}
