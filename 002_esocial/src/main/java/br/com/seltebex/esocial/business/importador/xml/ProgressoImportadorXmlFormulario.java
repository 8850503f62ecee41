/*
 * Holds the progress and outcome counters of an XML import run as a plain bean, with one getter
 * and one setter per field and no logic linking them.
 */
package br.com.seltebex.esocial.business.importador.xml;

public class ProgressoImportadorXmlFormulario {
    /**
     * Declared as Boolean, so it is null until set, while the int counters start at 0.
     */
    private Boolean emExecucao;

    private int totalXmlsEmExecucao;

    private int totalXmlsProcessadas;

    /**
     * Elapsed time is kept as ready-made text, so nothing here computes it or checks its form.
     */
    private String tempoExecucao;

    /**
     * The success, duplicate and error counts are set one by one; nothing here checks that they
     * add up to the processed total.
     */
    private int importacaoComSucesso;

    private int arquivosDuplicados;

    private int importacaoComErro;

    private String mensagemRetorno;

    public Boolean getEmExecucao() {
        return emExecucao;
    }

    public int getTotalXmlsEmExecucao() {
        return totalXmlsEmExecucao;
    }

    public int getTotalXmlsProcessadas() {
        return totalXmlsProcessadas;
    }

    public String getTempoExecucao() {
        return tempoExecucao;
    }

    public int getImportacaoComSucesso() {
        return importacaoComSucesso;
    }

    public int getArquivosDuplicados() {
        return arquivosDuplicados;
    }

    public int getImportacaoComErro() {
        return importacaoComErro;
    }

    public String getMensagemRetorno() {
        return mensagemRetorno;
    }

    public void setEmExecucao(final Boolean emExecucao) {
        this.emExecucao = emExecucao;
    }

    public void setTotalXmlsEmExecucao(final int totalXmlsEmExecucao) {
        this.totalXmlsEmExecucao = totalXmlsEmExecucao;
    }

    public void setTotalXmlsProcessadas(final int totalXmlsProcessadas) {
        this.totalXmlsProcessadas = totalXmlsProcessadas;
    }

    public void setTempoExecucao(final String tempoExecucao) {
        this.tempoExecucao = tempoExecucao;
    }

    public void setImportacaoComSucesso(final int importacaoComSucesso) {
        this.importacaoComSucesso = importacaoComSucesso;
    }

    public void setArquivosDuplicados(final int arquivosDuplicados) {
        this.arquivosDuplicados = arquivosDuplicados;
    }

    public void setImportacaoComErro(final int importacaoComErro) {
        this.importacaoComErro = importacaoComErro;
    }

    public void setMensagemRetorno(final String mensagemRetorno) {
        this.mensagemRetorno = mensagemRetorno;
    }
}
