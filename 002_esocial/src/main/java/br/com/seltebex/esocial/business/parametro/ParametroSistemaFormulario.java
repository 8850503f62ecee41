/*
 * Form for the system parameter screen: its values in the DTO plus the messages to show.
 */
package br.com.seltebex.esocial.business.parametro;

import br.com.seltebex.utils.front.mensagem.EsMensagens;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ParametroSistemaFormulario {

    private EsMensagens esMensagens = new EsMensagens();

    private ParametroSistemaDto dto = new ParametroSistemaDto();

}
