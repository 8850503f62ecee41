/*
 * Validates the optional employment-succession group of an S-1200 record. A null DTO yields an
 * empty EsMensagens. Otherwise the inscription type, the inscription number and the admission date
 * are each checked, and every error is accumulated with no early return.
 */
package br.com.seltebex.esocial.envio.s1200.validador;

import br.com.seltebex.esocial.business.integracao.s1200.dto.SucessaoVincDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class S1200SucessaoVincValidador {

    public static EsMensagens validar(SucessaoVincDTO sucessaoVincDTO, List<String> cnpjsClienteEstabelecimentos) {
        EsMensagens esMensagens = new EsMensagens();

        if (sucessaoVincDTO != null) {
            
            if (!ValidadorUtils.preenchido(sucessaoVincDTO.getTpInsc())) {
                esMensagens.adicionarNovoErroNaoVazio("Tipo de inscrição sucessão vínculo");
            } else {
                switch (sucessaoVincDTO.getTpInsc()) {
                    // Type "1" takes the number as a CNPJ: it must be valid and must not match the
                    // employer's or its establishments' CNPJs, as gathered by the caller.
                    case "1":
                        if (sucessaoVincDTO.getNrInsc() != null && !ValidadorDeDocumento.ehCnpjValido(sucessaoVincDTO.getNrInsc())) {
                            esMensagens.adicionarNovoErro("CNPJ do empregador anterior");
                        } else if (ValidadorUtils.possuiCnpj(sucessaoVincDTO.getNrInsc(), cnpjsClienteEstabelecimentos)) {
                            esMensagens.adicionarNovoErro("Número de inscrição do empregador anterior deve ser diferente do CNPJ base do empregador e dos estabelecimentos");
                        }
                        break;
                    case "2":
                        // Type "2" takes the number as a CPF and checks only its validity, not
                        // whether it matches the client's own records.
                        if (sucessaoVincDTO.getNrInsc() != null && !ValidadorDeDocumento.ehCpfValido(sucessaoVincDTO.getNrInsc())) {
                            esMensagens.adicionarNovoErro("CPF empregador anterior inválido");
                        }
                        break;
                    default:
                        esMensagens.adicionarNovoErro("Tipo de inscrição sucessão vínculo inválido");
                        break;
                }
            }

            // Runs whatever the type was, so a blank number gives a not-empty error even after a
            // type error.
            if (!ValidadorUtils.preenchido(sucessaoVincDTO.getNrInsc())) {
                esMensagens.adicionarNovoErroNaoVazio("Número de inscrição do empregador anterior");
            }

            if (sucessaoVincDTO.getDtAdm() == null) {
                esMensagens.adicionarNovoErroNaoVazio("Data de admissão do trabalhador - sucessão vínculo");
            }
        }

        return esMensagens;
    }
}
