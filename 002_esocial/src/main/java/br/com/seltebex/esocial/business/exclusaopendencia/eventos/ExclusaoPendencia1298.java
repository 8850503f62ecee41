/*
 * Answers every exclusion request with a newly constructed EsMensagens and reads or changes no
 * data.
 */
package br.com.seltebex.esocial.business.exclusaopendencia.eventos;

import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class ExclusaoPendencia1298 {

    public EsMensagens excluirComTransacaoAberta() {

        return new EsMensagens();
    }

}
