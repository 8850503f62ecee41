/*
 * Validates the transfTit group. When mtvDeslig is "34", the group is required and needs a valid
 * CPF for the new holder that differs from cpfTrab, plus a birth date. With any other or null
 * mtvDeslig, the group must be absent.
 */
package br.com.seltebex.esocial.envio.s2299.validador;

import br.com.seltebex.esocial.business.integracao.s2299.dto.TransfTitDTO;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class S2299TransfTitValidador {

    public static EsMensagens validar(final TransfTitDTO transfTitDTO, final String mtvDeslig, final String cpfTrab) {

        var esMensagens = new EsMensagens();

        if (mtvDeslig != null && mtvDeslig.equals("34")) {

            if (transfTitDTO == null) {
                esMensagens.adicionarNovoErroNaoVazio("Transferência de titularidade do empregado doméstico");
                return esMensagens;
            }

            // cpfSubstitudo has no separate null test; ehCpfValido alone decides, and the message
            // covers both missing and invalid.
            if (!ValidadorDeDocumento.ehCpfValido(transfTitDTO.getCpfSubstitudo())) {
                esMensagens.adicionarNovoErro("CPF do novo titular não preenchido ou inválido");

            } else if (cpfTrab != null && transfTitDTO.getCpfSubstitudo().equals(cpfTrab)) {
                esMensagens.adicionarNovoErro("CPF do novo titular deve ser diferente do cpf do trabalhador");
            }

            // This is checked independently of the CPF result, so both errors can appear together.
            if (transfTitDTO.getDtNascto() == null) {
                esMensagens.adicionarNovoErroNaoVazio("Data de nascimento do novo titular");
            }

        } else if (transfTitDTO != null) {
            esMensagens.adicionarNovoErro("Transferência de titularidade do empregado doméstico não deve ser preenchido");
        }
        return esMensagens;
    }
}
