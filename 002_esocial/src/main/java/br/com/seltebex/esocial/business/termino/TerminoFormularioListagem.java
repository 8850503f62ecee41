/*
 * Carries the listing filters and paging in, and the resulting page out. TerminoBusiness.listar
 * hands this form to TerminoPersistence.listarPaginado and sets paginaTermino on the same instance
 * it returns.
 */
package br.com.seltebex.esocial.business.termino;

import br.com.seltebex.esocial.business.termino.vo.listagem.TerminoListagemVO;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.front.paginacao.Pagina;

import java.util.Date;

public class TerminoFormularioListagem {

    /**
     * Starts empty so messages can be added without a null check.
     */
    private EsMensagens esMensagens = new EsMensagens();

    /**
     * The filter fields go to TerminoPersistence.listarPaginado inside the form, and how each one
     * narrows the search is decided there.
     */
    private String nome;
    private String cpf;
    private String matricula;
    private String codCateg;
    private Date dataInicio;
    private Date dataFim;

    /**
     * Paging values are boxed and may arrive null. The persistence call receives them as they are,
     * without defaults being set here.
     */
    private Integer numeroPaginaAtual;
    private Integer registrosPorPagina;

    /**
     * Overwritten on each listing with one page of listing VOs and the total count taken from the
     * model page.
     */
    private Pagina<TerminoListagemVO> paginaTermino;

    public EsMensagens getEsMensagens() {
        return esMensagens;
    }

    public String getNome() {
        return nome;
    }

    public String getCpf() {
        return cpf;
    }

    public String getMatricula() {
        return matricula;
    }

    public String getCodCateg() {
        return codCateg;
    }

    public Date getDataInicio() {
        return dataInicio;
    }

    public Date getDataFim() {
        return dataFim;
    }

    public Integer getNumeroPaginaAtual() {
        return numeroPaginaAtual;
    }

    public Integer getRegistrosPorPagina() {
        return registrosPorPagina;
    }

    public Pagina<TerminoListagemVO> getPaginaTermino() {
        return paginaTermino;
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

    public void setMatricula(final String matricula) {
        this.matricula = matricula;
    }

    public void setCodCateg(final String codCateg) {
        this.codCateg = codCateg;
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

    public void setPaginaTermino(final Pagina<TerminoListagemVO> paginaTermino) {
        this.paginaTermino = paginaTermino;
    }


}
