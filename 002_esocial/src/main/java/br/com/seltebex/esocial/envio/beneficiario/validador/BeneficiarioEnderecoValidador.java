/*
 * Checks a beneficiary address and gathers the errors into one EsMensagens. An address that is
 * null, or has neither part filled, gets one error, and an address with both parts filled is
 * rejected.
 */
package br.com.seltebex.esocial.envio.beneficiario.validador;

import br.com.seltebex.esocial.business.beneficiario.vo.edicao.BeneficiarioEnderecoVO;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class BeneficiarioEnderecoValidador {

    public EsMensagens validar(BeneficiarioEnderecoVO endereco, List<String> tabela06, List<String> tabela20) {
        EsMensagens validacao = new EsMensagens();
        if (endereco == null || (endereco.getBrasil() == null && endereco.getExterior() == null)) {
            validacao.adicionarNovoErro("Endereço não preenchido");
        } else {
            if (endereco.getBrasil() != null && endereco.getExterior() != null) {
                validacao.adicionarNovoErro("Preencha apenas o endereço do Brasil ou Exterior");
                // Returning here skips both part validators, so this is the only error for a
                // conflicting address.
                return validacao;
            }

            // Both part validators run here, and one of them receives a null part.
            validacao.adicionar(new BeneficiarioEnderecoBrasilValidador().validar(endereco.getBrasil(), tabela20));
            validacao.adicionar(new BeneficiarioEnderecoExteriorValidador().validar(endereco.getExterior(), tabela06));
        }

        return validacao;
    }

}
