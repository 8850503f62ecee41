/*
 * Form state for sending a batch: the entity name, plus an EsMensagens object created up front for
 * messages.
 */
package br.com.seltebex.esocial.business.lote;

import br.com.seltebex.utils.front.mensagem.EsMensagens;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class EnvioLoteFormulario {

    private EsMensagens esMensagens = new EsMensagens();

    private String nomeEntidade;

}
