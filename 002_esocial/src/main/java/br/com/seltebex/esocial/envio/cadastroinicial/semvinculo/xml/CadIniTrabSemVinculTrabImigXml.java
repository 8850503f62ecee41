/*
 * Converts a worker's residence-time and entry-condition values into their export codes. Each is
 * converted only when preenchido accepts it, so either can stay null on its own.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.semvinculo.xml;

import static br.com.seltebex.esocial.envio.ValidadorUtils.preenchido;

import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;

public class CadIniTrabSemVinculTrabImigXml {
    private String tmpResid;

    private String condIng;

    public CadIniTrabSemVinculTrabImigXml(final TrabalhadorModel modelo) {

        // The model itself is not null-checked and must be non-null; only its two fields are
        // tested.
        if (preenchido(modelo.getTmpResid())) {
            this.tmpResid = modelo.getTmpResid().getCodigoExportacao();
        }

        if (preenchido(modelo.getCondIng())) {
            this.condIng = modelo.getCondIng().getCodigoExportacao();
        }

    }

    /**
     * @return the tmpResid
     */
    public String getTmpResid() {
        return tmpResid;
    }

    /**
     * @return the condIng
     */
    public String getCondIng() {
        return condIng;
    }

    /**
     * @param tmpResid the tmpResid to set
     */
    public void setTmpResid(final String tmpResid) {
        this.tmpResid = tmpResid;
    }

    /**
     * @param condIng the condIng to set
     */
    public void setCondIng(final String condIng) {
        this.condIng = condIng;
    }

}
