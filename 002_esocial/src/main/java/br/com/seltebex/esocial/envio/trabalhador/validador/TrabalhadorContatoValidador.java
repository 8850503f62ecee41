/*
 * Checks the optional contact block: a missing contact, phone or e-mail produces no error, and
 * only values that are present are checked.
 */
package br.com.seltebex.esocial.envio.trabalhador.validador;

import br.com.seltebex.esocial.business.trabalhador.vo.edicao.TrabalhadorContatoVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.mail.ValidadorDeEmail;

public class TrabalhadorContatoValidador {
    public static EsMensagens validar(TrabalhadorContatoVO contato) {
        EsMensagens esMensagens = new EsMensagens();
        if (contato != null) {
            // A present phone must pass tamanhoValido with bounds 10 and 13 and contain only
            // digits; an 11-digit numeric string passes, one with a hyphen fails.
            if (ValidadorUtils.preenchido(contato.getFonePrinc())) {
                if (!ValidadorUtils.tamanhoValido(contato.getFonePrinc(),10,13) || !ValidadorUtils.somenteNumeros(contato.getFonePrinc())) {
                    esMensagens.adicionarNovoErro("Número de telefone inválido");
                }
            }
            if (ValidadorUtils.preenchido(contato.getEmailPrinc())) {
                // The length check runs before the e-mail format check, and either failing adds a
                // single message.
                if (!ValidadorUtils.tamanhoValido(contato.getEmailPrinc(),6,60) || !ValidadorDeEmail.ehValido(contato.getEmailPrinc())) {
                    esMensagens.adicionarNovoErro("Endereço eletrônico inválido");
                }
            }
        }
        return esMensagens;
    }
}
