/*
 * Defines the consulta schema versions, each with a description, a start date and an XSD path. Its
 * two lookups ignore their argument and return `VERSAO_1_0`, the only constant. So the
 * controller's result is fixed whatever date or text it passes.
 */
package br.com.seltebex.esocial.envio.versaolayout.consulta;

import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;

public enum VersaoSchemaConsultaType {
    /**
     * The start date is built once, when the enum is loaded, through `TrataData`.
     */
    VERSAO_1_0 ("v1_0_0", TrataData.ajustaHoraParaZeroHoras(TrataData.getDate("30/11/2023")), "/consulta/v1_0_0/");

    private String descricaoVersao;
    private Date dataInicioVersao;
    private String caminhoXSD;

    VersaoSchemaConsultaType(String descricaoVersao, Date dataInicioVersao, String caminhoXSD) {
        this.descricaoVersao = descricaoVersao;
        this.dataInicioVersao = dataInicioVersao;
        this.caminhoXSD = caminhoXSD;
    }

    /**
     * Returns `VERSAO_1_0` for any date, null included.
     */
    public static VersaoSchemaConsultaType retornarVersaoPelaData(Date dataPesquisa) {
        return VERSAO_1_0;
    }

    public static VersaoSchemaConsultaType retornarVersaoPelaDescricaoDaVersao(String versao) {
        return VERSAO_1_0;
    }

    public String getDescricaoVersao() {
        return descricaoVersao;
    }

    public Date getDataInicioVersao() {
        return dataInicioVersao;
    }

    public String getCaminhoXSD() {
        return caminhoXSD;
    }
}
