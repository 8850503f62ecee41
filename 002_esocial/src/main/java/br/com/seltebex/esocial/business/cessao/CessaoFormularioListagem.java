/*
 * Carries search filters and paging input in from the caller and takes the resulting page of
 * cessão rows back out. An EsMensagens that starts empty travels with it. CessaoBusiness.listar
 * passes the whole form to CessaoPersistence.listarPaginado and then stores the converted page on
 * the same object.
 */
package br.com.seltebex.esocial.business.cessao;

import br.com.seltebex.esocial.business.cessao.vo.listagem.CessaoListagemVO;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.front.paginacao.Pagina;

import java.util.Date;

public class CessaoFormularioListagem {

    private EsMensagens esMensagens = new EsMensagens();

    // FILTROS
    private String nome;
    private String cpf;
    private String matricula;
    private Date dataInicio;
    /**
     * These filters reach persistence only through the form object itself, since listar passes the
     * form unchanged.
     */
    private Date dataFim;

    // PAGINACAO
    private Integer numeroPaginaAtual;
    /**
     * The paging inputs may be null, as CessaoBusiness.listar substitutes a fresh form with none
     * of them set when it receives null.
     */
    private Integer registrosPorPagina;

    /**
     * Null until CessaoBusiness.listar sets it with the converted rows and the persistence count.
     */
    private Pagina<CessaoListagemVO> pagina;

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

    public Pagina<CessaoListagemVO> getPagina() {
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

    public void setPagina(final Pagina<CessaoListagemVO> pagina) {
        this.pagina = pagina;
    }

}
