/*
 * Carries the benefit listing form. It holds the filters (name, CPF, benefit number, start and end
 * dates), the paging request, the resulting page of listing rows and the messages for the user.
 * All fields are plain values read and written through accessors. There is no validation or
 * default value except for the message set.
 */
package br.com.seltebex.esocial.business.beneficio;

import br.com.seltebex.esocial.business.beneficio.vo.listagem.BeneficioListagemVO;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.front.paginacao.Pagina;

import java.util.Date;

public class BeneficioFormularioListagem {

    /**
     * Created empty so messages can be added straight away. Every other field stays null until it
     * is set.
     */
    private EsMensagens esMensagens = new EsMensagens();
    private String nome;
    private String cpf;
    private String nrBeneficio;
    /**
     * Both dates are java.util.Date, so they keep a time part as well as a day.
     */
    private Date dataInicio;
    private Date dataFim;
    /**
     * Page number and page size are Integer rather than int, so either can be null when not set.
     */
    private Integer numeroPaginaAtual;
    private Integer registrosPorPagina;
    /**
     * Holds the listing result typed to BeneficioListagemVO rows. It stays null until a search
     * fills it.
     */
    private Pagina<BeneficioListagemVO> pagina;


    public EsMensagens getEsMensagens() {
        return esMensagens;
    }

    public String getNome() {
        return nome;
    }

    public String getCpf() {
        return cpf;
    }

    public String getNrBeneficio() {
        return nrBeneficio;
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

    public Pagina<BeneficioListagemVO> getPagina() {
        return pagina;
    }

    public void setEsMensagens(EsMensagens esMensagens) {
        this.esMensagens = esMensagens;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public void setNrBeneficio(String nrBeneficio) {
        this.nrBeneficio = nrBeneficio;
    }

    public void setDataInicio(Date dataInicio) {
        this.dataInicio = dataInicio;
    }

    public void setDataFim(Date dataFim) {
        this.dataFim = dataFim;
    }

    public void setNumeroPaginaAtual(Integer numeroPaginaAtual) {
        this.numeroPaginaAtual = numeroPaginaAtual;
    }

    public void setRegistrosPorPagina(Integer registrosPorPagina) {
        this.registrosPorPagina = registrosPorPagina;
    }

    public void setPagina(Pagina<BeneficioListagemVO> pagina) {
        this.pagina = pagina;
    }
}
