/*
 * Declares the layout schema versions from oldest to newest, each with a description, a start date
 * and an XSD path. Lookup by date walks from newest to oldest and returns the first version
 * already started. Lookup by description compares exact text.
 */
package br.com.seltebex.esocial.envio.versaolayout.layout;

import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;

public enum VersaoSchemaLayoutType {
    /**
     * No XSD path here, so callers asking `VERSAO_1_0` for its path get null.
     */
    VERSAO_1_0 ("v_S_01_00_00", TrataData.ajustaHoraParaZeroHoras(TrataData.getDate("21/07/2021")), null),
    VERSAO_1_1 ("v_S_01_01_00", TrataData.ajustaHoraParaZeroHoras(TrataData.getDate("19/03/2023")), "/vS11/nt012023/"),
    VERSAO_1_2 ("v_S_01_02_00", TrataData.ajustaHoraParaZeroHoras(TrataData.getDate("21/01/2024")), "/vS12/nt022023/"),
    VERSAO_1_3 ("v_S_01_03_00", TrataData.ajustaHoraParaZeroHoras(TrataData.getDate("01/01/2025")), "/vS13/nt012024/");

    private String descricaoVersao;
    private Date dataInicioVersao;
    private String caminhoXSD;

    VersaoSchemaLayoutType(String descricaoVersao, Date dataInicioVersao, String caminhoXSD) {
        this.descricaoVersao = descricaoVersao;
        this.dataInicioVersao = dataInicioVersao;
        this.caminhoXSD = caminhoXSD;
    }

    /**
     * A null date maps to the oldest version.
     */
    public static VersaoSchemaLayoutType retornarVersaoPelaData(Date dataPesquisa) {
        if (dataPesquisa == null) {
            return VERSAO_1_0;
        }

        // Each comparison applies the same `TrataData` adjustment used on the start dates. A date
        // equal to `VERSAO_1_2`'s start is not before it but is before `VERSAO_1_3`'s start, so
        // `VERSAO_1_2` is returned. The newest-first order is required: checking older versions
        // first would return `VERSAO_1_1` for every later date.
        if (!TrataData.ajustaHoraParaZeroHoras(dataPesquisa).before(VERSAO_1_3.getDataInicioVersao())) {
            return VERSAO_1_3;
        }
        else if (!TrataData.ajustaHoraParaZeroHoras(dataPesquisa).before(VERSAO_1_2.getDataInicioVersao())) {
            return VERSAO_1_2;
        }
        else if (!TrataData.ajustaHoraParaZeroHoras(dataPesquisa).before(VERSAO_1_1.getDataInicioVersao())) {
            return VERSAO_1_1;
        }

        // Dates before `VERSAO_1_1`'s start land here.
        return VERSAO_1_0;
    }

    public static VersaoSchemaLayoutType retornarVersaoPelaDescricaoDaVersao(String versao) {
        // Only null text yields null; the controller then falls back to the date.
        if (versao == null) {
            return null;
        }

        if (VERSAO_1_3.getDescricaoVersao().equals(versao)) {
            return VERSAO_1_3;
        }
        if (VERSAO_1_2.getDescricaoVersao().equals(versao)) {
            return VERSAO_1_2;
        }
        else if (VERSAO_1_1.getDescricaoVersao().equals(versao)) {
            return VERSAO_1_1;
        }

        // Any text matching no newer description, whether `VERSAO_1_0`'s own or an unknown one,
        // falls back to `VERSAO_1_0`.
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
