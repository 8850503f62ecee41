/*
 * Carries the filters, paging input and result page of the log-history listing to and from
 * LogHistoricoBusiness.listarHistorico. That method validates the two date ranges and records
 * problems in esMensagens. When there are none, it fills pagina from the persistence search. A
 * form with errors comes back with pagina untouched.
 */
package br.com.seltebex.esocial.business.log;

import br.com.seltebex.esocial.business.log.vo.LogHistoricoListagemVO;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.types.TipoOperacaoLogType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.front.paginacao.Pagina;

import java.util.Date;

public class LogEventoHistoricoFormularioListagem {

    /**
     * listarHistorico reads this without a null check, so it must stay non-null whenever the form
     * is passed in.
     */
    private EsMensagens                           esMensagens       = new EsMensagens();

    // dados de pesquisa
    private String                                usuarioCriador;
    /**
     * Creation date range. listarHistorico rejects it only when both ends are set and the start is
     * after the end, so a start equal to the end is accepted.
     */
    private Date                                  dtInicioCriacao;
    private Date                                  dtFinalCriacao;
    private String                                usuarioCiente;
    /**
     * Range for the acknowledgement date, checked the same way as the creation range with its own
     * error message.
     */
    private Date                                  dtInicioCiente;
    private Date                                  dtFinalCiente;
    /**
     * Event, send type and operation filters, passed with the whole form to
     * LogHistoricoPersistence.buscarHistorico.
     */
    private ArquivoEsocial                        evento;
    private TipoEnvio                             tipoEnvio;
    private TipoOperacaoLogType                   tipoOperacao;

    // paginação
    private Integer                               numeroPaginaAtual;
    private Integer                               registrosPorPagina;
    /**
     * Set by listarHistorico to the converted rows of the current search plus the total count
     * reported by the persistence page.
     */
    private Pagina<LogHistoricoListagemVO>        pagina;

    public LogEventoHistoricoFormularioListagem() {
    }

    public EsMensagens getEsMensagens() {
        return esMensagens;
    }

    public String getUsuarioCriador() {
        return usuarioCriador;
    }

    public Date getDtInicioCriacao() {
        return dtInicioCriacao;
    }

    public Date getDtFinalCriacao() {
        return dtFinalCriacao;
    }

    public String getUsuarioCiente() {
        return usuarioCiente;
    }

    public Date getDtInicioCiente() {
        return dtInicioCiente;
    }

    public Date getDtFinalCiente() {
        return dtFinalCiente;
    }

    public ArquivoEsocial getEvento() {
        return evento;
    }

    public TipoEnvio getTipoEnvio() {
        return tipoEnvio;
    }

    public TipoOperacaoLogType getTipoOperacao() {
        return tipoOperacao;
    }

    public Integer getNumeroPaginaAtual() {
        return numeroPaginaAtual;
    }

    public Integer getRegistrosPorPagina() {
        return registrosPorPagina;
    }

    public Pagina<LogHistoricoListagemVO> getPagina() {
        return pagina;
    }

    public void setEsMensagens(final EsMensagens esMensagens) {
        this.esMensagens = esMensagens;
    }

    public void setUsuarioCriador(final String usuarioCriador) {
        this.usuarioCriador = usuarioCriador;
    }

    public void setDtInicioCriacao(final Date dtInicioCriacao) {
        this.dtInicioCriacao = dtInicioCriacao;
    }

    public void setDtFinalCriacao(final Date dtFinalCriacao) {
        this.dtFinalCriacao = dtFinalCriacao;
    }

    public void setUsuarioCiente(final String usuarioCiente) {
        this.usuarioCiente = usuarioCiente;
    }

    public void setDtInicioCiente(final Date dtInicioCiente) {
        this.dtInicioCiente = dtInicioCiente;
    }

    public void setDtFinalCiente(final Date dtFinalCiente) {
        this.dtFinalCiente = dtFinalCiente;
    }

    public void setEvento(final ArquivoEsocial evento) {
        this.evento = evento;
    }

    public void setTipoEnvio(final TipoEnvio tipoEnvio) {
        this.tipoEnvio = tipoEnvio;
    }

    public void setTipoOperacao(final TipoOperacaoLogType tipoOperacao) {
        this.tipoOperacao = tipoOperacao;
    }

    public void setNumeroPaginaAtual(final Integer numeroPaginaAtual) {
        this.numeroPaginaAtual = numeroPaginaAtual;
    }

    public void setRegistrosPorPagina(final Integer registrosPorPagina) {
        this.registrosPorPagina = registrosPorPagina;
    }

    public void setPagina(final Pagina<LogHistoricoListagemVO> pagina) {
        this.pagina = pagina;
    }

}
