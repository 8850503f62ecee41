package br.com.seltebex.utils;

/**
 * Violacao de uma regra de negocio. E unchecked: e lancada de metodos que nao declaram throws e
 * tratada por quem quer mostrar a mensagem ao usuario.
 */
public class ExcecaoDeNegocio extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public ExcecaoDeNegocio(String mensagem) {
        super(mensagem);
    }
}
