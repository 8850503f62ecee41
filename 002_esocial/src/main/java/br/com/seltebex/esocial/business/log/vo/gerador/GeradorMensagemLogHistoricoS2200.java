/*
 * Builds the acknowledgement notice for an S-2200 history-log record: a title, a multi-paragraph
 * message and the record id. gerarMsgCiente is the entry point and hands the record's send type,
 * operation type and description to the two private builders. The message closes by telling the
 * user that clicking "Estou Ciente" records the confirmation.
 */
package br.com.seltebex.esocial.business.log.vo.gerador;

import br.com.seltebex.esocial.business.log.vo.IGeradorMensagemLogHistorico;
import br.com.seltebex.esocial.business.log.vo.MensagemLogEventoVO;
import br.com.seltebex.esocial.model.log.LogHistoricoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.types.TipoOperacaoLogType;

/**
 * Classe de geração de mensagem de log de historico para o S-2200
 */
public class GeradorMensagemLogHistoricoS2200 implements IGeradorMensagemLogHistorico {

    @Override
    public MensagemLogEventoVO gerarMsgCiente(final LogHistoricoModel model) {
        final MensagemLogEventoVO vo = new MensagemLogEventoVO();
        // The notice id is the history-log id itself.
        vo.setIdLogEvento(model.getIdLogHistorico());
        vo.setTitulo(montarTitulo(model.getTipoEnvio(), model.getTipoOperacao()));
        vo.setMensagem(montarMensagem(model.getDescricaoEvento(), model.getTipoEnvio(), model.getTipoOperacao()));
        return vo;
    }

    /**
     * Both arguments must be non-null. For example, with send-type description D and operation
     * description O, the title is "Comunicado - D - Cadastro inicial - " followed by the S_2200
     * code, then "  -  O", where the two spaces on each side of the last dash are literal.
     */
    private String montarTitulo(final TipoEnvio tipoEnvio, final TipoOperacaoLogType tipoOperacao) {
        final StringBuilder builder = new StringBuilder();
        builder.append("Comunicado - ");
        builder.append(tipoEnvio.getDescricao());
        builder.append(" - Cadastro inicial - ");
        builder.append(ArquivoEsocial.S_2200.getArquivo());
        builder.append("  -  ");
        builder.append(tipoOperacao.getDescricao());
        return builder.toString();
    }

    private String montarMensagem(final String descricaoEvento, final TipoEnvio tipoEnvio, final TipoOperacaoLogType tipoOperacao) {
        final StringBuilder builder = new StringBuilder();
        builder.append("O cadastro inicial ");
        builder.append(ArquivoEsocial.S_2200.getArquivo());
        builder.append(" do(a) servidor(a) ");
        // The description is inserted as is, and a null value appends the text "null", as
        // StringBuilder does.
        builder.append(descricaoEvento);
        builder.append(" teve os campos ");
        // INTEGRACAO always says "retificado(s)", whatever the send type. IMPORTACAO says
        // "alterado(s)" only for INCLUSAO and "retificado(s)" for every other send type. Any other
        // operation type adds no field list, so "teve os campos " runs straight into the closing
        // sentence.
        if (TipoOperacaoLogType.INTEGRACAO.equals(tipoOperacao)) {
            builder.append("categoria e/ou regime trabalhista retificado(s). ");
        } else if (TipoOperacaoLogType.IMPORTACAO.equals(tipoOperacao)) {
            builder.append("categoria e/ou regime trabalhista e/ou regime previdenciário ");
            if (TipoEnvio.INCLUSAO.equals(tipoEnvio)) {
                builder.append("alterado(s). ");
            } else {
                builder.append("retificado(s). ");
            }
        }
        builder.append("Está alteração requer que todos os eventos periódicos já enviados ao governo sejam excluídos e reenviados.");
        // Two newlines leave a blank line between the paragraphs of the message.
        builder.append("\n\n");
        builder.append("O processo de exclusão e reenvio dos eventos periódicos deve ser realizado manualmente no SRH.");
        builder.append("\n\n");
        builder.append("Ao clicar em \"Estou Ciente\", sua confirmação será registrada no log do sistema.");
        return builder.toString();
    }

}
