package br.com.seltebex.esocial.envio.configuracao;

import br.com.seltebex.utils.front.mensagem.EsMensagens;

import lombok.Data;

/**
 * @param xml          xml gerado para envio
 * @param esMensagens  mensagens geradas em tela ao montar o xml em caso de falha
 */
@Data
public class FormularioXml
{
    private String xml;
    /**
     * Starts as an empty EsMensagens, so callers can add messages without first checking for null.
     */
    private EsMensagens esMensagens = new EsMensagens();
}
