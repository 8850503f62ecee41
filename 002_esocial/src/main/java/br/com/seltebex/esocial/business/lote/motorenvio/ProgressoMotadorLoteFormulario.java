/*
 * Mutable holder for the progress of lot assembly for one entity. It carries a running flag, the
 * pending items in progress and processed, the elapsed time as text, and error and warning message
 * lists. All fields start null, and the setters store what they receive without validation.
 */
package br.com.seltebex.esocial.business.lote.motorenvio;

import java.util.List;

public class ProgressoMotadorLoteFormulario {

    private String entidade;
    /**
     * This is a Boolean object, not a primitive, so it can be null as well as true or false.
     */
    private Boolean emExecucao;
    private Integer totalPendenciasEmExecucao;
    private Integer totalPendenciasProcessadas;
    private String tempoExecucao;
    private List<String> erros;
    private List<String> avisos;

    public String getEntidade() {
        return entidade;
    }

    public Boolean getEmExecucao() {
        return emExecucao;
    }

    public Integer getTotalPendenciasEmExecucao() {
        return totalPendenciasEmExecucao;
    }

    public Integer getTotalPendenciasProcessadas() {
        return totalPendenciasProcessadas;
    }

    public String getTempoExecucao() {
        return tempoExecucao;
    }

    public List<String> getErros() {
        return erros;
    }

    public List<String> getAvisos() {
        return avisos;
    }

    public void setEntidade(final String entidade) {
        this.entidade = entidade;
    }

    public void setEmExecucao(final Boolean emExecucao) {
        this.emExecucao = emExecucao;
    }

    public void setTotalPendenciasEmExecucao(final Integer totalPendenciasEmExecucao) {
        this.totalPendenciasEmExecucao = totalPendenciasEmExecucao;
    }

    public void setTotalPendenciasProcessadas(final Integer totalPendenciasProcessadas) {
        this.totalPendenciasProcessadas = totalPendenciasProcessadas;
    }

    public void setTempoExecucao(final String tempoExecucao) {
        this.tempoExecucao = tempoExecucao;
    }

    /**
     * The list reference itself is stored, so later changes to it by the caller show through
     * getErros.
     */
    public void setErros(final List<String> erros) {
        this.erros = erros;
    }

    public void setAvisos(final List<String> avisos) {
        this.avisos = avisos;
    }
}
