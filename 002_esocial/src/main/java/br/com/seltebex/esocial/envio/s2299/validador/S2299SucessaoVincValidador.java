/*
 * Validates the sucessaoVinc group according to mtvDeslig. When mtvDeslig is in
 * ValidadorUtils.MOTIVO_DESLIGAMENTO_SUCESSAO_VINC, the group is required. Its tpInsc and nrInsc
 * are then checked as in the other-employer check, and a CNPJ is also barred from
 * cnpjsClienteEstabelecimentos. For any other motive, a present group is itself an error.
 */
package br.com.seltebex.esocial.envio.s2299.validador;

import br.com.seltebex.esocial.business.integracao.s2299.dto.SucessaoVincDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class S2299SucessaoVincValidador {

    public static EsMensagens validar(final SucessaoVincDTO sucessaoVincDTO,
        final String mtvDeslig,
        final List<String> cnpjsClienteEstabelecimentos) {

        var esMensagens = new EsMensagens();

        if (ValidadorUtils.possuiValor(mtvDeslig, ValidadorUtils.MOTIVO_DESLIGAMENTO_SUCESSAO_VINC)) {

            // The method returns at once because every later check reads fields of the DTO.
            if (sucessaoVincDTO == null) {
                esMensagens.adicionarNovoErroNaoVazio("Sucessão do vínculo trabalhista/estatutário");
                return esMensagens;
            }

            // Only null counts as missing here, unlike the preenchido test used elsewhere. An
            // empty-string tpInsc therefore reaches the switch and lands in default as an invalid
            // type.
            if (sucessaoVincDTO.getTpInsc() == null) {
                esMensagens.adicionarNovoErroNaoVazio("Tipo de inscrição sucessão vinc");
            } else {

                switch (sucessaoVincDTO.getTpInsc()) {

                    case "1":
                        // An invalid CNPJ stops at this error; only a null or valid CNPJ goes on
                        // to the possuiCnpj test.
                        if (sucessaoVincDTO.getNrInsc() != null && !ValidadorDeDocumento.ehCnpjValido(sucessaoVincDTO.getNrInsc())) {
                            esMensagens.adicionarNovoErro("CNPJ do empregador sucessor inválido");

                        } else if (ValidadorUtils.possuiCnpj(sucessaoVincDTO.getNrInsc(), cnpjsClienteEstabelecimentos)) {
                            esMensagens.adicionarNovoErro("Número de inscrição do empregador sucessor deve ser diferente do CNPJ base do empregador e dos estabelecimentos");
                        }
                        break;

                    case "2":

                        if (sucessaoVincDTO.getNrInsc() != null && !ValidadorDeDocumento.ehCpfValido(sucessaoVincDTO.getNrInsc())) {
                            esMensagens.adicionarNovoErro("CPF do empregador sucessor inválido");
                        }
                        break;

                    default:
                        esMensagens.adicionarNovoErro("Tipo de inscrição sucessão vinc inválido");
                }
            }

            // This is also a plain null test, so this line does not report an empty-string nrInsc
            // as missing.
            if (sucessaoVincDTO.getNrInsc() == null) {
                esMensagens.adicionarNovoErroNaoVazio("Número de inscrição do empregador sucessor");
            }
        } else if (sucessaoVincDTO != null) {
            esMensagens.adicionarNovoErro("Sucessão do vínculo trabalhista/estatutário não deve ser preenchido");
        }
        return esMensagens;
    }
}
