package br.com.seltebex.utils;

/**
 * Validacao de CPF e CNPJ pelos digitos verificadores. Os numeros devem vir somente com digitos,
 * sem mascara (11 para CPF, 14 para CNPJ); numeros com todos os digitos iguais sao rejeitados.
 */
public final class ValidadorDeDocumento {

    private static final int[] PESOS_CNPJ = { 6, 5, 4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2 };

    private ValidadorDeDocumento() {
    }

    public static boolean ehCpfValido(String cpf) {
        if (!somenteDigitos(cpf, 11) || todosIguais(cpf)) {
            return false;
        }
        return digitoCpf(cpf, 9) == cpf.charAt(9) - '0' && digitoCpf(cpf, 10) == cpf.charAt(10) - '0';
    }

    public static boolean ehCnpjValido(String cnpj) {
        if (!somenteDigitos(cnpj, 14) || todosIguais(cnpj)) {
            return false;
        }
        return digitoCnpj(cnpj, 12) == cnpj.charAt(12) - '0' && digitoCnpj(cnpj, 13) == cnpj.charAt(13) - '0';
    }

    /**
     * Preenchido (nao nulo e nao em branco) e com no maximo tamanhoMaximo caracteres.
     */
    public static boolean preenchido(String valor, int tamanhoMaximo) {
        return valor != null && !valor.isBlank() && valor.length() <= tamanhoMaximo;
    }

    /** Digito verificador na posicao informada, calculado sobre os digitos anteriores (pesos de 2 em diante, da direita). */
    private static int digitoCpf(String cpf, int posicao) {
        int soma = 0;
        for (int i = 0; i < posicao; i++) {
            soma += (cpf.charAt(i) - '0') * (posicao + 1 - i);
        }
        int resto = soma % 11;
        return resto < 2 ? 0 : 11 - resto;
    }

    /** Digito verificador na posicao 12 ou 13, com os pesos 2 a 9 repetidos da direita para a esquerda. */
    private static int digitoCnpj(String cnpj, int posicao) {
        int deslocamento = PESOS_CNPJ.length - posicao;
        int soma = 0;
        for (int i = 0; i < posicao; i++) {
            soma += (cnpj.charAt(i) - '0') * PESOS_CNPJ[deslocamento + i];
        }
        int resto = soma % 11;
        return resto < 2 ? 0 : 11 - resto;
    }

    private static boolean somenteDigitos(String valor, int tamanho) {
        if (valor == null || valor.length() != tamanho) {
            return false;
        }
        for (int i = 0; i < tamanho; i++) {
            if (valor.charAt(i) < '0' || valor.charAt(i) > '9') {
                return false;
            }
        }
        return true;
    }

    private static boolean todosIguais(String valor) {
        return valor.chars().allMatch(c -> c == valor.charAt(0));
    }
}
