/*
 * Mutable form holding the batch listing filters (event, CPF, name, registration number, date
 * range and eSocial error code), the paging settings, messages and a result page. LoteControlador
 * passes one instance to LoteDAO both for the batch page and for each batch's item query, so every
 * filter set here narrows both the batches and the items used to derive their status.
 */
package br.com.seltebex.esocial.business.lote;

import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.front.paginacao.Pagina;

import java.util.Date;

public class LoteFormularioListagem {

    /**
     * Starts non-null, but the setter accepts any value, including null.
     */
    private EsMensagens esMensagens = new EsMensagens();
    private ArquivoEsocial evento;
    private String cpf;
    private String nome;
    private String matricula;
    /**
     * The getters return the stored Date objects themselves, so a caller that mutates one changes
     * the filter kept in this form.
     */
    private Date dataInicio;
    private Date dataFim;
    private String codigoErroEsocial;
    /**
     * Boxed Integer, so the paging settings can be null when a caller never sets them.
     */
    private Integer numeroPaginaAtual;
    private Integer registrosPorPagina;

    private Pagina<LoteVO> paginaLote;

    public EsMensagens getEsMensagens() {
        return esMensagens;
    }

    public ArquivoEsocial getEvento() {
        return evento;
    }

    public String getCpf() {
        return cpf;
    }

    public String getNome() {
        return nome;
    }

    public String getMatricula() {
        return matricula;
    }

    public Date getDataInicio() {
        return dataInicio;
    }

    public Date getDataFim() {
        return dataFim;
    }

    public String getCodigoErroEsocial() {
        return codigoErroEsocial;
    }

    public Integer getNumeroPaginaAtual() {
        return numeroPaginaAtual;
    }

    public Integer getRegistrosPorPagina() {
        return registrosPorPagina;
    }

    public Pagina<LoteVO> getPaginaLote() {
        return paginaLote;
    }

    public void setEsMensagens(final EsMensagens esMensagens) {
        this.esMensagens = esMensagens;
    }

    public void setEvento(final ArquivoEsocial evento) {
        this.evento = evento;
    }

    public void setCpf(final String cpf) {
        this.cpf = cpf;
    }

    public void setNome(final String nome) {
        this.nome = nome;
    }

    public void setMatricula(final String matricula) {
        this.matricula = matricula;
    }

    public void setDataInicio(final Date dataInicio) {
        this.dataInicio = dataInicio;
    }

    public void setDataFim(final Date dataFim) {
        this.dataFim = dataFim;
    }

    public void setCodigoErroEsocial(final String codigoErroEsocial) {
        this.codigoErroEsocial = codigoErroEsocial;
    }

    public void setNumeroPaginaAtual(final Integer numeroPaginaAtual) {
        this.numeroPaginaAtual = numeroPaginaAtual;
    }

    public void setRegistrosPorPagina(final Integer registrosPorPagina) {
        this.registrosPorPagina = registrosPorPagina;
    }

    public void setPaginaLote(final Pagina<LoteVO> paginaLote) {
        this.paginaLote = paginaLote;
    }

}
