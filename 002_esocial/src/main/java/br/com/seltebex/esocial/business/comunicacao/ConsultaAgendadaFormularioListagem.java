/*
 * Mutable holder for the data a scheduled-query listing screen shows: a running flag, a per-day
 * execution count, a configuration error text, and two pages of ConsultaAgendadaListagemVO with a
 * separate total for each page. Callers fill it through the setters and read it back through the
 * getters, and no member does any checking or computing.
 */
package br.com.seltebex.esocial.business.comunicacao;

import br.com.seltebex.esocial.business.comunicacao.vo.ConsultaAgendadaListagemVO;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.front.paginacao.Pagina;

public class ConsultaAgendadaFormularioListagem {

    /**
     * Created at construction so a fresh instance already has an empty message holder, but
     * setEsMensagens can replace it or set it to null.
     */
    private EsMensagens esMensagens = new EsMensagens();

    /**
     * Boxed types, so any field never set stays null rather than false or zero, and readers must
     * check for null before unboxing.
     */
    private Boolean emExecucao;
    private Integer execucaoDoDia;
    private String erroConfiguracao;
    /**
     * The totals are stored apart from the pages they describe; setting a page never updates its
     * total, so the caller must keep each pair consistent.
     */
    private Integer totalConsultasComErro;
    private Integer totalConsultasAgendadas;
    private Pagina<ConsultaAgendadaListagemVO> consultasComErro;
    private Pagina<ConsultaAgendadaListagemVO> consultasAgendadas;

    public EsMensagens getEsMensagens() {
        return esMensagens;
    }

    public Boolean getEmExecucao() {
        return emExecucao;
    }

    public Integer getExecucaoDoDia() {
        return execucaoDoDia;
    }

    public String getErroConfiguracao() {
        return erroConfiguracao;
    }

    public Integer getTotalConsultasComErro() {
        return totalConsultasComErro;
    }

    public Integer getTotalConsultasAgendadas() {
        return totalConsultasAgendadas;
    }

    public Pagina<ConsultaAgendadaListagemVO> getConsultasComErro() {
        return consultasComErro;
    }

    public Pagina<ConsultaAgendadaListagemVO> getConsultasAgendadas() {
        return consultasAgendadas;
    }

    public void setEsMensagens(final EsMensagens esMensagens) {
        this.esMensagens = esMensagens;
    }

    public void setEmExecucao(final Boolean emExecucao) {
        this.emExecucao = emExecucao;
    }

    public void setExecucaoDoDia(final Integer execucaoDoDia) {
        this.execucaoDoDia = execucaoDoDia;
    }

    public void setErroConfiguracao(final String erroConfiguracao) {
        this.erroConfiguracao = erroConfiguracao;
    }

    public void setTotalConsultasComErro(final Integer totalConsultasComErro) {
        this.totalConsultasComErro = totalConsultasComErro;
    }

    public void setTotalConsultasAgendadas(final Integer totalConsultasAgendadas) {
        this.totalConsultasAgendadas = totalConsultasAgendadas;
    }

    public void setConsultasComErro(final Pagina<ConsultaAgendadaListagemVO> consultasComErro) {
        this.consultasComErro = consultasComErro;
    }

    public void setConsultasAgendadas(final Pagina<ConsultaAgendadaListagemVO> consultasAgendadas) {
        this.consultasAgendadas = consultasAgendadas;
    }
}
