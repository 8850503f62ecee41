/*
 * Pairs a generic result with the messages produced while obtaining it.
 */
package br.com.seltebex.utils.model;

import br.com.seltebex.utils.front.mensagem.EsMensagens;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Um resultado acompanhado das mensagens produzidas ao obte-lo.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class ResultadoComMensagem<T> {

    private T resultado;
    /**
     * Non-null after the no-argument constructor, but the all-arguments constructor or the setter
     * may replace it with null.
     */
    private EsMensagens esMensagens = new EsMensagens();
}
