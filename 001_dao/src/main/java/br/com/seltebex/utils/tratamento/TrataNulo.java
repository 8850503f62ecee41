package br.com.seltebex.utils.tratamento;

/**
 * Valores para exibir no lugar de nulos.
 */
public final class TrataNulo {

    private TrataNulo() {
    }

    /**
     * O proprio texto, ou "" quando nulo.
     */
    public static String getString(String texto) {
        return texto == null ? "" : texto;
    }
}
