/*
 * Batch groups; the export code is the ordinal, so NAO_ENUMERADO exports 0.
 */
package br.com.seltebex.esocial.model.lote;

public enum GrupoEsocial {

    NAO_ENUMERADO,
    GRUPO_1,
    GRUPO_2,
    GRUPO_3;

    public int getCodigoExportacao() {
        return this.ordinal();
    }

}
