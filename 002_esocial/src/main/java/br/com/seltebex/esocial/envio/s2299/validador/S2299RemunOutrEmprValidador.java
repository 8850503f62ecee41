/*
 * Validates each RemunOutrEmprDTO in the list and gathers the messages for all entries into one
 * EsMensagens. For each entry it checks tpInsc and the matching document format of nrInsc, and it
 * rejects a CNPJ found in cnpjsClienteEstabelecimentos. It also requires nrInsc, requires codCateg
 * to be among tabela01 and requires a positive vlrRemunOE.
 */
package br.com.seltebex.esocial.envio.s2299.validador;

import br.com.seltebex.esocial.business.integracao.s2299.dto.RemunOutrEmprDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class S2299RemunOutrEmprValidador {

    public static EsMensagens validar(final List<RemunOutrEmprDTO> remunOutrEmprList,
        final List<String> cnpjsClienteEstabelecimentos,
        final List<String> tabela01) {

        var esMensagens = new EsMensagens();

        for (var remunOutrEmpr : remunOutrEmprList) {

            if (!ValidadorUtils.preenchido(remunOutrEmpr.getTpInsc())) {
                esMensagens.adicionarNovoErroNaoVazio("Tipo de inscrição remuneração outra empresa");

            } else {

                // tpInsc chooses the document rule: "1" checks nrInsc as a CNPJ, "2" checks it as
                // a CPF, and any other filled value is an invalid type.
                switch (remunOutrEmpr.getTpInsc()) {

                    case "1":
                        // A null nrInsc skips the format check and falls through to the possuiCnpj
                        // call. Its absence is reported by the required check further down.
                        if (remunOutrEmpr.getNrInsc() != null && !ValidadorDeDocumento.ehCnpjValido(remunOutrEmpr.getNrInsc())) {
                            esMensagens.adicionarNovoErro("CNPJ do contribuínte inválido");

                        } else if (ValidadorUtils.possuiCnpj(remunOutrEmpr.getNrInsc(), cnpjsClienteEstabelecimentos)) {
                            esMensagens.adicionarNovoErro("Número de inscrição do contribuínte sucessor deve ser diferente do CNPJ base do empregador e dos estabelecimentos");
                        }
                        break;

                    case "2":
                        if (remunOutrEmpr.getNrInsc() != null && !ValidadorDeDocumento.ehCpfValido(remunOutrEmpr.getNrInsc())) {
                            esMensagens.adicionarNovoErro("CPF do contribuínte inválido");
                        }
                        break;

                    default:
                        esMensagens.adicionarNovoErro("Tipo de inscrição remuneração outra empresa inválido");
                }
            }
            // This runs for every entry whether or not tpInsc was filled or valid, so the
            // missing-number error is never suppressed by the type checks above.
            if (!ValidadorUtils.preenchido(remunOutrEmpr.getNrInsc())) {
                esMensagens.adicionarNovoErroNaoVazio("Número de inscrição do contribuinte");
            }

            // possuiValor matches codCateg against the allowed codes passed in as tabela01.
            if (!ValidadorUtils.possuiValor(remunOutrEmpr.getCodCateg(), tabela01)) {
                esMensagens.adicionarNovoErro("Código da categória da remuneração de outra empresa inválido");
            }

            // Compared through doubleValue, which keeps the fraction: 0.75 is positive and passes,
            // while zero or a negative amount is rejected.
            if (remunOutrEmpr.getVlrRemunOE() == null
                || remunOutrEmpr.getVlrRemunOE().doubleValue() <= 0) {
                esMensagens.adicionarNovoErro("Valor da remuneração de outra empresa inválido");
            }
        }
        return esMensagens;
    }
}
