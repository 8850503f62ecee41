/*
 * Checks contract observations one at a time or as a list. The list overload limits how many
 * entries there can be. It then runs the single-item overload on each entry and merges each result
 * into one EsMensagens.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.validador;

import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoObservacaoVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class CadIniTrabComVinculoObservacaoValidador {

    public static EsMensagens validar(CadIniTrabComVinculoObservacaoVO observacao) {

        EsMensagens esMensagens = new EsMensagens();

        // A null observation adds no error, so null entries inside a list are accepted too.
        if (observacao != null) {
            if (!ValidadorUtils.preenchido(observacao.getObservacao(), 1, 255)) {
                esMensagens.adicionarNovoErro("Observação do contrato incorreta ou excedeu o limite de caracteres");
            }
        }
        return esMensagens;
    }

    public static EsMensagens validar(List<CadIniTrabComVinculoObservacaoVO> observacoes) {

        EsMensagens esMensagens = new EsMensagens();

        // A null or empty list is valid and returns no messages.
        if (observacoes != null && !observacoes.isEmpty()) {

            // With more than 99 entries, only the count error is reported and no entry is checked.
            // Exactly 99 entries are still checked one by one.
            if (observacoes.size() > 99) {

                esMensagens.adicionarNovoErro("Observações excedeu o tamanho");

            } else {
                for (CadIniTrabComVinculoObservacaoVO observacao : observacoes) {
                    esMensagens.adicionar(validar(observacao));
                }
            }
        }
        return esMensagens;
    }
}
