/*
 * Validates a foreign address: the country must be in tabela06, street name, number and city are
 * required within length bounds, and complement, district and postal code are checked only when
 * present. A null address yields no messages, so the caller can pass it unconditionally.
 */
package br.com.seltebex.esocial.envio.trabalhador.validador;

import br.com.seltebex.esocial.business.trabalhador.vo.edicao.TrabalhadorEnderecoExteriorVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class TrabalhadorEnderecoExteriorValidador {
    public static EsMensagens validar(TrabalhadorEnderecoExteriorVO endereco, List<String> tabela06) {
        EsMensagens esMensagens = new EsMensagens();
        if (endereco != null) {
            // The residence country is required to match a code in tabela06, unlike the optional
            // street type of Brazilian addresses.
            if (!ValidadorUtils.possuiValor(endereco.getPaisResid(), tabela06)) {
                esMensagens.adicionarNovoErroNaoVazio("Código do país não preenchido ou incorreto");
            }
            if (!ValidadorUtils.preenchido(endereco.getDscLograd(), 1, 100)) {
                esMensagens.adicionarNovoErroNaoVazio("Descrição do logradouro");
            }
            if (!ValidadorUtils.preenchido(endereco.getNrLograd(), 1, 10)) {
                esMensagens.adicionarNovoErroNaoVazio("Número do logradouro");
            }
            if (ValidadorUtils.preenchido(endereco.getComplemento())) {
                if (!ValidadorUtils.tamanhoValido(endereco.getComplemento(), 1, 30)) {
                    esMensagens.adicionarNovoErro("Complemento do logradouro excedeu o tamanho.");
                }
            }
            if (ValidadorUtils.preenchido(endereco.getBairro())) {
                if (!ValidadorUtils.tamanhoValido(endereco.getBairro(), 1, 90)) {
                    esMensagens.adicionarNovoErro("Nome do bairro/distrito excedeu o tamanho.");
                }
            }
            // The city name is required, with preenchido's bounds 2 and 50.
            if (!ValidadorUtils.preenchido(endereco.getNmCid(), 2, 50)) {
                esMensagens.adicionarNovoErroNaoVazio("Nome da cidade");
            }
            // The postal code is optional; when given it must pass tamanhoValido with bounds 4 and
            // 12. Its format is not checked, only its length.
            if (ValidadorUtils.preenchido(endereco.getCodPostal())) {
                if (!ValidadorUtils.tamanhoValido(endereco.getCodPostal(), 4, 12)) {
                    esMensagens.adicionarNovoErro("Código postal");
                }
            }
        }
        return esMensagens;
    }
}
