package br.com.seltebex.utils.front;

import java.util.UUID;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Uma opcao de um campo de selecao da tela: o valor enviado e o texto exibido.
 * Valores numericos e UUID sao guardados como texto.
 */
@Getter
@Setter
@NoArgsConstructor
public class OpcaoParaSelect {

    private String valor;
    private String texto;

    public OpcaoParaSelect(String valor, String texto) {
        this.valor = valor;
        this.texto = texto;
    }

    public OpcaoParaSelect(Integer valor, String texto) {
        this(valor == null ? null : valor.toString(), texto);
    }

    public OpcaoParaSelect(UUID valor, String texto) {
        this(valor == null ? null : valor.toString(), texto);
    }
}
