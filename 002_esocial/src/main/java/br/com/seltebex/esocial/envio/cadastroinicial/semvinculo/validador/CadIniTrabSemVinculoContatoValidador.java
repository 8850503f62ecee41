/*
 * Checks the optional phone and e-mail of a worker's contact block and returns any errors found.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.semvinculo.validador;

import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculoContatoVO;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.mail.ValidadorDeEmail;

public class CadIniTrabSemVinculoContatoValidador {

    public static EsMensagens validar(CadIniTrabSemVinculoContatoVO contato) {
        EsMensagens esMensagens = new EsMensagens();
        
        if (contato == null) {
            return esMensagens;
        }
        
        // A null phone or e-mail is skipped, but any non-null value, even an empty one, is
        // checked.
        if (contato.getFonePrinc() != null) {
            // Length is checked first, so a 9-character value reports the count error even if it
            // also has non-digits. Only digits are accepted, with 10 to 13 of them.
            if (contato.getFonePrinc().length() < 10 || contato.getFonePrinc().length() > 13) {
                esMensagens.adicionarNovoErro("Número de telefone do trabalhador com erro na quantidade de digitos");
            } else if (!contato.getFonePrinc().matches("[0-9]+")) {
                esMensagens.adicionarNovoErro("Número de telefone do trabalhador aceita apenas digitos");
            }
        }
        
        if (contato.getEmailPrinc() != null) {
            // E-mail must be 6 to 60 characters before the format check is run.
            if (contato.getEmailPrinc().length() < 6 || contato.getEmailPrinc().length() > 60) {
                esMensagens.adicionarNovoErro("Endereço eletrônico do trabalhador com erro na quantidade de caracteres");
            } else if (!ValidadorDeEmail.ehValido(contato.getEmailPrinc())) {
                esMensagens.adicionarNovoErro("Endereço eletrônico inválido");
            }
        }
        
        return esMensagens;
    }

}
