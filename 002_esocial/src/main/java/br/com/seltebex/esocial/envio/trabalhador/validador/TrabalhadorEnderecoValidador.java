/*
 * Enforces that an address has exactly one of its Brazilian or foreign parts and delegates field
 * checks to the matching validator. A list overload applies the same rule to each address in turn.
 */
package br.com.seltebex.esocial.envio.trabalhador.validador;

import br.com.seltebex.esocial.business.trabalhador.vo.edicao.TrabalhadorEnderecoVO;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class TrabalhadorEnderecoValidador {
    public static EsMensagens validar(TrabalhadorEnderecoVO endereco, List<String> tabela20, List<String> tabela06) {
        EsMensagens esMensagens = new EsMensagens();
        // A null address and an address with both parts empty produce the same single error, and
        // checking stops there.
        if (endereco == null || (endereco.getBrasil() == null && endereco.getExterior() == null)) {
            esMensagens.adicionarNovoErroNaoVazio("Dados do endereço não prenchidos");
            return esMensagens;
        }
        // Having both parts is rejected outright, before any field is checked.
        if (endereco.getBrasil() != null && endereco.getExterior() != null) {
            esMensagens.adicionarNovoErro("Preencha apenas o endereço do Brasil ou Exterior");
            return esMensagens;
        }

        // Exactly one part is non-null here, and the validator receiving null returns no messages,
        // so only the filled part is checked.
        esMensagens.adicionar(TrabalhadorEnderecoBrasilValidador.validar(endereco.getBrasil(), tabela20));
        esMensagens.adicionar(TrabalhadorEnderecoExteriorValidador.validar(endereco.getExterior(), tabela06));
        return esMensagens;
    }

    /**
     * A null or empty list yields no messages. Each address is validated on its own, so a null
     * entry reports the missing-address error.
     */
    public static EsMensagens validar(List<TrabalhadorEnderecoVO> enderecos, List<String> tabela20, List<String> tabela06) {
        EsMensagens esMensagens = new EsMensagens();
        if (enderecos != null && !enderecos.isEmpty()) {
            for (TrabalhadorEnderecoVO endereco : enderecos) {
                esMensagens.adicionar(validar(endereco, tabela20, tabela06));
            }
        }
        return esMensagens;
    }
}
