package br.com.seltebex.utils.mail;

import java.util.regex.Pattern;

/**
 * Confere o formato de um endereco de e-mail: parte local, "@" e um dominio com ao menos um ponto
 * e terminacao de duas ou mais letras. Nao verifica se o endereco existe.
 */
public final class ValidadorDeEmail {

    private static final Pattern FORMATO = Pattern.compile(
            "^[A-Za-z0-9_%+-]+(\\.[A-Za-z0-9_%+-]+)*@[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?(\\.[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?)*\\.[A-Za-z]{2,}$");

    private ValidadorDeEmail() {
    }

    public static boolean ehValido(String email) {
        return email != null && FORMATO.matcher(email).matches();
    }
}
