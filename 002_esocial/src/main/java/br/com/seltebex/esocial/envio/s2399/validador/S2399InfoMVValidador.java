/*
 * Validates the infoMV group only when it carries remunOutrEmpr data. In that case it requires
 * indMV and hands the other-employer remuneration, the establishment CNPJs and tabela01 to
 * S2399RemunOutrEmprValidador.
 */
package br.com.seltebex.esocial.envio.s2399.validador;

import br.com.seltebex.esocial.business.integracao.s2399.dto.InfoMVDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class S2399InfoMVValidador {

    public static EsMensagens validar(InfoMVDTO infoMVDTO, List<String> tabela01, List<String> cnpjsClienteEstabelecimentos) {
        EsMensagens esMensagens = new EsMensagens();
        // A missing group or a missing remunOutrEmpr returns no messages, so indMV is never
        // checked on its own.
        if (infoMVDTO == null || infoMVDTO.getRemunOutrEmpr() == null) {
            return esMensagens;
        }
        if (!ValidadorUtils.preenchido(infoMVDTO.getIndMV())) {
            esMensagens.adicionarNovoErroNaoVazio("Indicador de desconto da contribuição previdenciária do trabalhador");
        }

        esMensagens.adicionar(S2399RemunOutrEmprValidador.validar(infoMVDTO.getRemunOutrEmpr(), cnpjsClienteEstabelecimentos, tabela01));

        return esMensagens;
    }
}
