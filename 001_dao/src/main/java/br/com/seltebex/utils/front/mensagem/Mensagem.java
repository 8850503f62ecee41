/*
 * Holds a message's type and text; toString joins them as type, colon, text.
 */
package br.com.seltebex.utils.front.mensagem;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Uma mensagem para o usuario, com o seu tipo.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class Mensagem {

    private TipoMensagem tipo;
    private String mensagem;

    public boolean isSucesso() {
        // Called on the constant, so a null tipo gives false instead of throwing.
        return TipoMensagem.SUCESSO.equals(tipo);
    }

    @Override
    public String toString() {
        // A null type prints as "null: texto".
        return tipo + ": " + mensagem;
    }
}
