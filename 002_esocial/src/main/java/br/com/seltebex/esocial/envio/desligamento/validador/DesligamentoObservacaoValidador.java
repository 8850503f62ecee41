/*
 * Validates termination notes: a single note's text must be 1 to 255 characters, and a list may
 * hold at most 99 notes, each checked by the single-note overload with its messages merged into
 * one result.
 */
package br.com.seltebex.esocial.envio.desligamento.validador;

import br.com.seltebex.esocial.business.desligamento.vo.edicao.DesligamentoObservacaoVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class DesligamentoObservacaoValidador
{
    public static EsMensagens validar(DesligamentoObservacaoVO observacao)
    {
        EsMensagens esMensagens = new EsMensagens();

        // A null note yields no error; only a note that is present with text outside 1..255
        // characters does.
        if(observacao != null
                && !ValidadorUtils.preenchido(observacao.getObservacao(), 1, 255))
        {
            esMensagens.adicionarNovoErro("Observação do desligamento incorreto ou excedeu o limite de caracteres");
        }

        return esMensagens;
    }

    public static EsMensagens validar(List<DesligamentoObservacaoVO> lista)
    {
        EsMensagens esMensagens = new EsMensagens();

        if(lista == null || lista.isEmpty())
        {
            return esMensagens;
        }

        // With more than 99 entries, returns one error without checking any note.
        if(lista.size() > 99)
        {
            esMensagens.adicionarNovoErro("Observações excedeu o tamanho");
            return esMensagens;
        }

        for(DesligamentoObservacaoVO observacao : lista)
        {
            esMensagens.adicionar(validar(observacao));
        }

        return esMensagens;
    }
}
