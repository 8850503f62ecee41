/*
 * Converts the ASO doctor's DTO into its XML form. The name and council number are copied as is,
 * and the council state becomes its export code only when filled.
 */
package br.com.seltebex.esocial.envio.s2220.xml;

import br.com.seltebex.esocial.business.integracao.s2220.dto.MedicoDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;

public class S2220MedicoXml {

    private String nmMed;
    private String nrCRM;
    private String ufCRM;

    /**
     * Expects a non-null DTO; the ASO mapping only calls this after checking that some doctor
     * field is set.
     */
    public S2220MedicoXml(MedicoDTO medico) {
        this.nmMed = medico.getNmMed();
        this.nrCRM = medico.getNrCRM();
        if (ValidadorUtils.preenchido(medico.getUfCRM())) {
            this.ufCRM = medico.getUfCRM().getCodigoExportacao();
        }

    }

    public String getNmMed() {
        return this.nmMed;
    }

    public String getNrCRM() {
        return this.nrCRM;
    }

    public String getUfCRM() {
        return this.ufCRM;
    }

    public void setNmMed(final String nmMed) {
        this.nmMed = nmMed;
    }

    public void setNrCRM(final String nrCRM) {
        this.nrCRM = nrCRM;
    }

    public void setUfCRM(final String ufCRM) {
        this.ufCRM = ufCRM;
    }

}
