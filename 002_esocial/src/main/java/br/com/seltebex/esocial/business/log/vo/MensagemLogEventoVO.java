package br.com.seltebex.esocial.business.log.vo;

import java.math.BigInteger;

/**
 * VO de Mensagem de log de evento para ser exibida com a confirmação: Estou Ciente
 */
public class MensagemLogEventoVO {

    /**
     * Holds the LogHistoricoModel id. The generators set it from getIdLogHistorico.
     */
    private BigInteger idLogEvento;
    private String titulo;
    /**
     * Built by the event generators, with paragraphs separated by a blank line.
     */
    private String mensagem;

    public BigInteger getIdLogEvento() {
        return idLogEvento;
    }

    public String getTitulo() {
        return titulo;
    }

    public String getMensagem() {
        return mensagem;
    }

    public void setIdLogEvento(final BigInteger idLogEvento) {
        this.idLogEvento = idLogEvento;
    }

    public void setTitulo(final String titulo) {
        this.titulo = titulo;
    }

    public void setMensagem(final String mensagem) {
        this.mensagem = mensagem;
    }

}
