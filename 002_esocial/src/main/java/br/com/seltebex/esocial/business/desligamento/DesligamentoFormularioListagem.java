/*
 * Form for the termination listing. It carries the filter and paging values sent to the
 * persistence layer and receives the resulting page of listing VOs, plus the messages returned to
 * the screen.
 */
package br.com.seltebex.esocial.business.desligamento;

import br.com.seltebex.esocial.business.desligamento.vo.listagem.DesligamentoListagemVO;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.front.paginacao.Pagina;

import java.util.Date;

public class DesligamentoFormularioListagem {

    /**
     * Starts non-null so messages can be added without a check.
     */
    private EsMensagens esMensagens = new EsMensagens();

    /**
     * Filter values read by DesligamentoPersistence.listarPaginado when the form is passed in by
     * DesligamentoBusiness.listar.
     */
    private String nome;
    private String cpf;
    private String matricula;
    private Date dataInicio;
    private Date dataFim;
    /**
     * Paging values; Integer, so they may be null when the screen does not send them.
     */
    private Integer numeroPaginaAtual;
    private Integer registrosPorPagina;

    /**
     * Filled by DesligamentoBusiness.listar with the converted records of the requested page and
     * the total count of matching records.
     */
    private Pagina<DesligamentoListagemVO> paginaDesligamento;

    public EsMensagens getEsMensagens() {
        return this.esMensagens;
    }

    public String getNome() {
        return this.nome;
    }

    public String getCpf() {
        return this.cpf;
    }

    public String getMatricula() {
        return this.matricula;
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

    public Pagina<DesligamentoListagemVO> getPaginaDesligamento() {
        return this.paginaDesligamento;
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

    public void setPaginaDesligamento(final Pagina<DesligamentoListagemVO> paginaDesligamento) {
        this.paginaDesligamento = paginaDesligamento;
    }
}
