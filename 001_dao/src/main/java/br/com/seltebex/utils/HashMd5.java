/*
 * Computes a text's MD5 through MessageDigest and renders the 16 digest bytes with HexFormat, two
 * lowercase digits per byte.
 */
package br.com.seltebex.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

/**
 * MD5 de um texto (codificado em UTF-8), em 32 digitos hexadecimais minusculos.
 */
public class HashMd5 {

    public String hashMd5(String texto) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(texto.getBytes(StandardCharsets.UTF_8));
            return HexFormat.of().formatHex(hash);
        } catch (NoSuchAlgorithmException e) {
            // MD5 missing is wrapped unchecked so callers need no throws clause; a null text
            // throws NullPointerException at getBytes.
            throw new IllegalStateException("Algoritmo MD5 indisponível", e);
        }
    }
}
