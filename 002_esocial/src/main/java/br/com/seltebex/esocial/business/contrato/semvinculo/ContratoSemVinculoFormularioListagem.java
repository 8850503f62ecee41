/*
 * Serves as both the search input and the result of listar: the filter and paging fields are
 * handed whole to the persistence query. listar then writes the resulting page back into this same
 * object and returns it.
 */
package br.com.seltebex.esocial.business.contrato.semvinculo;

import br.com.seltebex.esocial.business.contrato.semvinculo.vo.listagem.ContratoSemVinculoListagemVO;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.front.paginacao.Pagina;

import java.util.Date;

public class ContratoSemVinculoFormularioListagem {

    /**
     * Starts non-null so callers can add messages without a null check.
     */
    private EsMensagens esMensagens = new EsMensagens();
    private String nome;
    private String cpf;
    private String codCateg;
    private String matricula;
    private Date dataInicio;
    private Date dataFim;
    /**
     * Paging inputs are boxed, so they may be null; how persistence treats null is decided there.
     */
    private Integer numeroPaginaAtual;
    private Integer registrosPorPagina;
    /**
     * Null until listar sets it; it holds only the converted records of the requested page, while
     * its total reflects every matching record.
     */
    private Pagina<ContratoSemVinculoListagemVO> pagina;

    public EsMensagens getEsMensagens() {
        return esMensagens;
    }

    public String getNome() {
        return nome;
    }

    public String getCpf() {
        return cpf;
    }

    public String getCodCateg() {
        return codCateg;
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

    public Integer getNumeroPaginaAtual() {
        return numeroPaginaAtual;
    }

    public Integer getRegistrosPorPagina() {
        return registrosPorPagina;
    }

    public Pagina<ContratoSemVinculoListagemVO> getPagina() {
        return pagina;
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

    public void setCodCateg(final String codCateg) {
        this.codCateg = codCateg;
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

    public void setNumeroPaginaAtual(final Integer numeroPaginaAtual) {
        this.numeroPaginaAtual = numeroPaginaAtual;
    }

    public void setRegistrosPorPagina(final Integer registrosPorPagina) {
        this.registrosPorPagina = registrosPorPagina;
    }

    public void setPagina(final Pagina<ContratoSemVinculoListagemVO> pagina) {
        this.pagina = pagina;
    }
}
