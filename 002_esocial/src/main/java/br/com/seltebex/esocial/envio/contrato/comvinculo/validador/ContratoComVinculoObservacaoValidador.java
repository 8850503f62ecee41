/*
 * Validates contract observations. The list method enforces a cap of 99 entries, then runs the
 * single-item check on each entry and merges every item's messages into one result.
 */
package br.com.seltebex.esocial.envio.contrato.comvinculo.validador;

import br.com.seltebex.esocial.business.contrato.comvinculo.vo.edicao.ContratoComVinculoObservacaoVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class ContratoComVinculoObservacaoValidador {

    public static EsMensagens validar(ContratoComVinculoObservacaoVO observacao) {

        EsMensagens esMensagens = new EsMensagens();

        if (observacao != null) {
            // A null observation is skipped, but a present one must hold text that passes the
            // bound check with 1 and 255.
            if (!ValidadorUtils.preenchido(observacao.getObservacao(), 1, 255)) {
                esMensagens.adicionarNovoErro("Observação do contrato incorreta ou excedeu o tamanho");
            }
        }

        return esMensagens;

    }

    public static EsMensagens validar(List<ContratoComVinculoObservacaoVO> observacoes) {

        EsMensagens esMensagens = new EsMensagens();

        if (observacoes != null && !observacoes.isEmpty()) {
            // With 100 or more entries, only the size message is reported and no item is
            // inspected. A null or empty list yields no messages.
            if (observacoes.size() > 99) {
                esMensagens.adicionarNovoErro("Observações excedeu o tamanho");
            } else {
                for (ContratoComVinculoObservacaoVO observacao : observacoes) {
                    esMensagens.adicionar(validar(observacao));
                }
            }
        }

        return esMensagens;

    }

}
