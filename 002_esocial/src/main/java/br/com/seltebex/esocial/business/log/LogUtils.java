/*
 * Builds a user label from CPF and name. An all-digit CPF gets the mask from inserirMascaraCpf,
 * any other CPF is kept as given, and the name follows after " - " when both are present. Both
 * blank give an empty string.
 */
package br.com.seltebex.esocial.business.log;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

public class LogUtils {

    public static String gerarIdentificacaoUsuario(String cpf, String nome) {
        StringBuilder identificacao = new StringBuilder();
        if (ValidadorUtils.preenchido(cpf)) {
            if (cpf.matches("[0-9]*")) {
                identificacao.append(ComunsEsocial.inserirMascaraCpf(cpf));
            } else {
                identificacao.append(cpf);
            }
        }
        if (ValidadorUtils.preenchido(nome)) {
            if (identificacao.length() > 0) {
                identificacao.append(" - ");
            }
            identificacao.append(nome);
        }
        return identificacao.toString();
    }

}
