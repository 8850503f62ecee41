/*
 * Checks the optional main phone and e-mail of a worker's contact block. Blank fields are skipped
 * and a null contact yields no messages; both errors can be reported together.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.validador;

import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoContatoVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.mail.ValidadorDeEmail;

public class CadIniTrabComVinculoContatoValidador{

    public static EsMensagens validar(CadIniTrabComVinculoContatoVO contato){
        EsMensagens esMensagens = new EsMensagens();

        if (contato != null) {

            if(ValidadorUtils.preenchido(contato.getFonePrinc())){
                // A filled phone must be digits only and have a length within the 10 to 13 range
                // applied by ValidadorUtils.tamanhoValido.
                if(!ValidadorUtils.tamanhoValido(contato.getFonePrinc(), 10,13)
                        || !ValidadorUtils.somenteNumeros(contato.getFonePrinc())){
                    esMensagens.adicionarNovoErro("Número de telefone inválido");
                }
            }

            if(ValidadorUtils.preenchido(contato.getEmailPrinc())){
                // A filled e-mail must have a length of 6 to 60 and must also pass
                // ValidadorDeEmail.
                if (!ValidadorUtils.tamanhoValido(contato.getEmailPrinc(), 6, 60)
                        || !ValidadorDeEmail.ehValido(contato.getEmailPrinc())) {
                    esMensagens.adicionarNovoErro("Endereço eletrônico inválido");
                }
            }
        }

        return esMensagens;
    }
}
