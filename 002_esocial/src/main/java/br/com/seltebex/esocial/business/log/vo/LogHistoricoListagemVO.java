/*
 * Flattens a history-log record into a listing row of plain values. The event, send type and
 * operation type become display strings, while the id, users, dates and description are copied as
 * they are. The model constructor fills every field at once. The no-argument constructor and the
 * setters let a row be built or changed one field at a time.
 */
package br.com.seltebex.esocial.business.log.vo;

import br.com.seltebex.esocial.model.log.LogHistoricoModel;

import java.math.BigInteger;
import java.util.Date;

/**
 * VO da listagem de historico
 */
public class LogHistoricoListagemVO {

    /**
     * Same identifier the generators place in MensagemLogEventoVO as idLogEvento.
     */
    private BigInteger idLogHistorico;
    private String usuarioCriador;
    private Date dtCriacao;
    /**
     * Holds the event code text from ArquivoEsocial.getArquivo(), not the enum value itself.
     */
    private String evento;
    /**
     * Holds the description text of the send type, not the TipoEnvio value.
     */
    private String tipoEnvio;
    /**
     * Holds the description text of the operation type, not the TipoOperacaoLogType value.
     */
    private String tipoOperacao;
    private String descricaoEvento;
    /**
     * The acknowledging user and date are copied exactly as the record holds them.
     */
    private String usuarioCiente;
    private Date dtCiente;

    public LogHistoricoListagemVO(final LogHistoricoModel model) {
        // A null model leaves every field null instead of failing. A non-null model must have its
        // event, send type and operation type set, because all three are dereferenced without a
        // check.
        if (model != null) {
            this.idLogHistorico = model.getIdLogHistorico();
            this.usuarioCriador = model.getUsuarioCriador();
            this.dtCriacao = model.getDataCriacao();
            this.evento = model.getEvento().getArquivo();
            this.tipoEnvio = model.getTipoEnvio().getDescricao();
            this.tipoOperacao = model.getTipoOperacao().getDescricao();
            this.descricaoEvento = model.getDescricaoEvento();
            this.usuarioCiente = model.getUsuarioCiente();
            this.dtCiente = model.getDataCiente();
        }
    }

    public BigInteger getIdLogHistorico() {
        return idLogHistorico;
    }

    public String getUsuarioCriador() {
        return usuarioCriador;
    }

    public Date getDtCriacao() {
        return dtCriacao;
    }

    public String getEvento() {
        return evento;
    }

    public String getTipoEnvio() {
        return tipoEnvio;
    }

    public String getTipoOperacao() {
        return tipoOperacao;
    }

    public String getDescricaoEvento() {
        return descricaoEvento;
    }

    public String getUsuarioCiente() {
        return usuarioCiente;
    }

    public Date getDtCiente() {
        return dtCiente;
    }

    public void setIdLogHistorico(final BigInteger idLogHistorico) {
        this.idLogHistorico = idLogHistorico;
    }

    public void setUsuarioCriador(final String usuarioCriador) {
        this.usuarioCriador = usuarioCriador;
    }

    public void setDtCriacao(final Date dtCriacao) {
        this.dtCriacao = dtCriacao;
    }

    public void setEvento(final String evento) {
        this.evento = evento;
    }

    public void setTipoEnvio(final String tipoEnvio) {
        this.tipoEnvio = tipoEnvio;
    }

    public void setTipoOperacao(final String tipoOperacao) {
        this.tipoOperacao = tipoOperacao;
    }

    public void setDescricaoEvento(final String descricaoEvento) {
        this.descricaoEvento = descricaoEvento;
    }

    public void setUsuarioCiente(final String usuarioCiente) {
        this.usuarioCiente = usuarioCiente;
    }

    public void setDtCiente(final Date dtCiente) {
        this.dtCiente = dtCiente;
    }

    /**
     * Empty row for code that fills its fields through the setters.
     */
    public LogHistoricoListagemVO() {
    }

}
