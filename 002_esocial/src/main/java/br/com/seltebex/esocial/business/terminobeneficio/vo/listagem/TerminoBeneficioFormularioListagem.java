/*
 * Carries the search criteria and paging state of the benefit-termination listing, together with
 * the page of results. The filters are nome, cpf, nrBeneficio and the dataInicio to dataFim pair,
 * and the paging state is numeroPaginaAtual and registrosPorPagina; all are set through setters.
 * pagina holds the TerminoBeneficioListagemVO rows returned for those criteria. Values are stored
 * as given with no checks, so any of them may be null.
 */
package br.com.seltebex.esocial.business.terminobeneficio.vo.listagem;

import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.front.paginacao.Pagina;

import java.util.Date;

public class TerminoBeneficioFormularioListagem {

    /**
     * Starts as a fresh EsMensagens so a new form already has a message holder to read or fill.
     */
    private EsMensagens esMensagens = new EsMensagens();

    private String nome;

    private String cpf;

    private String nrBeneficio;

    private Date dataInicio;

    private Date dataFim;

    /**
     * Boxed Integer rather than int, so an unset page number or page size stays null instead of
     * defaulting to zero.
     */
    private Integer numeroPaginaAtual;

    private Integer registrosPorPagina;

    private Pagina<TerminoBeneficioListagemVO> pagina;

    public TerminoBeneficioFormularioListagem() {
        super();
    }

    public EsMensagens getEsMensagens() {
        return this.esMensagens;
    }

    public String getNome() {
        return this.nome;
    }

    public String getCpf() {
        return this.cpf;
    }

    public String getNrBeneficio() {
        return this.nrBeneficio;
    }

    public Date getDataInicio() {
        return this.dataInicio;
    }

    public Date getDataFim() {
        return this.dataFim;
    }

    public Integer getNumeroPaginaAtual() {
        return this.numeroPaginaAtual;
    }

    public Integer getRegistrosPorPagina() {
        return this.registrosPorPagina;
    }

    public Pagina<TerminoBeneficioListagemVO> getPagina() {
        return this.pagina;
    }

    public void setEsMensagens(final EsMensagens esMensagens) {
        this.esMensagens = esMensagens;
    }

    public void setNome(final String nome) {
        this.nome = nome;
    }

    public void setCpf(final String cpf) {
        this.cpf = cpf;
    }

    public void setNrBeneficio(final String nrBeneficio) {
        this.nrBeneficio = nrBeneficio;
    }

    public void setDataInicio(final Date dataInicio) {
        this.dataInicio = dataInicio;
    }

    public void setDataFim(final Date dataFim) {
        this.dataFim = dataFim;
    }

    public void setNumeroPaginaAtual(final Integer numeroPaginaAtual) {
        this.numeroPaginaAtual = numeroPaginaAtual;
    }

    public void setRegistrosPorPagina(final Integer registrosPorPagina) {
        this.registrosPorPagina = registrosPorPagina;
    }

    public void setPagina(final Pagina<TerminoBeneficioListagemVO> pagina) {
        this.pagina = pagina;
    }
}
